/*
 * Caches a color row's two image views, stored as the row view's tag.
 */
package cn.caldavio.scanmaster.adapter;

import android.widget.ImageView;

class ColorViewHolder {
    ImageView colorImage;
    ImageView checkImage;
}
