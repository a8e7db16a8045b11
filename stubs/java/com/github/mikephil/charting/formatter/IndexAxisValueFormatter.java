// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by the registry:
// maps an x value (an index) to the label at that index.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter {
    private final String[] mValues;

    public IndexAxisValueFormatter(String[] values) {
        mValues = values == null ? new String[0] : values;
    }

    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= mValues.length || mValues[index] == null) return "";
        return mValues[index];
    }
}
