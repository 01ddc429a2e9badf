package com.peldario.animalfacechanger;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows one item a name: the drawable of that name, in the view iv_item of the item layout. The
 * sticker dialogs use it as it is; the frame strip and the effect menu build on it.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ImageViewHolder> {
    Context context;
    List<String> names;
    int itemLayout;

    public StickerAdapter(Context context, List<String> names) {
        this(context, names, R.layout.sticker_item);
    }

    protected StickerAdapter(Context context, List<String> names, int itemLayout) {
        this.context = context;
        this.names = names;
        this.itemLayout = itemLayout;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        int resId = context.getResources().getIdentifier(names.get(position), "drawable", context.getPackageName());
        holder.image.setImageResource(resId);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_item);
        }
    }
}
