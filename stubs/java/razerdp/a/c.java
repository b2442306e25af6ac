// Stand-in for the BasePopup base class as the app spells it (razerdp.a.c): a PopupWindow around the content view
// that the subclass builds in c(); shows with the subclass's a() animation and dismisses after its b() animation.
// a(boolean): touching outside dismisses; b(boolean): back dismisses; c(boolean): dim behind; d(int): x offset;
// e(int): gravity of the shown popup in the anchor's window. The f listener hears every dismissal.
package razerdp.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class c {

    public interface f {
        void onDismiss();
    }

    private final Context context;
    private final View content;
    private final PopupWindow window;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private f dismissListener;
    private boolean dimBehind;
    private int offsetX;
    private int gravity = Gravity.CENTER;
    private boolean dismissing;

    public c(Context context) {
        this.context = context;
        this.content = c();
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissing = false;
                if (dimBehind) {
                    setDim(1f);
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    /** Show animation. */
    protected abstract Animation a();

    /** Dismiss animation. */
    protected abstract Animation b();

    /** The content view, built once by the base constructor. */
    public abstract View c();

    /** Inflates a layout for the content. */
    public View b(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    /** Finds a view in the content. */
    public View c(int viewId) {
        return content.findViewById(viewId);
    }

    public c a(boolean dismissOnOutsideTouch) {
        window.setOutsideTouchable(dismissOnOutsideTouch);
        return this;
    }

    public c b(boolean dismissOnBack) {
        window.setFocusable(dismissOnBack);
        return this;
    }

    public c c(boolean dimBehind) {
        this.dimBehind = dimBehind;
        return this;
    }

    public c d(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public c e(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public c a(f listener) {
        dismissListener = listener;
        return this;
    }

    /** Shows the popup in the window of the anchor. */
    public void a(View anchor) {
        showAt(anchor);
    }

    public void showAt(View anchor) {
        if (window.isShowing()) {
            return;
        }
        window.showAtLocation(anchor, gravity, offsetX, 0);
        if (dimBehind) {
            setDim(0.6f);
        }
        Animation show = a();
        if (show != null) {
            content.startAnimation(show);
        }
    }

    /** Dismisses after the dismiss animation. */
    public void o() {
        if (!window.isShowing() || dismissing) {
            return;
        }
        dismissing = true;
        Animation hide = b();
        long duration = 0;
        if (hide != null) {
            content.startAnimation(hide);
            duration = hide.getDuration();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (window.isShowing()) {
                    window.dismiss();
                } else {
                    dismissing = false;
                }
            }
        }, duration);
    }

    private void setDim(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }
}
