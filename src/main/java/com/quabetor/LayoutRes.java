/*
 * Gives the picker package its layout ids, taken from the app's R class.
 */
package com.quabetor;

import cn.caldavio.scanmaster.R;

/**
 * Layouts of the picker dialog and of its rows.
 */
public final class LayoutRes {

    public static final int dialog_file_list = R.layout.dialog_file_list;
    public static final int dialog_file_list_item = R.layout.dialog_file_list_item;

}
