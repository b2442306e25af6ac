package com.apple.netcar.driver.utils;

import java.text.DecimalFormat;

/**
 * 数字转换类
 */
public class NumberFormatter {

    /**
     * 金额格式化
     *
     * @param money 金额
     * @return 金额字符串
     */
    public static String formatMoney(double money) {
        // Always two decimals and at least one integer digit, without grouping: 3.5 gives "3.50"
        // and 0.5 gives "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        return decimalFormat.format(money).toString();
    }

    /**
     * 数字格式化
     *
     * @param value 数字
     * @return 数字字符串
     */
    public static String formatValue(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        return decimalFormat.format(value).toString();
    }
}
