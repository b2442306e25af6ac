package com.apple.netcar.driver;

import java.util.HashMap;
import java.util.Map;

import standin.server.Gateway;
import standin.server.StandInServer;

/**
 * The stand-in server for the tests, started once per test JVM on the ports that pom.xml gives the
 * tests through the app's own settings (netcar.httpPort, netcar.socketPort).
 */
public final class StandIn {

    public static final StandInServer SERVER = start();

    private StandIn() {
    }

    private static StandInServer start() {
        try {
            StandInServer server = new StandInServer().start(Integer.getInteger("netcar.httpPort"),
                    Integer.getInteger("netcar.socketPort"));
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes sure the server is listening before the app asks it anything. */
    public static StandInServer up() {
        return SERVER;
    }

    /** What another client (a passenger's, the operator's) sends to the gateway, signed as the app signs. */
    public static String call(String method, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        params.put("method", method);
        params.put("appKey", "android");
        params.put("v", "1.0");
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        params.put("sign", Gateway.sign(params, "YOUR_SIGN_SECRET"));
        return SERVER.gateway.handle(params, new HashMap<>(), "http://127.0.0.1:" + SERVER.httpPort());
    }

    /** A driver who has registered the phone (code asked for and confirmed), as the registration screen does. */
    public static void registered(String mobile) {
        call("driver.getCodeByPhone", "deviceId", "test", "loginMobile", mobile);
        call("driver.registerVerifyCode", "deviceId", "test", "loginMobile", mobile, "Tcode", SERVER.code(mobile));
    }

    /** A registered driver (drvType 0 net car, 1 taxi) whose driver and car info were submitted and approved. */
    public static void approved(String mobile, int drvType) {
        registered(mobile);
        String drvId = call("driver.getDriverCarInfo", "loginMobile", mobile).replaceAll(".*\"drvId\":\"([^\"]*)\".*", "$1");
        call("driver.driverInfoCommit", "drvId", drvId, "name", "司机" + mobile.substring(7), "numIdentity",
                "110101199001011234", "drvType", String.valueOf(drvType));
        call("car.carInfoCommit", "drvId", drvId, "plateNum", "粤A" + mobile.substring(6), "carNat", "0");
        SERVER.approve(mobile);
    }
}
