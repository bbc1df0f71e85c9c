// Stand-in for com.github.aakira.expandablelayout.ExpandableLayout of aakira's ExpandableLayout
// library (not served by any registry here): only what the app calls.
package com.github.aakira.expandablelayout;

/**
 * A layout whose content can be shown (expanded) or hidden (collapsed).
 */
public interface ExpandableLayout {

    /**
     * Expands a collapsed layout or collapses an expanded one, animated.
     */
    void toggle();
}
