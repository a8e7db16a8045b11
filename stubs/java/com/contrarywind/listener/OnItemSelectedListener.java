// Stand-in for Android-PickerView wheel (com.contrarywind), not served by the registry:
// called with the index a WheelView settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
