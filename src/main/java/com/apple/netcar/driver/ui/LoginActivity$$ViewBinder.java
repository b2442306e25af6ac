/*
 * Binds LoginActivity's eight view fields by looking up each id in the source, casting the view
 * and assigning it to the target. The returned unbinder keeps the target until unbind, which nulls
 * the same eight fields and then drops the target. Each field set in bind has a matching line in
 * clearFields, and the two lists must stay in step.
 */
package com.apple.netcar.driver.ui;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;
import com.xw.repo.XEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups. If any lookup throws, this unbinder is never returned.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup throws if the id is absent or the view has another type, and it names the field
    // in the message.
    target.topImage = (ImageView) finder.castView(finder.findRequiredView(source, R.id.top_image, "field 'topImage'"), R.id.top_image, "field 'topImage'");
    target.registeredTelno = (XEditText) finder.castView(finder.findRequiredView(source, R.id.registered_telno, "field 'registeredTelno'"), R.id.registered_telno, "field 'registeredTelno'");
    target.registeredYanzhengmaet = (XEditText) finder.castView(finder.findRequiredView(source, R.id.registered_yanzhengmaet, "field 'registeredYanzhengmaet'"), R.id.registered_yanzhengmaet, "field 'registeredYanzhengmaet'");
    target.getCodeBtn = (TextView) finder.castView(finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn'"), R.id.get_code_btn, "field 'getCodeBtn'");
    target.btnDenglu = (Button) finder.castView(finder.findRequiredView(source, R.id.btn_denglu, "field 'btnDenglu'"), R.id.btn_denglu, "field 'btnDenglu'");
    target.checkbox = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
    target.protocol = (TextView) finder.castView(finder.findRequiredView(source, R.id.protocol, "field 'protocol'"), R.id.protocol, "field 'protocol'");
    target.registerBtn = (TextView) finder.castView(finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn'"), R.id.register_btn, "field 'registerBtn'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a repeated unbind: after the first call target is null, and this line
      // throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Resetting the fields means the activity no longer holds the views once unbind has run.
     */
    protected void clearFields(T target) {
      target.topImage = null;
      target.registeredTelno = null;
      target.registeredYanzhengmaet = null;
      target.getCodeBtn = null;
      target.btnDenglu = null;
      target.checkbox = null;
      target.protocol = null;
      target.registerBtn = null;
    }
  }
}
