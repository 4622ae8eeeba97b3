/*
 * Stand-in for the about-page library (me.drakeet.support.about, not served): a card of text in
 * the about list.
 */
package me.drakeet.support.about;

public class a_2 {
    public final CharSequence a;

    public a_2(CharSequence content) {
        this.a = content;
    }
}
