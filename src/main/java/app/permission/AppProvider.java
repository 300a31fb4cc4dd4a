package app.permission;

import com.elrero.oneui.OneUIApp;

public final class AppProvider {
    /**
     * The instance is read on every call, so getApp works once OneUIApp.onCreate has set it, even
     * if this class loaded earlier.
     */
    public static final OneUIApp getApp() {
        return OneUIApp.Companion.getINSTANCE();
    }
}
