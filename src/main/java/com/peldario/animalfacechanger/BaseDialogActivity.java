package com.peldario.animalfacechanger;

public class BaseDialogActivity extends android.support.v7.app.AppCompatActivity {
    private android.support.v7.app.AlertDialog dialog;

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
