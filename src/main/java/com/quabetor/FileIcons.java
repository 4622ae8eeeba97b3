/*
 * Drawable resource ids that FileListAdapter passes to setImageResource for folder rows and file
 * rows.
 */
package com.quabetor;

public final class FileIcons {

    public static final int ic_type_file = 2130903046;
    public static final int ic_type_folder = 2130903047;
    public static final int ic_directory_parent = 2130903045;

}
