package com.peldario.animalfacechanger;

public class BaseDialogActivity extends android.support.v7.a.d {
    private android.support.v7.a.c dialog;

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
