// Stand-in for PictureSelector's result reader as the app spells it (class b_2): the same as
// PictureSelector.obtainMultipleResult.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class b_2 {

    public static List<LocalMedia> a(Intent data) {
        return PictureSelector.obtainMultipleResult(data);
    }
}
