package com.apple.netcar.driver.config;

/**
 * Keys of the outside services. These are placeholders; the real values are not part of the
 * source.
 */
public class ApiKeys {

    /**
     * Licence id and licence file name handed to the face SDK.
     */
    public static final String faceAppId = "YOUR_FACE_APP_ID";
    public static final String faceLicenseName = "YOUR_FACE_LICENSE_NAME";

    /**
     * client_id and client_secret of the face recognition cloud API.
     */
    public static final String faceKey = "YOUR_FACE_API_KEY";
    public static final String faceSecret = "YOUR_FACE_SECRET_KEY";

    /**
     * Face group that the drivers' faces are registered in and searched in.
     */
    public static final String businessId = "YOUR_FACE_GROUP_ID";
}
