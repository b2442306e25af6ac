/*
 * Static helpers that render a short as a hex string and write integers as big-endian byte arrays,
 * used here to build fixed heartbeat payloads.
 */
package com.apple.netcar.driver.codec;

public class ByteUtils {
    /**
     * Pads to four hex digits, so 26 gives 0x001a; a negative short is sign-extended to int first,
     * so -1 gives 0xffffffff.
     */
    public static String toHex(short s) {
        String str = Integer.toHexString(s);
        System.out.println(str);
        int len = str.length();
        for (int i = 0; i < 4 - len; i++) {
            str = "0" + str;
        }
        return "0x" + str;
    }

    /**
     * Keeps the low byteNum bytes, most significant first: 0x1234 with byteNum 2 gives {0x12,
     * 0x34}.
     */
    public static byte[] longToBytes(long values, int byteNum) {
        byte[] buffer = new byte[byteNum];
        for (int i = 0; i < byteNum; i++) {
            buffer[i] = (byte) (values >>> 8 * (byteNum - i - 1));
        }
        return buffer;
    }

    public static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        src[0] = (byte) ((value >> 24) & 0xFF);
        src[1] = (byte) ((value >> 16) & 0xFF);
        src[2] = (byte) ((value >> 8) & 0xFF);
        src[3] = (byte) (value & 0xFF);
        return src;
    }
}
