/*
 * Turns usage records into a styled pie chart. bindPieChart keeps only records whose count is
 * above zero, builds parallel lists of values, names and catalog colours, converts them to
 * PieEntry objects, then configures the data set and chart before showing and redrawing it. The
 * centre shows the formatted total when any slice exists, or a no-data message otherwise.
 */
package app.permission;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.model.PerDashModel;

import com.github.mikephil.charting.charts.PieChart;
import com.elrero.permission.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PieChartBinder {
    public static final PieChartBinder INSTANCE = new PieChartBinder();

    private PieChartBinder() {
    }

    /**
     * Each model's usage pair must hold a Number as its second value and getIndex must be a valid
     * colour position, or the cast or lookup throws; totalCount only feeds the centre text.
     */
    public final void bindPieChart(Context context, List<PerDashModel> list, int totalCount, PieChart pieChart) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(pieChart, "pieChart");
        ArrayList values = new ArrayList();
        ArrayList names = new ArrayList();
        ArrayList colors = new ArrayList();
        ArrayList usedModels = new ArrayList();
        Iterator iterator = list.iterator();
        // Runs in two phases: the first pass collects qualifying models, and once the iterator is
        // exhausted the else branch copies their data into the three lists and leaves the loop.
        while (true) {
            boolean hasUsage = true;
            if (iterator.hasNext()) {
                Object next = iterator.next();
                // Counts of zero or less are dropped, so for seconds of 5, 0 and 3 only the first
                // and third become slices.
                if (((Number) ((PerDashModel) next).getUsageTimes().getSecond()).intValue() <= 0) {
                    hasUsage = false;
                }
                if (hasUsage) {
                    usedModels.add(next);
                }
            } else {
                Iterator<PerDashModel> usedIterator = usedModels.iterator();
                while (true) {
                    if (!usedIterator.hasNext()) {
                        break;
                    }
                    PerDashModel model = usedIterator.next();
                    values.add(model.getUsageTimes().getSecond());
                    names.add(model.getName());
                    // Colour comes from the model's catalog index, not its position here, so a
                    // slice keeps its colour whichever others are filtered out.
                    colors.add(PermissionCatalog.instance.getColors().get(model.getIndex()));
                }
                break;
            }
        }
        List entries = new ArrayList();
        // With no qualifying models lastIndex is -1, the loop is skipped and entries stays empty.
        int lastIndex = values.size() - 1;
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                // The stored count is truncated to int and widened to float for the entry, with
                // the model's name as the slice label.
                entries.add(new PieEntry((float) ((Number) values.get(index)).intValue(), (String) names.get(index)));
                if (nextIndex > lastIndex) {
                    break;
                }
                index = nextIndex;
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);
        // Slice labels sit outside the pie on transparent connector lines, with numeric values
        // hidden.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.0f);
        dataSet.setSliceSpace(10.0f);
        dataSet.setValueLineColor(Color.TRANSPARENT);
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        pieChart.setData(pieData);
        pieChart.setTouchEnabled(false);
        // Percent mode reports each slice as its share of the sum; counts 5 and 3 give 62.5% and
        // 37.5%.
        pieChart.setUsePercentValues(true);
        pieChart.setRotationEnabled(true);
        // Hole radius is a percentage of the pie radius, so 92 leaves a thin ring around a large
        // centre for the text.
        pieChart.setHoleRadius(92.0f);
        if (!entries.isEmpty()) {
            SpannableStringBuilder centerText = new SpannableStringBuilder(context.getString(R.string._apps, totalCount));
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the size span off the appended total line.
            // SPAN_INCLUSIVE_INCLUSIVE lets the opaque black span grow over it.
            centerText.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.text_title_size), true), 0, centerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            centerText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, centerText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            centerText.append("\n").append(context.getString(R.string.total));
            pieChart.setCenterText(centerText);
        } else {
            SpannableStringBuilder centerText = new SpannableStringBuilder(context.getString(R.string.no_data));
            centerText.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.text_title_size), true), 0, centerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            centerText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, centerText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            centerText.append("\n").append(context.getString(R.string.total));
            pieChart.setCenterText(centerText);
        }
        pieChart.setDrawEntryLabels(true);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(12.0f);
        pieChart.setDrawMarkers(true);
        pieChart.setExtraLeftOffset(35.0f);
        pieChart.setExtraRightOffset(35.0f);
        // invalidate then redraws with all settings applied.
        pieChart.setVisibility(View.VISIBLE);
        pieChart.invalidate();
    }
}
