// Stand-in for the maker's widget library (com.jaldato.library): wheel adapter over an array of items.
package com.jaldato.library.wheel.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
