package app.permission;

import com.elrero.oneui.OneUIApp;

public final class AppProvider {
    /**
     * The instance is captured once when this class loads, and getApp returns that same reference
     * afterwards.
     */
    private static final OneUIApp app = OneUIApp.Companion.getInstance();

    public static final OneUIApp getApp() {
        return app;
    }
}
