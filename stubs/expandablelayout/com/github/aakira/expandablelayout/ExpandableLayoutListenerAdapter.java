// Stand-in for com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter of aakira's
// ExpandableLayout library (not served by any registry here).
package com.github.aakira.expandablelayout;

/**
 * An {@link ExpandableLayoutListener} that does nothing; override the callbacks needed.
 */
public abstract class ExpandableLayoutListenerAdapter implements ExpandableLayoutListener {

    @Override
    public void onPreOpen() {
    }

    @Override
    public void onPreClose() {
    }
}
