/*
 * Stores the picker's selection in a static map from absolute path to item, so marks survive
 * moving between folders; FilePickerDialog clears it when built and on every dismiss.
 */
package com.quabetor.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The selection store, keyed by path, shared by the adapter and the dialog.
 */
public class FileUtils {

    /**
     * Insertion order is kept, so getSelectedPaths lists paths in the order they were picked; a
     * repeated path keeps its place but holds the newer item.
     */
    private static final Map<String, FileItem> selected = new LinkedHashMap<>();

    public static void addSelectedItem(FileItem item) {
        selected.put(item.getLocation(), item);
    }

    /**
     * Replaces the whole selection with this item.
     */
    public static void addSingleSelectedItem(FileItem item) {
        // Unmarks the previous items so their rows stop showing as checked.
        for (FileItem old : selected.values()) {
            old.setMarked(false);
        }
        selected.clear();
        selected.put(item.getLocation(), item);
    }

    public static void removeSelectedItem(String location) {
        selected.remove(location);
    }

    public static boolean hasSelectedItem(String location) {
        return selected.containsKey(location);
    }

    public static String[] getSelectedPaths() {
        return selected.keySet().toArray(new String[0]);
    }

    public static void clearSelection() {
        selected.clear();
    }
}
