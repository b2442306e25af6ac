// Stand-in for PictureSelector's mime-type helper (the class the app spells a_2): b() is the "images" type.
package com.luck.picture.lib.config;

public class a_2 {

    public static final int TYPE_IMAGE = 1;

    public static int b() {
        return TYPE_IMAGE;
    }
}
