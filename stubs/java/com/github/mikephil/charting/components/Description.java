// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by the registry:
// the text drawn at the chart's bottom-right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String mText = "Description Label";

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
