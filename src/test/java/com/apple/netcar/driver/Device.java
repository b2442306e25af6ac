package com.apple.netcar.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the part of the device under Robolectric: the Application from the manifest is already made
 * by the runner; this starts the launcher activity, brings up each activity and service the app starts
 * from its Intent, grants the permissions the app asks for as a user would, and lets a user (or a
 * test) tap, type, go back and wait.
 */
public class Device {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Service> services = new ArrayList<>();
    private final Set<Activity> stopped = new HashSet<>();
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    private Intent outside;
    /** Every intent the app sent to another app, and how much of the toasts, speech, dialogs and intents was told. */
    private final List<Intent> sent = new ArrayList<>();
    private int toastsTold, spokenTold, dialogsTold, sentTold;
    private final List<Service> servicesTold = new ArrayList<>();
    /** The running services whose last start command asked to be created again after the system kills them (START_STICKY). */
    private final List<Service> sticky = new ArrayList<>();
    /** The WeChat stand-in, there once com.tencent.mm is installed. */
    final WeChat weChat = new WeChat();

    public Device() {
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        serveBindings();
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // Android tells a client only when the service dies
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // shared storage, as on a device
        // the installed app carries its signing certificate: that of the app's key (see the README)
        try {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                    new android.content.pm.Signature[]{new android.content.pm.Signature(APP_KEY.getCertificate().getEncoded())};
        } catch (java.security.cert.CertificateEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The display's frame: it draws about 60 a second. */
    public static final Duration FRAME = Duration.ofMillis(16);

    /** The key the app is signed with: alias app of src/test/resources/app.keystore, read once. */
    public static final java.security.KeyStore.PrivateKeyEntry APP_KEY = appKey();

    private static java.security.KeyStore.PrivateKeyEntry appKey() {
        try (java.io.InputStream in = Device.class.getResourceAsStream("/app.keystore")) {
            java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
            store.load(in, "android".toCharArray());
            return (java.security.KeyStore.PrivateKeyEntry) store.getEntry("app", new java.security.KeyStore.PasswordProtection("android".toCharArray()));
        } catch (java.io.IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An approved driver (see StandIn.approved) signed in through the login screen, on the main screen. */
    public static Device signedIn(String mobile, int drvType) {
        StandIn.approved(mobile, drvType);
        return loggedIn(mobile);
    }

    /** A driver already approved on the server signs in through the login screen and reaches the main screen. */
    public static Device loggedIn(String mobile) {
        Device device = new Device();
        device.start("LoginActivity");
        device.type("registered_telno", mobile);
        device.tap("checkbox");
        device.tap("get_code_btn");
        device.waitFor(1500);
        device.type("registered_yanzhengmaet", StandIn.SERVER.code(mobile));
        device.tap("btn_denglu");
        device.waitForActivity(com.apple.netcar.driver.ui.MainActivity.class, 5000);
        device.waitFor(1500);
        return device;
    }

    /** Starts the launcher activity, as tapping the app's icon does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        bringUp(intent);
        settle();
        return top();
    }

    /** Starts a declared activity by its class name (".ui.LoginActivity", "LoginActivity" or a full name). */
    public Activity start(String name, String... extras) {
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), className(name, ".ui.")));
        for (String extra : extras) {
            int eq = extra.indexOf('=');
            intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
        }
        bringUp(intent);
        settle();
        return top();
    }

    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public List<Service> services() {
        return services;
    }

    /** The running service of that class, or null. */
    public <T extends Service> T service(Class<T> cls) {
        for (Service running : services) {
            if (cls.isInstance(running)) {
                return cls.cast(running);
            }
        }
        return null;
    }

    /** Memory runs low: the system tells each running service, as it does before it kills any. */
    public void trimMemory(int level) {
        for (Service running : new ArrayList<>(services)) {
            running.onTrimMemory(level);
        }
        settle();
    }

    /** A class of the app by its name: a simple name is in the given package, ".x.Name" or a full name as it is. */
    private String className(String name, String simplePackage) {
        String cls = name.contains(".") ? name : simplePackage + name;
        return cls.startsWith(".") ? app.getPackageName() + cls : cls;
    }

    /** The system kills the running service of that name (as start names a screen, ".service." by default). */
    public void kill(String name) throws ClassNotFoundException {
        kill(Class.forName(className(name, ".service.")).asSubclass(Service.class));
    }

    /**
     * The system kills the running service of that class: it is destroyed and its clients are told it went. One that
     * asked to be kept (START_STICKY) is created again a second later, unless started meanwhile, and started with no
     * intent, as Android does.
     */
    public void kill(Class<? extends Service> cls) {
        Service running = service(cls);
        services.remove(running);
        running.onDestroy();
        ComponentName component = new ComponentName(app, cls);
        for (android.content.ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceDisconnected(component);
        }
        if (sticky.remove(running)) {
            new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (service(cls) == null) {
                    startCommand(running(cls, null), null);
                }
            }, 1000);
        }
        settle();
    }

    /** The screen goes off or on: the system tells the app by the SCREEN_OFF / SCREEN_ON broadcast. */
    public void turnScreen(boolean on) {
        app.sendBroadcast(new Intent(on ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
        settle();
    }

    /** A text message arrives: the system hands its PDU to the receivers of SMS_RECEIVED. */
    public void sms(String from, String text) {
        byte[] pdu = android.telephony.SmsMessage.getSmsPdu(android.telephony.SubscriptionManager.getDefaultSmsSubscriptionId(),
                android.telephony.SmsManager.STATUS_ON_ICC_READ, null, from, text, System.currentTimeMillis()).encodedMessage;
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu})
                .putExtra("format", "3gpp"));
        settle();
    }

    /** Installs a launchable app of that package (for WeChat, the WeChat stand-in). */
    public void install(String pkg) {
        PackageInfo info = WeChat.PACKAGE.equals(pkg) ? WeChat.packageInfo() : new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Launcher");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    private boolean installed(String pkg) {
        try {
            return app.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Lets time pass: the main looper runs what is due while background threads (network) go on. */
    public void waitFor(long millis) {
        long slice = 50;
        for (long waited = 0; waited < millis; waited += slice) {
            try {
                Thread.sleep(slice);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            long end = android.os.SystemClock.uptimeMillis() + slice;
            while (android.os.SystemClock.uptimeMillis() < end) { // the display's frames come one by one as the time moves
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(FRAME.toMillis(), end - android.os.SystemClock.uptimeMillis())));
            }
            settle();
        }
    }

    /** Waits until the foreground activity is of the given class, at most the given time. */
    public Activity waitForActivity(Class<? extends Activity> cls, long millis) {
        for (long waited = 0; waited < millis && !cls.isInstance(top()); waited += 50) {
            waitFor(50);
        }
        return top();
    }

    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        for (View root : windows()) {
            if (root.findViewById(id) != null) {
                return root.findViewById(id);
            }
        }
        return null;
    }

    public void tap(String idName) {
        View view = find(idName);
        if (view == null || !view.isShown()) {
            throw new IllegalArgumentException("no view " + idName);
        }
        click(view, "view " + idName);
    }

    /** A touch on the view: it goes to the nearest view (the view or a parent) that takes clicks; a disabled one ignores it. */
    private void click(View view, String what) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.isEnabled()) {
            throw new IllegalArgumentException(what + " is disabled");
        }
        view.performClick();
        settle();
    }

    /** Taps the view with that id in the list row (of a list in the front window) that shows the text. */
    public void tapRow(String text, String idName) {
        View root = windows().get(0);
        View row = rowWith(root, text);
        for (int at = 0; row == null && lists(root).size() > 0 && at < lists(root).get(0).getAdapter().getItemCount(); at++) {
            lists(root).get(0).scrollToPosition(at); // scrolls the list a row at a time to bring the row on screen
            settle();
            row = rowWith(root, text);
        }
        if (row == null) {
            throw new IllegalArgumentException("no row shows " + text);
        }
        click(idName == null ? row : row.findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName())),
                idName == null ? "the row of " + text : "view " + idName);
    }

    private static List<android.support.v7.widget.RecyclerView> lists(View view) {
        return shown(view, android.support.v7.widget.RecyclerView.class, new ArrayList<android.support.v7.widget.RecyclerView>());
    }

    /** The views of that class in the view that a user sees. */
    private static <T extends View> List<T> shown(View view, Class<T> cls, List<T> out) {
        if (cls.isInstance(view) && view.isShown()) {
            out.add(cls.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), cls, out);
        }
        return out;
    }

    /** The windows a user sees, the front one first: a dialog, a popup (in front of the dialog it was shown from), the screen. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        if (dialog() != null) {
            roots.add(dialog().getWindow().getDecorView());
        }
        if (popup() != null) {
            View root = popup().getContentView().getRootView();
            boolean fromDialog = !roots.isEmpty() && root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).token == roots.get(0).getWindowToken();
            roots.add(fromDialog ? 0 : roots.size(), root);
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    private static View rowWith(View view, String text) {
        if (view instanceof android.support.v7.widget.RecyclerView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder out = new StringBuilder();
                collect(list.getChildAt(i), out);
                if (out.toString().contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = rowWith(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The last screen of another app that the app opened (dialer, share target, picker), or null. */
    public Intent outside() {
        return outside;
    }

    /** Pulls the list in the view down (refresh) or, scrolled to its end, up (load more), as a finger does. */
    public void pull(String idName, boolean more) {
        ViewGroup view = (ViewGroup) find(idName);
        for (int i = 0; more && i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof android.support.v7.widget.RecyclerView) {
                android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) view.getChildAt(i);
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
        }
        settle();
        float x = view.getWidth() / 2f, from = more ? view.getHeight() - 1 : 1, to = more ? from - 600 : from + 600;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 3; step++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50 * step, android.view.MotionEvent.ACTION_MOVE,
                    x, from + (to - from) * step / 3, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, to, 0));
        settleFrames(view);
    }

    /**
     * Picks a menu item by its id name: one of a drawer (NavigationView) on the screen, or a view in a drawer, which
     * the drawer is opened for, else one of the options menu.
     */
    public void tapMenu(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        android.support.design.widget.NavigationView drawer = drawerWith(top().getWindow().getDecorView(), id);
        View view = top().findViewById(id);
        while (view != null && !(view.getParent() instanceof android.support.v4.widget.DrawerLayout)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (drawer != null) {
            drawer.getMenu().performIdentifierAction(id, 0);
        } else if (view != null) {
            ((android.support.v4.widget.DrawerLayout) view.getParent()).openDrawer(view, false);
            settle();
            tap(idName);
        } else if (!shadowOf(top()).clickMenuItem(id)) {
            throw new IllegalArgumentException("no menu item " + idName);
        }
        settle();
    }

    private static android.support.design.widget.NavigationView drawerWith(View view, int id) {
        if (view instanceof android.support.design.widget.NavigationView
                && ((android.support.design.widget.NavigationView) view).getMenu().findItem(id) != null) {
            return (android.support.design.widget.NavigationView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.support.design.widget.NavigationView found = drawerWith(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void type(String idName, String text) {
        View view = find(idName);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("no text field " + idName);
        }
        ((EditText) view).setText(text);
        settle();
    }

    /**
     * The front camera sees the picture: the camera that the foreground screen holds open gets it as a preview frame
     * (NV21, the picture scaled to the preview size). The device has one camera, facing the user.
     */
    public void look(Bitmap picture) {
        android.hardware.Camera camera = null;
        for (Class<?> c = top().getClass(); camera == null && c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                if (field.getType() == android.hardware.Camera.class) {
                    try {
                        field.setAccessible(true);
                        camera = (android.hardware.Camera) field.get(top());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        if (camera == null) {
            throw new IllegalStateException("no camera is open");
        }
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        int[] argb = new int[w * h];
        Bitmap.createScaledBitmap(picture, w, h, true).getPixels(argb, 0, w, 0, 0, w, h);
        byte[] frame = new byte[w * h * 3 / 2];
        for (int i = 0; i < w * h; i++) {
            int r = argb[i] >> 16 & 0xff, g = argb[i] >> 8 & 0xff, b = argb[i] & 0xff;
            frame[i] = (byte) (16 + (66 * r + 129 * g + 25 * b) / 256);
            int uv = w * h + (i / w / 2) * w + (i % w & ~1);
            frame[uv] = (byte) (128 + (112 * r - 94 * g - 18 * b) / 256);
            frame[uv + 1] = (byte) (128 + (-38 * r - 74 * g + 112 * b) / 256);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        settle();
    }

    /** Taps the row or button that shows the text: the nearest clickable view around a text view with that text. */
    public void tapText(String text) {
        View view = null;
        for (View root : windows()) {
            view = view == null ? withText(root, text) : view;
        }
        if (view == null && turnWheel(text)) {
            return;
        }
        if (view == null) {
            throw new IllegalArgumentException("no view shows " + text);
        }
        click(view, "the view of " + text);
    }

    /** Turns the wheel of a picker that holds the text, a step at a time as a finger drags it, until the text stands in its middle. */
    private boolean turnWheel(String text) {
        for (View root : windows()) {
            for (android.widget.NumberPicker wheel : shown(root, android.widget.NumberPicker.class, new ArrayList<android.widget.NumberPicker>())) {
                String[] values = wheel.getDisplayedValues();
                int at = values == null ? -1 : Arrays.asList(values).indexOf(text) + wheel.getMinValue();
                for (int step = 0; at >= wheel.getMinValue() && wheel.getValue() != at && step < 100000; step++) {
                    wheel.scrollBy(0, wheel.getValue() < at ? -1 : 1);
                }
                if (at >= wheel.getMinValue()) {
                    settle();
                    return true;
                }
            }
        }
        return false;
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the file in the picker (another app's screen) that the foreground activity opened for its result. */
    public void pick(java.io.File file) {
        if (outside == null) {
            throw new IllegalStateException("no picker is open");
        }
        shadowOf(top()).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        outside = null;
        settle();
    }

    /** The back key, pressed and let go: it goes to the window in front (a popup only when it takes keys). */
    public void back() {
        android.widget.PopupWindow popup = popup();
        for (View root : windows()) {
            if (popup == null || root != popup.getContentView().getRootView() || popup.isFocusable()) {
                root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                break;
            } // a popup that takes no keys lets them pass to the window under it
        }
        settle();
    }

    /** The dialog that shows, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.getWindow() != null ? dialog : null;
    }

    /** The popup window that shows, or null. */
    public android.widget.PopupWindow popup() {
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** Drags a finger across the view from its left edge to its right edge (a swipe button). */
    public void swipe(String idName) {
        swipe(idName, false);
    }

    /** Drags a finger across the view from one edge to the other: leftward (a pager's next page) or rightward. */
    public void swipe(String idName, boolean leftward) {
        View view = find(idName);
        if (view == null || !view.isShown()) {
            throw new IllegalArgumentException("no view " + idName);
        }
        float y = view.getHeight() / 2f, end = view.getWidth() - 1, from = leftward ? end : 1, to = leftward ? 1 : end;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, to, y, 0));
        settleFrames(view);
    }

    /** The frames the display draws while the view settles after the finger let go (its scroll or animation ends). */
    private void settleFrames(View view) {
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            view.computeScroll();
        }
        settle();
    }

    /** A GPS fix for Android's LocationManager, as the device's receiver gives it (the location stand-in reads it). */
    public void locate(double lat, double lng, float speed) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("city", "广州市");
        extras.putString("cityCode", "440100");
        extras.putString("adCode", "440104");
        fix.setExtras(extras);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        settle();
    }

    public void shot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The newest toast's text, whether the app gave it a text or a view of its own. */
    public static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : toastText(toast);
    }

    private static String toastText(android.widget.Toast toast) {
        if (toast.getView() != null) {
            StringBuilder out = new StringBuilder();
            collect(toast.getView(), out);
            return out.toString().trim();
        }
        return org.robolectric.util.ReflectionHelpers.getField(shadowOf(toast), "text");
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The foreground screen and the texts a user sees on it (and on a dialog over it). */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = top();
        out.append("== ").append(activity == null ? "(no activity)" : activity.getClass().getSimpleName()).append('\n');
        if (activity != null) {
            texts(activity.getWindow().getDecorView(), out);
        }
        if (dialog() != null) {
            out.append("-- dialog\n");
            texts(dialog().getWindow().getDecorView(), out);
        }
        if (popup() != null) {
            out.append("-- popup\n");
            texts(popup().getContentView().getRootView(), out);
        }
        List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsTold < toasts.size(); toastsTold++) {
            out.append("-- toast: ").append(toastText(toasts.get(toastsTold))).append('\n');
        }
        return out.toString();
    }

    /**
     * What the user heard and what left the app since the last call: speech, intents to other apps, dialogs that
     * closed again, services that started or stopped.
     */
    public String news() {
        StringBuilder out = new StringBuilder();
        for (Service running : servicesTold) {
            out.append(services.contains(running) ? "" : "-- service stopped: " + running.getClass().getSimpleName() + "\n");
        }
        for (Service running : services) {
            out.append(servicesTold.contains(running) ? "" : "-- service started: " + running.getClass().getSimpleName() + "\n");
        }
        servicesTold.clear();
        servicesTold.addAll(services);
        List<org.robolectric.shadows.ShadowLog.LogItem> speech = org.robolectric.shadows.ShadowLog.getLogsForTag("SpeechSynthesizer");
        for (; spokenTold < speech.size(); spokenTold++) {
            out.append("-- spoken: ").append(speech.get(spokenTold).msg).append('\n');
        }
        for (; sentTold < sent.size(); sentTold++) {
            Intent intent = sent.get(sentTold);
            out.append("-- outside:");
            for (Object part : new Object[]{intent.getAction(), intent.getDataString(), intent.getType(), intent.getComponent() != null
                    ? intent.getComponent().flattenToShortString() : intent.getPackage()}) {
                out.append(part != null ? " " + part : "");
            }
            android.os.Bundle extras = intent.getExtras();
            for (String key : extras == null ? new java.util.TreeSet<String>() : new java.util.TreeSet<>(extras.keySet())) {
                Object value = extras.get(key);
                out.append(value instanceof CharSequence || value instanceof Number ? " " + key + "=" + value : "");
            }
            out.append('\n');
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsTold < dialogs.size(); dialogsTold++) {
            Dialog dialog = dialogs.get(dialogsTold);
            StringBuilder texts = new StringBuilder();
            if (!dialog.isShowing() && dialog.getWindow() != null) {
                texts(dialog.getWindow().getDecorView(), texts);
            }
            out.append(texts.length() > 0 ? "-- dialog, closed again\n" + texts : "");
        }
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.NumberPicker && ((android.widget.NumberPicker) view).getDisplayedValues() != null) {
            // a wheel shows its choice in the middle, two more above and below
            android.widget.NumberPicker wheel = (android.widget.NumberPicker) view;
            int at = wheel.getValue() - wheel.getMinValue();
            String[] values = wheel.getDisplayedValues();
            out.append("  wheel");
            for (int i = Math.max(0, at - 2); i <= Math.min(values.length - 1, at + 2); i++) {
                out.append(i == at ? " [" + values[i] + "]" : " " + values[i]);
            }
            out.append('\n');
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0 || hint != null) {
                out.append("  ");
                if (view.getId() != View.NO_ID) {
                    try {
                        out.append('#').append(view.getResources().getResourceEntryName(view.getId())).append(' ');
                    } catch (RuntimeException ignored) {
                        // a generated id has no name
                    }
                }
                out.append(text.length() > 0 ? text : "[" + hint + "]");
                // a ticked box or button, or a chosen option, looks so
                out.append(view.isSelected() || view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked()
                        ? " ✓\n" : "\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** Runs what is due on the main looper, then does what a device does with what the app asked for. */
    public void settle() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean acted = awaitedFrame() | grantRequestedPermissions();
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                startService(intent);
                acted = true;
            }
            while ((intent = shadowOf(app).getNextStoppedService()) != null) {
                acted |= stopService(intent);
            }
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                acted |= bringUp(intent);
            }
            acted |= closeFinished();
            if (!acted) {
                return;
            }
        }
    }

    /**
     * A frame the app waits for comes: when a window waits to be laid out, or work is due behind the barrier of a
     * drawing still to come, the time moves to the display's next frame. A view that only redraws is left to the frames
     * to come, as it waits for nothing.
     */
    private boolean awaitedFrame() {
        android.os.Message barrier = org.robolectric.util.ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        if (barrier == null || barrier.getTarget() != null) {
            return false;
        }
        boolean due = false;
        for (View root : windows()) {
            due |= root.isLayoutRequested();
        }
        for (android.os.Message m = barrier; !due && m != null; m = org.robolectric.util.ReflectionHelpers.getField(m, "next")) {
            due = m.getTarget() != null && !m.isAsynchronous() && m.getWhen() <= android.os.SystemClock.uptimeMillis();
        }
        if (due) {
            long next = org.robolectric.shadows.ShadowChoreographer.getNextVsyncTime() - android.os.SystemClock.uptimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, next)));
        }
        return due;
    }

    private boolean grantRequestedPermissions() {
        boolean acted = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            Activity activity = controller.get();
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && !activity.isDestroyed() && answered.add(request)) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                shadowOf(Looper.getMainLooper()).idle();
                acted = true;
            }
        }
        return acted;
    }

    @SuppressWarnings("unchecked")
    private boolean bringUp(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            // another app's screen (settings, dialer, browser, a picker): nothing of this app runs
            outside = intent;
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) { // the device answers those itself
                sent.add(intent);
            }
            if (WeChat.PACKAGE.equals(component != null ? component.getPackageName() : intent.getPackage()) && installed(WeChat.PACKAGE)) {
                weChat.take(app, intent);
            }
            return false;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app starts " + component.getClassName() + ", which is not there", e);
        }
        Activity previous = top();
        try {
            if (cls.isInstance(previous) && ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || app.getPackageManager().getActivityInfo(component, 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP)) {
                controllerOf(previous).newIntent(intent); // a single-top screen in front takes the intent itself
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(component + " is not declared", e);
        }
        if (previous != null) {
            controllerOf(previous).pause().stop();
            stopped.add(previous);
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        return true;
    }

    /** The intents by a service's action, which the app binds with (Robolectric lists them with the started services). */
    private final Set<Intent.FilterComparison> bindings = new HashSet<>();

    /** Each declared service of the app can be bound (by its class or an action of its filter), as on a device. */
    private void serveBindings() {
        try {
            for (android.content.pm.ServiceInfo service : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_SERVICES).services) {
                ComponentName component = new ComponentName(app.getPackageName(), service.name);
                List<Intent> intents = new ArrayList<>();
                intents.add(new Intent().setComponent(component));
                for (android.content.IntentFilter filter : shadowOf(app.getPackageManager()).getIntentFiltersForService(component)) {
                    for (int i = 0; i < filter.countActions(); i++) {
                        intents.add(new Intent(filter.getAction(i)).setComponent(component));
                        bindings.add(new Intent.FilterComparison(intents.get(intents.size() - 1)));
                    }
                }
                for (Intent intent : intents) {
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, new BoundService(intent));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The binder of a bound service: the running service (brought up when none runs) hands it out when first used. */
    private class BoundService extends android.os.Binder {
        private final Intent intent;
        private android.os.IBinder binder;

        BoundService(Intent intent) {
            this.intent = intent;
        }

        private android.os.IBinder binder() {
            if (binder == null) {
                try {
                    binder = running(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).onBind(intent);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return binder;
        }

        @Override
        public android.os.IInterface queryLocalInterface(String descriptor) {
            return binder() == null ? null : binder().queryLocalInterface(descriptor);
        }

        @Override
        protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            return binder() != null && binder().transact(code, data, reply, flags);
        }
    }

    private boolean stopService(Intent intent) {
        for (Service running : services) {
            if (intent.getComponent() != null && running.getClass().getName().equals(intent.getComponent().getClassName())) {
                services.remove(running);
                running.onDestroy();
                return true;
            }
        }
        return false;
    }

    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())
                || bindings.contains(new Intent.FilterComparison(intent))) {
            return;
        }
        try {
            startCommand(running(Class.forName(component.getClassName()).asSubclass(Service.class), intent), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app starts " + component.getClassName() + ", which is not there", e);
        }
    }

    /** The running service of that class, created from the intent if there is none. */
    private Service running(Class<? extends Service> cls, Intent intent) {
        Service service = service(cls);
        if (service == null) {
            service = Robolectric.buildService(cls, intent).create().get();
            services.add(service);
        }
        return service;
    }

    private void startCommand(Service service, Intent intent) {
        sticky.remove(service);
        if (service.onStartCommand(intent, 0, 1) == Service.START_STICKY) {
            sticky.add(service);
        }
    }

    private boolean closeFinished() {
        boolean acted = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                if (!stopped.remove(controller.get())) {
                    controller.pause().stop();
                }
                controller.destroy();
                stack.remove(i);
                Activity next = top();
                if (wasTop && next != null && stopped.remove(next)) {
                    controllerOf(next).restart().resume();
                }
                acted = true;
            }
        }
        return acted;
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalStateException(activity + " is not on the stack");
    }
}
