/*
 * Tests the editor's save action, with AsyncTask work run inline so that a save completes within
 * the looper time that save() advances. A good save must leave one PNG the size of mainFrame in
 * the app-name folder on external storage, broadcast a media scan for it, finish the editor and
 * start final_activity on its file Uri. A plain file sitting at the folder's path must instead
 * give an error toast and start no next screen.
 */
package com.peldario.animalfacechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    ResultActivity editor;
    File folder;

    @Before
    public void openEditor() throws Exception {
        // Runs each AsyncTask on the calling thread. Without this, the save's task would not have
        // finished by the time save() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor = Editor.open(Editor.photo(40, 30));
        folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
    }

    @Test
    public void saveWritesThePngAndOpensTheFinalScreen() throws Exception {
        save();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("IMG_\\d{8}_\\d{6}\\.png"));
        BufferedImage png = ImageIO.read(saved[0]);
        // The PNG is sized by mainFrame, not by the 40 x 30 picked photo.
        assertEquals(editor.mainFrame.getWidth(), png.getWidth());
        assertEquals(editor.mainFrame.getHeight(), png.getHeight());

        Uri uri = Uri.fromFile(saved[0]);
        List<Intent> broadcasts = shadowOf(editor.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
        assertEquals(uri, broadcasts.get(0).getData());
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(uri, next.getData());
        assertTrue(editor.isFinishing());

        final_activity last = Robolectric.buildActivity(final_activity.class, next).setup().get();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) last.findViewById(R.id.iv_final)).getDrawable();
        assertEquals(png.getWidth(), shown.getBitmap().getWidth());
    }

    @Test
    public void unwritableFolderShowsTheErrorAndTheNextSaveWritesAfresh() throws Exception {
        // A plain file at the folder's path means the folder cannot be created, so this save must
        // fail.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        save();
        assertEquals(editor.getString(R.string.toast_cannot_retrieve_cropped_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        // With the file removed, a second save must succeed, so the first failure must leave
        // nothing behind that blocks it.
        assertTrue(folder.delete());
        save();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertTrue(new File(next.getData().getPath()).isFile());
    }

    /** Chooses the save action in the action bar, then lets its 500 ms delay and its task run out. */
    private void save() {
        Toolbar actionBar = (Toolbar) editor.findViewById(android.support.v7.appcompat.R.id.action_bar);
        assertNotNull(actionBar.getMenu().findItem(R.id.menu_download).getIcon());
        actionBar.getMenu().performIdentifierAction(R.id.menu_download, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
