// Stand-in for MPAndroidChart's XAxis: labels drawn under the plot through its ValueFormatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private ValueFormatter valueFormatter = new ValueFormatter() {
    };

    /**
     * Ignored: labels always sit at the bottom, while the library's XAxis defaults to TOP.
     */
    public void setPosition(XAxisPosition position) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setAxisLineWidth(float width) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setGridLineWidth(float width) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
