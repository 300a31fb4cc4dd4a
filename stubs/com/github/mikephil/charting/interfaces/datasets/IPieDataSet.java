// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IPieDataSet (the
// library is not served here): what the pie chart reads from a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public interface IPieDataSet {
    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    List<Integer> getColors();
}
