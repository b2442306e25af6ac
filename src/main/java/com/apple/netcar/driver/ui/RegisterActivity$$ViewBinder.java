/*
 * Wires a RegisterActivity to its layout. The phone and code inputs, the get-code text, the submit
 * button, the agreement checkbox and the protocol text are each looked up by id, cast to the
 * field's type and stored on the activity. The returned unbinder holds the activity until unbind,
 * which nulls all six fields and releases the activity. Any second unbind call is rejected with
 * IllegalStateException.
 */
package com.apple.netcar.driver.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;
import com.xw.repo.XEditText;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RegisterUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // Every lookup is required. A missing id or a view of the wrong type throws with the quoted
    // field description, and the exception ends binding, so the fields after that view stay unset.
    view = finder.findRequiredView(source, R.id.registered_telno, "field 'registeredTelno'");
    target.registeredTelno = finder.castView(view, R.id.registered_telno, "field 'registeredTelno'");
    view = finder.findRequiredView(source, R.id.registered_yanzhengmaet, "field 'registeredYanzhengmaet'");
    target.registeredYanzhengmaet = finder.castView(view, R.id.registered_yanzhengmaet, "field 'registeredYanzhengmaet'");
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn'");
    target.getCodeBtn = finder.castView(view, R.id.get_code_btn, "field 'getCodeBtn'");
    view = finder.findRequiredView(source, R.id.btn_zhuce, "field 'btnZhuce'");
    target.btnZhuce = finder.castView(view, R.id.btn_zhuce, "field 'btnZhuce'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.protocol, "field 'protocol'");
    target.protocol = finder.castView(view, R.id.protocol, "field 'protocol'");

    return unbinder;
  }

  protected RegisterUnbinder<T> createUnbinder(T target) {
    return new RegisterUnbinder<>(target);
  }

  protected static class RegisterUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    protected RegisterUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Lists the same six fields bound above, so none of them keeps a view after unbind.
     */
    protected void clearViews(T target) {
      target.registeredTelno = null;
      target.registeredYanzhengmaet = null;
      target.getCodeBtn = null;
      target.btnZhuce = null;
      target.checkbox = null;
      target.protocol = null;
    }
  }
}
