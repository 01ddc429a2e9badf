/*
 * Tests the picture-sticker dialogs that menu positions 0 (Animal Face, 40 pictures) and 5 (Emoji,
 * 76) open, and the stickers they add to stickerContainer. Tapping a grid item must close the
 * dialog and add a StickerView showing that drawable, while the back key and the back arrow must
 * close it with nothing added. The last test drags an added sticker and then clicks the container.
 */
package com.peldario.animalfacechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    ResultActivity editor;

    @Before
    public void openEditor() throws Exception {
        editor = Editor.open(Editor.photo(40, 30));
    }

    @Test
    public void animalDialogAddsTheTappedSticker() {
        Dialog dialog = openDialog(0, "Animal Face", 40);
        Editor.tap((RecyclerView) dialog.findViewById(R.id.rvSample), 1);
        assertFalse(dialog.isShowing());
        // The sticker is identified by the resource its bitmap was decoded from, since Robolectric
        // keeps no pixels.
        assertEquals(R.drawable.sticker_2, shadowOf(stickerBitmap(0)).getCreatedFromResId());
    }

    @Test
    public void backKeyAndArrowCloseTheDialogWithNothingAdded() {
        Dialog dialog = openDialog(0, "Animal Face", 40);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        dialog = openDialog(0, "Animal Face", 40);
        dialog.findViewById(R.id.iv_back).performClick();
        assertFalse(dialog.isShowing());
        // Counting children after both closings checks that neither way of closing added a
        // sticker.
        assertEquals(0, editor.stickerContainer.getChildCount());
    }

    @Test
    public void emojiDialogAddsTheTappedPicture() {
        Dialog dialog = openDialog(5, "Emoji", 76);
        Editor.tap((RecyclerView) dialog.findViewById(R.id.rvSample), 0);
        assertEquals(R.drawable.e1, shadowOf(stickerBitmap(0)).getCreatedFromResId());
    }

    @Test
    public void draggingMovesAndSelectsAStickerAndATapOnThePhotoDeselectsIt() {
        Editor.tap((RecyclerView) openDialog(0, "Animal Face", 40).findViewById(R.id.rvSample), 0);
        StickerView sticker = (StickerView) editor.stickerContainer.getChildAt(0);
        float x = sticker.getX();
        float y = sticker.getY();
        // StickerView moves by the change in raw coordinates, which equal these event coordinates
        // here. A drag from (10, 10) to (30, 50) must therefore move it by (20, 40).
        Editor.touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        Editor.touch(sticker, MotionEvent.ACTION_MOVE, 30, 50);
        Editor.touch(sticker, MotionEvent.ACTION_UP, 30, 50);
        assertEquals(x + 20, sticker.getX(), 0);
        assertEquals(y + 40, sticker.getY(), 0);
        // A non-null background is the selection border set on ACTION_DOWN.
        assertNotNull(sticker.getBackground());
        // Clicking the container must run the listener that deselects every sticker.
        editor.stickerContainer.performClick();
        assertNull(sticker.getBackground());
    }

    /**
     * Taps the menu item, takes the dialog Robolectric saw shown last, and checks its title and
     * picture count before returning it.
     */
    private Dialog openDialog(int menuPosition, String title, int pictures) {
        Editor.tap(editor.effectRecycler, menuPosition);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_sticker_title)).getText().toString());
        assertEquals(pictures, ((RecyclerView) dialog.findViewById(R.id.rvSample)).getAdapter().getItemCount());
        return dialog;
    }

    private Bitmap stickerBitmap(int index) {
        StickerView sticker = (StickerView) editor.stickerContainer.getChildAt(index);
        return ((BitmapDrawable) sticker.imageView.getDrawable()).getBitmap();
    }
}
