/*
 * Static helpers that build intents for sharing, store pages, mail, settings and bare actions, all
 * launched through one start method, plus toasts and icon look-ups through the package manager.
 */
package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

/**
 * Intents, toasts and package look-ups used by the screens.
 */
public final class IntentLauncher {
    /**
     * Prefix for the store's app-details URI; the package name is appended to it.
     */
    private static final String STORE_DETAILS = "market://details?id=";

    private IntentLauncher() {
    }

    public static void showMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int textRes) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
    }

    /** Share sheet with the app's store link. */
    public static void openShare(Context context) {
        // The chooser shows the system picker even when a default share app is set; a null title
        // gives the system's default title.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, STORE_DETAILS + context.getPackageName());
        start(context, Intent.createChooser(send, null));
    }

    /** The code names no privacy page, so this opens the app's store page. */
    public static void openPrivacyPolicy(Context context) {
        openStorePage(context, context.getPackageName());
    }

    /** Mail composer with no address filled in. */
    public static void sendFeedback(Context context) {
        // The mailto scheme limits the handlers to mail apps.
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
    }

    public static void openPage(Context context) {
        openStorePage(context, context.getPackageName());
    }

    /**
     * Opens the given package's store page, the same path openPage takes for this app.
     */
    public static void shareApp(Context context, String packageName) {
        openStorePage(context, packageName);
    }

    public static void openAppDetails(Context context, String packageName) {
        // The package scheme with the name as its scheme-specific part makes Settings show that
        // app's details screen.
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)));
    }

    public static void openAction(Context context, String action) {
        // Intent with only an action; if nothing handles it, start drops the failure silently.
        start(context, new Intent(action));
    }

    /** The app's icon, or null when the package is not installed. */
    public static Drawable getAppIcon(Context context, String packageName) {
        // NameNotFoundException is the package manager's signal for an uninstalled or unknown
        // package.
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app's icon, or the default icon when the package is not installed. */
    public static Drawable loadAppIcon(Context context, String packageName) {
        Drawable icon = getAppIcon(context, packageName);
        // Example: an uninstalled package gives null from getAppIcon, so the platform's default
        // activity icon is returned.
        return icon != null ? icon : context.getPackageManager().getDefaultActivityIcon();
    }

    public static boolean isSystemApp(Context context, ApplicationInfo info) {
        // Bitwise test of FLAG_SYSTEM; updated system apps keep this flag too.
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private static void openStorePage(Context context, String packageName) {
        // openPage, shareApp and openPrivacyPolicy all route here; the URI is the store prefix
        // plus the package name.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_DETAILS + packageName)));
    }

    /** startActivity throws when no app handles the intent; then nothing opens. */
    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
