/*
 * Wraps an OkHttp response body so that every read through its source reports the cumulative
 * download percentage to a ProgressListener. Type and length pass straight through from the
 * wrapped body. source() lazily builds one buffered, counting source and reuses it, and each
 * report runs on the executor when one is given.
 */
package com.apple.netcar.driver.api;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 监听进度响应体
 *
 */
public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private ProgressListener listener;
    private Executor callbackExecutor;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, Executor callbackExecutor, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.listener = progressListener;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built once and cached so the byte count lives in a single wrapper; a
        // second wrapper would start counting from zero again.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                if (listener != null) {
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    final long length = responseBody.contentLength();
                    // Example: 2,500 of 10,000 bytes gives 25. With unknown length (-1), progress
                    // stays 0 until the end of the stream reads -1, then reports 100. Multiplying
                    // before dividing keeps small fractions from truncating to 0.
                    final int progress = length > 0 ? (int) (totalBytesRead * 100 / length)
                            : (bytesRead == -1 ? 100 : 0);
                    if (callbackExecutor != null) {
                        // progress is final, so the queued Runnable reports the value from this
                        // read even if later reads finish first.
                        callbackExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(progress);
                            }
                        });
                    } else {
                        listener.onProgress(progress);
                    }
                }
                return bytesRead;
            }
        };
    }
}
