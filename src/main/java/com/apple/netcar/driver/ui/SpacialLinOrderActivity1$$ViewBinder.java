/*
 * Connects each @BindView field of SpacialLinOrderActivity1 to its view in the inflated layout and
 * gives back an Unbinder that sets those fields to null again. bind looks up twelve views by
 * resource id and casts each one to its field's type. The Unbinder keeps the target until unbind
 * is called. After that the target reference is dropped, so a second unbind call throws.
 */
package com.apple.netcar.driver.ui;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.MySwipeRefreshLayout;
import com.yyydjk.library.DropDownMenu;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * The type parameter allows subclasses of the activity to reuse this binder, because every field
 * it touches is declared on SpacialLinOrderActivity1.
 */
public class SpacialLinOrderActivity1$$ViewBinder<T extends SpacialLinOrderActivity1> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup runs and is returned only after all twelve fields
    // are assigned.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message naming the field if the id is missing from the layout,
    // and castView does the same if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.rb_toolbar_1, "field 'rbToolbar1'");
    target.rbToolbar1 = finder.castView(view, R.id.rb_toolbar_1, "field 'rbToolbar1'");
    view = finder.findRequiredView(source, R.id.rb_toolbar_2, "field 'rbToolbar2'");
    target.rbToolbar2 = finder.castView(view, R.id.rb_toolbar_2, "field 'rbToolbar2'");
    view = finder.findRequiredView(source, R.id.toolbar_segmentedGroup, "field 'toolbarSegmentedGroup'");
    target.toolbarSegmentedGroup = finder.castView(view, R.id.toolbar_segmentedGroup, "field 'toolbarSegmentedGroup'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_lay, "field 'toolbarLay'");
    target.toolbarLay = finder.castView(view, R.id.toolbar_lay, "field 'toolbarLay'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'dropDownMenu'");
    target.dropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'dropDownMenu'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.error_image, "field 'errorImage'");
    target.errorImage = finder.castView(view, R.id.error_image, "field 'errorImage'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.error_text, "field 'errorText'");
    view = finder.findRequiredView(source, R.id.lin_hint, "field 'linHint'");
    target.linHint = finder.castView(view, R.id.lin_hint, "field 'linHint'");
    view = finder.findRequiredView(source, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    target.swipeRefreshView = finder.castView(view, R.id.swipeRefreshView, "field 'swipeRefreshView'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a binder subclass can return an unbinder that also clears its own
   * extra fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the bound activity between bind and unbind.
   */
  protected static class ActivityUnbinder<T extends SpacialLinOrderActivity1> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null at the end of unbind, so this check turns a repeated unbind into
      // an IllegalStateException instead of a second release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Clears the same twelve fields that bind assigns, so the activity no longer points at views
     * from its layout.
     */
    protected void releaseViews(T target) {
      target.toolbarTitle = null;
      target.rbToolbar1 = null;
      target.rbToolbar2 = null;
      target.toolbarSegmentedGroup = null;
      target.toolbar = null;
      target.toolbarLay = null;
      target.dropDownMenu = null;
      target.recyclerview = null;
      target.errorImage = null;
      target.errorText = null;
      target.linHint = null;
      target.swipeRefreshView = null;
    }
  }
}
