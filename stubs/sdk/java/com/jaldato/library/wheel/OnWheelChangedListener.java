// Stand-in for the maker's widget library (com.jaldato.library): listener for a wheel's current item changing.
package com.jaldato.library.wheel;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
