// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase (the library is
// not served here): a chart part (description, legend) that can be switched off.
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
