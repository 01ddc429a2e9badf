/*
 * Tests the text dialog that menu position 4 opens, which holds an EditText, a 15-item font grid
 * and buttons for colour, done and cancel. Setup opens the dialog for each test and keeps its
 * views in fields. One test types text, picks a font and a colour through the colour picker, then
 * presses done to get a StickerView. The other checks that empty text is refused both by done and
 * by a font tap.
 */
package com.peldario.animalfacechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {
    ResultActivity editor;
    Dialog dialog;
    EditText field;
    GridView fonts;

    @Before
    public void openTextDialog() throws Exception {
        editor = Editor.open(Editor.photo(40, 30));
        Editor.tap(editor.effectRecycler, 4);
        dialog = ShadowDialog.getLatestDialog();
        field = (EditText) dialog.findViewById(R.id.edtText);
        fonts = (GridView) dialog.findViewById(R.id.list);
    }

    @Test
    public void typedTextInAFontAndColourBecomesASticker() {
        assertEquals(15, fonts.getAdapter().getCount());
        assertEquals("Text", ((TextView) fonts.getAdapter().getView(14, null, fonts)).getText().toString());
        field.setText("Hi");
        fonts.performItemClick(null, 2, 2);
        // Font position 2 must set the typeface loaded from i.TTF, read back from the family name
        // the shadow records.
        assertEquals("i.TTF", shadowOf(field.getTypeface()).getFontDescription().getFamilyName());

        int before = field.getCurrentTextColor();
        dialog.findViewById(R.id.bcolor).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        // The touch on the hue strip changes the picked colour. After OK, the text colour must
        // differ from before and must also be copied to editor.textColor.
        Editor.touch(hue, MotionEvent.ACTION_DOWN, 1, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work posted by the OK click run before the colours are read.
        Editor.idle();
        assertNotEquals(before, field.getCurrentTextColor());
        assertEquals(field.getCurrentTextColor(), editor.textColor);

        dialog.findViewById(R.id.b_done).performClick();
        assertFalse(dialog.isShowing());
        StickerView sticker = (StickerView) editor.stickerContainer.getChildAt(0);
        assertTrue(((BitmapDrawable) sticker.imageView.getDrawable()).getBitmap().getHeight() > 0);
    }

    @Test
    public void emptyTextIsRefusedAndCancelAddsNothing() {
        dialog.findViewById(R.id.b_done).performClick();
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Resetting here means the next assertion sees a toast from the font tap, not the one left
        // by done.
        ShadowToast.reset();
        fonts.performItemClick(null, 2, 2);
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.b_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, editor.stickerContainer.getChildCount());
    }
}
