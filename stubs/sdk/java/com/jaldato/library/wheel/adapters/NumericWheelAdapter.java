// Stand-in for the maker's widget library (com.jaldato.library): wheel adapter over the whole numbers from min to max.
package com.jaldato.library.wheel.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    /** format is a String.format pattern for the number, or null for the plain number. */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format,
                               int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        int value = minValue + index;
        return format == null ? Integer.toString(value) : String.format(format, value);
    }
}
