package com.apple.netcar.driver.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The signature every gateway request carries; the expected values were computed by hand (SHA-1 of the joined text). */
public class SignatureUtilsTest {

    @Test
    public void signsTheSortedKeysAndValuesBetweenTheSecret() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "driver.getLoginCode");
        params.put("appKey", "android");
        params.put("v", "1.1");
        params.put("deviceId", "dev1");
        params.put("loginMobile", "13800000000");
        // YOUR_SIGN_SECRETappKeyandroiddeviceIddev1loginMobile13800000000methoddriver.getLoginCodev1.1YOUR_SIGN_SECRET
        assertEquals("B58A073299137514CB5AF70BCE4DD7D7E71020B0", SignatureUtils.sign(params, "YOUR_SIGN_SECRET"));
    }

    @Test
    public void upperCaseKeysSortFirstAndExcludedKeysAreLeftOut() {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "android");
        params.put("Tcode", "1234");
        params.put("files", "left out");
        // YOUR_SIGN_SECRETTcode1234appKeyandroidYOUR_SIGN_SECRET
        assertEquals("9AB69FE4C13E08CC56D9E8D1CC8CCF652A49B5D5",
                SignatureUtils.sign(params, Arrays.asList("files"), "YOUR_SIGN_SECRET"));
    }
}
