// Stand-in for the Android-PickerView 4.x library (not served): the callback of the options picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the positions chosen in the picker's columns (0 for a column that is not shown).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
