/*
 * Stand-in for the about-page library (me.drakeet.support.about, not served): a contributor in
 * the about list (avatar drawable, name, description, and the url in field d).
 */
package me.drakeet.support.about;

public class d_2 {
    public final int a;
    public final String b;
    public final String c;
    public final String d;

    public d_2(int avatarResId, String name, String desc, String url) {
        this.a = avatarResId;
        this.b = name;
        this.c = desc;
        this.d = url;
    }
}
