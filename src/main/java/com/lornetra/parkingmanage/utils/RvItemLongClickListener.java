/*
 * Callback type for item long presses, receiving the view and position.
 */
package com.lornetra.parkingmanage.utils;

import android.view.View;

public interface RvItemLongClickListener {
    public void onItemLongClick(View view, int position);
}
