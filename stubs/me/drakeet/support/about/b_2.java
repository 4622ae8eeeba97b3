/*
 * Stand-in for the about-page library (me.drakeet.support.about, not served): a category title
 * in the about list.
 */
package me.drakeet.support.about;

public class b_2 {
    public final String a;

    public b_2(String title) {
        this.a = title;
    }
}
