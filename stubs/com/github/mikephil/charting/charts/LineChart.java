// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting, JitPack only): draws each
// data set as a polyline scaled to the view (left and right axis sets each to their own range),
// the x labels through the XAxis formatter, and reports a tapped point to the
// OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Unlike MPAndroidChart, draws no y-axis labels, grid, value texts, description or legend, and
 * with no data leaves the view blank instead of showing a no-data message.
 */
public class LineChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private LineData data;
    private Highlight highlight;
    private OnChartValueSelectedListener selectedListener;
    private boolean touchEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Redraws at once, whereas the library's setData leaves that to a later invalidate call.
     */
    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Ignored, so there is no dragging, scaling or pinch zoom here, while the library's chart has
     * drag and scale on by default.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean draw) {
    }

    public void setDrawBorders(boolean draw) {
    }

    /** Highlights the first of the given points; null clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        highlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    // Plot range: [0] min x, [1] max x, then min and max y of the left and of the right axis.
    private float[] range() {
        // Each y range starts at 0 and so always includes zero, while the library fits its y axes
        // to the data's minimum and maximum plus spacing.
        float[] r = {Float.MAX_VALUE, -Float.MAX_VALUE, 0, 0, 0, 0};
        for (ILineDataSet set : data.getDataSets()) {
            int axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? 2 : 4;
            for (Entry e : set.getEntries()) {
                r[0] = Math.min(r[0], e.getX());
                r[1] = Math.max(r[1], e.getX());
                r[axis] = Math.min(r[axis], e.getY());
                r[axis + 1] = Math.max(r[axis + 1], e.getY());
            }
        }
        return r;
    }

    private float px(float[] r, float x) {
        float pad = 16 * density;
        return r[1] > r[0] ? pad + (x - r[0]) / (r[1] - r[0]) * (getWidth() - 2 * pad) : getWidth() / 2f;
    }

    private float py(float[] r, ILineDataSet set, float y) {
        int axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? 2 : 4;
        float top = 16 * density, bottom = getHeight() - 24 * density;
        return r[axis + 1] > r[axis] ? bottom - (y - r[axis]) / (r[axis + 1] - r[axis]) * (bottom - top) : bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float[] r = range();
        float bottom = getHeight() - 24 * density;
        for (ILineDataSet set : data.getDataSets()) {
            Path line = new Path();
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                if (i == 0) {
                    line.moveTo(px(r, e.getX()), py(r, set, e.getY()));
                } else {
                    line.lineTo(px(r, e.getX()), py(r, set, e.getY()));
                }
            }
            if (set.isDrawFilledEnabled() && !set.getEntries().isEmpty()) {
                Path fill = new Path(line);
                fill.lineTo(px(r, set.getEntries().get(set.getEntries().size() - 1).getX()), bottom);
                fill.lineTo(px(r, set.getEntries().get(0).getX()), bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(60);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry e : set.getEntries()) {
                canvas.drawCircle(px(r, e.getX()), py(r, set, e.getY()), set.getCircleRadius() * density, paint);
            }
        }
        if (highlight != null) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(density);
            float x = px(r, highlight.getX());
            canvas.drawLine(x, 16 * density, x, bottom, paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && !data.getDataSets().isEmpty()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(10 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            // One label per entry of the first line, where the library spaces labels by label
            // count and granularity, which this XAxis ignores.
            for (Entry e : data.getDataSets().get(0).getEntries()) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX()),
                        px(r, e.getX()), getHeight() - 8 * density, paint);
            }
        }
    }

    /** A tap selects the nearest point (within 24dp), or reports that nothing is selected. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float[] r = range();
            Entry best = null;
            int bestSet = -1;
            // The library's default highlight distance is 500dp. There, a tap on the highlighted
            // point clears it, while here it stays selected.
            float bestDistance = 24 * density;
            for (int i = 0; i < data.getDataSets().size(); i++) {
                ILineDataSet set = data.getDataSets().get(i);
                for (Entry e : set.getEntries()) {
                    float d = (float) Math.hypot(px(r, e.getX()) - event.getX(), py(r, set, e.getY()) - event.getY());
                    if (d <= bestDistance) {
                        best = e;
                        bestSet = i;
                        bestDistance = d;
                    }
                }
            }
            highlight = best == null ? null : new Highlight(best.getX(), bestSet);
            invalidate();
            if (selectedListener != null) {
                if (best == null) {
                    selectedListener.onNothingSelected();
                } else {
                    selectedListener.onValueSelected(best, highlight);
                }
            }
        }
        return true;
    }
}
