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
    private android.widget.Toast lastToast;

    /** Starts the launcher activity, as tapping the app's icon does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        bringUp(intent);
        settle();
        return top();
    }

    /** Starts a declared activity by its class name (".ui.LoginActivity", "LoginActivity" or a full name). */
    public Activity start(String name, String... extras) {
        String cls = name.contains(".") ? name : ".ui." + name;
        if (cls.startsWith(".")) {
            cls = app.getPackageName() + cls;
        }
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), cls));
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        return top() == null ? null : top().findViewById(id);
    }

    public void tap(String idName) {
        View view = find(idName);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName);
        }
        view.performClick();
        settle();
    }

    public void type(String idName, String text) {
        View view = find(idName);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("no text field " + idName);
        }
        ((EditText) view).setText(text);
        settle();
    }

    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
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

    /** The newest toast's text, once; null when no new toast was shown. */
    public String newToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast == lastToast) {
            return null;
        }
        lastToast = toast;
        return toastText(toast);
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
        return ShadowToast.getTextOfLatestToast();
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            out.append("-- dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        String toast = newToast();
        if (toast != null) {
            out.append("-- toast: ").append(toast).append('\n');
        }
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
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
                out.append(text.length() > 0 ? text : "[" + hint + "]").append('\n');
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
            boolean acted = grantRequestedPermissions();
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                startService(intent);
                acted = true;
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
            // another app's screen (settings, dialer, browser): nothing of this app runs
            return false;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app starts " + component.getClassName() + ", which is not there", e);
        }
        Activity previous = top();
        if (previous != null) {
            controllerOf(previous).pause().stop();
            stopped.add(previous);
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        return true;
    }

    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            return;
        }
        try {
            Class<? extends Service> cls = Class.forName(component.getClassName()).asSubclass(Service.class);
            for (Service running : services) {
                if (cls.isInstance(running)) {
                    running.onStartCommand(intent, 0, 1);
                    return;
                }
            }
            services.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1).get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app starts " + component.getClassName() + ", which is not there", e);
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
