/*
 * Turns chart x-axis positions into labels by looking each position up in a supplied list of
 * strings. It keeps each entry's text from its fifth character on and appends 月, or shows the bare
 * index when the list has no such entry.
 */
package com.hjq.demo.widget;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class DateAxisFormatter extends ValueFormatter {

    private LineChart chart;
    private List<String> monthList;

    public DateAxisFormatter(LineChart chart, List<String> list) {
        super();
        this.chart = chart;
        monthList = list;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates, so 2.7 reads entry 2; an entry such as 202403 becomes 03月, and 5
        // with a three-entry list gives "5".
        int index = (int) value;

        if (monthList != null && monthList.size() > index) {
            return monthList.get(index).substring(4)+"月";
        }
        return "" + index;
    }


}
