/*
 * Exposes the search engine and browser extension tables as shared static maps.
 */
package cn.caldavio.scanmaster.data;

import java.util.Map;

public class SearchConfig {
    public static final Map<String, String> searchEngines = new SearchEngineMap();
    public static final Map<String, String> browserExtensions = new BrowserExtensionMap();
}
