// Stand-in for MPAndroidChart's YAxis: each data set is scaled against its own axis side.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }
}
