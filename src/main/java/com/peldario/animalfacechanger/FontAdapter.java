/*
 * Supplies a list or grid with one row per font asset path, each row showing the sample word
 * "Text" drawn in that font. Recycled row views keep a FontViewHolder in their tag, so the label
 * is looked up with findViewById only once per inflated row.
 */
package com.peldario.animalfacechanger;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontAdapter extends BaseAdapter {
    String fonts[];
    Context context;
    LayoutInflater inflater;

    public FontAdapter(Context context, String[] fonts) {
        this.fonts = fonts;
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    /**
     * Returns the position itself rather than the font path, so callers index the font array
     * themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the row gets default layout params instead of the
            // parent's.
            convertView = inflater.inflate(R.layout.text_raw_item,
                    null);
            viewHolder = new FontViewHolder();
            viewHolder.label = convertView.findViewById(R.id.txtFont);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FontViewHolder) convertView.getTag();
        }
        // The typeface is loaded from assets on every bind, including for recycled rows, because
        // the font differs per position.
        Typeface type = Typeface.createFromAsset(context.getAssets(), fonts[position]);
        viewHolder.label.setTypeface(type);
        viewHolder.label.setText("Text");
        return convertView;
    }

    public static class FontViewHolder {
        public TextView label;
    }
}
