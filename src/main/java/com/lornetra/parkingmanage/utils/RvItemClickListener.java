/*
 * Callback type for item clicks, receiving the clicked view and position.
 */
package com.lornetra.parkingmanage.utils;

import android.view.View;

public interface RvItemClickListener {
    public void onItemClick(View view, int position);
}
