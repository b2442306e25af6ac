/*
 * Mirrors page load progress onto a ProgressBar: it shows and updates the bar below 100 and hides
 * it from 100 on. A null bar just skips this.
 */
package com.apple.netcar.driver.customview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class ProgressWebChromeClient extends WebChromeClient {

    ProgressBar progressBar;

    public ProgressWebChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressBar != null) {
            if (newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
        // Hiding runs after the base call, so at 100 the bar is first filled and then removed from
        // layout.
        if (progressBar != null && newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

}
