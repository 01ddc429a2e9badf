/*
 * Displays a saved picture. start() puts the image Uri in the intent's data, and onCreate reads
 * that Uri back, opens it through the content resolver and decodes the whole stream into one
 * bitmap for iv_final.
 */
package com.peldario.animalfacechanger;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The last screen: shows the saved image whose Uri it is started with.
 */
public class final_activity extends AppCompatActivity {

    public static void start(Context context, Uri imageUri) {
        Intent finalIntent = new Intent(context, final_activity.class);
        finalIntent.setData(imageUri);
        context.startActivity(finalIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        try {
            // This works for file and content Uris alike. An unreadable Uri throws an IOException
            // subclass, which is only logged, and the view is left empty because setImageBitmap
            // never runs.
            InputStream image = getContentResolver().openInputStream(getIntent().getData());
            ((ImageView) findViewById(R.id.iv_final)).setImageBitmap(BitmapFactory.decodeStream(image));
            image.close();
        } catch (IOException e) {
            Log.e("final_activity", "openInputStream", e);
        }
    }
}
