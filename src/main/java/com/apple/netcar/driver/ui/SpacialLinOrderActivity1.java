/*
 * Lists a driver's intercity special-line orders in two tabs, accepted and grabbable, and lets the
 * driver add an accepted order to a trip, grab an open one, call the passenger or cancel. initData
 * wires the views and listeners and starts the first load through the presenter. Every network
 * answer comes back through the two onResult overloads, which switch on a type tag, while
 * showError and showMessage show and hide the loading indicator for the same tags. Shared fields
 * carry state between these callbacks: isReceivedTab picks which query runs, the filter strings
 * feed every grabbable-order query, and the selected* fields remember which row a pending request
 * concerns.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.adapter.LxAdapter;
import com.apple.netcar.driver.adapter.RqAdapter;
import com.apple.netcar.driver.adapter.SelectCityAdapter;
import com.apple.netcar.driver.adapter.SpecialLineOrderAdapter1;
import com.apple.netcar.driver.adapter.SpecialPositionCityAdapter;
import com.apple.netcar.driver.customview.GridSpacingDecoration;
import com.apple.netcar.driver.customview.LayoutDialog;
import com.apple.netcar.driver.customview.MySwipeRefreshLayout;
import com.apple.netcar.driver.customview.PhonePopup;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.CityBean;
import com.apple.netcar.driver.mvp.model.IndentStatusEntity;
import com.apple.netcar.driver.mvp.model.OrderReceiveBean;
import com.apple.netcar.driver.mvp.model.SpecialLineOrderBean1;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.AppUtils;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.yyydjk.library.DropDownMenu;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The two toolbar radio buttons use this activity as their click listener, and the presenter
 * reports results to it through ResultCallback.
 */
public class SpacialLinOrderActivity1 extends BaseActivity implements View.OnClickListener, Callbacks.ResultCallback {


    /**
     * The generated ViewBinder assigns these fields directly, so they must not be made private.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rb_toolbar_1)
    RadioButton rbToolbar1;
    @BindView(R.id.rb_toolbar_2)
    RadioButton rbToolbar2;
    @BindView(R.id.toolbar_segmentedGroup)
    SegmentedGroup toolbarSegmentedGroup;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_lay)
    AppBarLayout toolbarLay;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.lin_hint)
    LinearLayout linHint;
    @BindView(R.id.swipeRefreshView)
    MySwipeRefreshLayout swipeRefreshView;
    /**
     * Comes from the trip stats in AppContext and is only used to build the grab-order request.
     */
    private DriverPrefs appSettings;

    /**
     * Driver login data from AppContext, passed into every request builder in this class.
     */
    private AppPrefs loginInfo;
    private SpecialLineOrderAdapter1 orderAdapter;
    /**
     * The injector in injectComponent assigns this field. Every request goes through it, and its
     * answers arrive in onResult.
     */
    public DriverOrderPresenter presenter;
    /**
     * Each getAcceptOrder or getWaitOrder result replaces this list, and a successful cancel
     * removes the entry at selectedPosition from it.
     */
    private List<SpecialLineOrderBean1> orderList;
    /**
     * Kept after the first fetch so that later cancels open the reason dialog straight away.
     */
    private List<String> cancelTypes; // 拒单原因

    /**
     * The three drop-down pages, added in the same order as tabTitles (line, position, filter);
     * DropDownMenu pairs titles with pages by index.
     */
    private List<View> pageViews = new ArrayList<>();
    private String[] tabTitles = {"线路", "位置", "筛选"};
    /**
     * Today, tomorrow and the day after, shown as the date choices in the filter page.
     */
    private String[] dayOptions = {"今天", "明天", "后天"};
    /**
     * Carpool and charter, shown as the type choices in the filter page.
     */
    private String[] typeOptions = {"拼车", "包车"};

    private int sortIndex = 0;
    /**
     * The last tapped grid positions; the confirm button reads its filters from the adapters, not
     * from these fields.
     */
    private int lxIndex = 0;
    private int rqIndex = 0;
    /**
     * Read from the "from_activity" extra; onAddFlowClick and the addFlow result compare it with
     * "MainActivity" and "SpecialLineOrderFlowActivity".
     */
    private String fromActivity;
    /**
     * Set by onMoreClick and used when a cancel reason comes back.
     */
    private String selectedOrderId;
    private SpecialLineOrderBean1 selectedOrder;
    /**
     * Row index of the order whose add, grab or cancel request is pending; the success handlers
     * remove the row at this index.
     */
    private int selectedPosition;
    private int pageNumber = 1;
    private int pageSize = 10;
    private int startPage = 1;
    private boolean isReceivedTab = true; // 是否是已接订单(已接订单为true)

    private RqAdapter rqAdapter;
    private LxAdapter lxAdapter;
    /**
     * Set to false by pull-to-refresh so the loading indicator is not shown over the swipe
     * spinner; switching tabs sets it back to true.
     */
    private boolean autoRefresh = true; // 是否自动刷新
    private String rqFilterInit = "";
    /**
     * Date filter, type filter, chosen city code and chosen line id. They start empty and are
     * passed unchanged into each grabbable-order query.
     */
    private String rqFilter = "";
    private String lxFilter = "";
    private String cityCode = "";
    private String lineId = "";

    /**
     * A single divider decoration is added to both city lists.
     */
    private DividerItemDecoration dividerDecoration;

    private SpecialPositionCityAdapter cityAdapter;
    private SelectCityAdapter selectCityAdapter;
    /**
     * Lines whose isFlag is 1, collected from the default receive settings; each such result
     * appends to this list.
     */
    private List<OrderReceiveBean.LineInfoBean> selectedLines = new ArrayList<>();
    /**
     * Rebuilt on every line tap with at most two entries, the start and the end of the line.
     */
    private List<CityBean> selectedCities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.spacial_lin_order_activity1;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle(null);

        // The value "re_zx" opens the screen on the grabbable tab; any other value, or none, opens
        // the accepted tab.
        String type = getIntent().getStringExtra("type");

        fromActivity = getIntent().getStringExtra("from_activity");
        loginInfo = AppContext.getInstance().getDriverInfo();
        appSettings = AppContext.getInstance().getTripStats();

        rbToolbar1.setOnClickListener(this);
        rbToolbar2.setOnClickListener(this);
        rbToolbar1.setText("已接订单");
        rbToolbar2.setText("可抢订单");

        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        orderAdapter = new SpecialLineOrderAdapter1(activity);
        recyclerview.setAdapter(orderAdapter);

        swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // Pull-to-refresh reruns the current tab's query.
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                autoRefresh = false;
                swipeRefreshView.setRefreshing(true);
                if (isReceivedTab) {
                    // The accepted-order query sends empty strings for city code and line id, so
                    // only the date and type filters go with it.
                    presenter.getAcceptOrder(ApiRequestParams.buildDispatchParams("", "",
                            rqFilter, lxFilter, loginInfo, activity, "order.getProcessIntercityTripByDrvId"), true);
                } else {
                    presenter.getWaitOrder(ApiRequestParams.buildDispatchParams(cityCode, lineId,
                            rqFilter, lxFilter, loginInfo, activity, "dedicatedLine.getDedicatedLineOrderList"), true);
                }
            }
        });

        orderAdapter.setOrderClickListener(new SpecialLineOrderAdapter1.OnOrderClickListener() {
            @Override
            public void onAddFlowClick(int position, SpecialLineOrderBean1 order) {
                selectedOrder = order;
                selectedPosition = position;
                if (isReceivedTab) {
                    // 已接订单
                    if (fromActivity.equals("SpecialLineOrderFlowActivity")) {
                        if (order.getOrderType() == 0) {
                            AppContext.getSpeechSynthesizer().startSpeaking("包车订单无法加入合乘行程", synthesizerListener);
                        }else {
                            // 加入行程
                            presenter.addFlow(ApiRequestParams.buildJoinTripParams(loginInfo, activity, order.getOrderId()), true);
                        }
                    } else {
                        presenter.addFlow(ApiRequestParams.buildJoinTripParams(loginInfo, activity, order.getOrderId()), true);
                    }

                } else {
                    // 可抢订单
                    // 抢单
                    presenter.robOrder(ApiRequestParams.buildOrdersParams(activity, loginInfo,
                            order.getOrderId(), order.getPassId(), appSettings), true);
                }
            }

            @Override
            public void onMoreClick(int position, final SpecialLineOrderBean1 orderBean, ImageView view) {
                selectedPosition = position;
                selectedOrderId = orderBean.getOrderId();

                PhonePopup phonePopup = new PhonePopup(activity);
                phonePopup.setListener(new PhonePopup.PhoneActionListener() {
                    @Override
                    public void onPhoneClick(View view) {
                        // isOther 0 dials loginMobile, any other value dials otherPhone. If the
                        // chosen number is null, a toast appears instead. ACTION_DIAL only opens
                        // the dialer with the number filled in.
                        if (orderBean.getIsOther() == 0) { // 自己给的订单
                            if (orderBean.getLoginMobile() != null) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderBean.getLoginMobile()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                showToast(activity, "未获取到乘客手机号");
                            }
                        } else { // 其他人给的订单
                            if (orderBean.getOtherPhone() != null) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderBean.getOtherPhone()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                showToast(activity, "未获取到乘客手机号");
                            }
                        }
                    }

                    @Override
                    public void onCancelClick(View view) {
                        // Uses the cached reasons if there are any. Otherwise it loads them, and
                        // the getCancleOrderTypeInfo result opens the dialog.
                        if (cancelTypes != null && cancelTypes.size() > 0) {
                            presenter.showCancelOrderDialog(activity, cancelTypes, "getOrderInfoView");
                        } else {
                            presenter.loadCancelOrderTypesToOrderView(ApiRequestParams.buildLabelParams(activity, loginInfo));
                        }
                    }
                });
                phonePopup.showAt(view);
            }
        });

        // Chooses the starting tab and the drop-down visibility. Both branches pass the matching
        // list query together with the new-order settings request to loadSpecialDefaultInfo.
        if (type != null && type.equals("re_zx")) {
            rbToolbar1.setChecked(false);
            rbToolbar2.setChecked(true);
            isReceivedTab = false;
            dropDownMenu.setVisibility(View.VISIBLE);
            presenter.loadSpecialDefaultInfo(ApiRequestParams.buildDispatchParams(cityCode, lineId, rqFilter,
                    lxFilter, loginInfo, activity, "dedicatedLine.getDedicatedLineOrderList"),
                    ApiRequestParams.buildNewOrderSetParams(activity, loginInfo), type);
        } else {
            // 默认加载已接的订单
            isReceivedTab = true;
            dropDownMenu.setVisibility(View.GONE);
            presenter.loadSpecialDefaultInfo(ApiRequestParams.buildDispatchParams(cityCode, lineId,
                    rqFilter, lxFilter, loginInfo, activity, "order.getProcessIntercityTripByDrvId"),
                    ApiRequestParams.buildNewOrderSetParams(activity, loginInfo), type);

        }

        // 城市列表
        View localCityView = getLayoutInflater().inflate(R.layout.select_city_layout1, null);
        RecyclerView localCityRecyclerView = (RecyclerView) ButterKnife.findById(localCityView, R.id.recyclerview1);
        dividerDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        localCityRecyclerView.addItemDecoration(dividerDecoration);
        localCityRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        localCityRecyclerView.setItemAnimator(new DefaultItemAnimator());
        selectCityAdapter = new SelectCityAdapter(this);
        localCityRecyclerView.setAdapter(selectCityAdapter);

        // Second drop-down page. It lists the endpoints of the chosen line, filled from
        // selectedCities.
        View cityLayout = getLayoutInflater().inflate(R.layout.select_city_layout, null);
        RecyclerView cityRecyclerView = (RecyclerView) ButterKnife.findById(cityLayout, R.id.city_recyclerview);
        cityRecyclerView.addItemDecoration(dividerDecoration);
        cityRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        cityRecyclerView.setItemAnimator(new DefaultItemAnimator());
        cityAdapter = new SpecialPositionCityAdapter(this);
        cityRecyclerView.setAdapter(cityAdapter);

        // 筛选列表
        View filterLayout = getLayoutInflater().inflate(R.layout.sx_layout, null);
        RecyclerView rqRecycler = (RecyclerView) ButterKnife.findById(filterLayout, R.id.rq_recyclerview);
        RecyclerView lxRecycler = (RecyclerView) ButterKnife.findById(filterLayout, R.id.lx_recyclerview);
        rqRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        rqRecycler.setItemAnimator(new DefaultItemAnimator());
        rqRecycler.addItemDecoration(new GridSpacingDecoration(AppUtils.dp2px(activity, 10.0F)));
        lxRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        lxRecycler.addItemDecoration(new GridSpacingDecoration(AppUtils.dp2px(activity, 10.0F)));
        lxRecycler.setItemAnimator(new DefaultItemAnimator());
        rqAdapter = new RqAdapter(this);
        lxAdapter = new LxAdapter(this);
        rqRecycler.setAdapter(rqAdapter);
        lxRecycler.setAdapter(lxAdapter);
        rqAdapter.setCities(dayOptions);
        lxAdapter.setData(typeOptions);

        TextView resetTv = (TextView) ButterKnife.findById(filterLayout, R.id.reset_tv);
        // Reset closes the menu, clears both grid selections and filters, and reloads grabbable
        // orders with only city and line still applied.
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropDownMenu.closeMenu();
                rqAdapter.clearSelection();
                lxAdapter.clearSelection();
                rqFilter = "";
                lxFilter = "";
                presenter.getWaitOrder(ApiRequestParams.buildDispatchParams(cityCode, lineId, rqFilter, lxFilter, loginInfo, activity, "dedicatedLine.getDedicatedLineOrderList"), true);
            }
        });

        TextView affirmTv = (TextView) ButterKnife.findById(filterLayout, R.id.affirm_tv);
        // Grid taps only mark a cell; the filters change only here, when the adapters' current
        // selections are read.
        affirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rqFilter = rqAdapter.getSelectedCity();
                lxFilter = lxAdapter.getSelectedValue();
                presenter.getWaitOrder(ApiRequestParams.buildDispatchParams(cityCode, lineId, rqFilter, lxFilter, loginInfo, activity, "dedicatedLine.getDedicatedLineOrderList"), true);
                dropDownMenu.closeMenu();
            }
        });


        // The order of these pages must match tabTitles, because the menu pairs them by position.
        pageViews.add(localCityView);
        pageViews.add(cityLayout);
        pageViews.add(filterLayout);

        // Choosing a line reloads grabbable orders for that line and refills the position page
        // with its endpoints.
        selectCityAdapter.setClickListener(new SelectCityAdapter.CityClickListener() {
            @Override
            public void onCityClick(int position, OrderReceiveBean.LineInfoBean line) {
                lineId = line.getLineId();
                selectCityAdapter.setSelectedPosition(position);
                // Resets the tab label to "line" after a choice.
                dropDownMenu.setTabText(tabTitles[0]);

                presenter.getWaitOrder(ApiRequestParams.buildDispatchParams(cityCode, lineId, rqFilter,
                        lxFilter, loginInfo, activity, "dedicatedLine.getDedicatedLineOrderList"), true);

                dropDownMenu.closeMenu();

                // For each end, the area is preferred over the city, and an end with neither name
                // adds nothing. For example, a line with no from-area but a from-city, and a
                // to-area, yields [from city, to area].
                selectedCities.clear();
                if (line.getFromAreaName() != null) {
                    CityBean city = new CityBean();
                    city.setCityName(line.getFromAreaName());
                    city.setCityCode(line.getFromAreaCode());
                    selectedCities.add(city);
                } else if (line.getFromCityName() != null) {
                    CityBean city = new CityBean();
                    city.setCityName(line.getFromCityName());
                    city.setCityCode(line.getFromCityCode());
                    selectedCities.add(city);
                }

                if (line.getToAreaName() != null) {
                    CityBean city2 = new CityBean();
                    city2.setCityName(line.getToAreaName());
                    city2.setCityCode(line.getToAreaCode());
                    selectedCities.add(city2);
                } else if (line.getToCityName() != null) {
                    CityBean city2 = new CityBean();
                    city2.setCityName(line.getToCityName());
                    city2.setCityCode(line.getToCityCode());
                    selectedCities.add(city2);
                }
                cityAdapter.setCities(selectedCities);
            }
        });

        // Choosing an endpoint sets cityCode and reloads grabbable orders with the current lineId
        // and filters.
        cityAdapter.setOnCityClickListener(new SpecialPositionCityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(int position, CityBean city) {
                dropDownMenu.closeMenu();
                cityAdapter.setSelectedPosition(position);
                cityCode = city.getCityCode();
                presenter.getWaitOrder(ApiRequestParams.buildDispatchParams(cityCode, lineId, rqFilter,
                        lxFilter, loginInfo, activity, "dedicatedLine.getDedicatedLineOrderList"), true);
            }
        });

        // These handlers only record and highlight the tapped cell; the confirm button applies the
        // selection.
        rqAdapter.setClickListener(new RqAdapter.CityClickListener() {
            @Override
            public void onItemClick(int position, String name) {
                rqIndex = position;
                rqAdapter.setSelectedPosition(position);
            }
        });

        lxAdapter.setOnItemClickListener(new LxAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                lxIndex = position;
                lxAdapter.setSelectedIndex(position);
            }
        });

        // Three titles and three pages; the two lists must stay the same length.
        View contentView = getLayoutInflater().inflate(R.layout.content_view, null);
        dropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), pageViews, contentView);

    }

    /**
     * 发送取消订单
     */
    private void sendCancelOrder(String orderId, String reason) {
        // The result arrives in onResult under the rejectSpecialLineOrder tag.
        params = ApiRequestParams.buildSubmitCancelOrderParams(activity, loginInfo, reason, orderId);
        presenter.rejectSpecialLineOrder(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_toolbar_1: // 已接订单
                autoRefresh = true;
                isReceivedTab = true;
                dropDownMenu.setVisibility(View.GONE);
                orderAdapter.clear();
                presenter.getAcceptOrder(ApiRequestParams.buildDispatchParams("", "",
                        rqFilter, lxFilter, loginInfo, activity, "order.getProcessIntercityTripByDrvId"), true);
                break;
            case R.id.rb_toolbar_2: // 可抢订单
                autoRefresh = true;
                isReceivedTab = false;
                orderAdapter.clear();
                dropDownMenu.setVisibility(View.VISIBLE);
                presenter.getWaitOrder(ApiRequestParams.buildDispatchParams(cityCode, lineId,
                        rqFilter, lxFilter, loginInfo, activity, "dedicatedLine.getDedicatedLineOrderList"), true);
                break;
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        MainActivityComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public void showError(String typeTag) {
        if (typeTag.equals("addFlow")) {
            showLoading();
        }
        if (typeTag.equals("robOrder")) {
            showLoading();
        }
        if (typeTag.equals("rejectSpecialLineOrder")) {
            showLoading();
        }
        if (typeTag.equals("getAcceptOrder") || typeTag.equals("getWaitOrder")) {
            if(autoRefresh){
                showLoading();
            }
        }
        if (typeTag.equals("getSpecialDefaultInfo")) {
            showLoading();
        }
    }

    @Override
    public void showMessage(String typeTag) {
        if (typeTag.equals("addFlow")) {
            hideLoading();
        }
        if (typeTag.equals("robOrder")) {
            hideLoading();
        }
        if (typeTag.equals("rejectSpecialLineOrder")) {
            hideLoading();
        }
        if (typeTag.equals("getAcceptOrder") || typeTag.equals("getWaitOrder")) {
            if(autoRefresh){
                hideLoading();
            }
        }
        if (typeTag.equals("getSpecialDefaultInfo")) {
            hideLoading();
        }
    }

    @Override
    public void onResult(Object returnedObject, String typeTag, boolean isList) {
        if (typeTag.equals("getDefaultOrderReceiveSetInfo")) {
            OrderReceiveBean orderReceiveBean = (OrderReceiveBean) returnedObject;
            if (orderReceiveBean != null && orderReceiveBean.getLineInfo() != null) {
                List<OrderReceiveBean.LineInfoBean> lineInfoBeenList = orderReceiveBean.getLineInfo();
                // 跨城线路
                if (lineInfoBeenList != null && lineInfoBeenList.size() > 0) {
                    for (OrderReceiveBean.LineInfoBean lineInfo : lineInfoBeenList) {
                        // Only lines with isFlag equal to 1 reach the line page.
                        if (lineInfo.getIsFlag() == 1) {
                            selectedLines.add(lineInfo);
                        }
                    }
                    selectCityAdapter.setLines(selectedLines);
                }

            }
        }

        if (typeTag.equals("cancle_order_")) {
            // The reason is a string and is sent for the order last opened through the more popup.
            String reason = (String) returnedObject;
            sendCancelOrder(selectedOrderId, reason);
        }
        if (typeTag.equals("rejectSpecialLineOrder")) {

            // 取消订单
            orderList.remove(selectedPosition);
            orderAdapter.notifyDataSetChanged();
            AppContext.getSpeechSynthesizer().startSpeaking("订单已取消", synthesizerListener);

            if (orderList.size() == 0) {
                linHint.setVisibility(View.VISIBLE);
                errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                errorText.setText("暂无数据...");
            }
        }
        if (typeTag.equals("getCancleOrderTypeInfo")) {
            if (typeTag.equals("getCancleOrderTypeInfo")) {
                // Caches the reasons; an empty or null list shows a network toast instead of the
                // dialog.
                cancelTypes = (List<String>) returnedObject;
                if (cancelTypes != null && cancelTypes.size() > 0) {
                    presenter.showCancelOrderDialog(activity, cancelTypes, "getOrderInfoView");
                } else {
                    showToast(activity, "请检查网络连接");
                }
            }
        }

        // 加载已接订单
        if (typeTag.equals("getAcceptOrder")) {
            // Stops the swipe spinner in both outcomes. A null or empty list clears the adapter
            // and shows the empty hint; otherwise the rows go to the adapter together with the
            // current tab flag.
            swipeRefreshView.setRefreshing(false);
            orderList = (List<SpecialLineOrderBean1>) returnedObject;
            if (orderList != null && orderList.size() != 0) {
                if (orderList != null && orderList.size() > 0) {
                    linHint.setVisibility(View.GONE);
                    orderAdapter.setOrders(orderList, isReceivedTab);
                }
            } else {
                orderAdapter.clear();
                linHint.setVisibility(View.VISIBLE);
                errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                errorText.setText("暂无数据...");
            }
        }

        // 可抢订单
        if (typeTag.equals("getWaitOrder")) {
            swipeRefreshView.setRefreshing(false);
            orderList = (List<SpecialLineOrderBean1>) returnedObject;
            if (orderList != null && orderList.size() != 0) {
                if (orderList != null && orderList.size() > 0) {
                    linHint.setVisibility(View.GONE);
                    orderAdapter.setOrders(orderList, isReceivedTab);
                }
            } else {
                orderAdapter.clear();
                linHint.setVisibility(View.VISIBLE);
                errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                errorText.setText("暂无数据...");
            }
        }

        // 抢单
        if (typeTag.equals("robOrder")) {
            // A non-null entity counts as a successful grab: the row is removed, and the empty
            // hint appears once the adapter is empty.
            IndentStatusEntity indentStatusEntity = (IndentStatusEntity) returnedObject;
            if (indentStatusEntity != null) {
                // 抢单成功
                orderAdapter.removeItem(selectedPosition);
                AppContext.getSpeechSynthesizer().startSpeaking("抢单成功", synthesizerListener);
                if (orderAdapter.getItemCount() == 0) {
                    linHint.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                    errorText.setText("暂无数据...");
                }
            } else {
                AppContext.getSpeechSynthesizer().startSpeaking("抢单失败", synthesizerListener);
            }
        }

        // 添加行程
        if (typeTag.equals("addFlow")) {
            // Coming from MainActivity, the joined row is removed and a dialog asks whether to
            // start the trip. Coming from the flow activity, the order is posted on RxBus tagged
            // "update_special_line_order" and this screen closes. Any other origin does nothing.
            if (fromActivity.equals("MainActivity")) {
                // 加入行程, 弹窗
                orderAdapter.removeItem(selectedPosition);
                if (orderAdapter.getItemCount() == 0) {
                    linHint.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                    errorText.setText("暂无数据...");
                }
                AppContext.getSpeechSynthesizer().startSpeaking("已加入行程是否开启行程", synthesizerListener);
                showFlowDialog();
            } else if (fromActivity.equals("SpecialLineOrderFlowActivity")) {
                TaggedValue<SpecialLineOrderBean1> event = new TaggedValue<>();
                event.value = selectedOrder;
                event.tag = "update_special_line_order";
                RxBus.getInstance().post(event);
                finish();
            }
        }

    }

    @Override
    public void onResult(String errorString, String typeTag, boolean isList) {
        if (typeTag.equals("getCancleOrderTypeInfo")) {
            showToast(activity, errorString);
        }
        if (typeTag.equals("rejectSpecialLineOrder")) {
            showToast(activity, errorString);
        }
        // A failed accepted-order load shows the error hint without a toast, while a failed
        // grabbable-order load also shows a toast with the message.
        if (typeTag.equals("getAcceptOrder")) {
            swipeRefreshView.setRefreshing(false);
            orderAdapter.clear();
            linHint.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.ic_error_zhihu);
            errorText.setText("加载失败，请稍后重试");
        }

        if (typeTag.equals("getWaitOrder")) {
            showToast(activity, errorString);
            swipeRefreshView.setRefreshing(false);
            orderAdapter.clear();
            linHint.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.ic_error_zhihu);
            errorText.setText("加载失败，请稍后重试");
        }

        // 抢单失败
        if (typeTag.equals("robOrder")) {
            AppContext.getSpeechSynthesizer().startSpeaking("抢单失败", synthesizerListener);
        }

        // A separate tag for an order that is already taken, announced differently from a general
        // grab failure.
        if (typeTag.equals("robOrder_0009")) {
            AppContext.getSpeechSynthesizer().startSpeaking("订单已被抢", synthesizerListener);
        }

        // 加入行程失败
        if (typeTag.equals("addFlow")) {
            // The server's error text is read aloud as it is.
            AppContext.getSpeechSynthesizer().startSpeaking(errorString, synthesizerListener);
        }

    }

    // 行程是否开启
    private void showFlowDialog() {
        final LayoutDialog dialog = new LayoutDialog(activity, R.style.BaseDialog, R.layout.dialog_lay);
        TextView cancleBtn = (TextView) dialog.findViewById(R.id.cancle_btn);
        TextView affirmBtn = (TextView) dialog.findViewById(R.id.affirm_btn);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        affirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(activity, SpecialLineOrderFlowActivity.class));
                finish();
            }
        });
        dialog.show();
        // The dialog is not cancelable, so back presses and outside touches leave it open and only
        // the two buttons close it.
        dialog.setCancelable(false);
    }
}
