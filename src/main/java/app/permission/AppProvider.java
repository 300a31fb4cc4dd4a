/*
 * Fetches the OneUIApp singleton once, at class load, into a static field that getApp returns.
 */
package app.permission;

import com.elrero.oneui.OneUIApp;

public final class AppProvider {
    public static final OneUIApp app = OneUIApp.Companion.getINSTANCE();

    public static final OneUIApp getApp() {
        return app;
    }
}
