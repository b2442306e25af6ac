/*
 * Groups static helpers for screen unit conversion, reading this app's version, writing a file to
 * the root of external storage, and launching the system installer on an APK file. downloadFile
 * and saveStreamToFile both return the written File, which can then be passed to installApk. The
 * download reports its progress to a ProgressDialog as whole percentages.
 */
package com.apple.netcar.driver.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        // density is the display's pixels per dp. Adding 0.5 before truncating rounds to the
        // nearest pixel: for example, 10dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context paramContext, float spValue) {
        // scaledDensity also folds in the user's font size setting, so the result grows when
        // larger text is chosen. Rounding works as in dp2px.
        final float fontScale = paramContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // Looks up this app's own package with no extra flags; the checked exception reaches the
        // caller.
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        return packageInfo.versionName;
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        return packageInfo.versionCode;
    }

    /**
     * 下载文件
     */
    public static File downloadFile(String path, ProgressDialog pd, String fileName) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        long total = 0;//总长度
        int currentcount = 0;//当前下载进度的百分比
        int lastcount = 0;//上次下载进度的百分比
        int len = 0;
        HttpURLConnection con = null;
        final String state = Environment.getExternalStorageState();
        // 外部存储是否已挂载
        final boolean ExternalStorageAvailable = state.equals(Environment.MEDIA_MOUNTED);
        // Stays null, and is returned as null, when external storage is not mounted; no connection
        // is opened in that case.
        File apk = null;
        if (ExternalStorageAvailable) {
            URL url = new URL(path);
            con = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set; reads use the connection's default timeout.
            con.setConnectTimeout(5 * 1000);
            try {
            is = con.getInputStream();
            apk = new File(Environment.getExternalStorageDirectory(), fileName);
            fos = new FileOutputStream(apk);
            bis = new BufferedInputStream(is);
            byte[] bytes = new byte[1024];
            // getContentLength is -1 when the server sends no length, and the total > 0 check
            // below then keeps progress at 0.
            total = con.getContentLength();//接收文件的大小（字节）
            long process = 0;
            while ((len = is.read(bytes)) != -1) {
                process += len;
                fos.write(bytes, 0, len);
                // The count is multiplied as a long before dividing, so large files do not
                // overflow int. For example, 1536 bytes of a 2048-byte file gives 153600 / 2048 =
                // 75.
                currentcount = total > 0 ? (int) (100L * process / total) : 0; // 下载的百分比
                // The dialog is updated only when the whole percentage changes, not on every 1 KB
                // chunk.
                if (currentcount != lastcount) {
                    pd.setProgress(currentcount);
                }
                lastcount = currentcount;
            }
            fos.close();
            bis.close();
            is.close();
            } finally {
                // Runs on success and failure alike. Streams already closed in the try are closed
                // again here, and closeQuietly swallows any IOException so that closing does not
                // skip disconnect.
                closeQuietly(fos);
                closeQuietly(bis);
                closeQuietly(is);
                con.disconnect();
            }
        }
        return apk;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static File saveStreamToFile(String path, InputStream is) {
        // A null stream returns null without creating a file.
        if (is == null) {
            return null;
        }
        // The path is relative to the external storage root; storage state is not checked here.
        File apk = new File(Environment.getExternalStorageDirectory(), path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(apk);
            int len = 0;
            byte[] bytes = new byte[1024];
            while ((len = is.read(bytes)) != -1) {
                fos.write(bytes, 0, len);
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            // A file that cannot be opened yields null, while a read or write failure is logged
            // and then rethrown unchecked.
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            // The passed-in stream is closed here as well. If the file never opened, fos is null,
            // and the resulting exception is caught below.
            try {
                is.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return apk;
    }

    /**
     * 安装app
     */
    public static void installApk(Context paramContext, File paramFile) {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uriInstall = FileProvider.getUriForFile(paramContext, "com.apple.netcar.driver.fileProvider", paramFile);
            // 给目标应用一个临时授权
            localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            localIntent.setDataAndType(uriInstall, "application/vnd.android.package-archive");
        } else {
            localIntent.setDataAndType(Uri.fromFile(paramFile), "application/vnd.android.package-archive");
        }
        localIntent.addFlags(0x10000000);
        paramContext.startActivity(localIntent);
    }
}
