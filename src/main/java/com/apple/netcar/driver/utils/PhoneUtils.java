package com.apple.netcar.driver.utils;

/**
 * Mainland mobile numbers: 11 digits, starting with 1 and a second digit from 3 to 9.
 */
public class PhoneUtils {

    private static final String MOBILE_PATTERN = "1[3-9]\\d{9}";

    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches(MOBILE_PATTERN);
    }

    /**
     * Same check as isValidPhone, under the name the registration forms use.
     */
    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }
}
