/*
 * Stands in for the content parser library's vCard parser (com.scan.code.content.parser, not
 * served): reads a vCard ("BEGIN:VCARD" ... "END:VCARD") into a name and a one-line summary.
 */
package com.scan.code.content.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.parser.MapParser;

public class VCardParser {

    private final String name;
    private final String summary;

    private VCardParser(String name, String summary) {
        this.name = name;
        this.summary = summary;
    }

    /**
     * Throws IllegalArgumentException for text that does not begin a vCard.
     */
    public static VCardParser parse(String content) {
        Map<String, String> fields = MapParser.parse(content.trim());
        if (!"VCARD".equalsIgnoreCase(fields.get("BEGIN"))) {
            throw new IllegalArgumentException("not a vcard");
        }
        String fullName = null;
        String structuredName = null;
        List<String> details = new ArrayList<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // "TEL;TYPE=CELL" is the TEL property with a parameter
            String property = field.getKey().split(";")[0].trim().toUpperCase();
            String value = field.getValue().trim();
            if (property.equals("FN")) {
                fullName = value;
            } else if (property.equals("N")) {
                // family;given;additional;prefix;suffix, shown as prefix given additional family suffix
                String[] parts = value.split(";");
                StringBuilder sb = new StringBuilder();
                for (int i : new int[]{3, 1, 2, 0, 4}) {
                    if (i < parts.length && !parts[i].trim().isEmpty()) {
                        sb.append(sb.length() > 0 ? " " : "").append(parts[i].trim());
                    }
                }
                structuredName = sb.toString();
            } else if (!property.equals("BEGIN") && !property.equals("END") && !property.equals("VERSION")
                    && !value.isEmpty()) {
                details.add(value);
            }
        }
        String name = fullName != null && !fullName.isEmpty() ? fullName : structuredName;
        StringBuilder summary = new StringBuilder();
        for (String detail : details) {
            summary.append(summary.length() > 0 ? " " : "").append(detail);
        }
        return new VCardParser(name, summary.toString());
    }

    /**
     * The formatted name (FN), else the parts of the structured name (N); null when neither is set.
     */
    public String getName() {
        return name;
    }

    /**
     * The card's other values (phone, mail, organisation ...) on one line.
     */
    public String getSummary() {
        return summary;
    }
}
