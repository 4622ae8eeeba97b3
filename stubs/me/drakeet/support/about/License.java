/*
 * Stand-in for the about-page library (me.drakeet.support.about, not served): an open-source
 * licence in the about list (library name, author, licence type, url).
 */
package me.drakeet.support.about;

public class License {
    public final String name;
    public final String author;
    public final String type;
    public final String url;

    public License(String name, String author, String type, String url) {
        this.name = name;
        this.author = author;
        this.type = type;
        this.url = url;
    }
}
