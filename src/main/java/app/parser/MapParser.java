/*
 * Parses delimited text into an insertion-ordered map; the shorter overloads default to line-break
 * records and a colon between key and value.
 */
package app.parser;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapParser {

    public static Map<String, String> parse(String data) {
        return parse(data, "\r?\n", ":");
    }

    public static Map<String, String> parse(String data, String dataSeparator) {
        return parse(data, dataSeparator, ":");
    }

    public static Map<String, String> parse(String data, String dataSeparator, String keyValueSeparator) {
        Map<String, String> map = new LinkedHashMap<>();
        String[] all = data.split(dataSeparator);
        for (int i = 0; i < all.length; i++) {
            // Both separators are regexes; for "a:b:c" only a to b is kept, lines without the
            // separator are skipped, and a repeated key overwrites its value.
            String[] item = all[i].split(keyValueSeparator);
            if (item.length > 1) {
                map.put(item[0], item[1]);
            }
        }
        return map;
    }
}
