/*
 * Click handler for one row's checkbox that flips the item's marked flag and updates the shared
 * selection in FileUtils. When the adapter's selection mode is 1, a newly marked item goes through
 * addSelectedItem; any other mode uses addSingleSelectedItem. Unmarking removes the item by
 * location in every mode, and afterwards the adapter's selection listener is told the selection
 * changed.
 */
package com.quabetor.controller.adapters;

import android.view.View;

import com.quabetor.model.FileItem;
import com.quabetor.model.FileUtils;

class FileCheckClickListener implements View.OnClickListener {

        final FileListAdapter adapter;
        final FileItem item;

        FileCheckClickListener(FileListAdapter adapter, FileItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View view) {

            if(adapter.selectionMode.mode==1)
            {
                item.setMarked(!item.isMarked());
                if(item.isMarked())
                    FileUtils.addSelectedItem(item);
                else
                    FileUtils.removeSelectedItem(item.getLocation());
            }
            else
            {
                item.setMarked(!item.isMarked());
                if(item.isMarked())
                    FileUtils.addSingleSelectedItem(item);
                else
                    FileUtils.removeSelectedItem(item.getLocation());
            }
            adapter.selectionListener.onSelectionChanged();
        }
    }
