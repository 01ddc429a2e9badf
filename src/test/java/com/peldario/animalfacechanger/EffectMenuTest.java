/*
 * Robolectric tests of the editor's effect menu, each starting from a 40 x 30 black photo picked
 * through the launcher. They tap menu positions 1 to 3 and check the editor's views: Flip swaps
 * the shown bitmap for a mirrored copy, Brightness shows a seek bar that sets a colour filter, and
 * Frame opens a strip whose tapped item becomes frameImage. Other tests read the menu's titles and
 * icons and check createBrightnessFilter's numbers directly.
 */
package com.peldario.animalfacechanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectMenuTest {
    ResultActivity editor;

    @Before
    public void openEditor() throws Exception {
        editor = Editor.open(Editor.photo(40, 30));
    }

    @Test
    public void menuShowsTheSixEffects() {
        String[] titles = {"Animal", "Flip", "Brightness", "Frame", "Text", "Sticker"};
        // getChildCount counts only laid-out views, so this also shows that all six items fit at
        // once and that getChildAt(i) is position i.
        assertEquals(6, editor.effectRecycler.getChildCount());
        for (int i = 0; i < 6; i++) {
            View item = editor.effectRecycler.getChildAt(i);
            assertEquals(titles[i], ((TextView) item.findViewById(R.id.tv_effect)).getText().toString());
            assertNotNull(((ImageView) item.findViewById(R.id.iv_item)).getDrawable());
        }
    }

    @Test
    public void flipMirrorsThePhotoAndBack() {
        Bitmap photo = shownBitmap();
        Editor.tap(editor.effectRecycler, 1);
        Bitmap flipped = shownBitmap();
        assertMirrored(photo, flipped);
        Editor.tap(editor.effectRecycler, 1);
        assertMirrored(flipped, shownBitmap());
    }

    @Test
    public void flipWithoutAPhotoKeepsTheEditorOpen() {
        // An intent without data reaches the editor with no photo. In that state, Flip must change
        // nothing and leave the activity running.
        editor = Robolectric.buildActivity(ResultActivity.class, new Intent()).setup().get();
        assertNull(editor.mainImage.getDrawable());
        Editor.tap(editor.effectRecycler, 1);
        assertNull(editor.mainImage.getDrawable());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void brightnessPanelTintsThePhoto() {
        Editor.tap(editor.effectRecycler, 2);
        assertEquals(View.VISIBLE, editor.seekBarLayout.getVisibility());
        // 125 is the bar's starting value, and the next test shows that it already lightens the
        // photo slightly rather than leaving it unfiltered.
        assertEquals(125, editor.brightnessBar.getProgress());
        editor.brightnessBar.setProgress(50);
        // The filter on the photo must equal the one the factory builds for the same progress.
        assertEquals(ResultActivity.createBrightnessFilter(50), editor.mainImage.getColorFilter());
        Editor.tap(editor.effectRecycler, 2);
        assertEquals(View.GONE, editor.seekBarLayout.getVisibility());
    }

    @Test
    public void brightnessFilterLightensAboveAndDarkensBelowTheMiddle() {
        // Worked points: 125 gives white at alpha 63 drawn over the photo, and 50 gives black at
        // alpha 127 drawn only over the photo's opaque pixels (SRC_ATOP).
        assertEquals(new PorterDuffColorFilter(Color.argb(63, 255, 255, 255), PorterDuff.Mode.SRC_OVER),
                ResultActivity.createBrightnessFilter(125));
        assertEquals(new PorterDuffColorFilter(Color.argb(127, 0, 0, 0), PorterDuff.Mode.SRC_ATOP),
                ResultActivity.createBrightnessFilter(50));
    }

    @Test
    public void frameStripLaysTheTappedFrameOverThePhoto() {
        Editor.tap(editor.effectRecycler, 3);
        assertEquals(View.VISIBLE, editor.frameMenuLayout.getVisibility());
        assertEquals(29, editor.frameRecycler.getAdapter().getItemCount());
        Editor.tap(editor.frameRecycler, 2);
        Bitmap frame = ((BitmapDrawable) editor.frameImage.getDrawable()).getBitmap();
        // The shadow records which resource a bitmap was decoded from, so this is how the tapped
        // frame is identified without pixels.
        assertEquals(R.drawable.b_4, shadowOf(frame).getCreatedFromResId());
    }

    /** Robolectric's bitmaps keep no decoded pixels, but each one knows what it was made from. */
    private static void assertMirrored(Bitmap from, Bitmap to) {
        // The new bitmap must be built from the previous one through a matrix that maps (1, 1) to
        // (-1, 1), a horizontal mirror. The width check catches a resized copy.
        assertSame(from, shadowOf(to).getCreatedFromBitmap());
        float[] point = {1, 1};
        shadowOf(to).getCreatedFromMatrix().mapPoints(point);
        assertArrayEquals(new float[] {-1, 1}, point, 0);
        assertEquals(from.getWidth(), to.getWidth());
    }

    private Bitmap shownBitmap() {
        return ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
    }
}
