/*
 * Shows one folder at a time. list() fills a FileItem array that FileListAdapter displays, and
 * folder taps or the "..." row call list() again. A file tap or the select button calls select(),
 * which dismisses the dialog and passes the paths to the callback. Marks live in the static
 * FileUtils store, which is cleared when the dialog is built and on every dismiss, so each picker
 * starts with nothing selected.
 */
package com.quabetor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetor.LayoutRes;
import com.quabetor.controller.FileSelectionCallback;
import com.quabetor.controller.SelectionListener;
import com.quabetor.controller.adapters.FileListAdapter;
import com.quabetor.model.FileItem;
import com.quabetor.model.FileUtils;
import com.quabetor.model.SelectionMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import cn.caldavio.scanmaster.R;

/**
 * Lists a folder below the root of the selection settings: tapping a folder opens it, the "..."
 * row goes up, and the chosen paths go to the callback. In mode 0 tapping a file chooses it; in
 * mode 1 the marked items are handed on by the select button.
 */
public class FilePickerDialog extends Dialog implements AdapterView.OnItemClickListener, SelectionListener {

    private final SelectionMode selectionMode;
    /**
     * Shared with the adapter by reference, so list() refills it in place and then notifies the
     * adapter.
     */
    private final ArrayList<FileItem> files = new ArrayList<>();
    private final FileListAdapter adapter;
    private final TextView nameView;
    private final TextView pathView;
    private final View selectButton;
    private FileSelectionCallback callback;

    public FilePickerDialog(Context context, SelectionMode selectionMode) {
        super(context);
        this.selectionMode = selectionMode;
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.dialog_file_list);
        nameView = findViewById(R.id.dname);
        pathView = findViewById(R.id.dir_path);
        selectButton = findViewById(R.id.select);
        adapter = new FileListAdapter(files, context, selectionMode);
        adapter.setSelectionListener(this);
        ListView listView = findViewById(R.id.fileList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        selectButton.setVisibility(selectionMode.mode == 1 ? View.VISIBLE : View.GONE);
        // Reads the store at click time, so marks made in every visited folder are handed on.
        selectButton.setOnClickListener(v -> select(FileUtils.getSelectedPaths()));
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        // Clearing before the first listing keeps marks from an earlier picker out of the new
        // rows.
        FileUtils.clearSelection();
        list(selectionMode.root);
    }

    public void setFileSelectionCallback(FileSelectionCallback callback) {
        this.callback = callback;
    }

    private void list(File dir) {
        files.clear();
        // The root gets no "..." row, so browsing never climbs above it; a folder with no parent
        // gets none either.
        if (!dir.equals(selectionMode.root) && dir.getParentFile() != null) {
            files.add(new FileItem("...", dir.getParentFile().getAbsolutePath(), true, dir.lastModified()));
        }
        // listFiles returns null when dir cannot be read as a folder, and the list then holds only
        // the "..." row, if any.
        File[] children = dir.listFiles(this::accept);
        if (children != null) {
            // Folders sort first, since false orders before true, then names ignoring case: a.pdf,
            // Docs/, B.pdf becomes Docs, a.pdf, B.pdf.
            Arrays.sort(children, Comparator.comparing((File f) -> !f.isDirectory())
                                            .thenComparing(f -> f.getName().toLowerCase()));
            for (File child : children) {
                FileItem item = new FileItem(child.getName(), child.getAbsolutePath(), child.isDirectory(), child.lastModified());
                // Marks come from the store, so items checked here earlier show as checked on
                // return.
                item.setMarked(FileUtils.hasSelectedItem(item.getLocation()));
                files.add(item);
            }
        }
        nameView.setText(dir.getName());
        pathView.setText(dir.getAbsolutePath());
        adapter.notifyDataSetChanged();
        onSelectionChanged();
    }

    private boolean accept(File file) {
        if (file.isHidden()) {
            return false;
        }
        if (file.isDirectory() || selectionMode.extensions == null) {
            return true;
        }
        for (String extension : selectionMode.extensions) {
            // Case is ignored on both sides: with extensions {".pdf"}, Scan.PDF passes and
            // scan.png does not.
            if (file.getName().toLowerCase().endsWith(extension.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileItem item = adapter.getFileItem(position);
        if (item.isDirectory()) {
            list(new File(item.getLocation()));
        } else if (selectionMode.mode == 0 && selectionMode.type != 1) {
            select(new String[]{item.getLocation()});
        }
    }

    @Override
    public void onSelectionChanged() {
        selectButton.setEnabled(FileUtils.getSelectedPaths().length > 0);
        adapter.notifyDataSetChanged();
    }

    private void select(String[] paths) {
        // Dismissing first empties the store, but paths was already copied out, so the callback
        // still receives them.
        dismiss();
        if (callback != null) {
            callback.onFilesSelected(paths);
        }
    }

    @Override
    public void dismiss() {
        // Cancel, a choice and Dialog.cancel() all end here, so the store is emptied on every
        // close.
        FileUtils.clearSelection();
        super.dismiss();
    }
}
