/*
 * ListView adapter that renders FileItem rows with an icon, a name, a detail line and a checkbox.
 * getView inflates or reuses a row, wraps it in a FileViewHolder, and sets checkbox visibility
 * from selectionMode: type 0 hides it on folders, type 1 hides it on files, and mode 0 removes it
 * from every row. The checked state comes from the FileUtils selection, looked up by location.
 * Each checkbox outside mode 0 gets a FileCheckClickListener, which changes that selection and
 * calls selectionListener.
 */
package com.quabetor.controller.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quabetor.FileIcons;
import com.quabetor.LayoutRes;
import com.quabetor.controller.SelectionListener;
import com.quabetor.model.FileItem;
import com.quabetor.model.FileUtils;
import com.quabetor.model.SelectionMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 文件列表适配器
 *
 */
public class FileListAdapter extends BaseAdapter {
    private ArrayList<FileItem> files;
    private Context context;
    /**
     * Package-private so that FileCheckClickListener can read the mode and notify the listener.
     */
    SelectionMode selectionMode;
    SelectionListener selectionListener;

    public FileListAdapter(ArrayList<FileItem> files, Context context, SelectionMode selectionMode) {
        this.files = files;
        this.context = context;
        this.selectionMode=selectionMode;
    }
    public FileItem getFileItem(int index) {
        return files.get(index);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return getFileItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying files.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.dialog_file_list_item,
                    viewGroup, false);
        }

        // A new holder is built on every call, so the four findViewById lookups run again even
        // when convertView is reused.
        FileViewHolder holder = new FileViewHolder(this, convertView);
        FileItem item = files.get(i);

        if (item.isDirectory()) {
            holder.iconView.setImageResource(FileIcons.ic_type_folder);
            holder.iconView.setColorFilter(ContextCompat.getColor(context, android.R.color.black),PorterDuff.Mode.SRC_IN);

            // INVISIBLE keeps the checkbox's space, so names stay aligned across folder and file
            // rows.
            if(selectionMode.type== 0)
                holder.checkBox.setVisibility(View.INVISIBLE);
            else
                holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setImageResource(FileIcons.ic_type_file);
            holder.iconView.setColorFilter(ContextCompat.getColor(context, android.R.color.black),PorterDuff.Mode.SRC_IN);
            if(selectionMode.type== 1)
                holder.checkBox.setVisibility(View.INVISIBLE);
            else
                holder.checkBox.setVisibility(View.VISIBLE);
        }
        holder.iconView.setContentDescription(item.getFilename());
        holder.nameView.setText(item.getFilename());

        // Both formats are created for each row and use the default locale; hh with aa gives
        // 12-hour time such as 03:45 PM.
        SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat formatTime = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        Date date = new Date(item.getTime());
        // A first row whose name starts with three dots is treated as the parent-directory entry
        // and shows a fixed label instead of a date.
        if (i == 0 && item.getFilename().startsWith("...")) {
            holder.detailView.setText("Parent Directory");
        } else {
            holder.detailView
                    .setText(
                            new StringBuilder()
                                    .append("Last edited: ")
                                    .append(formatDate.format(date))
                                    .append(", ")
                                    .append(formatTime.format(date))
                                    .toString()

                    );

        }

        // Mode 0 overrides the type-based visibility set above and attaches no click listener.
        if(selectionMode!=null&&selectionMode.mode== 0)
            holder.checkBox.setVisibility(View.GONE);
        else
        {

            // Reused rows carry over the previous row's checked state, so every visible box is set
            // explicitly from the FileUtils selection.
            if (holder.checkBox.getVisibility() == View.VISIBLE)
            {
                // The parent-directory row hides its box, but its checked state is still set just
                // below.
                if(i==0&&item.getFilename().startsWith("..."))
                    holder.checkBox.setVisibility(View.INVISIBLE);
                if(FileUtils.hasSelectedItem(item.getLocation()))
                    holder.checkBox.setChecked(true);
                else
                    holder.checkBox.setChecked(false);

            }
            holder.checkBox.setOnClickListener(new FileCheckClickListener(this,item));
        }
        return convertView;
    }

}
