/*
 * Stands in for the content parser library's Wi-Fi parser (com.scan.code.content.parser, not
 * served): reads a Wi-Fi join code such as "WIFI:T:WPA;S:network;P:password;;".
 */
package com.scan.code.content.parser;

import java.util.Map;

import app.parser.MapParser;

public class WifiParser {

    private static final String PREFIX = "WIFI:";

    private final String title;

    private WifiParser(String title) {
        this.title = title;
    }

    /**
     * Throws IllegalArgumentException for text that is not a Wi-Fi join code with a network name.
     */
    public static WifiParser parse(String content) {
        if (content == null || !content.regionMatches(true, 0, PREFIX, 0, PREFIX.length())) {
            throw new IllegalArgumentException("not a wifi code");
        }
        Map<String, String> fields = MapParser.parse(content.substring(PREFIX.length()), ";", ":");
        String ssid = fields.get("S");
        if (ssid == null || ssid.isEmpty()) {
            throw new IllegalArgumentException("wifi code without network name");
        }
        return new WifiParser(ssid);
    }

    /**
     * The network name (SSID).
     */
    public String getTitle() {
        return title;
    }
}
