/*
 * Fills every view field of a MainActivity from its layout and returns an object that later clears
 * those same fields. bind handles the fields one after another. For each, it looks up the view by
 * resource id with findRequiredView, then casts it to the field's declared type with castView. The
 * quoted field name is passed with each call so that a failed lookup or cast can name the field.
 * The returned BindingUnbinder keeps the target until unbind, which nulls the same fields that
 * bind filled. When a view is added or removed, bind and unbindViews must both be changed.
 */
package com.apple.netcar.driver.ui;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.MySwipeRefreshLayout;
import com.apple.netcar.driver.customview.RoundLightBarView1;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first, through the overridable createUnbinder, so it holds the target
    // before any lookup runs. A subclass can return its own BindingUnbinder that also clears extra
    // fields.
    BindingUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup. It only carries the found view from findRequiredView
    // to the castView call right after it.
    View view;
    // findRequiredView fails with an IllegalStateException when the id is not found in source.
    // Every listed id must therefore exist in the activity's layout, or binding stops at the first
    // missing one and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.my_icon, "field 'myIcon'");
    // castView converts the found view to the type of the assigned field, here ImageView. The id
    // and description are passed again so that a type mismatch reports this field by name.
    target.myIcon = finder.castView(view, R.id.my_icon, "field 'myIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.set_btn, "field 'setBtn'");
    target.setBtn = finder.castView(view, R.id.set_btn, "field 'setBtn'");
    view = finder.findRequiredView(source, R.id.today_money, "field 'todayMoney'");
    target.todayMoney = finder.castView(view, R.id.today_money, "field 'todayMoney'");
    view = finder.findRequiredView(source, R.id.today_order_count, "field 'todayOrderCount'");
    target.todayOrderCount = finder.castView(view, R.id.today_order_count, "field 'todayOrderCount'");
    view = finder.findRequiredView(source, R.id.today_time, "field 'todayTime'");
    target.todayTime = finder.castView(view, R.id.today_time, "field 'todayTime'");
    view = finder.findRequiredView(source, R.id.today_radio, "field 'todayRadio'");
    target.todayRadio = finder.castView(view, R.id.today_radio, "field 'todayRadio'");
    view = finder.findRequiredView(source, R.id.top_lin, "field 'topLin'");
    target.topLin = finder.castView(view, R.id.top_lin, "field 'topLin'");
    view = finder.findRequiredView(source, R.id.chenji_order_count, "field 'chenjiOrderCount'");
    target.chenjiOrderCount = finder.castView(view, R.id.chenji_order_count, "field 'chenjiOrderCount'");
    view = finder.findRequiredView(source, R.id.cj_right_icon, "field 'cjRightIcon'");
    target.cjRightIcon = finder.castView(view, R.id.cj_right_icon, "field 'cjRightIcon'");
    view = finder.findRequiredView(source, R.id.re_chengji, "field 'reChengji'");
    target.reChengji = finder.castView(view, R.id.re_chengji, "field 'reChengji'");
    view = finder.findRequiredView(source, R.id.zx_order_count, "field 'zxOrderCount'");
    target.zxOrderCount = finder.castView(view, R.id.zx_order_count, "field 'zxOrderCount'");
    view = finder.findRequiredView(source, R.id.zx_right_icon, "field 'zxRightIcon'");
    target.zxRightIcon = finder.castView(view, R.id.zx_right_icon, "field 'zxRightIcon'");
    view = finder.findRequiredView(source, R.id.re_zx, "field 'reZx'");
    target.reZx = finder.castView(view, R.id.re_zx, "field 'reZx'");
    // Each pair follows the same pattern, and no lookup depends on another. The order only decides
    // which missing view is reported first.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.error_image, "field 'errorImage'");
    target.errorImage = finder.castView(view, R.id.error_image, "field 'errorImage'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.error_text, "field 'errorText'");
    view = finder.findRequiredView(source, R.id.lin_hint, "field 'linHint'");
    target.linHint = finder.castView(view, R.id.lin_hint, "field 'linHint'");
    view = finder.findRequiredView(source, R.id.detection_button, "field 'detectionButton'");
    target.detectionButton = finder.castView(view, R.id.detection_button, "field 'detectionButton'");
    view = finder.findRequiredView(source, R.id.tdjc_re, "field 'tdjcRe'");
    target.tdjcRe = finder.castView(view, R.id.tdjc_re, "field 'tdjcRe'");
    view = finder.findRequiredView(source, R.id.in_car, "field 'inCar'");
    target.inCar = finder.castView(view, R.id.in_car, "field 'inCar'");
    // The cast targets the custom RoundLightBarView1 type, so the layout element with this id must
    // be that class or a subclass.
    view = finder.findRequiredView(source, R.id.round_light_bar_view, "field 'roundLightBarView'");
    target.roundLightBarView = finder.castView(view, R.id.round_light_bar_view, "field 'roundLightBarView'");
    view = finder.findRequiredView(source, R.id.re_lay, "field 'reLay'");
    target.reLay = finder.castView(view, R.id.re_lay, "field 'reLay'");
    view = finder.findRequiredView(source, R.id.off_car, "field 'offCar'");
    target.offCar = finder.castView(view, R.id.off_car, "field 'offCar'");
    view = finder.findRequiredView(source, R.id.off_car_re, "field 'offCarRe'");
    target.offCarRe = finder.castView(view, R.id.off_car_re, "field 'offCarRe'");
    view = finder.findRequiredView(source, R.id.bottom_lin, "field 'bottomLin'");
    target.bottomLin = finder.castView(view, R.id.bottom_lin, "field 'bottomLin'");
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.intent_main_delete, "field 'intentMainDelete'");
    target.intentMainDelete = finder.castView(view, R.id.intent_main_delete, "field 'intentMainDelete'");
    view = finder.findRequiredView(source, R.id.reject_btn, "field 'rejectBtn'");
    target.rejectBtn = finder.castView(view, R.id.reject_btn, "field 'rejectBtn'");
    view = finder.findRequiredView(source, R.id.rl_jiedantanchuang, "field 'rlJiedantanchuang'");
    target.rlJiedantanchuang = finder.castView(view, R.id.rl_jiedantanchuang, "field 'rlJiedantanchuang'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.price_lin, "field 'priceLin'");
    target.priceLin = finder.castView(view, R.id.price_lin, "field 'priceLin'");
    view = finder.findRequiredView(source, R.id.item_order_time, "field 'itemOrderTime'");
    target.itemOrderTime = finder.castView(view, R.id.item_order_time, "field 'itemOrderTime'");
    view = finder.findRequiredView(source, R.id.indent_main_start, "field 'indentMainStart'");
    target.indentMainStart = finder.castView(view, R.id.indent_main_start, "field 'indentMainStart'");
    view = finder.findRequiredView(source, R.id.indent_main_end, "field 'indentMainEnd'");
    target.indentMainEnd = finder.castView(view, R.id.indent_main_end, "field 'indentMainEnd'");
    view = finder.findRequiredView(source, R.id.beizhu_tv, "field 'beizhuTv'");
    target.beizhuTv = finder.castView(view, R.id.beizhu_tv, "field 'beizhuTv'");
    view = finder.findRequiredView(source, R.id.comment_lin, "field 'commentLin'");
    target.commentLin = finder.castView(view, R.id.comment_lin, "field 'commentLin'");
    view = finder.findRequiredView(source, R.id.intent_main_smallmoney, "field 'intentMainSmallmoney'");
    target.intentMainSmallmoney = finder.castView(view, R.id.intent_main_smallmoney, "field 'intentMainSmallmoney'");
    view = finder.findRequiredView(source, R.id.indent_main_include_rela, "field 'indentMainIncludeRela'");
    target.indentMainIncludeRela = finder.castView(view, R.id.indent_main_include_rela, "field 'indentMainIncludeRela'");
    // Casts to the custom MySwipeRefreshLayout, so a plain SwipeRefreshLayout under this id would
    // fail the cast.
    view = finder.findRequiredView(source, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    target.swipeRefreshView = finder.castView(view, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    view = finder.findRequiredView(source, R.id.item_content, "field 'itemContent'");
    target.itemContent = finder.castView(view, R.id.item_content, "field 'itemContent'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    // navView and drawerLayout are bound near the end, but MainActivity reads them only after
    // binding has finished, so their place in the sequence does not matter.
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navView'");
    target.navView = finder.castView(view, R.id.nav_view, "field 'navView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    // This is the last field bound. unbindViews clears it last as well, which keeps the two lists
    // easy to compare.
    view = finder.findRequiredView(source, R.id.zx_count_lin, "field 'zxCountLin'");
    target.zxCountLin = finder.castView(view, R.id.zx_count_lin, "field 'zxCountLin'");
    // The unbinder returned here is the only handle able to clear these fields later.
    return unbinder;
  }

  /**
   * Hook that a subclass can override to return a BindingUnbinder subclass with a longer
   * unbindViews. The default wraps the target unchanged.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  /**
   * Simple unbinder that has null-out logic.
   *
   * @param <T> the bound activity type
   */
  protected static class BindingUnbinder<T extends MainActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Null then marks the bindings as already
     * cleared.
     */
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so each unbinder can be used only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared while the reference is still held. Only after that is the reference
      // dropped.
      unbindViews(target);

      // Dropping the reference arms the guard above and stops the unbinder from keeping the
      // activity reachable.
      target = null;
    }

    /**
     * Nulls each field that bind assigned, in the same order, so the activity no longer points at
     * its views. The views themselves are not touched. It is protected so a subclass can clear
     * more fields and then call this.
     */
    protected void unbindViews(T target) {
      target.myIcon = null;
      target.toolbarTitle = null;
      target.setBtn = null;
      target.todayMoney = null;
      target.todayOrderCount = null;
      target.todayTime = null;
      target.todayRadio = null;
      target.topLin = null;
      target.chenjiOrderCount = null;
      target.cjRightIcon = null;
      target.reChengji = null;
      target.zxOrderCount = null;
      target.zxRightIcon = null;
      target.reZx = null;
      target.recyclerview = null;
      target.errorImage = null;
      target.errorText = null;
      target.linHint = null;
      target.detectionButton = null;
      target.tdjcRe = null;
      target.inCar = null;
      target.roundLightBarView = null;
      target.reLay = null;
      target.offCar = null;
      target.offCarRe = null;
      target.bottomLin = null;
      target.tvHead = null;
      target.tvDistance = null;
      target.intentMainDelete = null;
      target.rejectBtn = null;
      target.rlJiedantanchuang = null;
      target.priceTv = null;
      target.priceLin = null;
      target.itemOrderTime = null;
      target.indentMainStart = null;
      target.indentMainEnd = null;
      target.beizhuTv = null;
      target.commentLin = null;
      target.intentMainSmallmoney = null;
      target.indentMainIncludeRela = null;
      target.swipeRefreshView = null;
      target.itemContent = null;
      target.contentView = null;
      target.navView = null;
      target.drawerLayout = null;
      target.zxCountLin = null;
    }
  }
}
