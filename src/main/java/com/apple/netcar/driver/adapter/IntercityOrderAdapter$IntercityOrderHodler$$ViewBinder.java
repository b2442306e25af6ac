/*
 * Connects the fourteen view fields of an IntercityOrderHodler to the views of one order row and
 * returns an Unbinder that can undo the links. bind does the lookups in a fixed sequence and
 * throws at the first id the row lacks. The Unbinder keeps the holder until unbind clears its
 * fields and drops the reference.
 */
package com.apple.netcar.driver.adapter;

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
import com.apple.netcar.driver.customview.CircleImageView;

public class IntercityOrderAdapter$IntercityOrderHodler$$ViewBinder<T extends IntercityOrderAdapter.IntercityOrderHodler>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The Unbinder is built before any lookup but is returned only after every lookup succeeds.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView searches source for the id and, when nothing matches, throws with the text
    // in the last argument. castView turns the plain View into the field's type, such as
    // CircleImageView for passengerImage or Button for affirmBtn.
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.from_address, "field 'fromAddress'");
    target.fromAddress = finder.castView(view, R.id.from_address, "field 'fromAddress'");
    view = finder.findRequiredView(source, R.id.to_address, "field 'toAddress'");
    target.toAddress = finder.castView(view, R.id.to_address, "field 'toAddress'");
    view = finder.findRequiredView(source, R.id.order_type, "field 'orderType'");
    target.orderType = finder.castView(view, R.id.order_type, "field 'orderType'");
    view = finder.findRequiredView(source, R.id.passenger_image, "field 'passengerImage'");
    target.passengerImage = finder.castView(view, R.id.passenger_image, "field 'passengerImage'");
    view = finder.findRequiredView(source, R.id.passenger_name, "field 'passengerName'");
    target.passengerName = finder.castView(view, R.id.passenger_name, "field 'passengerName'");
    view = finder.findRequiredView(source, R.id.how_many_people, "field 'howManyPeople'");
    target.howManyPeople = finder.castView(view, R.id.how_many_people, "field 'howManyPeople'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
    view = finder.findRequiredView(source, R.id.r1, "field 'r1'");
    target.r1 = finder.castView(view, R.id.r1, "field 'r1'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_order_start, "field 'tvOrderStart'");
    target.tvOrderStart = finder.castView(view, R.id.tv_order_start, "field 'tvOrderStart'");
    view = finder.findRequiredView(source, R.id.tv_order_end, "field 'tvOrderEnd'");
    target.tvOrderEnd = finder.castView(view, R.id.tv_order_end, "field 'tvOrderEnd'");
    view = finder.findRequiredView(source, R.id.shaohua, "field 'shaohua'");
    target.shaohua = finder.castView(view, R.id.shaohua, "field 'shaohua'");
    view = finder.findRequiredView(source, R.id.affirm_btn, "field 'affirmBtn'");
    target.affirmBtn = finder.castView(view, R.id.affirm_btn, "field 'affirmBtn'");
    return unbinder;
  }

  /**
   * Protected and non-final, so a subclass can return its own Unbinder, for example one that
   * clears more fields.
   */
  protected IntercityOrderHolderUnbinder<T> createUnbinder(T target) {
    return new IntercityOrderHolderUnbinder<T>(target);
  }

  protected static class IntercityOrderHolderUnbinder<T extends IntercityOrderAdapter.IntercityOrderHodler> implements Unbinder {
    private T target;

    protected IntercityOrderHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so a repeat call throws instead of clearing a holder twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls each of the fourteen fields set in bind, so the holder no longer refers to the row's
     * views.
     */
    protected void clearFields(T target) {
      target.money = null;
      target.fromAddress = null;
      target.toAddress = null;
      target.orderType = null;
      target.passengerImage = null;
      target.passengerName = null;
      target.howManyPeople = null;
      target.lin = null;
      target.r1 = null;
      target.time = null;
      target.tvOrderStart = null;
      target.tvOrderEnd = null;
      target.shaohua = null;
      target.affirmBtn = null;
    }
  }
}
