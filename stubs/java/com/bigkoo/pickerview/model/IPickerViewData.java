/*
 * Stand-in for Android-PickerView's item text interface (com.bigkoo.pickerview.model.IPickerViewData).
 * Here OptionsPickerView shows getPickerViewText() for items that implement it, toString() otherwise.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
