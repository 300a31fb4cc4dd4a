// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (the library is not
// served here). It keeps what it is given and draws one plain arc per entry in the data set's
// colours, with a hole, and the centre text; without data it draws the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends View {
    /**
     * Description and legend only hold an enabled flag and are never drawn here, while
     * MPAndroidChart's PieChart draws both when they are enabled.
     */
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private ChartData<IPieDataSet> data;
    private CharSequence centerText = "";
    private String noDataText = "No data";
    /**
     * These settings, with the entry-label settings below, are stored and never read: onDraw
     * ignores touch, rotation, markers, percent values and entry labels, all of which
     * MPAndroidChart's PieChart acts on.
     */
    private boolean touchEnabled = true;
    private boolean usePercentValues;
    private boolean rotationEnabled = true;
    private float holeRadius = 50f;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private boolean drawMarkers = true;
    private float extraLeftOffset;
    private float extraRightOffset;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(dp(12f));
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public void setData(ChartData<IPieDataSet> data) {
        this.data = data;
        invalidate();
    }

    public ChartData<IPieDataSet> getData() {
        return data;
    }

    public void setCenterText(CharSequence centerText) {
        // A null text is stored as null here and later passed to drawText, whereas
        // MPAndroidChart's PieChart stores an empty string in its place.
        this.centerText = centerText;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    public void setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
    }

    public void setDrawEntryLabels(boolean drawEntryLabels) {
        this.drawEntryLabels = drawEntryLabels;
    }

    public void setEntryLabelColor(int entryLabelColor) {
        this.entryLabelColor = entryLabelColor;
    }

    public void setEntryLabelTextSize(float entryLabelTextSize) {
        this.entryLabelTextSize = entryLabelTextSize;
    }

    public void setDrawMarkers(boolean drawMarkers) {
        this.drawMarkers = drawMarkers;
    }

    public void setExtraLeftOffset(float extraLeftOffset) {
        this.extraLeftOffset = extraLeftOffset;
    }

    public void setExtraRightOffset(float extraRightOffset) {
        this.extraRightOffset = extraRightOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            drawText(canvas, noDataText);
            return;
        }
        float left = getPaddingLeft() + dp(extraLeftOffset);
        float right = getWidth() - getPaddingRight() - dp(extraRightOffset);
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float radius = Math.min(right - left, bottom - top) / 2f;
        // The ring runs from the hole's edge to the outer radius; a stroke along its middle draws it.
        float ringWidth = radius * (1f - holeRadius / 100f);
        float middle = radius - ringWidth / 2f;
        float centerX = (left + right) / 2f;
        float centerY = (top + bottom) / 2f;
        arcBounds.set(centerX - middle, centerY - middle, centerX + middle, centerY + middle);
        arcPaint.setStrokeWidth(ringWidth);
        for (IPieDataSet dataSet : data.getDataSets()) {
            float sum = 0f;
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                sum += dataSet.getEntryForIndex(i).getValue();
            }
            float angle = -90f;
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                float sweep = dataSet.getEntryForIndex(i).getValue() / sum * 360f;
                arcPaint.setColor(dataSet.getColors().get(i % dataSet.getColors().size()));
                canvas.drawArc(arcBounds, angle, sweep, false, arcPaint);
                angle += sweep;
            }
        }
        drawText(canvas, centerText);
    }

    private void drawText(Canvas canvas, CharSequence text) {
        int width = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        StaticLayout layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(getPaddingLeft(), (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
