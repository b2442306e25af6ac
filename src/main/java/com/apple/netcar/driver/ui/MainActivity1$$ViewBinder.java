/*
 * Binds each view field of MainActivity1 to its view in the inflated layout and later clears those
 * fields again. bind looks up every id through the Finder, casts it to the field's declared type,
 * and returns the Unbinder made by createUnbinder, which holds the target until unbind is called.
 * The bind list and the clearFields list name the same 28 fields, so a view field added to or
 * removed from the activity has to be changed in both places.
 */
package com.apple.netcar.driver.ui;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.MySwipeRefreshLayout;
import com.apple.netcar.driver.customview.RoundLightBarView1;

@SuppressWarnings("unchecked")
public class MainActivity1$$ViewBinder<T extends MainActivity1> implements ViewBinder<T> {
  /**
   * Assigns the fields one by one in declaration order, so if a lookup fails partway the fields
   * bound before it keep their views and the ones after it stay null. The source is whatever the
   * Finder searches, here the activity passed in by ButterKnife.bind.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first but only returned at the end, so a failing lookup below leaves
    // the caller with no unbinder at all.
    BindingUnbinder<T> unbinder = createUnbinder(target);
    
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // the layout, and castView casts the found view to the field's type, naming the same field if
    // the cast fails; the quoted text only feeds those error messages.
    target.myIcon = finder.castView(finder.findRequiredView(source, R.id.my_icon, "field 'myIcon'"), R.id.my_icon, "field 'myIcon'");
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.setBtn = finder.castView(finder.findRequiredView(source, R.id.set_btn, "field 'setBtn'"), R.id.set_btn, "field 'setBtn'");
    target.tv1 = finder.castView(finder.findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
    target.tv2 = finder.castView(finder.findRequiredView(source, R.id.tv2, "field 'tv2'"), R.id.tv2, "field 'tv2'");
    target.todayMoney = finder.castView(finder.findRequiredView(source, R.id.today_money, "field 'todayMoney'"), R.id.today_money, "field 'todayMoney'");
    target.todayOrderCount = finder.castView(finder.findRequiredView(source, R.id.today_order_count, "field 'todayOrderCount'"), R.id.today_order_count, "field 'todayOrderCount'");
    target.todayTime = finder.castView(finder.findRequiredView(source, R.id.today_time, "field 'todayTime'"), R.id.today_time, "field 'todayTime'");
    target.todayRadio = finder.castView(finder.findRequiredView(source, R.id.today_radio, "field 'todayRadio'"), R.id.today_radio, "field 'todayRadio'");
    target.yjzxTv = finder.castView(finder.findRequiredView(source, R.id.yjzx_tv, "field 'yjzxTv'"), R.id.yjzx_tv, "field 'yjzxTv'");
    target.chenjiOrderCount = finder.castView(finder.findRequiredView(source, R.id.chenji_order_count, "field 'chenjiOrderCount'"), R.id.chenji_order_count, "field 'chenjiOrderCount'");
    target.cjRightIcon = finder.castView(finder.findRequiredView(source, R.id.cj_right_icon, "field 'cjRightIcon'"), R.id.cj_right_icon, "field 'cjRightIcon'");
    target.guidelineBegin = finder.castView(finder.findRequiredView(source, R.id.guidelineBegin, "field 'guidelineBegin'"), R.id.guidelineBegin, "field 'guidelineBegin'");
    target.kqzxTv = finder.castView(finder.findRequiredView(source, R.id.kqzx_tv, "field 'kqzxTv'"), R.id.kqzx_tv, "field 'kqzxTv'");
    target.zxOrderCount = finder.castView(finder.findRequiredView(source, R.id.zx_order_count, "field 'zxOrderCount'"), R.id.zx_order_count, "field 'zxOrderCount'");
    target.zxRightIcon = finder.castView(finder.findRequiredView(source, R.id.zx_right_icon, "field 'zxRightIcon'"), R.id.zx_right_icon, "field 'zxRightIcon'");
    // The line field is declared as a plain View, so the found view is assigned without a cast.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.tdjcRadiobtn = finder.castView(finder.findRequiredView(source, R.id.tdjc_radiobtn, "field 'tdjcRadiobtn'"), R.id.tdjc_radiobtn, "field 'tdjcRadiobtn'");
    target.roundLightBarView = finder.castView(finder.findRequiredView(source, R.id.round_light_bar_view, "field 'roundLightBarView'"), R.id.round_light_bar_view, "field 'roundLightBarView'");
    target.scRadiobtn = finder.castView(finder.findRequiredView(source, R.id.sc_radiobtn, "field 'scRadiobtn'"), R.id.sc_radiobtn, "field 'scRadiobtn'");
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
    target.qdLayoutVs = finder.castView(finder.findRequiredView(source, R.id.qd_layout_vs, "field 'qdLayoutVs'"), R.id.qd_layout_vs, "field 'qdLayoutVs'");
    target.errorViewstub = finder.castView(finder.findRequiredView(source, R.id.error_viewstub, "field 'errorViewstub'"), R.id.error_viewstub, "field 'errorViewstub'");
    target.swipeRefreshView = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshView, "field 'swipeRefreshView'"), R.id.swipeRefreshView, "field 'swipeRefreshView'");
    target.contentView = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
    target.navView = finder.castView(finder.findRequiredView(source, R.id.nav_view, "field 'navView'"), R.id.nav_view, "field 'navView'");
    target.drawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
    // The returned unbinder is the only handle that can null these fields again.
    return unbinder;
  }

  /**
   * Overridable factory: a subclass binder can return a BindingUnbinder subclass whose clearFields
   * also nulls its own extra fields.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }

  /**
   * Holds a strong reference to the activity until unbind runs, then drops it.
   */
  protected static class BindingUnbinder<T extends MainActivity1> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference marks this unbinder as spent and releases the activity.
      target = null;
    }

    /**
     * Nulls the same 28 fields that bind set, so the activity no longer refers to the views after
     * unbinding; subclasses that override it should call it as well.
     */
    protected void clearFields(T target) {
      target.myIcon = null;
      target.toolbarTitle = null;
      target.setBtn = null;
      target.tv1 = null;
      target.tv2 = null;
      target.todayMoney = null;
      target.todayOrderCount = null;
      target.todayTime = null;
      target.todayRadio = null;
      target.yjzxTv = null;
      target.chenjiOrderCount = null;
      target.cjRightIcon = null;
      target.guidelineBegin = null;
      target.kqzxTv = null;
      target.zxOrderCount = null;
      target.zxRightIcon = null;
      target.line = null;
      target.recyclerview = null;
      target.tdjcRadiobtn = null;
      target.roundLightBarView = null;
      target.scRadiobtn = null;
      target.radioGroup = null;
      target.qdLayoutVs = null;
      target.errorViewstub = null;
      target.swipeRefreshView = null;
      target.contentView = null;
      target.navView = null;
      target.drawerLayout = null;
    }
  }
}
