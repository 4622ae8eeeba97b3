/*
 * Maps browser display names to extension store page addresses, exposed through
 * SearchConfig.browserExtensions.
 */
package cn.caldavio.scanmaster.data;

import java.util.HashMap;

final class BrowserExtensionMap extends HashMap<String, String> {
    BrowserExtensionMap() {
        super();
        put("Chrome", "https://chrome.google.com/webstore/detail/%E6%89%AB%E7%A0%81%E5%A4%A7%E5%B8%88/EXTENSION_ID_PLACEHOLDER?hl=zh-CN");
        put("QQ 浏览器", "");
    }
}
