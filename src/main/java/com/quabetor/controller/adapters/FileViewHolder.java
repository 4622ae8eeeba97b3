/*
 * Looks up a row's name, detail, icon and checkbox views by FileListIds so that
 * FileListAdapter.getView can fill them.
 */
package com.quabetor.controller.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabetor.FileListIds;

class FileViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public TextView detailView;
    public CheckBox checkBox;
    final FileListAdapter adapter;
    public FileViewHolder(FileListAdapter adapter, View convertView) {
        this.adapter=adapter;
        nameView = convertView
                .findViewById(FileListIds.fname);
        // The adapter writes either the last-edited date and time or the parent-directory label
        // into this view.
        detailView = convertView
                .findViewById(FileListIds.ftype);
        iconView = convertView
                .findViewById(FileListIds.image_type);
        checkBox = convertView
                .findViewById(FileListIds.file_mark);
    }

}
