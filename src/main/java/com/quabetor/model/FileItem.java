/*
 * Holds one listing entry; only the marked flag changes after construction, and the picker sets it
 * from the selection store.
 */
package com.quabetor.model;

/**
 * One row of the listing: a file or a folder, and whether it is marked.
 */
public class FileItem {

    private String filename;
    /**
     * Absolute path, which is also the key of the selection store.
     */
    private String location;
    private boolean directory;
    /**
     * lastModified time in milliseconds; the "..." row carries the listed folder's time.
     */
    private long time;
    private boolean marked;

    public FileItem(String filename, String location, boolean directory, long time) {
        this.filename = filename;
        this.location = location;
        this.directory = directory;
        this.time = time;
    }

    public String getFilename() {
        return filename;
    }

    public String getLocation() {
        return location;
    }

    public boolean isDirectory() {
        return directory;
    }

    public long getTime() {
        return time;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
