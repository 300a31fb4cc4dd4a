// Stand-in for SpinKit's com.github.ybq.android.spinkit.SpinKitView (the library is not served
// here): an indeterminate progress view; it shows the platform's spinner unless it is given a
// sprite (ProgressBar.setIndeterminateDrawable), which it then animates.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The SpinKit style and colour attributes are ignored, unlike SpinKit's view, which reads
        // them.
        setIndeterminate(true);
    }
}
