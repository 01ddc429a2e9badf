/*
 * Callback for taps and long presses on a list item, given its view and position.
 */
package com.peldario.animalfacechanger;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
