// Stand-in for YImagePicker (com.ypx.imagepicker), not served by the registry:
// called with the images picked (only when at least one was picked).
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}
