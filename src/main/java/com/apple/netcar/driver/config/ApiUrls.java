package com.apple.netcar.driver.config;

/**
 * Every host the app talks to. Each is a setting read from Java system properties and points at
 * this machine by default: netcar.host (127.0.0.1), netcar.httpPort (8180) and netcar.socketPort
 * (37264, the port of the order socket).
 */
public class ApiUrls {

    public static final String host = System.getProperty("netcar.host", "127.0.0.1");
    public static final String httpPort = System.getProperty("netcar.httpPort", "8180");
    public static final int socketPort = Integer.parseInt(System.getProperty("netcar.socketPort", "37264"));

    /**
     * Gateway base URL, without a trailing slash; every API call is POST / on it.
     */
    public static final String serverUrl = "http://" + host + ":" + httpPort;

    /**
     * Host of the order socket that NetworkService connects to.
     */
    public static final String socketHost = host;

    /**
     * Image upload and file server.
     */
    public static final String uploadUrl = serverUrl;
    public static final String fileUrl = serverUrl;

    /**
     * Face recognition cloud API; the paths after it are the callers'.
     */
    public static final String faceUrl = serverUrl;

    /**
     * Sign-up page shared by a driver; the inviter's phone number is appended.
     */
    public static final String signUpUrl = serverUrl + "/drvSignUp/drvSignUp.shtml?inviteMobile=";

    /**
     * Mini-program access token, then its QR code image. wxCodeUrl holds the literal ACCESS_TOKEN
     * that the fetched token replaces.
     */
    public static final String wxTokenUrl = serverUrl + "/wx/token";
    public static final String wxCodeUrl = serverUrl + "/wx/code?access_token=ACCESS_TOKEN";
}
