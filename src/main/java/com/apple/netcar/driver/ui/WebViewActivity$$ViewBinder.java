/*
 * Binds WebViewActivity's four views by id and returns an unbinder that clears them again. bind
 * looks up each required view in source, casts it, and stores it straight into the activity's
 * package-private fields. unbind then nulls those same fields once, and a second unbind throws.
 */
package com.apple.netcar.driver.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T activity, Object source)
  {
    // The unbinder is created before any lookup and holds the activity that releaseViews will
    // later clear.
    BindingUnbinder<T> unbinder = createUnbinder(activity);
    activity.toolbar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'"));
    activity.webprogress = ((ProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.webprogress, "field 'webprogress'"), R.id.webprogress, "field 'webprogress'"));
    activity.webviewProtocol = ((WebView)finder.castView((View)finder.findRequiredView(source, R.id.webview_protocol, "field 'webviewProtocol'"), R.id.webview_protocol, "field 'webviewProtocol'"));
    activity.liContainer = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.li_container, "field 'liContainer'"), R.id.li_container, "field 'liContainer'"));
    return unbinder;
  }
  
  /**
   * Protected hook, so a subclass binder can supply its own unbinder type.
   */
  protected BindingUnbinder<T> createUnbinder(T activity)
  {
    return new BindingUnbinder<>(activity);
  }
  
  protected static class BindingUnbinder<T extends WebViewActivity>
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
      // target doubles as the bound flag: it is set only in the constructor and nulled after
      // release.
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(this.target);
      this.target = null;
    }
    
    protected void releaseViews(T activity)
    {
      activity.toolbar = null;
      activity.webprogress = null;
      activity.webviewProtocol = null;
      activity.liContainer = null;
    }
  }
}
