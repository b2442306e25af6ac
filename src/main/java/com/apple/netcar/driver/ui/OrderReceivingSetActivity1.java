/*
 * Lets the user choose which order types to receive and the radius and lead time for each, then
 * sends those choices to the server. initData wires the click and check listeners and asks the
 * presenter for the stored settings. onResult fills the checkboxes, labels and route list from
 * that reply. The check listeners keep the integer type fields in step with the boxes, and the
 * pickers write their choice into the labels as text. On save, validateInput checks the labels,
 * the label text is mapped back to kilometre and minute strings, and submitSettings signs and
 * posts them; a successful save shows a toast and closes the screen.
 */
package com.apple.netcar.driver.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.SinglePicker;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.adapter.SpecialLinePathAdapter;
import com.apple.netcar.driver.customview.FullyLinearLayoutManager;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.OrderReceiveBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks.SimpleResultCallback;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DeviceUtils;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.SignatureUtils;

import java.util.List;

public class OrderReceivingSetActivity1 extends BaseActivity implements View.OnClickListener, SimpleResultCallback {

    @BindView(R.id.wyc_check)
    CheckBox wycCheck;
    @BindView(R.id.zx_check)
    CheckBox zxCheck;
    @BindView(R.id.indent_setting_BanJingtvType)
    TextView indentSettingBanJingtvType;
    @BindView(R.id.ss_check)
    CheckBox ssCheck;
    @BindView(R.id.yy_check)
    CheckBox yyCheck;
    @BindView(R.id.indent_setting_tvdateType)
    TextView indentSettingTvdateType;
    @BindView(R.id.indent_setting_rlDate)
    LinearLayout indentSettingRlDate;
    @BindView(R.id.wyc_lin)
    LinearLayout wycLin;
    @BindView(R.id.zxjdsz_lin)
    LinearLayout zxjdszLin;
    @BindView(R.id.zx_recycleview)
    RecyclerView zxRecycleview;
    @BindView(R.id.zx_lin)
    LinearLayout zxLin;
    @BindView(R.id.zx_indent_setting_BanJingtvType)
    TextView zxIndentSettingBanJingtvType;
    @BindView(R.id.zx_indent_setting_tvdateType)
    TextView zxIndentSettingTvdateType;
    @BindView(R.id.zx_indent_setting_rlDate)
    LinearLayout zxIndentSettingRlDate;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Read once in initData. It supplies the token, the ids and the load request, and it receives
     * setCj after a save.
     */
    private AppPrefs userSession;

    /**
     * A new SinglePicker replaces this on every label tap, so only the most recent picker is held.
     */
    private SinglePicker<String> picker;

    /**
     * injectComponent is the only place this class can fill this field, and it serves both the
     * load call and the save call.
     */
    public DriverOrderPresenter presenter;

    private SpecialLinePathAdapter lineAdapter;

    /**
     * These flags are sent as 0 or 1. immediateType and appointmentType together encode the
     * ssCheck/yyCheck pair: 0/0 means both are checked, 0/1 means only ssCheck, and 1/0 means only
     * yyCheck. wycCheck selected gives cityType 0 with pickAirportType 1, and zxCheck selected
     * gives the reverse.
     */
    private int pickAirportType = 0;
    private int immediateType = 0;
    private int appointmentType = 0;
    private int cityType = 0;
    /**
     * intercityType starts at 1, and only the wycCheck listener changes it, setting it to 0. The
     * save reply reads it to decide setCj and the update_intercity_order event.
     */
    private int intercityType = 1;
    /**
     * Each picker string must equal one of the strings compared in the save mapping, or that
     * mapping falls through to its default.
     */
    private String[] distanceOptions = {"2.0公里", "5.0公里", "10.0公里"};
    private String[] timeOptions = {"0小时", "1小时", "2小时", "3小时", "一天以内", "一天以上"};
    private String[] zxDistanceOptions = {"0公里", "5.0公里", "10.0公里", "20.0公里", "30.0公里", "50.0公里"};
    private String[] zxTimeOptions = {"0小时", "1小时", "2小时", "3小时", "一天以内", "一周以内"};

    /**
     * Both save paths overwrite these four fields from the labels before calling submitSettings,
     * so their initial values are never sent.
     */
    private String distance = "5";   //接单距离
    private String zxDistance = "5";   //专线接单距离
    private String time = "30";   //接单时间
    private String zxTime = "30";   //专线接单时间


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields that initData and every handler below dereference.
        ButterKnife.bind(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Passes this activity to PresenterModule, and inject(this) is the only place this class
        // can receive presenter.
        MainActivityComponent.builder().appComponent(appComponent)
                .presenterModule(new PresenterModule(this, this.activity))
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_receiving_set_activity1;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("接单设置");
        userSession = AppContext.getInstance().getDriverInfo();

        // All four labels and the save button share onClick, which switches on the view id.
        indentSettingTvdateType.setOnClickListener(this);
        indentSettingBanJingtvType.setOnClickListener(this);
        zxIndentSettingBanJingtvType.setOnClickListener(this);
        zxIndentSettingTvdateType.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // Keeps at least one of ssCheck and yyCheck checked and writes the matching
        // immediateType/appointmentType pair.
        ssCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking either box means both are now checked, which is encoded as 0/0.
                if (isChecked) {
                    ssCheck.setChecked(true);
                    immediateType = 0;
                    appointmentType = 0;
                    indentSettingRlDate.setVisibility(View.VISIBLE);
                } else {
                    // ssCheck was cleared while yyCheck stays on, giving the yyCheck-only state
                    // 1/0.
                    if (yyCheck.isChecked()) {
                        indentSettingRlDate.setVisibility(View.VISIBLE);
                        ssCheck.setChecked(false);
                        immediateType = 1;
                        appointmentType = 0;

                    } else {
                        // Both boxes would be clear, so ssCheck is forced back on. That
                        // setChecked(true) re-enters this listener through its checked branch
                        // before the 0/1 values below are written.
                        indentSettingRlDate.setVisibility(View.GONE);
                        ssCheck.setChecked(true);
                        immediateType = 0;
                        appointmentType = 1;
                    }
                }
            }
        });

        // Mirror of the ssCheck listener with the roles of the two boxes swapped.
        yyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    yyCheck.setChecked(true);
                    immediateType = 0;
                    appointmentType = 0;
                    indentSettingRlDate.setVisibility(View.VISIBLE);

                } else {
                    // yyCheck was cleared while ssCheck stays on, giving the ssCheck-only state
                    // 0/1.
                    if (ssCheck.isChecked()) {
                        indentSettingRlDate.setVisibility(View.GONE);
                        yyCheck.setChecked(false);
                        immediateType = 0;
                        appointmentType = 1;

                    } else {
                        // Both boxes would be clear, so yyCheck is forced back on and the state
                        // becomes yyCheck-only, 1/0.
                        indentSettingRlDate.setVisibility(View.VISIBLE);
                        yyCheck.setChecked(true);
                        immediateType = 1;
                        appointmentType = 0;

                    }
                }
            }

        });

        // Makes wycCheck and zxCheck exclusive and re-checks a box rather than let both be clear.
        // The zx rows are shown only while zxCheck is the selected box.
        wycCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wycCheck.setChecked(true);
                    // This fires the zxCheck listener with false. Because wycCheck is already
                    // checked, that listener takes its wycCheck branch, which writes the same
                    // values as here.
                    zxCheck.setChecked(false);
                    cityType = 0;
                    // This is the only write that moves intercityType away from its initial 1.
                    intercityType = 0;
                    pickAirportType = 1;

                    zxLin.setVisibility(View.GONE);
                    zxjdszLin.setVisibility(View.GONE);
                    wycLin.setVisibility(View.VISIBLE);
                } else {
                    // wycCheck was cleared because zxCheck took over, so the zx rows are shown.
                    if (zxCheck.isChecked()) {
                        wycCheck.setChecked(false);
                        cityType = 1;
                        pickAirportType = 0;

                        zxLin.setVisibility(View.VISIBLE);
                        zxjdszLin.setVisibility(View.VISIBLE);
                        wycLin.setVisibility(View.GONE);

                    } else {
                        // Both boxes would be clear, so wycCheck is restored along with its rows.
                        wycCheck.setChecked(true);
                        cityType = 0;
                        pickAirportType = 1;

                        zxLin.setVisibility(View.GONE);
                        zxjdszLin.setVisibility(View.GONE);
                        wycLin.setVisibility(View.VISIBLE);
                    }


                }
            }
        });

        // Mirror of the wycCheck listener, with zxCheck giving cityType 1 and pickAirportType 0.
        zxCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zxCheck.setChecked(true);
                    // This fires the wycCheck listener with false. Finding zxCheck checked, that
                    // listener applies the zx values again.
                    wycCheck.setChecked(false);
                    cityType = 1;
                    pickAirportType = 0;

                    zxLin.setVisibility(View.VISIBLE);
                    zxjdszLin.setVisibility(View.VISIBLE);
                    wycLin.setVisibility(View.GONE);
                } else {
                    if (wycCheck.isChecked()) {
                        zxCheck.setChecked(false);
                        cityType = 0;
                        pickAirportType = 1;

                        zxLin.setVisibility(View.GONE);
                        zxjdszLin.setVisibility(View.GONE);
                        wycLin.setVisibility(View.VISIBLE);
                    } else {
                        // Both boxes would be clear, so zxCheck is restored along with the zx
                        // rows.
                        zxCheck.setChecked(true);
                        cityType = 1;
                        pickAirportType = 0;

                        zxLin.setVisibility(View.VISIBLE);
                        zxjdszLin.setVisibility(View.VISIBLE);
                        wycLin.setVisibility(View.GONE);
                    }
                }
            }
        });

        zxRecycleview.setLayoutManager(new FullyLinearLayoutManager(activity));
        zxRecycleview.setItemAnimator(new DefaultItemAnimator());
        // Setting the change animation duration to zero makes item updates redraw immediately.
        zxRecycleview.getItemAnimator().setChangeDuration(0L);

        lineAdapter = new SpecialLinePathAdapter(activity);
        zxRecycleview.setAdapter(lineAdapter);

        // Asks for the stored settings; the reply comes back in onResult under callId
        // getDefaultOrderReceiveSetInfo. The check listeners are already registered by this point,
        // so filling the boxes in onResult runs them.
        presenter.getDefaultOrderReceiveSetInfo(ApiRequestParams.buildNewOrderSetParams(activity, userSession));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save: {
                // Nothing is sent if validation fails; validateInput shows its own toast first.
                if (validateInput()) {

                    // Maps the label back to a kilometre string, for example "10.0公里" becomes
                    // "10.0". Any text not listed falls through to "5.0", including the "0.0公里"
                    // that a stored 0 would display.
                    if (indentSettingBanJingtvType.getText().toString().trim().equals("2.0公里")) {
                        distance = "2.0";
                    } else if (indentSettingBanJingtvType.getText().toString().trim().equals("5.0公里")) {
                        distance = "5.0";
                    } else if (indentSettingBanJingtvType.getText().toString().trim().equals("10.0公里")) {
                        distance = "10.0";
                    } else if (indentSettingBanJingtvType.getText().toString().trim().equals("15.0公里")) {
                        distance = "15.0";
                    } else if (indentSettingBanJingtvType.getText().toString().trim().equals("20.0公里")) {
                        distance = "20.0";
                    } else if (indentSettingBanJingtvType.getText().toString().trim().equals("30.0公里")) {
                        distance = "30.0";
                    } else {
                        distance = "5.0";
                    }

                    // Converts hours to minutes: 1小时 becomes 60, 3小时 becomes 180, 一天以内 becomes
                    // 1440 (24 × 60) and 一天以上 becomes 10080 (7 × 1440). Unmatched text gives 1440.
                    if (indentSettingTvdateType.getText().toString().trim().equals("0小时")) {
                        time = "0";
                    } else if (indentSettingTvdateType.getText().toString().trim().equals("1小时")) {
                        time = "60";
                    } else if (indentSettingTvdateType.getText().toString().trim().equals("2小时")) {
                        time = "120";
                    } else if (indentSettingTvdateType.getText().toString().trim().equals("3小时")) {
                        time = "180";
                    } else if (indentSettingTvdateType.getText().toString().trim().equals("一天以内")) {
                        time = "1440";
                    } else if (indentSettingTvdateType.getText().toString().trim().equals("一天以上")) {
                        time = "10080";
                    } else {
                        time = "1440";
                    }

                    // Same mapping for the zx radius, with "0" as the default. A stored 0.0
                    // displays as "0.0公里", which does not equal "0公里", but it still ends at "0"
                    // through the else branch.
                    if (zxIndentSettingBanJingtvType.getText().toString().trim().equals("0公里")) {
                        zxDistance = "0";
                    } else if (zxIndentSettingBanJingtvType.getText().toString().trim().equals("5.0公里")) {
                        zxDistance = "5.0";
                    } else if (zxIndentSettingBanJingtvType.getText().toString().trim().equals("10.0公里")) {
                        zxDistance = "10.0";
                    } else if (zxIndentSettingBanJingtvType.getText().toString().trim().equals("20.0公里")) {
                        zxDistance = "20.0";
                    } else if (zxIndentSettingBanJingtvType.getText().toString().trim().equals("30.0公里")) {
                        zxDistance = "30.0";
                    } else if (zxIndentSettingBanJingtvType.getText().toString().trim().equals("50.0公里")) {
                        zxDistance = "50.0";
                    } else {
                        zxDistance = "0";
                    }

                    // The zx lead time uses the same minute values, with 一周以内 as the 10080 entry.
                    if (zxIndentSettingTvdateType.getText().toString().trim().equals("0小时")) {
                        zxTime = "0";
                    } else if (zxIndentSettingTvdateType.getText().toString().trim().equals("1小时")) {
                        zxTime = "60";
                    } else if (zxIndentSettingTvdateType.getText().toString().trim().equals("2小时")) {
                        zxTime = "120";
                    } else if (zxIndentSettingTvdateType.getText().toString().trim().equals("3小时")) {
                        zxTime = "180";
                    } else if (zxIndentSettingTvdateType.getText().toString().trim().equals("一天以内")) {
                        zxTime = "1440";
                    } else if (zxIndentSettingTvdateType.getText().toString().trim().equals("一周以内")) {
                        zxTime = "10080";
                    } else {
                        zxTime = "1440";
                    }

                    // This is reached only after all four strings have been set from the labels.
                    submitSettings();
                }

                break;
            }
            // Every picker opens at index 0, not at the label's current value. Tapping outside the
            // picker closes it without calling the pick listener, so the label stays unchanged.
            case R.id.indent_setting_BanJingtvType: {
                picker = new SinglePicker<>(this, distanceOptions);

                picker.setCanceledOnTouchOutside(true);
                picker.setSelectedIndex(0);
                picker.setCycleDisable(true);

                // The item arrives as Object; the cast to String holds because the picker was
                // built from a String array.
                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
                    @Override
                    public void onItemPicked(int index, Object item) {
                        applyPicked(index, (String) item);
                    }

                    public void applyPicked(int index, String item) {
                        indentSettingBanJingtvType.setText(item);

                    }
                });

                picker.show();


                break;
            }
            case R.id.indent_setting_tvdateType: {
                // Same picker setup using timeOptions; the chosen text becomes the label that the
                // save mapping reads.
                picker = new SinglePicker<>(this, timeOptions);

                picker.setCanceledOnTouchOutside(true);
                picker.setSelectedIndex(0);
                picker.setCycleDisable(true);

                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
                    @Override
                    public void onItemPicked(int index, Object item) {
                        applyPicked(index, (String) item);
                    }

                    public void applyPicked(int index, String item) {
                        indentSettingTvdateType.setText(item);

                    }
                });

                picker.show();


                break;
            }
            case R.id.zx_indent_setting_BanJingtvType: {
                // Same picker setup using zxDistanceOptions for the zx radius label.
                picker = new SinglePicker<>(this, zxDistanceOptions);

                picker.setCanceledOnTouchOutside(true);
                picker.setSelectedIndex(0);
                picker.setCycleDisable(true);

                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
                    @Override
                    public void onItemPicked(int index, Object item) {
                        applyPicked(index, (String) item);
                    }

                    public void applyPicked(int index, String item) {
                        zxIndentSettingBanJingtvType.setText(item);

                    }
                });

                picker.show();


                break;
            }
            case R.id.zx_indent_setting_tvdateType: {
                // Same picker setup using zxTimeOptions for the zx lead time label.
                picker = new SinglePicker<>(this, zxTimeOptions);

                picker.setCanceledOnTouchOutside(true);
                picker.setSelectedIndex(0);
                picker.setCycleDisable(true);

                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
                    @Override
                    public void onItemPicked(int index, Object item) {
                        applyPicked(index, (String) item);
                    }

                    public void applyPicked(int index, String item) {
                        zxIndentSettingTvdateType.setText(item);

                    }
                });

                picker.show();


                break;
            }
        }
    }

    @Override
    public void onResult(Object result, String callId) {
        if (callId.equals("getDefaultOrderReceiveSetInfo")) {
            OrderReceiveBean bean = (OrderReceiveBean) result;
            // A null bean leaves every control as it was initialised; a null rejectOrderType or
            // lineInfo skips only that part of the reply.
            if (bean != null) {
                if (bean.getRejectOrderType() != null) {
                    OrderReceiveBean.RejectOrderTypeBean setBean = bean.getRejectOrderType();

                    // Converts minutes back to a label, the inverse of the save mapping. Any other
                    // value, for example 90, shows 一天以内.
                    int orderRoundedrrectTime = setBean.getOrderRoundedrrectTime();
                    if (orderRoundedrrectTime == 0) {
                        indentSettingTvdateType.setText("0小时");
                    } else if (orderRoundedrrectTime == 60) {
                        indentSettingTvdateType.setText("1小时");
                    } else if (orderRoundedrrectTime == 120) {
                        indentSettingTvdateType.setText("2小时");
                    } else if (orderRoundedrrectTime == 180) {
                        indentSettingTvdateType.setText("3小时");
                    } else if (orderRoundedrrectTime == 1440) {
                        indentSettingTvdateType.setText("一天以内");
                    } else if (orderRoundedrrectTime == 10080) {
                        indentSettingTvdateType.setText("一天以上");
                    } else {
                        indentSettingTvdateType.setText("一天以内");
                    }

                    // zx variant of the same conversion, where 10080 shows 一周以内 instead of 一天以上.
                    int orderRoundedrrectDediTime = setBean.getOrderRoundedrrectDediTime();
                    if (orderRoundedrrectDediTime == 0) {
                        zxIndentSettingTvdateType.setText("0小时");
                    } else if (orderRoundedrrectDediTime == 60) {
                        zxIndentSettingTvdateType.setText("1小时");
                    } else if (orderRoundedrrectDediTime == 120) {
                        zxIndentSettingTvdateType.setText("2小时");
                    } else if (orderRoundedrrectDediTime == 180) {
                        zxIndentSettingTvdateType.setText("3小时");
                    } else if (orderRoundedrrectDediTime == 1440) {
                        zxIndentSettingTvdateType.setText("一天以内");
                    } else if (orderRoundedrrectDediTime == 10080) {
                        zxIndentSettingTvdateType.setText("一周以内");
                    } else {
                        zxIndentSettingTvdateType.setText("一天以内");
                    }

                    // pickAirportType 0 selects zxCheck. setChecked runs the check listeners,
                    // which rewrite pickAirportType and cityType and toggle wycCheck, so the value
                    // is assigned again after the call.
                    pickAirportType = setBean.getPickAirportType();
                    if (pickAirportType == 0) {
                        zxCheck.setChecked(true);
                        zxLin.setVisibility(View.VISIBLE);
                        zxjdszLin.setVisibility(View.VISIBLE);
                        pickAirportType = 0;
                    } else {
                        zxCheck.setChecked(false);
                        zxLin.setVisibility(View.GONE);
                        zxjdszLin.setVisibility(View.GONE);
                        pickAirportType = 1;
                    }

                    // cityType 0 selects wycCheck. This block runs after the zx block, so if both
                    // boxes would be selected, the wycCheck listener's changes are the ones that
                    // remain.
                    cityType = setBean.getCityType();
                    if (cityType == 0) {
                        cityType = 0;
                        wycCheck.setChecked(true);
                        wycLin.setVisibility(View.VISIBLE);
                    } else {
                        cityType = 1;
                        wycCheck.setChecked(false);
                        wycLin.setVisibility(View.GONE);
                    }

                    // The reply flags decode with the same 0/1 pairs the listeners use. Any other
                    // pair, including 0/0, checks both boxes.
                    if (setBean.getImmediateType() == 0 && setBean.getAppointmentType() == 1) {
                        indentSettingRlDate.setVisibility(View.GONE);
                        immediateType = 0;
                        appointmentType = 1;
                        ssCheck.setChecked(true);
                        yyCheck.setChecked(false);
                    } else if (setBean.getImmediateType() == 1 && setBean.getAppointmentType() == 0) {
                        immediateType = 1;
                        appointmentType = 0;
                        ssCheck.setChecked(false);
                        yyCheck.setChecked(true);
                        indentSettingRlDate.setVisibility(View.VISIBLE);
                    } else {
                        immediateType = 0;
                        appointmentType = 0;
                        ssCheck.setChecked(true);
                        yyCheck.setChecked(true);
                        indentSettingRlDate.setVisibility(View.VISIBLE);
                    }

                    // A double prints with a decimal point, so 5 shows as "5.0公里" and matches a
                    // picker option. 15 shows as "15.0公里", which the save mapping accepts even
                    // though the picker does not offer it.
                    double orderRoundedrrect = setBean.getOrderRoundedrrect();
                    indentSettingBanJingtvType.setText(orderRoundedrrect + "公里");

                    double orderRoundedrrectDedi = setBean.getOrderRoundedrrectDedi();
                    zxIndentSettingBanJingtvType.setText(orderRoundedrrectDedi + "公里");

                }
                // An empty list clears the adapter, while a null list leaves the adapter
                // unchanged.
                if (bean.getLineInfo() != null) {

                    List<OrderReceiveBean.LineInfoBean> lines = bean.getLineInfo();

                    if (lines != null && lines.size() > 0) {

                        lineAdapter.setLineInfos(lines);

                    } else {
                        lineAdapter.clear();

                    }
                }
            }
        }

        if (callId.equals("saveOrderReceiveSetInfo")) {
            showToast(activity, "保存设置信息成功");
            // When intercityType is 0, setCj(true) is stored and a TaggedValue tagged
            // update_intercity_order is posted on RxBus; otherwise setCj(false) is stored.
            if (intercityType == 0) {
                userSession.setCj(true);
                TaggedValue<String> taggedValue = new TaggedValue<>();
                taggedValue.tag = "update_intercity_order";
                RxBus.getInstance().post(taggedValue);
            } else {
                userSession.setCj(false);
            }

            // Every successful save closes the screen right after the toast.
            finish();
        }

    }

    @Override
    public void onResult(String result, String callId) {
        if (callId.equals("getDefaultOrderReceiveSetInfo")) {
            showToast(activity, result);
        } else if (callId.equals("saveOrderReceiveSetInfo")) {
            showToast(activity, result);
        }
    }

    private MenuItem saveMenuItem;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared menu's save item is hidden as soon as it is created, and nothing in this
        // class shows it again.
        getMenuInflater().inflate(R.menu.common_menu, menu);

        saveMenuItem = menu.findItem(R.id.menu_save);

        saveMenuItem.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same validate, map and submit path as the btnSave case in onClick, so a change to one
        // mapping needs the same change in the other.
        if (item.getItemId() == R.id.menu_save) {

            if (validateInput()) {

                if (indentSettingBanJingtvType.getText().toString().trim().equals("2.0公里")) {
                    distance = "2.0";
                } else if (indentSettingBanJingtvType.getText().toString().trim().equals("5.0公里")) {
                    distance = "5.0";
                } else if (indentSettingBanJingtvType.getText().toString().trim().equals("10.0公里")) {
                    distance = "10.0";
                } else if (indentSettingBanJingtvType.getText().toString().trim().equals("15.0公里")) {
                    distance = "15.0";
                } else if (indentSettingBanJingtvType.getText().toString().trim().equals("20.0公里")) {
                    distance = "20.0";
                } else if (indentSettingBanJingtvType.getText().toString().trim().equals("30.0公里")) {
                    distance = "30.0";
                } else {
                    distance = "5.0";
                }

                if (indentSettingTvdateType.getText().toString().trim().equals("0小时")) {
                    time = "0";
                } else if (indentSettingTvdateType.getText().toString().trim().equals("1小时")) {
                    time = "60";
                } else if (indentSettingTvdateType.getText().toString().trim().equals("2小时")) {
                    time = "120";
                } else if (indentSettingTvdateType.getText().toString().trim().equals("3小时")) {
                    time = "180";
                } else if (indentSettingTvdateType.getText().toString().trim().equals("一天以内")) {
                    time = "1440";
                } else if (indentSettingTvdateType.getText().toString().trim().equals("一天以上")) {
                    time = "10080";
                } else {
                    time = "1440";
                }

                if (zxIndentSettingBanJingtvType.getText().toString().trim().equals("0公里")) {
                    zxDistance = "0";
                } else if (zxIndentSettingBanJingtvType.getText().toString().trim().equals("5.0公里")) {
                    zxDistance = "5.0";
                } else if (zxIndentSettingBanJingtvType.getText().toString().trim().equals("10.0公里")) {
                    zxDistance = "10.0";
                } else if (zxIndentSettingBanJingtvType.getText().toString().trim().equals("20.0公里")) {
                    zxDistance = "20.0";
                } else if (zxIndentSettingBanJingtvType.getText().toString().trim().equals("30.0公里")) {
                    zxDistance = "30.0";
                } else if (zxIndentSettingBanJingtvType.getText().toString().trim().equals("50.0公里")) {
                    zxDistance = "50.0";
                } else {
                    zxDistance = "0";
                }

                if (zxIndentSettingTvdateType.getText().toString().trim().equals("0小时")) {
                    zxTime = "0";
                } else if (zxIndentSettingTvdateType.getText().toString().trim().equals("1小时")) {
                    zxTime = "60";
                } else if (zxIndentSettingTvdateType.getText().toString().trim().equals("2小时")) {
                    zxTime = "120";
                } else if (zxIndentSettingTvdateType.getText().toString().trim().equals("3小时")) {
                    zxTime = "180";
                } else if (zxIndentSettingTvdateType.getText().toString().trim().equals("一天以内")) {
                    zxTime = "1440";
                } else if (zxIndentSettingTvdateType.getText().toString().trim().equals("一周以内")) {
                    zxTime = "10080";
                } else {
                    zxTime = "1440";
                }

                submitSettings();

            }


            // The menu event is reported as handled whether or not validation passed.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /* 提交设置信息 */
    private void submitSettings() {
        // Fills params with the session fields, the type flags and the four strings set by the
        // save mapping, then signs the map and hands it to the presenter. The reply returns under
        // callId saveOrderReceiveSetInfo.
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("tokenId", userSession.getAccessToken());
        params.put("driverId", userSession.getDrvId());
        params.put("icu", userSession.getIcu() + "");
        params.put("carId", userSession.getCarId());

        // Carpool and single types are sent as "0" on every save.
        params.put("carpoolType", "0");
        params.put("singleType", "0");

        /** 即时单 */
        params.put("immediateType", immediateType + "");
        /** 预约单 */
        params.put("appointmentType", appointmentType + "");
        /** 专线抢单范围 */
        params.put("orderRoundedrrectDedi", zxDistance);
        /** 专线抢单时间 */
        params.put("orderRoundedrrectDediTime", zxTime);
        /** 普通抢单范围 */
        params.put("orderRoundedrrect", distance);
        /** 普通抢单时间 */
        params.put("orderRoundedrrectTime", time);
        // The type flags go out as decimal strings, "0" or "1".
        params.put("intercityType", intercityType + "");
        params.put("cityType", cityType + "");
        params.put("pickAirportType", pickAirportType + "");
        params.put("method", "order.updOrderSet");
        params.put("routeId", "");

        // Joins the selected ids with commas and drops the trailing one: ids 3 and 7 give "3,7,"
        // and then "3,7". No selection sends an empty string.
        List<String> lineIds = lineAdapter.getSelectedLineIds();
        if (lineIds.size() > 0) {
            StringBuffer lineids = new StringBuffer();
            for (int i = 0; i < lineIds.size(); i++) {
                lineids.append(lineIds.get(i) + ",");
            }
            params.put("lineId", lineids.toString().substring(0, lineids.toString().length() - 1));
        } else {
            params.put("lineId", "");
        }
        // Runs after every other put so that the map passed to SignatureUtils.sign already holds
        // all request fields; the result is stored under sign.
        String sign = SignatureUtils.sign(params, "YOUR_SIGN_SECRET");
        params.put("sign", sign);
        presenter.saveOrderReceiveSetInfo(params);
    }

    private boolean validateInput() {

        // Returns false with a toast at the first missing value, and only the section whose box is
        // checked is examined. Time labels are trimmed before the empty check, but radius labels
        // are not.
        if (wycCheck.isChecked()) {
            if (yyCheck.isChecked()) {
                if (indentSettingTvdateType.getText().toString().trim().equals("")) {
                    showToast(activity, "请选择网约车预约时间");
                    return false;
                }
            }

            if (indentSettingBanJingtvType.getText().toString().equals("")) {
                showToast(activity, "请选择网约车接单半径");
                return false;
            }
        }
        if (zxCheck.isChecked()) {
            List<String> lineIds = lineAdapter.collectSelectedLineIds();
            // The route check applies only when the adapter has items, so an empty route list
            // passes.
            if (lineAdapter.getItemCount() > 0 && (lineIds == null || lineIds.size() == 0)) {
                showToast(activity, "请选择专线路线");
                return false;
            }

            if (zxIndentSettingTvdateType.getText().toString().trim().equals("")) {
                showToast(activity, "请选择专线预约时间");
                return false;
            }

            if (zxIndentSettingBanJingtvType.getText().toString().equals("")) {
                showToast(activity, "请选择专线接单半径");
                return false;
            }
        }

        return true;
    }

    @Override
    public void showError(String msg) {
        showLoading();
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
    }


}
