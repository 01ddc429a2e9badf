/*
 * Tests both ways into the editor. One goes through the launcher with a picked 40 x 30 photo,
 * which must show at full size from its content Uri. The other starts the editor with an intent
 * carrying no data, which must show an error toast and keep the editor open with its full six-item
 * menu.
 */
package com.peldario.animalfacechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensThePickedPhotoInTheEditor() throws Exception {
        ResultActivity editor = Editor.open(Editor.photo(40, 30));
        assertEquals("content", editor.getIntent().getData().getScheme());
        Bitmap shown = ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void editorWithoutAPhotoShowsTheErrorAndStaysOpen() {
        ResultActivity editor = Robolectric.buildActivity(ResultActivity.class, new Intent()).setup().get();
        // Only the substring getData() is matched, so just the toast's mention of the missing data
        // is pinned.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("getData()"));
        assertFalse(editor.isFinishing());
        assertEquals(6, editor.effectRecycler.getAdapter().getItemCount());
    }
}
