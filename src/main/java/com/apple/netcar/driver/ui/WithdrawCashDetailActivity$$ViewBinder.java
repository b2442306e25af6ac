/*
 * Connects WithdrawCashDetailActivity to its layout. bind stores each found view in the activity's
 * fields and hands back an unbinder. That unbinder's single unbind call nulls the same five
 * fields, so the activity no longer holds the views.
 */
package com.apple.netcar.driver.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;
import com.cjj.MaterialRefreshLayout;

/**
 * Binds the five views of WithdrawCashDetailActivity by id. findRequiredView throws when an id is
 * missing from the layout, so every field is non-null after bind, including the hint views that
 * both onResult overloads use.
 */
public class WithdrawCashDetailActivity$$ViewBinder<T extends WithdrawCashDetailActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T activity, Object source)
  {
    // The unbinder keeps a reference to the activity until unbind. bind itself keeps no state, so
    // one binder instance can bind several activities.
    BindingUnbinder<T> unbinder = createUnbinder(activity);
    activity.recyclerview = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'"));
    // refreshInfo is cast to MaterialRefreshLayout, so the layout must use that class for
    // refresh_info or castView fails.
    activity.refreshInfo = ((MaterialRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refresh_info, "field 'refreshInfo'"), R.id.refresh_info, "field 'refreshInfo'"));
    activity.errorImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.error_image, "field 'errorImage'"), R.id.error_image, "field 'errorImage'"));
    activity.errorText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.error_text, "field 'errorText'"), R.id.error_text, "field 'errorText'"));
    activity.linHint = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.lin_hint, "field 'linHint'"), R.id.lin_hint, "field 'linHint'"));
    return unbinder;
  }
  
  protected BindingUnbinder<T> createUnbinder(T activity)
  {
    return new BindingUnbinder<>(activity);
  }
  
  protected static class BindingUnbinder<T extends WithdrawCashDetailActivity>
    implements Unbinder
  {
    private T target;
    
    protected BindingUnbinder(T target)
    {
      this.target = target;
    }
    
    @Override
    public final void unbind()
    {
      // Calling unbind twice throws IllegalStateException, because target is nulled after the
      // first release.
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(this.target);
      this.target = null;
    }
    
    /**
     * This must clear exactly the fields that bind assigned; a field added to bind but not here
     * would keep its view after unbind.
     */
    protected void releaseViews(T activity)
    {
      activity.recyclerview = null;
      activity.refreshInfo = null;
      activity.errorImage = null;
      activity.errorText = null;
      activity.linHint = null;
    }
  }
}
