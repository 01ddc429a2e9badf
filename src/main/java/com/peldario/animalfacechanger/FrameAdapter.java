package com.peldario.animalfacechanger;

import android.content.Context;

import java.util.List;

/**
 * The frame strip: one thumbnail a frame, the drawable named by each of frameNames.
 */
public class FrameAdapter extends StickerAdapter {
    public FrameAdapter(Context context, List<String> frameNames) {
        super(context, frameNames, R.layout.frame_item);
    }
}
