/*
 * Holds two separate tools: a percent-encoder that turns chosen characters into UTF-8 percent
 * escapes, and clearInputMethodLeak, which uses reflection to drop view references the
 * InputMethodManager keeps for a given context. encode starts percentEncode, which copies input
 * unchanged up to the first character that needs escaping and hands the rest to appendEncoded.
 * Both encoding methods rely on hexValue and HEX_DIGITS.
 */
package com.apple.netcar.driver.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

import okio.Buffer;

public class InputMethodUtils {

    private static boolean isPercentEncodedAt(String input, int pos, int limit) {
        // Returns true only when two hex digits follow a percent sign within the limit. For
        // example, "%2F" qualifies, while "%2" at the end or "%G1" does not.
        return pos + 2 < limit && input.charAt(pos) == 37 && hexValue(input.charAt(pos + 1)) != -1 && hexValue(input.charAt(pos + 2)) != -1;
    }

    // 找到第一个需要转义的字符后，从该位置起进行百分号编码
    private static String percentEncode(String encoded, int start, int end, String encodeSet, boolean alreadyEncoded, boolean strict, boolean encodePlus, boolean encodeNonAscii) {
        int codePoint;
        // Steps by code point, so surrogate pairs are read whole.
        for (int i = start; i < end; i += Character.charCount(codePoint)) {
            codePoint = encoded.codePointAt(i);
            // A character is escaped if it is a control character, non-ASCII while encodeNonAscii
            // is set, listed in encodeSet, a percent sign not accepted as an existing escape, or a
            // plus sign while encodePlus is set.
            if (codePoint < 32 || codePoint == 127 || codePoint >= 128 && encodeNonAscii || encodeSet.indexOf(codePoint) != -1
                    || codePoint == 37 && (!alreadyEncoded || strict && !isPercentEncodedAt(encoded, i, end)) || codePoint == 43 && encodePlus) {
                Buffer out = new Buffer();
                out.writeUtf8(encoded, start, i);
                appendEncoded(out, encoded, i, end, encodeSet, alreadyEncoded, strict, encodePlus, encodeNonAscii);
                // For example, "a b" with a space in encodeSet copies "a", then appendEncoded
                // writes "%20b", giving "a%20b". Input with nothing to escape returns the plain
                // substring.
                return out.readUtf8();
            }
        }

        return encoded.substring(start, end);
    }

    private static void appendEncoded(Buffer out, String input, int pos, int limit, String encodeSet, boolean alreadyEncoded, boolean strict, boolean encodePlus, boolean encodeNonAscii) {
        Buffer utf8Buffer = null;
        int codePoint;
        for (; pos < limit; pos += Character.charCount(codePoint)) {
            codePoint = input.codePointAt(pos);
            // When the input is already encoded, tab, line feed, form feed and carriage return are
            // dropped rather than escaped.
            if (alreadyEncoded && (codePoint == 9 || codePoint == 10 || codePoint == 12 || codePoint == 13)) {
                continue;
            }
            if (codePoint == 43 && encodePlus) {
                // An already-encoded plus is kept literal; otherwise it is escaped as %2B.
                out.writeUtf8(alreadyEncoded ? "+" : "%2B");
            } else {
                if (codePoint < 32 || codePoint == 127 || codePoint >= 128 && encodeNonAscii || encodeSet.indexOf(codePoint) != -1 || codePoint == 37 && (!alreadyEncoded || strict && !isPercentEncodedAt(input, pos, limit))) {
                    if (utf8Buffer == null) {
                        utf8Buffer = new Buffer();
                    }

                    utf8Buffer.writeUtf8CodePoint(codePoint);

                    // Each UTF-8 byte becomes a percent sign and two uppercase hex digits. For
                    // example, U+00E9 is the bytes C3 A9, written as "%C3%A9".
                    while (!utf8Buffer.exhausted()) {
                        int byteValue = utf8Buffer.readByte() & 255;
                        out.writeByte(37);
                        out.writeByte(HEX_DIGITS[byteValue >> 4 & 15]);
                        out.writeByte(HEX_DIGITS[byteValue & 15]);
                    }
                } else {
                    out.writeUtf8CodePoint(codePoint);
                }
            }
        }

    }

    static String encode(String input, String encodeSet, boolean alreadyEncoded, boolean strict) {
        // Always escapes plus signs and non-ASCII characters.
        return percentEncode(input, 0, input.length(), encodeSet, alreadyEncoded, strict, true, true);
    }

    public static void clearInputMethodLeak(Context paramContext) {
        if (paramContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) paramContext.getSystemService("input_method");
        if (imm == null) {
            return;
        }
        // These are field names inside the InputMethodManager. One that is absent throws
        // NoSuchFieldException, which is logged, and the next name is tried.
        String[] viewArray = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (int i2 = 0; i2 < viewArray.length; i2++) {
            String str = viewArray[i2];
            try {
                Field field = imm.getClass().getDeclaredField(str);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj = field.get(imm);
                if ((obj != null) && ((obj instanceof View))) {
                    View view = (View) obj;
                    // A held view from another context ends the whole method, so the remaining
                    // fields are left untouched as well.
                    if (view.getContext() != paramContext) {
                        return;
                    }
                    field.set(imm, null);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Returns 0 to 15 for a hex digit in either case and -1 otherwise. For example, 'c' gives 12
     * and 'G' gives -1.
     */
    private static int hexValue(char paramChar) {
        if ((paramChar >= '0') && (paramChar <= '9')) {
            return paramChar - '0';
        }
        if ((paramChar >= 'a') && (paramChar <= 'f')) {
            return paramChar - 'a' + 10;
        }
        if ((paramChar >= 'A') && (paramChar <= 'F')) {
            return paramChar - 'A' + 10;
        }
        return -1;
    }
}
