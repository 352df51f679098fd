/*
 * Long click callback passing the view and a module type.
 */
package com.jaldato.nihao.model.listener;

import android.view.View;

public interface OnLongClickListener {
    void onLongClick(View v, int moduleType);
}
