/*
 * Stand-in for the about-page library (me.drakeet.support.about, not served): a card of text in
 * the about list.
 */
package me.drakeet.support.about;

public class Card {
    public final CharSequence content;

    public Card(CharSequence content) {
        this.content = content;
    }
}
