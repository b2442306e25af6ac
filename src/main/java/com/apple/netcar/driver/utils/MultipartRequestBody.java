/*
 * OkHttp request body that writes the raw content string, then the params map serialised by
 * JsonSerializer. If files are set, it then writes partName, '=', and each file's Base64 text run
 * through InputMethodUtils.encode, separated by commas. Set all fields before the body is written,
 * because writeTo closes the sink when it finishes.
 */
package com.apple.netcar.driver.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class MultipartRequestBody extends RequestBody {

    /**
     * The declared type is JSON even when the body also carries the file section.
     */
    private static final MediaType mediaType = MediaType.parse("application/json;charset=utf-8");

    private Map<String, File> files;

    private Map<String, String> params;

    private String partName;

    private String content;

    private FileStreamBuffer fileStreamer = new FileStreamBuffer();

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setFiles(Map<String, File> files) {
        this.files = files;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Adds params to those already set; a key given again keeps the later value.
     */
    public void addParams(Map<String, String> params) {
        // The map is created on first use, so addParams works with or without an earlier setParams
        // call.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        this.params.putAll(params);
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        StringBuilder sb = new StringBuilder();

        //保存json请求内容
        if(!TextUtils.isEmpty(content)) {
            // content and params are written back to back with no separator between them.
            sink.writeUtf8(content);
        }

        //保存模型内容
        if (params != null && params.size() > 0) {
            sink.writeUtf8(JsonSerializer.toJson(params));
        }

        // Without files, the sink is closed here and nothing more is written.
        if(files == null || files.size() <= 0) {
            sink.close();
            return;
        }

        // partName goes through the same encode call and character list as the file data, then
        // becomes the key before '='.
        String imageDatas = InputMethodUtils.encode(partName, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false);
        sink.writeUtf8(imageDatas);
        sink.writeByte('=');
        sb.append(imageDatas);
        sb.append('=');

        int index = 0;
        // Files follow the map's key order. index counts files so that a comma goes after each one
        // except the last: three files give a,b,c.
        Iterator<String> iter = files.keySet().iterator();

        while (iter.hasNext()) {

            index++;

            String key = iter.next();

            /**
             * 文件输入流开启
             */
            fileStreamer.open(files.get(key));

            // Each file is read whole into memory and Base64-encoded with NO_WRAP, so the text has
            // no line breaks.
            final byte[] bytesContent = readFileBytes(files.get(key));

            byte[] encoded_data = Base64.encode(bytesContent, Base64.NO_WRAP);

            sink.writeUtf8(InputMethodUtils.encode(new String(encoded_data), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false));

            sb.append(InputMethodUtils.encode(new String(encoded_data), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false));

            // sb mirrors what is written to the sink.
            if(index < files.size()) {
                sink.writeByte(',');
                sink.flush();
                sb.append(",");
            }
        }

        String form_data = sb.toString();

        sink.close();
    }

    /**
     * Reads a file into one byte array. A length that does not fit in an int is refused with an
     * IOException, and the file is closed in every case.
     */
    public static byte[] readFileBytes(final File file) throws IOException {

        final RandomAccessFile rf = new RandomAccessFile(file, "r");

        try {
            long longlen = rf.length();
            int len = (int) longlen;

            if (len != longlen) {
                throw new IOException("File size >= 2 GB");
            }

            byte[] data = new byte[len];

            rf.readFully(data);

            return data;
        } finally {
            rf.close();
        }
    }
}
