/*
 * Activity base that, on stop, dismisses its held alert dialog if one exists and is still showing,
 * so it is not left open over a stopped screen.
 */
package com.peldario.animalfacechanger;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

public class BaseDialogActivity extends AppCompatActivity {
    private AlertDialog dialog;

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
