// Stand-in for the maker's widget library (com.jaldato.library): base of the wheel adapters, one text item view per index.
package com.jaldato.library.wheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {

    protected final Context context;
    private final int itemResource;
    private final int itemTextResource;

    /** itemResource is the item layout (0 for a plain TextView), itemTextResource the id of its TextView. */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** The view of the item at index, reusing cachedView when given. */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = cachedView;
        if (view == null) {
            if (itemResource == 0) {
                TextView textView = new TextView(context);
                textView.setGravity(android.view.Gravity.CENTER);
                textView.setTextSize(18);
                textView.setPadding(0, 12, 0, 12);
                view = textView;
            } else {
                view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            }
        }
        TextView textView = itemResource == 0 || itemTextResource == 0
                ? (TextView) view : (TextView) view.findViewById(itemTextResource);
        textView.setText(getItemText(index));
        return view;
    }
}
