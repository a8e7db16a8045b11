// Stand-in for Android-PickerView wheel (com.contrarywind), not served by the registry:
// items of a WheelView.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
