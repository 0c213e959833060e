// Stand-in for the Android-PickerView 4.x library (not served): an item that gives the picker its
// own text. Items that do not implement it are shown with String.valueOf(item).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
