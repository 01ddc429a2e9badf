package com.peldario.animalfacechanger;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric from its launcher with the photo -Dimage names, and prints what
 * the editor shows: mvn -B test -Dtest=RunApp -Dimage=photo.png
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() {
        File photo = new File(System.getProperty("image"));
        ResultActivity editor = Editor.open(photo.getAbsoluteFile());
        Drawable shown = editor.mainImage.getDrawable();
        System.out.println("photo " + photo + ": " + shown.getIntrinsicWidth() + " x " + shown.getIntrinsicHeight());
        RecyclerView menu = editor.effectRecycler;
        StringBuilder titles = new StringBuilder("menu:");
        for (int i = 0; i < menu.getChildCount(); i++) {
            titles.append(' ').append(((TextView) menu.getChildAt(i).findViewById(R.id.tv_effect)).getText());
        }
        System.out.println(titles);
        System.out.println("frames: " + editor.frameRecycler.getAdapter().getItemCount());
    }
}
