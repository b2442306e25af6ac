/*
 * Application subclass that starts the crash-reporting, speech, sharing and WeChat SDKs at launch
 * and hands out process-wide helpers. onCreate runs initCrashReport first, which stores the static
 * instance and sets up the speech synthesizer. It then builds the component, the location manager
 * and the trip preferences. The preference and helper objects are created lazily by synchronized
 * getters and cached in fields, so later calls return the same object. Activities register in a
 * static map of weak references, so exit and onTerminate can finish the ones still alive.
 */
package com.apple.netcar.driver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.apple.netcar.driver.db.LocationInfoManager;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AppContext extends Application {


    /**
     * Assigned in initCrashReport, and getInstance returns it, so it must be set before any
     * activity asks for the application.
     */
    private static AppContext instance;


    /**
     * Keyed by the activity's simple class name, so only the latest instance of each class is
     * held. Weak references let finished activities be collected even while their entry remains.
     */
    private static HashMap<String, WeakReference<Activity>> activityMap = new HashMap<>();


    private AppComponent appComponent;

    private AppPrefs driverInfo;

    private DriverPrefs tripStats;

    private IWXAPI wxApi;

    private LocationInfoManager locationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        initCrashReport();
        appComponent = AppComponentImpl.newBuilder().build();

        locationHelper = new LocationInfoManager(getApplicationContext());

        tripStats = getTripStats();
        MobSDK.init(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

    }


    private void initCrashReport() {
        // Assigned before anything else, so code started below that calls getInstance sees this
        // object and not a new one.
        instance = this;
        String packageName = getApplicationContext().getPackageName();
        // Null when /proc cannot be read; the strategy then still uploads, because null counts the
        // same as the main package process.
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // only the main process uploads crash reports
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);

        // Speech setup runs here, early in onCreate, so the static synthesizer exists before any
        // activity starts.
        initSpeech();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, because onCreate already loads classes
        // that may live in secondary dex files.
        MultiDex.install(base);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }


    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }


    public synchronized IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }
        return wxApi;
    }


    public synchronized LocationInfoManager getLocationHelper() {
        if (locationHelper == null) {
            locationHelper = new LocationInfoManager(this.getApplicationContext());
        }
        return locationHelper;
    }


    public synchronized DriverPrefs getTripStats() {
        if (tripStats == null) {
            tripStats = new DriverPrefs(getApplicationContext());
        }
        return tripStats;

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Receives the synthesizer's init result; a non-zero code is only logged, and nothing else
     * reacts to it.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                Log.i("----初始化失败,错误码=------", "--------------" + code + "----------------");
            }
        }
    };

    /**
     * Static so getSpeechSynthesizer works without an instance; it is null until initSpeech runs,
     * and stays null if both create attempts return null.
     */
    private static SpeechSynthesizer speechSynthesizer;


    public static SpeechSynthesizer getSpeechSynthesizer() {
        return speechSynthesizer;
    }


    public void setSpeechSynthesizer(SpeechSynthesizer mTts) {
        speechSynthesizer = mTts;
    }


    private void initSpeech() {

        // The utility must exist before createSynthesizer below is called.
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_IFLYTEK_APP_ID");

        speechSynthesizer = SpeechSynthesizer.createSynthesizer(getApplicationContext(), initListener);

        if (speechSynthesizer != null) {

            speechSynthesizer.setParameter("voice_name", "xiaoyan");

            speechSynthesizer.setParameter("pitch", "50");

            speechSynthesizer.setParameter("speed", "65");

            speechSynthesizer.setParameter("volume", "100");

            setSpeechSynthesizer(speechSynthesizer);
        } else {
            // A null result gets one more attempt, but a synthesizer from this retry has none of
            // the voice parameters above set on it.
            speechSynthesizer = SpeechSynthesizer.createSynthesizer(getApplicationContext(), initListener);
        }
    }


    /**
     * A second instance of the same class overwrites the first one's entry.
     */
    public synchronized static void addActivity(Activity act) {
        WeakReference<Activity> activity = new WeakReference<>(act);
        activityMap.put(act.getClass().getSimpleName(), activity);

    }


    public synchronized static void removeActivity(Activity act) {
        String key = act.getClass().getSimpleName();
        WeakReference<Activity> current = activityMap.get(key);
        // Removes the entry only when it still points at this very activity. If A2 replaced A1,
        // destroying A1 leaves A2's entry in place.
        if (current != null && current.get() == act) {
            activityMap.remove(key);
        }
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        // Entries whose activity has already been collected yield null and are skipped; the map
        // itself is not cleared.
        for (Map.Entry<String, WeakReference<Activity>> entry : activityMap.entrySet()) {
            WeakReference<Activity> value = entry.getValue();
            if (value != null) {
                Activity activity = value.get();
                if (activity != null) {
                    activity.finish();
                }


            }
        }
    }


    /**
     * Leaves the app: finishes every activity still held, as onTerminate does.
     */
    public synchronized void exit() {
        // Finishes every activity still alive in the map without removing entries; each one's
        // onDestroy then calls removeActivity.
        for (WeakReference<Activity> value : activityMap.values()) {
            Activity activity = value == null ? null : value.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }


    public synchronized AppPrefs getDriverInfo() {
        if (driverInfo == null) {
            driverInfo = new AppPrefs(getApplicationContext());
        }
        return driverInfo;
    }


    /**
     * Reads both fields directly, so driverInfo must already exist through getDriverInfo
     * (BaseActivity.onCreate calls it) and tripStats through onCreate.
     */
    public void resetData() {

        driverInfo.setLoginMobile("");

        driverInfo.setAccessToken("");

        driverInfo.setDriverName("");

        driverInfo.setCarId("");

        driverInfo.setCarNat(0);

        driverInfo.setDrvId("");

        driverInfo.setTel("");

        driverInfo.setIcu(0);

        driverInfo.setCasherNum("");

        driverInfo.setDrvType("");

        driverInfo.setIconUrl("");

        driverInfo.setSuccessUse(false);

        // The location is reset to the string "0.0" rather than emptied, and car info below is
        // reset to "0".
        tripStats.setLatitude("0.0");

        tripStats.setLongitude("0.0");

        driverInfo.setCarIsCommit(0);

        driverInfo.setDrvIsCommit(0);

        driverInfo.setPlateNum("");

        driverInfo.setXcxSecret("");

        driverInfo.setCarCompanyId("");

        driverInfo.setRegisterFace(false);

        tripStats.setCarInfo("0");

    }


    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process name followed by NUL bytes; readLine returns it, and trim
            // drops the trailing NULs because String.trim removes every character up to U+0020.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached after any failure, such as a missing /proc entry, so callers must handle null.
        return null;
    }

}
