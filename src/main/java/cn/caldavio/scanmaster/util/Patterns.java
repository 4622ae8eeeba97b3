/*
 * Provides the web-address pattern used to find links inside text and to test whole strings.
 */
package cn.caldavio.scanmaster.util;

import java.util.regex.Pattern;

/**
 * Web address pattern: an http or https scheme (or none), a host of labels and a top-level
 * domain, or an IPv4 address, an optional port, then an optional path, query and fragment.
 */
public class Patterns {

    public static final Pattern URL = Pattern.compile(
            "((?i:https?)://)?"
            + "(([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,63}|\\d{1,3}(\\.\\d{1,3}){3}|localhost)"
            + "(:\\d{1,5})?"
            + "([/?#][^\\s]*)?");

    public static boolean isWebUrl(String text) {
        // matches() requires the whole text to be an address, unlike find(); null gives false.
        return text != null && URL.matcher(text).matches();
    }
}
