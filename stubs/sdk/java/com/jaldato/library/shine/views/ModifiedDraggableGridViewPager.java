// Stand-in for the maker's widget library (com.jaldato.library): the variant of DraggableGridViewPager used by the event and establishment editors.
package com.jaldato.library.shine.views;

import android.content.Context;
import android.util.AttributeSet;

public class ModifiedDraggableGridViewPager extends DraggableGridViewPager {

    public ModifiedDraggableGridViewPager(Context context) {
        super(context);
    }

    public ModifiedDraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
