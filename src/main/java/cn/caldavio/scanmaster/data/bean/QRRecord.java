/*
 * ORMLite entity for the QRRecord table holding a generated id, two timestamps, a type code and
 * the record text, with no accessors.
 */
package cn.caldavio.scanmaster.data.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "QRRecord")
public class QRRecord {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long time;
    @DatabaseField
    private long ranktime;
    @DatabaseField
    private int type;
    @DatabaseField
    private String record;
}
