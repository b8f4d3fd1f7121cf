package org.prinevik.project.android.free.helpers;

/**
 * What a swipe on a list row does; the list overrides the actions it offers.
 */
public abstract class SwipeControllerActions {

    /**
     * A row was swiped to the right.
     */
    public void onRightClicked(int position) {
    }
}
