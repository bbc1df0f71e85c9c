// Stand-in for com.github.aakira.expandablelayout.ExpandableLayoutListener of aakira's
// ExpandableLayout library (not served by any registry here): only the callbacks the app uses.
package com.github.aakira.expandablelayout;

/**
 * Told when an expandable layout starts to open or to close.
 */
public interface ExpandableLayoutListener {

    void onPreOpen();

    void onPreClose();
}
