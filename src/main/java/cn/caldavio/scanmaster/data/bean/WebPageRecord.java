/*
 * ORMLite entity for the WebPageRecord table storing a generated id, a time, a page title and its
 * URL, with no accessors.
 */
package cn.caldavio.scanmaster.data.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "WebPageRecord")
public class WebPageRecord {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long time;
    @DatabaseField
    private String title;
    @DatabaseField
    private String url;

}
