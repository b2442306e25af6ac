/*
 * Connects an OrderReceivingSetActivity1 instance to its layout. bind looks up fifteen required
 * views by resource id, casts each one to its field's type and stores it on the target. It then
 * returns an ActivityUnbinder that holds that target. Calling unbind on that object clears the
 * same fifteen fields and drops the target reference, so bind must come first and each binding can
 * be unbound only once.
 */
package com.apple.netcar.driver.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class OrderReceivingSetActivity1$$ViewBinder<T extends OrderReceivingSetActivity1> implements ViewBinder<T> {
  /**
   * Each lookup passes the field name as its description so that a failed lookup or cast can name
   * the field. A view missing from source makes findRequiredView throw instead of leaving the
   * field null.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built through the overridable createUnbinder before any field is assigned,
    // so a subclass can supply its own release logic.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.wycCheck = finder.castView(finder.findRequiredView(source, R.id.wyc_check, "field 'wycCheck'"), R.id.wyc_check, "field 'wycCheck'");
    target.zxCheck = finder.castView(finder.findRequiredView(source, R.id.zx_check, "field 'zxCheck'"), R.id.zx_check, "field 'zxCheck'");
    target.indentSettingBanJingtvType = finder.castView(finder.findRequiredView(source, R.id.indent_setting_BanJingtvType, "field 'indentSettingBanJingtvType'"), R.id.indent_setting_BanJingtvType, "field 'indentSettingBanJingtvType'");
    target.ssCheck = finder.castView(finder.findRequiredView(source, R.id.ss_check, "field 'ssCheck'"), R.id.ss_check, "field 'ssCheck'");
    target.yyCheck = finder.castView(finder.findRequiredView(source, R.id.yy_check, "field 'yyCheck'"), R.id.yy_check, "field 'yyCheck'");
    target.indentSettingTvdateType = finder.castView(finder.findRequiredView(source, R.id.indent_setting_tvdateType, "field 'indentSettingTvdateType'"), R.id.indent_setting_tvdateType, "field 'indentSettingTvdateType'");
    target.indentSettingRlDate = finder.castView(finder.findRequiredView(source, R.id.indent_setting_rlDate, "field 'indentSettingRlDate'"), R.id.indent_setting_rlDate, "field 'indentSettingRlDate'");
    target.wycLin = finder.castView(finder.findRequiredView(source, R.id.wyc_lin, "field 'wycLin'"), R.id.wyc_lin, "field 'wycLin'");
    target.zxRecycleview = finder.castView(finder.findRequiredView(source, R.id.zx_recycleview, "field 'zxRecycleview'"), R.id.zx_recycleview, "field 'zxRecycleview'");
    target.zxLin = finder.castView(finder.findRequiredView(source, R.id.zx_lin, "field 'zxLin'"), R.id.zx_lin, "field 'zxLin'");
    target.zxIndentSettingBanJingtvType = finder.castView(finder.findRequiredView(source, R.id.zx_indent_setting_BanJingtvType, "field 'zxIndentSettingBanJingtvType'"), R.id.zx_indent_setting_BanJingtvType, "field 'zxIndentSettingBanJingtvType'");
    target.zxIndentSettingTvdateType = finder.castView(finder.findRequiredView(source, R.id.zx_indent_setting_tvdateType, "field 'zxIndentSettingTvdateType'"), R.id.zx_indent_setting_tvdateType, "field 'zxIndentSettingTvdateType'");
    target.zxIndentSettingRlDate = finder.castView(finder.findRequiredView(source, R.id.zx_indent_setting_rlDate, "field 'zxIndentSettingRlDate'"), R.id.zx_indent_setting_rlDate, "field 'zxIndentSettingRlDate'");
    target.zxjdszLin = finder.castView(finder.findRequiredView(source, R.id.zxjdsz_lin, "field 'zxjdszLin'"), R.id.zxjdsz_lin, "field 'zxjdszLin'");
    target.btnSave = finder.castView(finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'"), R.id.btn_save, "field 'btnSave'");
    return unbinder;
  }

  /**
   * This protected hook lets a subclass of the binder return an ActivityUnbinder subclass that
   * overrides releaseViews.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * The target field is the only link from the binding back to the activity, and clearing it after
   * release marks the binding as spent.
   */
  protected static class ActivityUnbinder<T extends OrderReceivingSetActivity1> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind has already run, so a second call fails at once instead of
      // nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * This must clear every field that bind assigns, so a view added to bind needs a matching null
     * here.
     */
    protected void releaseViews(T target) {
      target.wycCheck = null;
      target.zxCheck = null;
      target.indentSettingBanJingtvType = null;
      target.ssCheck = null;
      target.yyCheck = null;
      target.indentSettingTvdateType = null;
      target.indentSettingRlDate = null;
      target.wycLin = null;
      target.zxRecycleview = null;
      target.zxLin = null;
      target.zxIndentSettingBanJingtvType = null;
      target.zxIndentSettingTvdateType = null;
      target.zxIndentSettingRlDate = null;
      target.zxjdszLin = null;
      target.btnSave = null;
    }
  }
}
