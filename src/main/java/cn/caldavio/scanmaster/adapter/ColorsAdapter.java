/*
 * List adapter whose items are drawable resource ids, each shown as an image with a check mark on
 * the selected position. selectedPosition starts at 0, so the first item is checked until it is
 * changed. setSelectedPosition only stores the value, so rows change only when the list is next
 * redrawn.
 */
package cn.caldavio.scanmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.caldavio.scanmaster.R;

import java.util.List;

public class ColorsAdapter extends ClickableListAdapter<Integer>{

    private int selectedPosition;

    public ColorsAdapter(Context context, List<Integer> items) {

        super(context, items);
    }


    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {

        ColorViewHolder holder = null;

        // A new row gets a holder stored as its tag; a recycled row reuses the holder from its tag
        // instead of searching for the views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.colors_image_layout, null);
            holder = new ColorViewHolder();
            holder.colorImage = convertView.findViewById(R.id.img_1);
            holder.checkImage = convertView.findViewById(R.id.img_2);
            convertView.setTag(holder);
        } else {
            holder = (ColorViewHolder) convertView.getTag();
        }

        holder.colorImage.setImageResource(items.get(position));

        // The check is cleared explicitly in the other case because a recycled row may still show
        // it from an earlier position.
        if(selectedPosition == position) {
            holder.checkImage.setImageResource(R.drawable.ic_done_white);
        } else {
            holder.checkImage.setImageDrawable(null);
        }

        return convertView;
    }

    public void setSelectedPosition(int position) {

        this.selectedPosition = position;
    }
}
