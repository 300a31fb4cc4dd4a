package app.permission;

import a9.m_2;
import a9.n_2;
import a9.s_2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import app.model.PermissionGroupInfoModel;

import b9.f_2;

import com.elrero.permission.R;

import f.a_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import l9.l_2;

/**
 * Stateless helper that groups runtime permissions into numbered groups and builds display models
 * for them; it is used through the single INSTANCE.
 */
public final class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    /**
     * Reports whether the package holds the given group, judged only by the first permission it
     * requests that maps to that group. Returns false for an unknown package, an unknown group
     * number, or any failure while reading package data.
     */
    public final boolean isGrantedForGroup(PackageManager packageManager, String packageName, int group) {
        l_2.e(packageManager, "packageManager");
        l_2.e(packageName, "packageName");
        boolean granted = false;
        try {
            m_2.a_2 companion = m_2.o;
            // 4096 is PackageManager.GET_PERMISSIONS; without it the package info does not carry
            // requestedPermissions and requestedPermissionsFlags, which both loops read.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 4096);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            l_2.d(requestedPermissions, "it.requestedPermissions");
            List<String> permissions = f_2.s(requestedPermissions);
            int[] flags = packageInfo.requestedPermissionsFlags;
            l_2.d(flags, "it.requestedPermissionsFlags");
            // Each element is read as a pair: a permission name first and that permission's flags
            // word second.
            Iterator it = b9.l_2.a0(permissions, f_2.r(flags)).iterator();
            while (true) {
                if (it.hasNext()) {
                    a9.l_2 pair = (a9.l_2) it.next();
                    PermissionHelper permissionHelper = INSTANCE;
                    Object permission = pair.c();
                    l_2.d(permission, "it.first");
                    // The first matching permission decides the result; later permissions in the
                    // same group are never looked at, so a group whose first entry is denied
                    // reports false even if a later one is granted.
                    if (permissionHelper.getPermissionGroup((String) permission) == group) {
                        // flag 2 marks a granted permission
                        return (2 & ((Number) pair.d()).intValue()) != 0 ? true : granted;
                    }
                } else {
                    break;
                }
            }
            m_2.a(s_2.a);
        } catch (Throwable throwable) {
            // Every failure ends here, including a package that is not installed, and the method
            // then falls through to return false.
            m_2.a_2 companion2 = m_2.o;
            m_2.a(n_2.a(throwable));
        }
        // Reached when no requested permission belongs to the group, or after a failure.
        return false;
    }

    /**
     * Maps a permission name to a group number from 0 to 8. These numbers must stay the same as
     * the ones getPermissionInfo puts into its models, and both switches must list the same
     * permissions under the same groups.
     */
    public final int getPermissionGroup(String permission) {
        l_2.e(permission, "permission");
        switch (permission) {
            case "android.permission.READ_CALENDAR":
            case "android.permission.WRITE_CALENDAR":
                return 0;
            case "android.permission.READ_CALL_LOG":
            case "android.permission.WRITE_CALL_LOG":
            case "android.permission.PROCESS_OUTGOING_CALLS":
                return 1;
            case "android.permission.CAMERA":
                return 2;
            case "android.permission.READ_CONTACTS":
            case "android.permission.WRITE_CONTACTS":
            case "android.permission.GET_ACCOUNTS":
                return 3;
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_FINE_LOCATION":
            case "com.google.android.gms.permission.CAR_SPEED":
                return 4;
            case "android.permission.RECORD_AUDIO":
                return 5;
            case "android.permission.READ_PHONE_STATE":
            case "android.permission.CALL_PHONE":
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
            case "android.permission.USE_SIP":
            case "android.permission.ACCESS_UCE_PRESENCE_SERVICE":
            case "android.permission.ACCESS_UCE_OPTIONS_SERVICE":
            case "android.permission.ANSWER_PHONE_CALLS":
            case "android.permission.READ_PHONE_NUMBERS":
            case "android.permission.ACCEPT_HANDOVER":
                return 6;
            case "android.permission.READ_SMS":
            case "android.permission.SEND_SMS":
            case "android.permission.RECEIVE_SMS":
            case "android.permission.RECEIVE_WAP_PUSH":
            case "android.permission.RECEIVE_MMS":
            case "android.permission.READ_CELL_BROADCASTS":
                return 7;
            case "android.permission.WRITE_EXTERNAL_STORAGE":
            case "android.permission.READ_EXTERNAL_STORAGE":
                return 8;
            // -1 marks a permission outside every group; getGrantedGroups skips it and no real
            // group ever equals it.
            default:
                return -1;
        }
    }

    /**
     * Builds the display model for the group a permission belongs to, with that group's title,
     * icon and description. The granted flag is passed through unchanged. Any permission that
     * getPermissionGroup maps to -1 gets null here, so callers have to handle null.
     */
    public final PermissionGroupInfoModel getPermissionInfo(Context context, String permission, boolean granted) {
        l_2.e(context, "context");
        l_2.e(permission, "permission");
        switch (permission) {
            case "android.permission.READ_CALENDAR":
            case "android.permission.WRITE_CALENDAR":
                String calendarTitle = context.getString(R.string.calendar);
                l_2.d(calendarTitle, "context.getString(R.string.calendar)");
                Drawable calendarIcon = a_2.d(context, R.drawable.ic_calendar);
                l_2.c(calendarIcon);
                String calendarDescription = context.getString(R.string.calendar_permission_description);
                l_2.d(calendarDescription, "context.getString(R.stri…r_permission_description)");
                return new PermissionGroupInfoModel(0, granted, calendarTitle, calendarIcon, calendarDescription);
            case "android.permission.READ_CALL_LOG":
            case "android.permission.WRITE_CALL_LOG":
            case "android.permission.PROCESS_OUTGOING_CALLS":
                String callLogTitle = context.getString(R.string.call_log);
                l_2.d(callLogTitle, "context.getString(R.string.call_log)");
                Drawable callLogIcon = a_2.d(context, R.drawable.ic_call_log);
                l_2.c(callLogIcon);
                String callLogDescription = context.getString(R.string.call_log_permission_description);
                l_2.d(callLogDescription, "context.getString(R.stri…g_permission_description)");
                return new PermissionGroupInfoModel(1, granted, callLogTitle, callLogIcon, callLogDescription);
            case "android.permission.CAMERA":
                String cameraTitle = context.getString(R.string.camera);
                l_2.d(cameraTitle, "context.getString(R.string.camera)");
                Drawable cameraIcon = a_2.d(context, R.drawable.ic_camera);
                l_2.c(cameraIcon);
                String cameraDescription = context.getString(R.string.camera_permission_description);
                l_2.d(cameraDescription, "context.getString(R.stri…a_permission_description)");
                return new PermissionGroupInfoModel(2, granted, cameraTitle, cameraIcon, cameraDescription);
            case "android.permission.READ_CONTACTS":
            case "android.permission.WRITE_CONTACTS":
            case "android.permission.GET_ACCOUNTS":
                String contactsTitle = context.getString(R.string.contacts);
                l_2.d(contactsTitle, "context.getString(R.string.contacts)");
                Drawable contactsIcon = a_2.d(context, R.drawable.ic_contacts);
                l_2.c(contactsIcon);
                String contactsDescription = context.getString(R.string.contacts_permission_description);
                l_2.d(contactsDescription, "context.getString(R.stri…s_permission_description)");
                return new PermissionGroupInfoModel(3, granted, contactsTitle, contactsIcon, contactsDescription);
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_FINE_LOCATION":
            case "com.google.android.gms.permission.CAR_SPEED":
                String locationTitle = context.getString(R.string.location);
                l_2.d(locationTitle, "context.getString(R.string.location)");
                Drawable locationIcon = a_2.d(context, R.drawable.ic_location);
                l_2.c(locationIcon);
                String locationDescription = context.getString(R.string.location_permission_description);
                l_2.d(locationDescription, "context.getString(R.stri…n_permission_description)");
                return new PermissionGroupInfoModel(4, granted, locationTitle, locationIcon, locationDescription);
            case "android.permission.RECORD_AUDIO":
                String microphoneTitle = context.getString(R.string.microphone);
                l_2.d(microphoneTitle, "context.getString(R.string.microphone)");
                Drawable microphoneIcon = a_2.d(context, R.drawable.ic_microphone);
                l_2.c(microphoneIcon);
                String microphoneDescription = context.getString(R.string.microphone_permission_description);
                l_2.d(microphoneDescription, "context.getString(R.stri…e_permission_description)");
                return new PermissionGroupInfoModel(5, granted, microphoneTitle, microphoneIcon, microphoneDescription);
            case "android.permission.READ_PHONE_STATE":
            case "android.permission.CALL_PHONE":
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
            case "android.permission.USE_SIP":
            case "android.permission.ACCESS_UCE_PRESENCE_SERVICE":
            case "android.permission.ACCESS_UCE_OPTIONS_SERVICE":
            case "android.permission.ANSWER_PHONE_CALLS":
            case "android.permission.READ_PHONE_NUMBERS":
            case "android.permission.ACCEPT_HANDOVER":
                String phoneTitle = context.getString(R.string.telephone);
                l_2.d(phoneTitle, "context.getString(R.string.telephone)");
                Drawable phoneIcon = a_2.d(context, R.drawable.ic_telephony);
                l_2.c(phoneIcon);
                String phoneDescription = context.getString(R.string.phone_permission_description);
                l_2.d(phoneDescription, "context.getString(R.stri…e_permission_description)");
                return new PermissionGroupInfoModel(6, granted, phoneTitle, phoneIcon, phoneDescription);
            case "android.permission.READ_SMS":
            case "android.permission.SEND_SMS":
            case "android.permission.RECEIVE_SMS":
            case "android.permission.RECEIVE_WAP_PUSH":
            case "android.permission.RECEIVE_MMS":
            case "android.permission.READ_CELL_BROADCASTS":
                String smsTitle = context.getString(R.string.sms);
                l_2.d(smsTitle, "context.getString(R.string.sms)");
                Drawable smsIcon = a_2.d(context, R.drawable.ic_sms);
                l_2.c(smsIcon);
                String smsDescription = context.getString(R.string.sms_permission_description);
                l_2.d(smsDescription, "context.getString(R.stri…s_permission_description)");
                return new PermissionGroupInfoModel(7, granted, smsTitle, smsIcon, smsDescription);
            case "android.permission.WRITE_EXTERNAL_STORAGE":
            case "android.permission.READ_EXTERNAL_STORAGE":
                String storageTitle = context.getString(R.string.storage);
                l_2.d(storageTitle, "context.getString(R.string.storage)");
                Drawable storageIcon = a_2.d(context, R.drawable.ic_storage);
                l_2.c(storageIcon);
                String storageDescription = context.getString(R.string.storage_permission_description);
                l_2.d(storageDescription, "context.getString(R.stri…e_permission_description)");
                return new PermissionGroupInfoModel(8, granted, storageTitle, storageIcon, storageDescription);
            // Unknown permission names have no model.
            default:
                return null;
        }
    }

    /**
     * Returns a map from each known group the package requests to whether the first requested
     * permission of that group is granted. Groups the package never requests have no key, so a
     * missing key means not requested rather than denied.
     */
    public final HashMap<Integer, Boolean> getGrantedGroups(PackageManager packageManager, String packageName) {
        l_2.e(packageManager, "packageManager");
        l_2.e(packageName, "packageName");
        HashMap<Integer, Boolean> hashMap = new HashMap<>();
        try {
            m_2.a_2 companion = m_2.o;
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 4096);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            l_2.d(requestedPermissions, "it.requestedPermissions");
            List<String> permissions = f_2.s(requestedPermissions);
            int[] flags = packageInfo.requestedPermissionsFlags;
            l_2.d(flags, "it.requestedPermissionsFlags");
            Iterator it = b9.l_2.a0(permissions, f_2.r(flags)).iterator();
            while (it.hasNext()) {
                a9.l_2 pair = (a9.l_2) it.next();
                PermissionHelper permissionHelper = INSTANCE;
                Object permission = pair.c();
                l_2.d(permission, "it.first");
                int permissionGroup = permissionHelper.getPermissionGroup((String) permission);
                // only the first requested permission of each known group counts
                if (!hashMap.keySet().contains(Integer.valueOf(permissionGroup)) && permissionGroup >= 0) {
                    boolean granted = false;
                    // Example: READ_CONTACTS with flags 3 followed by WRITE_CONTACTS with flags 1
                    // gives {3: true}, since 3 & 2 = 2; the second entry is ignored because key 3
                    // already exists.
                    if ((((Number) pair.d()).intValue() & 2) != 0) {
                        granted = true;
                    }
                    hashMap.put(Integer.valueOf(permissionGroup), Boolean.valueOf(granted));
                }
            }
            m_2.a(s_2.a);
        } catch (Throwable throwable) {
            // Entries added before the failure stay in the map, so the caller can get a partial
            // result as well as an empty one.
            m_2.a_2 companion2 = m_2.o;
            m_2.a(n_2.a(throwable));
        }
        return hashMap;
    }

    /**
     * Turns a special-permission type from getSpecialPermissionInfo into a Settings intent action.
     * Types 20 to 25 must stay in step with the numbers used there; any other type, including the
     * runtime groups 0 to 8, gives an empty string.
     */
    public final String getSettingsAction(int type) {
        switch (type) {
            case 20:
                return "android.settings.USAGE_ACCESS_SETTINGS";
            case 21:
                return "android.settings.action.MANAGE_OVERLAY_PERMISSION";
            case 22:
                return "android.settings.action.MANAGE_WRITE_SETTINGS";
            case 23:
                return "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
            case 24:
                return "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS";
            case 25:
                return "android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS";
            default:
                return "";
        }
    }

    /**
     * Builds the display model for one of six special permissions that are granted through a
     * Settings screen. Their type numbers 20 to 25 sit apart from the runtime group numbers 0 to
     * 8, so both kinds can share one model type and one set of keys without clashing. Any other
     * name gives null.
     */
    public final PermissionGroupInfoModel getSpecialPermissionInfo(Context context, String per) {
        String description;
        l_2.e(context, "context");
        l_2.e(per, "per");
        switch (per) {
            case "android.permission.PACKAGE_USAGE_STATS":
                String usageTitle = context.getString(R.string.usage_data_access);
                l_2.d(usageTitle, "context.getString(R.string.usage_data_access)");
                Drawable usageIcon = a_2.d(context, R.drawable.ic_usage_data_access);
                description = context.getString(R.string.usage_data_access_sum);
                l_2.d(description, "context.getString(R.string.usage_data_access_sum)");
                // Every special-permission model starts with granted set to false; nothing in this
                // method checks the real state.
                return new PermissionGroupInfoModel(20, false, usageTitle, usageIcon, description);
            case "android.permission.SYSTEM_ALERT_WINDOW":
                String overlayTitle = context.getString(R.string.display_on_top);
                l_2.d(overlayTitle, "context.getString(R.string.display_on_top)");
                Drawable overlayIcon = a_2.d(context, R.drawable.ic_display_on_top);
                description = context.getString(R.string.display_on_top_des);
                l_2.d(description, "context.getString(R.string.display_on_top_des)");
                return new PermissionGroupInfoModel(21, false, overlayTitle, overlayIcon, description);
            case "android.permission.WRITE_SETTINGS":
                String settingsTitle = context.getString(R.string.change_system_settings);
                l_2.d(settingsTitle, "context.getString(R.string.change_system_settings)");
                Drawable settingsIcon = a_2.d(context, R.drawable.ic_special_settings);
                description = context.getString(R.string.change_system_settings_des);
                l_2.d(description, "context.getString(R.stri…ange_system_settings_des)");
                return new PermissionGroupInfoModel(22, false, settingsTitle, settingsIcon, description);
            case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                String notificationTitle = context.getString(R.string.notification_access);
                l_2.d(notificationTitle, "context.getString(R.string.notification_access)");
                Drawable notificationIcon = a_2.d(context, R.drawable.ic_special_notification);
                description = context.getString(R.string.notification_access_des);
                l_2.d(description, "context.getString(R.stri….notification_access_des)");
                return new PermissionGroupInfoModel(23, false, notificationTitle, notificationIcon, description);
            case "android.permission.ACCESS_NOTIFICATION_POLICY":
                String disturbTitle = context.getString(R.string.do_not_disturb);
                l_2.d(disturbTitle, "context.getString(R.string.do_not_disturb)");
                Drawable disturbIcon = a_2.d(context, R.drawable.ic_special_not_disturb);
                description = context.getString(R.string.do_not_disturb_des);
                l_2.d(description, "context.getString(R.string.do_not_disturb_des)");
                return new PermissionGroupInfoModel(24, false, disturbTitle, disturbIcon, description);
            case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                String batteryTitle = context.getString(R.string.ignore_optimise_battery);
                l_2.d(batteryTitle, "context.getString(R.stri….ignore_optimise_battery)");
                Drawable batteryIcon = a_2.d(context, R.drawable.ic_special_optimize_batter);
                String batteryDescription = context.getString(R.string.ignore_optimise_battery_des);
                l_2.d(batteryDescription, "context.getString(R.stri…ore_optimise_battery_des)");
                return new PermissionGroupInfoModel(25, false, batteryTitle, batteryIcon, batteryDescription);
            default:
                return null;
        }
    }
}
