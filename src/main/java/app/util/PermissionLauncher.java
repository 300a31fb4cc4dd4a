package app.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.elrero.oneui.presentation.worker.service.PMService;

/**
 * Usage access, app names, toasts and the start of the monitoring service.
 */
public final class PermissionLauncher {
    private PermissionLauncher() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The app's label, or the package name when the package is not installed. */
    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return String.valueOf(packageName);
        }
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** Starts the monitoring service (a foreground service). */
    public static void launchUsageMonitor(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, PMService.class));
    }
}
