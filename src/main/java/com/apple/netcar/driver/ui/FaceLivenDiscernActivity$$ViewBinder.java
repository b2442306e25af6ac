/*
 * Binds seven views of a FaceLivenDiscernActivity by resource id and returns an unbinder that
 * later nulls those same seven fields. In bind, each view is looked up with findRequiredView and
 * then cast to the type of its field. The unbinder keeps the target only until unbind runs. After
 * that, a second unbind is refused.
 */
package com.apple.netcar.driver.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.FaceDetectRoundView;

public class FaceLivenDiscernActivity$$ViewBinder<T extends FaceLivenDiscernActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any field is assigned. It holds the same target that the
    // following lines fill in.
    LivenessUnbinder<T> unbinder = createUnbinder(target);
    target.livenessFaceRound = finder.castView(finder.findRequiredView(source, R.id.liveness_face_round, "field 'livenessFaceRound'"), R.id.liveness_face_round, "field 'livenessFaceRound'");
    target.livenessTopTips = finder.castView(finder.findRequiredView(source, R.id.liveness_top_tips, "field 'livenessTopTips'"), R.id.liveness_top_tips, "field 'livenessTopTips'");
    target.livenessBottomTips = finder.castView(finder.findRequiredView(source, R.id.liveness_bottom_tips, "field 'livenessBottomTips'"), R.id.liveness_bottom_tips, "field 'livenessBottomTips'");
    target.livenessSurfaceOverlayLayout = finder.castView(finder.findRequiredView(source, R.id.liveness_surface_overlay_layout, "field 'livenessSurfaceOverlayLayout'"), R.id.liveness_surface_overlay_layout, "field 'livenessSurfaceOverlayLayout'");
    target.livenessSuccessImage = finder.castView(finder.findRequiredView(source, R.id.liveness_success_image, "field 'livenessSuccessImage'"), R.id.liveness_success_image, "field 'livenessSuccessImage'");
    target.livenessRootLayout = finder.castView(finder.findRequiredView(source, R.id.liveness_root_layout, "field 'livenessRootLayout'"), R.id.liveness_root_layout, "field 'livenessRootLayout'");
    target.livenessSurfaceLayout = finder.castView(finder.findRequiredView(source, R.id.liveness_surface_layout, "field 'livenessSurfaceLayout'"), R.id.liveness_surface_layout, "field 'livenessSurfaceLayout'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder, for example one whose clearViews
   * also clears extra fields.
   */
  protected LivenessUnbinder<T> createUnbinder(T target) {
    return new LivenessUnbinder<>(target);
  }

  /**
   * Holds the bound activity between bind and unbind. Its only state is the target, and unbind
   * sets that to null.
   */
  protected static class LivenessUnbinder<T extends FaceLivenDiscernActivity> implements Unbinder {
    private T target;

    protected LivenessUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled just below, so a second unbind on the same instance throws instead of
      // clearing the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned. A view added to bind needs a matching line
     * here, or it stays referenced after unbind.
     */
    protected void clearViews(T target) {
      target.livenessFaceRound = null;
      target.livenessTopTips = null;
      target.livenessBottomTips = null;
      target.livenessSurfaceOverlayLayout = null;
      target.livenessSuccessImage = null;
      target.livenessRootLayout = null;
      target.livenessSurfaceLayout = null;
    }
  }
}
