/*
 * A FrameLayout that stores the thirteen settings passed to config in an array and otherwise adds
 * no behaviour.
 */
package com.lxj.statelayout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for com.lxj.statelayout.StateLayout, a library that no registry here serves. It holds
 * only what the base classes call: the constructor and config(...), whose settings it keeps.
 */
public class StateLayout extends FrameLayout {
    private Object[] options = new Object[0];

    public StateLayout(Context context) {
        super(context);
    }

    /**
     * Keeps the thirteen settings in the order given (each may be null; the sixth is a Boolean)
     * and returns this layout, so the call can be chained.
     */
    public StateLayout config(Object option1, Object option2, Object option3, Object option4,
                              Object option5, Boolean option6, Object option7, Object option8,
                              Object option9, Object option10, Object option11, Object option12,
                              Object option13) {
        options = new Object[]{option1, option2, option3, option4, option5, option6, option7,
                option8, option9, option10, option11, option12, option13};
        return this;
    }
}
