// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ChartData (the library is not
// served here): the data sets of a chart and the formatter for their values.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public class ChartData<T> {
    private final List<T> dataSets;
    private PercentFormatter valueFormatter;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /**
     * This only stores the formatter; MPAndroidChart's ChartData passes it to every data set
     * instead.
     */
    public void setValueFormatter(PercentFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
