/*
 * Caches a list row's child views so that recycled rows skip repeated findViewById lookups.
 */
package com.bririvio.hungrydroidfree;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    public TextView nameView;
    public CheckBox rack1Check;
    public CheckBox rack2Check;
    public ImageView iconView;
}
