package com.apple.netcar.driver.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.apple.netcar.driver.R;

public class WaitingDialogHelper {

    /**
     * One shared dialog. showWaiting reuses it and dismisses it first if it is visible, so only
     * one spinner is ever shown. One whose screen has closed can't show again, so a new one is
     * built for the given screen.
     */
    public static WaitingDialog waitingDialog;

    public static void showWaiting(Context context) {
        if (waitingDialog != null && !waitingDialog.getOwnerActivity().isFinishing()) {
            if (waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
        } else {
            waitingDialog = new WaitingDialog(context, R.style.WaitingLayer);
        }
        waitingDialog.setCancelable(true);
        waitingDialog.show();
        // Back dismisses through dismissWaiting, which clears the field so the next call builds a
        // new dialog. Returning false lets the dialog handle the key as well.
        waitingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissWaiting();
                }
                return false;
            }
        });
    }

    public static void dismissWaiting() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
            waitingDialog = null;
        }
    }
}
