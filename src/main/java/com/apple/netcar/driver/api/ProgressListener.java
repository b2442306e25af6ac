/*
 * Callback for reporting download progress, completion with a file, or an error message.
 */
package com.apple.netcar.driver.api;

import java.io.File;

/**
 * 下载进度监听
 *
 */
public interface ProgressListener {
    void onProgress(int progress);
    void onComplete(File file);
    void onError(String result);
}
