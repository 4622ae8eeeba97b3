/*
 * Receives the chosen files as an array of path strings.
 */
package com.quabetor.controller;

public interface FileSelectionCallback {

        void onFilesSelected(String[] filePaths);

}
