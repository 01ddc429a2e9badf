/*
 * Opens the system picker for any image as soon as it is created, then passes the chosen Uri to
 * ResultActivity.start and finishes.
 */
package com.peldario.animalfacechanger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: asks for a photo and opens the editor on the one picked.
 */
public class MainActivity extends Activity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            ResultActivity.start(this, data.getData());
        }
        // This runs on a cancelled pick too, so the launcher finishes whether or not a photo came
        // back.
        finish();
    }
}
