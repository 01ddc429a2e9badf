package com.peldario.animalfacechanger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker over the photo, its picture in imageView. A touch selects it, which shows a border,
 * and a drag moves it; deselect() hides the border again.
 */
public class StickerView extends FrameLayout {
    public ImageView imageView;
    private final GradientDrawable border = new GradientDrawable();
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        border.setStroke(padding / 2, Color.YELLOW);
        imageView = new ImageView(context);
        addView(imageView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The click listener ResultActivity sets clears every selection; then this one shows.
            performClick();
            setBackground(border);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    public void deselect() {
        setBackground(null);
    }
}
