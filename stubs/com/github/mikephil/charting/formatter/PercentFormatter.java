// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.PercentFormatter (the library
// is not served here). The stand-in chart draws no values, so it only marks the choice.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
