/*
 * Maps search engine names to query URLs, each ending at its query parameter so a search term can
 * follow.
 */
package cn.caldavio.scanmaster.data;

import java.util.HashMap;

final class SearchEngineMap extends HashMap<String, String> {
    SearchEngineMap() {
        super();
        put("Baidu", "https://www.baidu.com/s?wd=");
        put("Google", "https://www.google.com/search?q=");
        put("Taobao", "https://s.taobao.com/search?q=");
        put("Amazon", "https://www.amazon.cn/s/?field-keywords=");
    }
}
