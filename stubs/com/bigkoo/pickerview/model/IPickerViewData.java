/*
 * Stand-in for Android-PickerView's picker item type (com.bigkoo.pickerview, served by no registry): an item
 * given to OptionsPickerView that shows on its wheel as getPickerViewText().
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
