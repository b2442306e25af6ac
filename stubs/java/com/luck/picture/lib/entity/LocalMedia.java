// Stand-in for PictureSelector's LocalMedia: one picked file. b() is the original path, c() the path to upload (the
// same file here: the stand-in neither compresses nor crops); i() and f() report the a(boolean) and h(boolean)
// settings the picker was opened with.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final boolean compressed;
    private final boolean window;

    public LocalMedia(String path, boolean compressed, boolean window) {
        this.path = path;
        this.compressed = compressed;
        this.window = window;
    }

    public String b() {
        return path;
    }

    public String c() {
        return path;
    }

    public boolean f() {
        return window;
    }

    public boolean i() {
        return compressed;
    }
}
