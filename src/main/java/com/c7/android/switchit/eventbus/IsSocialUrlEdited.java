/*
 * Immutable event holding one boolean, isSocialAdded, set only through the constructor.
 */
package com.c7.android.switchit.eventbus;

public class IsSocialUrlEdited {

    private boolean isSocialAdded;

    public IsSocialUrlEdited(boolean isSocialAdded) {
        this.isSocialAdded = isSocialAdded;
    }

    public boolean isSocialAdded() {
        return isSocialAdded;
    }
}
