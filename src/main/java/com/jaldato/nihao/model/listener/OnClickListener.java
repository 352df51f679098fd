/*
 * Project click callback, distinct from View.OnClickListener, passing the view with a module type.
 */
package com.jaldato.nihao.model.listener;

import android.view.View;

public interface OnClickListener {
    void onClick(View v, int moduleType);
}
