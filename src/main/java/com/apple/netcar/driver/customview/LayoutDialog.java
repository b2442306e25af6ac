package com.apple.netcar.driver.customview;

import android.app.Dialog;
import android.content.Context;

// 基本布局弹框组件
public class LayoutDialog extends Dialog {

    private int layoutId;

    /**
     *
     * @param context 上下文
     * @param style 样式
     * @param id 布局layout
     */
    public LayoutDialog(Context context, int style,
                        int id) {
        super(context, style);
        // The layout is set at construction, so the dialog already holds it before it is first
        // shown.
        setContentView(id);
        this.layoutId = id;
        // 设置点击外部不消失
        setCanceledOnTouchOutside(false);
    }
}
