/*
 * Restricts typed text to a non-negative decimal with at most two digits after a single decimal
 * point and a value no greater than Integer.MAX_VALUE. Returning an empty string drops the new
 * input, while returning the replaced slice of dest leaves the field unchanged.
 */
package com.apple.netcar.driver.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    /**
     * Matches any run of digits and dots, including several dots; the rules below limit how many
     * dots are allowed.
     */
    Pattern pattern = Pattern.compile("([0-9]|\\.)*");

    /**
     * @param source 新输入的字符串
     * @param start  新输入的字符串起始下标
     * @param end    新输入的字符串终点下标
     * @param dest   输入之前文本框内容
     * @param dstart 原内容起始坐标
     * @param dend   原内容终点坐标
     * @return 输入内容
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        // Deletions arrive as an empty source, and returning an empty string lets them go through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = pattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(".")) {
            if (!matcher.matches()) {//非数字
                return "";
            } else {
                if (".".equals(source.toString())) {//已经存在小数点的情况下，不能再输入小数点
                    return "";
                }
                //已经保留了两位小数了，不能再输入
                if (dend - destText.indexOf(".") > 2) {
                    return dest.subSequence(dstart, dend);
                }

            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // A leading dot is refused. While the field holds just "0", only a dot may follow,
                // so "05" cannot form.
                if (".".equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
                if (!".".equals(source.toString()) && "0".equals(destText)) {
                    return "";
                }
            }
        }
        double sumText;
        try {
            // Checks the value as if the new text were appended at the end, whatever the cursor
            // position.
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return "";
        }
        if (sumText > Integer.MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return dest.subSequence(dstart, dend) + sourceText;

    }
}
