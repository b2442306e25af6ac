// Stand-in for PictureSelector's selection settings (the builder the app chains). Only a(boolean) and h(boolean) are
// kept (LocalMedia.i() and f() report them); f(int) starts the system picker (ACTION_GET_CONTENT, images) for result
// with that request code.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    final Options options = new Options();

    /** The settings that PictureSelector.obtainMultipleResult reads back. */
    static final class Options {
        boolean compress;
        boolean window;
    }

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel a(int value) {
        return this;
    }

    public PictureSelectionModel a(boolean compress) {
        options.compress = compress;
        return this;
    }

    public PictureSelectionModel a(float value) {
        return this;
    }

    public PictureSelectionModel a(int x, int y) {
        return this;
    }

    public PictureSelectionModel a(String value) {
        return this;
    }

    public PictureSelectionModel b(boolean value) {
        return this;
    }

    public PictureSelectionModel b(int value) {
        return this;
    }

    public PictureSelectionModel b(String value) {
        return this;
    }

    public PictureSelectionModel c(boolean value) {
        return this;
    }

    public PictureSelectionModel c(int value) {
        return this;
    }

    public PictureSelectionModel d(boolean value) {
        return this;
    }

    public PictureSelectionModel d(int value) {
        return this;
    }

    public PictureSelectionModel e(boolean value) {
        return this;
    }

    public PictureSelectionModel e(int value) {
        return this;
    }

    public PictureSelectionModel f(boolean value) {
        return this;
    }

    public PictureSelectionModel g(boolean value) {
        return this;
    }

    public PictureSelectionModel h(boolean value) {
        options.window = value;
        return this;
    }

    public PictureSelectionModel i(boolean value) {
        return this;
    }

    public PictureSelectionModel j(boolean value) {
        return this;
    }

    public PictureSelectionModel k(boolean value) {
        return this;
    }

    public PictureSelectionModel l(boolean value) {
        return this;
    }

    public PictureSelectionModel m(boolean value) {
        return this;
    }

    /** Starts the system picker for result with this request code. */
    public void f(int requestCode) {
        Activity activity = selector.activity;
        PictureSelector.lastOptions = options;
        PictureSelector.appContext = activity.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(mimeType == com.luck.picture.lib.config.a_2.TYPE_IMAGE ? "image/*" : "*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
