/*
 * Stand-in for the about-page library (me.drakeet.support.about, not served): a category title
 * in the about list.
 */
package me.drakeet.support.about;

public class Category {
    public final String title;

    public Category(String title) {
        this.title = title;
    }
}
