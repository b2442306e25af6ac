/*
 * Wires nine view fields of a RouteOrderActivity to views found by resource id, and returns an
 * Unbinder that later sets the same fields back to null. bind looks up each view in the given
 * source through the Finder and casts it to the field's type. The returned ActivityUnbinder keeps
 * the activity until unbind is called once, then drops its reference.
 */
package com.apple.netcar.driver.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;
import com.cjj.MaterialRefreshLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

public class RouteOrderActivity$$ViewBinder<T extends RouteOrderActivity> implements ViewBinder<T> {

	/**
	 * Each id is resolved with findRequiredView, so a layout missing any of them makes binding
	 * fail with the quoted field description rather than leaving a null field; castView then
	 * converts the View to the field's declared type.
	 */
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {

		ActivityUnbinder<T> unbinder = createUnbinder(target);

		View view;
		view = finder.findRequiredView(source, R.id.rb_toolbar_1, "field 'rbToolbar1'");
		target.rbToolbar1 = finder.castView(view, R.id.rb_toolbar_1, "field 'rbToolbar1'");
		view = finder.findRequiredView(source, R.id.rb_toolbar_2, "field 'rbToolbar2'");
		target.rbToolbar2 = finder.castView(view, R.id.rb_toolbar_2, "field 'rbToolbar2'");
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
		target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
		view = finder.findRequiredView(source, R.id.refresh_info, "field 'refreshInfo'");
		target.refreshInfo = finder.castView(view, R.id.refresh_info, "field 'refreshInfo'");
		view = finder.findRequiredView(source, R.id.toolbar_segmentedGroup, "field 'toolbarSegmentedGroup'");
		target.toolbarSegmentedGroup = finder.castView(view, R.id.toolbar_segmentedGroup, "field 'toolbarSegmentedGroup'");
		view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
		target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
		view = finder.findRequiredView(source, R.id.error_image, "field 'errorImage'");
		target.errorImage = finder.castView(view, R.id.error_image, "field 'errorImage'");
		view = finder.findRequiredView(source, R.id.error_text, "field 'errorText'");
		target.errorText = finder.castView(view, R.id.error_text, "field 'errorText'");
		view = finder.findRequiredView(source, R.id.lin_hint, "field 'linHint'");
		target.linHint = finder.castView(view, R.id.lin_hint, "field 'linHint'");

		return unbinder;
	}

	/**
	 * Because this is protected, a subclass binder can override it to return an unbinder that also
	 * releases its own fields.
	 */
	protected ActivityUnbinder<T> createUnbinder(T target) {
		return new ActivityUnbinder<T>(target);
	}

	protected static class ActivityUnbinder<T extends RouteOrderActivity> implements Unbinder {
		private T activity;

		protected ActivityUnbinder(T activity) {
			this.activity = activity;
		}

		@Override
		public final void unbind() {
			// The activity reference also serves as the bound flag: after the first unbind it is
			// null, so a second call throws instead of touching the views again.
			if (activity == null) throw new IllegalStateException("Bindings already cleared.");
			releaseViews(activity);
			activity = null;
		}

		protected void releaseViews(T target) {
			target.rbToolbar1 = null;
			target.rbToolbar2 = null;
			target.recyclerview = null;
			target.refreshInfo = null;
			target.toolbarSegmentedGroup = null;
			target.toolbarTitle = null;
			target.errorImage = null;
			target.errorText = null;
			target.linHint = null;
		}
	}
}
