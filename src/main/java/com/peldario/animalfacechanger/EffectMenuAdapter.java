package com.peldario.animalfacechanger;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

/**
 * The effect menu: item i shows the drawable named icons.get(i) over the title titles[i].
 */
public class EffectMenuAdapter extends StickerAdapter {
    String[] titles;

    public EffectMenuAdapter(Context context, List<String> icons, String[] titles) {
        super(context, icons, R.layout.effect_menu_item);
        this.titles = titles;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((TextView) holder.itemView.findViewById(R.id.tv_effect)).setText(titles[position]);
    }
}
