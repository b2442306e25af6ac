// Stand-in for ShareSDK's Platform: sharing goes to the target app. When that app is not installed (checked with the
// PackageManager) the listener gets onError; otherwise the share is handed to the app with an ACTION_SEND intent and
// the listener gets onComplete. The listener is called on the main looper.
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        String text, title, url, titleUrl;
        Bitmap imageData;
        int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }

    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The package of the app that shares for this platform. */
    String getTargetPackage() {
        return "QQ".equals(name) ? "com.tencent.mobileqq" : "com.tencent.mm";
    }

    public void share(ShareParams params) {
        Context context = MobSDK.getContext();
        Throwable error = null;
        if (context == null) {
            error = new IllegalStateException("MobSDK.init was not called");
        } else {
            try {
                context.getPackageManager().getPackageInfo(getTargetPackage(), 0);
                String link = params.url != null ? params.url : params.titleUrl;
                StringBuilder text = new StringBuilder();
                for (String part : new String[]{params.title, params.text, link}) {
                    if (part != null && !part.isEmpty()) {
                        text.append(text.length() > 0 ? "\n" : "").append(part);
                    }
                }
                Intent intent = new Intent(Intent.ACTION_SEND)
                        .setPackage(getTargetPackage())
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, params.title)
                        .putExtra(Intent.EXTRA_TEXT, text.toString())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (PackageManager.NameNotFoundException e) {
                error = new IllegalStateException(name + " client is not installed (" + getTargetPackage() + ")", e);
            } catch (ActivityNotFoundException e) {
                error = e;
            }
        }
        final Throwable failure = error;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (failure != null) {
                    listener.onError(Platform.this, ACTION_SHARE, failure);
                } else {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }
}
