/*
 * The fields start at Java defaults, with mode and type 0 and root null; root must be set before
 * FilePickerDialog is built, since the dialog lists root at once.
 */
package com.quabetor.model;

import java.io.File;

/**
 * The picker's selection settings. mode 0 picks one file by tapping its row, mode 1 marks several
 * with checkboxes. type 0 selects files, type 1 folders. The listing starts in root and, when
 * extensions is not null, shows only files ending with one of them.
 */
public class SelectionMode {

    public int mode;
    public int type;
    public File root;
    public String[] extensions;

}
