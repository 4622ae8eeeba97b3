/*
 * Stand-in for the about-page library (me.drakeet.support.about, not served): the listener told
 * of a tap on a contributor; true when it handled the tap.
 */
package me.drakeet.support.about;

import android.view.View;

public interface OnContributorClickedListener {
    boolean onContributorClicked(View view, Contributor contributor);
}
