/*
 * Wraps a row view that needs no binding, such as the loading footer.
 */
package com.jaldato.nihao.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadViewHolder extends RecyclerView.ViewHolder {
    public LoadViewHolder(View itemView) {
        super(itemView);
    }
}
