/*
 * Stand-in for the about-page library (me.drakeet.support.about, not served): an open-source
 * licence in the about list (library name, author, licence type, url).
 */
package me.drakeet.support.about;

public class g {
    public final String a;
    public final String b;
    public final String c;
    public final String d;

    public g(String name, String author, String type, String url) {
        this.a = name;
        this.b = author;
        this.c = type;
        this.d = url;
    }
}
