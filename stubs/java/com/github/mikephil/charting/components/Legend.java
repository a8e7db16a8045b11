// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by the registry:
// the row of data set colours and labels under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
