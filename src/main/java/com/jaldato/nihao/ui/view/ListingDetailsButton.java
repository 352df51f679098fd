/*
 * Button subclass with no added behaviour; its three constructors pass their arguments straight to
 * Button's.
 */
package com.jaldato.nihao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ListingDetailsButton extends Button {
    public ListingDetailsButton(Context context) {
        super(context);
    }

    public ListingDetailsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListingDetailsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
