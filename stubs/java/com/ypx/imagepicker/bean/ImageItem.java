// Stand-in for YImagePicker (com.ypx.imagepicker), not served by the registry:
// a picked image, by local file path.
package com.ypx.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
