/*
 * Computes request signatures as the uppercase hex SHA-1 of a string built from the secret, then
 * each parameter name followed by its value in sorted name order, then the secret again. Named
 * parameters can be left out. It also parses the cars.json asset into a CarBean.
 */
package com.apple.netcar.driver.utils;

import android.app.Activity;

import com.apple.netcar.driver.mvp.model.CarBean;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignatureUtils {
    public static String sign(Map<String, String> disparams, String secret) {
        return sign(disparams, null, secret);
    }

    public static String sign(Map<String, String> disparams, List<String> excparams, String secret) {
        try {
            StringBuilder sb = new StringBuilder();
            // Keys are copied into a new list, so excluded names can be removed without touching
            // the caller's map.
            List<String> params = new ArrayList<String>(disparams.size());
            params.addAll(disparams.keySet());
            if (excparams != null && excparams.size() > 0) {
                for (String string : excparams) {
                    params.remove(string);
                }
            }
            // Uses natural String order, so the result does not depend on map iteration order. For
            // example, {b=2, a=1} with secret s hashes "sa1b2s".
            Collections.sort(params);
            sb.append(secret);
            for (String param : params) {
                // A null value is appended as the text "null".
                sb.append(param).append(disparams.get(param));
            }
            sb.append(secret);
            return toHexString(sha1Bytes(sb.toString()));
        } catch (IOException e) {
            // A missing SHA-1 or UTF-8 implementation surfaces here and yields an empty signature
            // instead of an exception.
            return "";
        }
    }

    private static byte[] sha1Bytes(String data) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return digest.digest(data.getBytes("UTF-8"));
        } catch (GeneralSecurityException e) {
            throw new IOException(e.getMessage());
        }
    }

    private static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF keeps negative bytes positive, and single hex digits get a leading
            // zero (0x0A becomes "0A"), so the output is always 40 characters.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    public CarBean loadCarBean(Activity activity) {
        // Returns null if the asset is missing or the JSON cannot be parsed; the exception is only
        // printed.
        CarBean carBean = null;
        try {
            String content = readStream(activity.getAssets().open("cars.json"));
            carBean = new Gson().fromJson(content, CarBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return carBean;
    }

    private String readStream(InputStream inputStream) throws IOException {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "utf-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line = "";
            StringBuilder result = new StringBuilder();
            // Lines are joined without separators, which leaves JSON content intact.
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            return result.toString();
        } finally {
            // The passed-in stream is closed even when reading fails.
            inputStream.close();
        }
    }
}
