/*
 * Holds an input stream that open creates on a file, and a 24 KB byte buffer. Each call to open
 * replaces the stream reference.
 */
package com.apple.netcar.driver.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileStreamBuffer {
    private InputStream inputStream;
    private byte[] buffer = new byte[1024*24];

    public void open(File file) throws FileNotFoundException {
        inputStream = new FileInputStream(file);
    }
}
