/*
 * Builds the Retrofit services that turn ApiService calls into HTTP requests, parsing JSON with
 * Gson and returning RxJava observables. When the class loads, the static initializer sets up two
 * client and builder pairs with the same settings: 15-second timeouts, retry on connection
 * failure, full-body logging, and a header and timing logger. createApi and createPublicApi each
 * build a fresh service from one of these pairs on every call. createApiWithCallback builds a
 * one-off client with 30-second timeouts and no retry, and it wraps every response body so a
 * ProgressListener is told about progress on the Android main thread.
 */
package com.apple.netcar.driver.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.apple.netcar.driver.config.ApiUrls;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    /**
     * Log tag used by Logger and by bodyLogLevel, so turning on VERBOSE for this tag also turns on
     * full request and response body logging.
     */
    private static final String TAG = "e";

    /**
     * Backs retrofitBuilder; it is created once when the class loads and shared by every service
     * that createApi returns.
     */
    private static OkHttpClient client;
    public static Retrofit.Builder retrofitBuilder;

    /**
     * Set up the same way as client, but kept as a separate instance behind publicRetrofitBuilder,
     * which createPublicApi builds from.
     */
    public static OkHttpClient publicClient;
    public static Retrofit.Builder publicRetrofitBuilder;

    /**
     * The level is read when each HttpLoggingInterceptor is constructed. The two shared clients
     * therefore keep whatever level applied at class load, while clients built later by
     * createApiWithCallback read it again.
     */
    private static HttpLoggingInterceptor.Level bodyLogLevel() {
        return Log.isLoggable(TAG, Log.VERBOSE)
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE;
    }

    static {
        // Interceptors run in the order they are added, so the body logger sees each request
        // before LoggingInterceptor and sees the final response after it.
        client = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(bodyLogLevel())) // 一定要加这个，否则请求的json不会打印
                .addInterceptor(new LoggingInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        publicClient = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(bodyLogLevel())) // 一定要加这个，否则请求的json不会打印
                .addInterceptor(new LoggingInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

        retrofitBuilder = new Retrofit.Builder()
                .client(client)
                .baseUrl(ApiUrls.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        publicRetrofitBuilder = new Retrofit.Builder()
                .client(publicClient)
                .baseUrl(ApiUrls.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    /**
     * Calls build() on the shared builder each time, so every caller gets a new ApiService proxy
     * over the same OkHttpClient; DriverApi keeps one such proxy in a static field.
     */
    public static ApiService createApi() {
        return retrofitBuilder.build().create(ApiService.class);
    }

    public static ApiService createPublicApi() {
        return publicRetrofitBuilder.build().create(ApiService.class);
    }

    /**
     * The OkHttpClient here is made per call and not cached, so it shares nothing with the two
     * static clients; CallbackInterceptor sits between the two loggers and sees the response
     * before the outer body logger does.
     */
    public static ApiService createApiWithCallback(ProgressListener callback){
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(bodyLogLevel()))
                .addInterceptor(new CallbackInterceptor(new MainThreadExecutor(), callback))
                .addInterceptor(new LoggingInterceptor())
                .retryOnConnectionFailure(false)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build());
        builder.baseUrl(ApiUrls.serverUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder.build().create(ApiService.class);
    }

    static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            Request request = chain.request();

            // The nanoTime difference divided by 1e6 gives milliseconds; for example, t2 - t1 =
            // 12,345,678 ns is logged as "12.3ms".
            long t1 = System.nanoTime();
            // For an interceptor added with addInterceptor, OkHttp supplies no connection here, so
            // the value after "on" is logged as null.
            Logger.log(String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();

            // Long URLs are cut to their first 100 characters in the log
            if (response.request().url().toString().length() > 100) {
                // substring(0, 100) keeps indexes 0 to 99, so a 130-character URL is logged as its
                // first 100 characters; the URL comes from response.request(), which after a
                // redirect is the last request sent.
                Logger.log(String.format("Received response for %s in %.1fms%n%s",
                        response.request().url().toString().substring(0, 100), (t2 - t1) / 1e6d, response.headers()));
            } else {
                Logger.log(String.format("Received response for %s in %.1fms%n%s",
                        response.request().url(), (t2 - t1) / 1e6d, response.headers()));
            }

            return response;
        }
    }

    /**
     * Runs after chain.proceed, when the headers have arrived but the body is still unread. It
     * replaces the body with a ProgressResponseBody that receives the original body, the executor
     * and the listener.
     */
    static class CallbackInterceptor implements Interceptor {

        private ProgressListener callback;
        private Executor executor;

        public CallbackInterceptor(Executor executor, ProgressListener callback) {
            this.callback = callback;
            this.executor = executor;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            Response response = chain.proceed(request);

            return response.newBuilder().body(
                    new ProgressResponseBody(response.body(), executor, callback)).build();
        }
    }

    static class Logger {
        public static void log(String message) {
            Log.d(ApiFactory.TAG, message);
        }
    }

    /**
     * Posts each runnable to the main looper's queue, so it runs later on the UI thread, even when
     * execute is itself called from the UI thread.
     */
    static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable r) {
            handler.post(r);
        }
    }
}
