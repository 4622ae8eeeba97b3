/*
 * FilePickerDialog registers itself on FileListAdapter and refreshes its select button when
 * called.
 */
package com.quabetor.controller;

/**
 * Told each time a checkbox adds an item to the selection or removes one.
 */
public interface SelectionListener {

    void onSelectionChanged();

}
