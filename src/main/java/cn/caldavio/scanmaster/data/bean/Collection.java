/*
 * Persisted scan record that classifies its content when created. Both create factories stamp the
 * current time and content, then analyze picks a type by trying, in order, a whole-string URL
 * match, a Wi-Fi parse and a vCard parse, and falls back to plain text. The Wi-Fi and vCard
 * branches overwrite the title with a value from the parser, so a title passed to create survives
 * only for URL and text content.
 */
package cn.caldavio.scanmaster.data.bean;

import android.text.TextUtils;

import com.scan.code.content.parser.VCardParser;
import com.scan.code.content.parser.WifiParser;

import cn.caldavio.scanmaster.util.Patterns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.regex.Matcher;

@DatabaseTable(tableName = "Collection")
public class Collection {

    /**
     * Values stored in the type column; 0 is also the int default, so a record that analyze leaves
     * untouched reads as text.
     */
    public final static int TYPE_TEXT = 0;
    public final static int TYPE_URL = 1;
    public final static int TYPE_WIFI = 2;
    public final static int TYPE_VCARD = 3;

    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private int type;

    @DatabaseField
    private long time;
    @DatabaseField
    private String title;
    @DatabaseField
    private String content;


    @DatabaseField
    private int ext;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExt() {
        return ext;
    }

    public void setExt(int ext) {
        this.ext = ext;
    }

    public static Collection create(String content) {
        Collection c = new Collection();
        c.setTime(System.currentTimeMillis());
        c.setContent(content);
        return analyze(c);
    }

    public static Collection create(String title, String content) {
        Collection c = new Collection();
        c.setTime(System.currentTimeMillis());
        c.setContent(content);
        c.setTitle(title);
        return analyze(c);
    }

    /**
     * Null or empty content skips every check, leaving type at its default 0 (TYPE_TEXT) and the
     * title as given.
     */
    private static Collection analyze(Collection input) {
        String content = input.content;
        if (!TextUtils.isEmpty(content)) {
            Matcher matcher = Patterns.URL.matcher(content);
            // matches() requires the whole content to be a URL, so text that only contains a link
            // falls through to the parser checks.
            if (matcher.matches()) {
                input.setType(TYPE_URL);
            } else {
                // detect WiFi Connect
                try {
                    // Any Throwable from the parse counts as "not Wi-Fi" and sends control to the
                    // vCard attempt.
                    WifiParser wifiParser = WifiParser.parse(content);
                    input.setTitle(wifiParser.getTitle());
                    input.setType(TYPE_WIFI);
                } catch (Throwable e) {
                    // detect vCard text
                    try {
                        VCardParser vCardParser = VCardParser.parse(input.getContent());
                        // Uses the summary when the parsed name is empty.
                        input.setTitle(TextUtils.isEmpty(vCardParser.getName()) ? vCardParser.getSummary() : vCardParser.getName());
                        input.setType(TYPE_VCARD);
                    } catch (Throwable e_) {
                        input.setType(TYPE_TEXT);
                    }
                }
            }
        }
        return input;
    }
}
