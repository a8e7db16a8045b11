// Stand-in for YImagePicker (com.ypx.imagepicker), not served by the registry:
// the app's picker presenter passed to ImagePicker.withMulti. The stand-in's picker uses the system
// chooser and asks nothing of it, so it has no methods.
package com.ypx.imagepicker.presenter;

public interface IPickerPresenter {
}
