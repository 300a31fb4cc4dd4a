/*
 * Provides fixed lookup tables: a list of six special-access permission names and three parallel
 * nine-entry lists of colours, icons and labels. A position is shared across the three lists,
 * ordered calendar, call log, camera, contacts, location, microphone, phone, SMS, storage, so one
 * index selects a matching colour, icon and label. All lists are built once in static initialisers
 * and handed out by reference.
 */
package app.permission;

import android.graphics.Color;

import kotlin.collections.CollectionsKt;

import com.elrero.permission.R;

import java.util.ArrayList;

public final class PermissionCatalog {
    public static final PermissionCatalog instance = new PermissionCatalog();
    /**
     * Both getPermissionNames and getSpecialPermissions return this one list, so a change made
     * through either shows in both.
     */
    private static final ArrayList<String> permissionNames = CollectionsKt.arrayListOf(new String[]{"android.permission.PACKAGE_USAGE_STATS", "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.WRITE_SETTINGS", "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", "android.permission.ACCESS_NOTIFICATION_POLICY", "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"});
    private static final ArrayList<Integer> colors;
    public static final ArrayList<Integer> icons;
    public static final ArrayList<Integer> labels;

    static {
        CollectionsKt.arrayListOf(new String[]{"android.permission-group.CALENDAR", "android.permission-group.CALL_LOG", "android.permission-group.CAMERA", "android.permission-group.CONTACTS", "android.permission-group.LOCATION", "android.permission-group.MICROPHONE", "android.permission-group.PHONE", "android.permission-group.SMS", "android.permission-group.STORAGE"});
        Integer[] indices = new Integer[9];
        indices[0] = 0;
        indices[1] = 1;
        indices[2] = 2;
        indices[3] = 3;
        indices[4] = 4;
        indices[5] = 5;
        indices[6] = 6;
        indices[7] = 7;
        indices[8] = 8;
        CollectionsKt.arrayListOf(indices);
        CollectionsKt.arrayListOf(new Integer[]{2, 4, 5});
        // Color.rgb packs each triple with full alpha; index 0 is the calendar colour.
        // PieChartBinder reads this list by PerDashModel index, so that index must lie between 0
        // and 8.
        colors = CollectionsKt.arrayListOf(new Integer[]{Color.rgb(255, 205, 210), Color.rgb(178, 235, 242), Color.rgb(179, 229, 252), Color.rgb(255, 224, 178), Color.rgb(176, 190, 197), Color.rgb(225, 190, 231), Color.rgb(165, 214, 167), Color.rgb(220, 237, 200), Color.rgb(209, 196, 233)});
        // Drawable IDs in the same order as colors and labels.
        icons = CollectionsKt.arrayListOf(new Integer[]{R.drawable.ic_calendar, R.drawable.ic_call_log, R.drawable.ic_camera, R.drawable.ic_contacts, R.drawable.ic_location, R.drawable.ic_microphone, R.drawable.ic_telephony, R.drawable.ic_sms, R.drawable.ic_storage});
        // String IDs for each entry's display name, in the same order again.
        labels = CollectionsKt.arrayListOf(new Integer[]{R.string.calendar, R.string.call_log, R.string.camera, R.string.contacts, R.string.location, R.string.microphone, R.string.telephone, R.string.sms, R.string.storage});
        CollectionsKt.arrayListOf(new Integer[]{R.string.calendar_permission_description, R.string.call_log_permission_description, R.string.camera_permission_description, R.string.contacts_permission_description, R.string.location_permission_description, R.string.microphone_permission_description, R.string.phone_permission_description, R.string.sms_permission_description, R.string.storage_permission_description});
    }

    private PermissionCatalog() {
    }

    /**
     * Returns the shared ArrayList itself, not a copy, so edits by any caller affect every later
     * reader.
     */
    public final ArrayList<Integer> getColors() {
        return colors;
    }

    public final ArrayList<Integer> getIcons() {
        return icons;
    }

    public final ArrayList<Integer> getLabels() {
        return labels;
    }

    public final ArrayList<String> getPermissionNames() {
        return permissionNames;
    }

    public final ArrayList<String> getSpecialPermissions() {
        return permissionNames;
    }
}
