// Picker presenter that the show-display screen hands to ImagePicker.withMulti when adding
// promotion photos; the picker asks nothing of it.
package cn.zennevan.www.mvp.presenter;

import com.ypx.imagepicker.presenter.IPickerPresenter;

public class RedBookPresenter implements IPickerPresenter {
}
