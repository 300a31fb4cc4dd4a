/*
 * Maps Android permission names to nine numbered groups (0 to 8) and six special-access types (20
 * to 25), and reads another package's requested permissions to report which groups it holds.
 * getPermissionGroup is the one mapping that isGrantedForGroup and getGrantedGroups apply to each
 * requested permission, which they pair with its grant flag from the package manager.
 * getPermissionInfo repeats the same name lists to build a display model with a localized title,
 * icon and description. getSpecialPermissionInfo builds models typed 20 to 25, and
 * getSettingsAction turns those same numbers into settings action strings. The class holds no
 * mutable state and is reached through one shared instance.
 */
package app.permission;

import kotlin.Pair;
import kotlin.ResultKt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import app.model.PermissionGroupInfoModel;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.elrero.permission.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionHelper {
    /**
     * The only instance, because the constructor is private; the class has no fields besides these
     * two references, so every call works purely from its arguments and the package manager.
     */
    public static final PermissionHelper INSTANCE = new PermissionHelper();
    /**
     * A second name for the very same object, so code can use either field interchangeably.
     */
    public static final PermissionHelper instance = INSTANCE;

    private PermissionHelper() {
    }

    /**
     * Reports a group's grant state from the first requested permission that maps to it; the loop
     * returns that permission's grant bit at once and never looks further. Example: a package
     * requesting READ_CONTACTS (denied) and then WRITE_CONTACTS (granted) gives false for group 3,
     * because WRITE_CONTACTS is never reached. Passing -1 matches the first permission the mapping
     * does not recognise, since getPermissionGroup returns -1 for those.
     */
    public final boolean isGrantedForGroup(PackageManager packageManager, String packageName, int group) {
        // These checks run before the try, so a null argument throws to the caller instead of
        // being turned into false.
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        try {
            // Without GET_PERMISSIONS the package info does not carry requestedPermissions and
            // requestedPermissionsFlags, which both loops read.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            // A package that requests no permissions can report null here; the check below then
            // throws inside the try and the method ends with false.
            String[] requestedPermissions = packageInfo.requestedPermissions;
            Intrinsics.checkNotNullExpressionValue(requestedPermissions, "it.requestedPermissions");
            List<String> permissions = ArraysKt.toList(requestedPermissions);
            int[] flags = packageInfo.requestedPermissionsFlags;
            Intrinsics.checkNotNullExpressionValue(flags, "it.requestedPermissionsFlags");
            // zip pairs each name with the flag at the same index and stops at the shorter list,
            // so a name without a matching flag is never examined.
            Iterator it = CollectionsKt.zip(permissions, ArraysKt.toList(flags)).iterator();
            while (true) {
                if (it.hasNext()) {
                    Pair pair = (Pair) it.next();
                    // INSTANCE is the same object as this, so the lookup uses the shared mapping
                    // either way.
                    PermissionHelper permissionHelper = INSTANCE;
                    Object permission = pair.getFirst();
                    Intrinsics.checkNotNullExpressionValue(permission, "it.first");
                    // Compares against the caller's group number; the first match ends the search
                    // whatever its grant state.
                    if (permissionHelper.getPermissionGroup((String) permission) == group) {
                        // Only the REQUESTED_PERMISSION_GRANTED bit (value 2) is tested and other
                        // flag bits are ignored. Example: flags 3 gives 3 & 2 = 2, non-zero, so
                        // true; flags 1 gives 0, so false.
                        return (PackageInfo.REQUESTED_PERMISSION_GRANTED & ((Number) pair.getSecond()).intValue()) != 0;
                    }
                } else {
                    break;
                }
            }
        } catch (Throwable throwable) {
            // Any failure, such as the package manager not finding the package or a null array
            // above, lands here, and execution continues to the false result below.
            ResultKt.createFailure(throwable);
        }
        // Reached when no requested permission maps to the group or when an exception was caught,
        // so false does not tell the two apart.
        return false;
    }

    /**
     * Returns the group number used throughout this class: 0 calendar, 1 call log, 2 camera, 3
     * contacts, 4 location, 5 microphone, 6 phone, 7 SMS, 8 storage. Matching uses String.equals,
     * so it is exact and case-sensitive. Any change to these lists must be mirrored in
     * getPermissionInfo, which repeats them with the same numbers.
     */
    public final int getPermissionGroup(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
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
            default:
                // -1 marks an unknown permission; getGrantedGroups skips it, but isGrantedForGroup
                // compares it like any other number.
                return -1;
        }
    }

    /**
     * Builds the display model for the group a permission falls in, with the caller's granted flag
     * passed through unchanged. The first constructor argument in each case equals what
     * getPermissionGroup returns for the same names, so a model's number can be matched against
     * keys from getGrantedGroups.
     */
    public final PermissionGroupInfoModel getPermissionInfo(Context context, String permission, boolean granted) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "permission");
        switch (permission) {
            case "android.permission.READ_CALENDAR":
            case "android.permission.WRITE_CALENDAR":
                // Strings come from the context's resources, so title and description follow that
                // context's locale and configuration.
                String calendarTitle = context.getString(R.string.calendar);
                Intrinsics.checkNotNullExpressionValue(calendarTitle, "context.getString(R.string.calendar)");
                Drawable calendarIcon = AppCompatResources.getDrawable(context, R.drawable.ic_calendar);
                // Icons are required here: checkNotNull throws if the drawable cannot be loaded,
                // so no model is built with a missing icon.
                Intrinsics.checkNotNull(calendarIcon);
                String calendarDescription = context.getString(R.string.calendar_permission_description);
                Intrinsics.checkNotNullExpressionValue(calendarDescription, "context.getString(R.stri…r_permission_description)");
                // Group 0 here matches the calendar case in getPermissionGroup.
                return new PermissionGroupInfoModel(0, granted, calendarTitle, calendarIcon, calendarDescription);
            case "android.permission.READ_CALL_LOG":
            case "android.permission.WRITE_CALL_LOG":
            case "android.permission.PROCESS_OUTGOING_CALLS":
                String callLogTitle = context.getString(R.string.call_log);
                Intrinsics.checkNotNullExpressionValue(callLogTitle, "context.getString(R.string.call_log)");
                Drawable callLogIcon = AppCompatResources.getDrawable(context, R.drawable.ic_call_log);
                Intrinsics.checkNotNull(callLogIcon);
                String callLogDescription = context.getString(R.string.call_log_permission_description);
                Intrinsics.checkNotNullExpressionValue(callLogDescription, "context.getString(R.stri…g_permission_description)");
                return new PermissionGroupInfoModel(1, granted, callLogTitle, callLogIcon, callLogDescription);
            case "android.permission.CAMERA":
                String cameraTitle = context.getString(R.string.camera);
                Intrinsics.checkNotNullExpressionValue(cameraTitle, "context.getString(R.string.camera)");
                Drawable cameraIcon = AppCompatResources.getDrawable(context, R.drawable.ic_camera);
                Intrinsics.checkNotNull(cameraIcon);
                String cameraDescription = context.getString(R.string.camera_permission_description);
                Intrinsics.checkNotNullExpressionValue(cameraDescription, "context.getString(R.stri…a_permission_description)");
                return new PermissionGroupInfoModel(2, granted, cameraTitle, cameraIcon, cameraDescription);
            case "android.permission.READ_CONTACTS":
            case "android.permission.WRITE_CONTACTS":
            case "android.permission.GET_ACCOUNTS":
                String contactsTitle = context.getString(R.string.contacts);
                Intrinsics.checkNotNullExpressionValue(contactsTitle, "context.getString(R.string.contacts)");
                Drawable contactsIcon = AppCompatResources.getDrawable(context, R.drawable.ic_contacts);
                Intrinsics.checkNotNull(contactsIcon);
                String contactsDescription = context.getString(R.string.contacts_permission_description);
                Intrinsics.checkNotNullExpressionValue(contactsDescription, "context.getString(R.stri…s_permission_description)");
                return new PermissionGroupInfoModel(3, granted, contactsTitle, contactsIcon, contactsDescription);
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_FINE_LOCATION":
            case "com.google.android.gms.permission.CAR_SPEED":
                String locationTitle = context.getString(R.string.location);
                Intrinsics.checkNotNullExpressionValue(locationTitle, "context.getString(R.string.location)");
                Drawable locationIcon = AppCompatResources.getDrawable(context, R.drawable.ic_location);
                Intrinsics.checkNotNull(locationIcon);
                String locationDescription = context.getString(R.string.location_permission_description);
                Intrinsics.checkNotNullExpressionValue(locationDescription, "context.getString(R.stri…n_permission_description)");
                // Location covers both precise and approximate access plus CAR_SPEED, all sharing
                // group 4 and one title and icon.
                return new PermissionGroupInfoModel(4, granted, locationTitle, locationIcon, locationDescription);
            case "android.permission.RECORD_AUDIO":
                String microphoneTitle = context.getString(R.string.microphone);
                Intrinsics.checkNotNullExpressionValue(microphoneTitle, "context.getString(R.string.microphone)");
                Drawable microphoneIcon = AppCompatResources.getDrawable(context, R.drawable.ic_microphone);
                Intrinsics.checkNotNull(microphoneIcon);
                String microphoneDescription = context.getString(R.string.microphone_permission_description);
                Intrinsics.checkNotNullExpressionValue(microphoneDescription, "context.getString(R.stri…e_permission_description)");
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
                Intrinsics.checkNotNullExpressionValue(phoneTitle, "context.getString(R.string.telephone)");
                Drawable phoneIcon = AppCompatResources.getDrawable(context, R.drawable.ic_telephony);
                Intrinsics.checkNotNull(phoneIcon);
                String phoneDescription = context.getString(R.string.phone_permission_description);
                Intrinsics.checkNotNullExpressionValue(phoneDescription, "context.getString(R.stri…e_permission_description)");
                // All nine phone-related names collapse into group 6, so they share a single model
                // and a single grant state in the maps this class builds.
                return new PermissionGroupInfoModel(6, granted, phoneTitle, phoneIcon, phoneDescription);
            case "android.permission.READ_SMS":
            case "android.permission.SEND_SMS":
            case "android.permission.RECEIVE_SMS":
            case "android.permission.RECEIVE_WAP_PUSH":
            case "android.permission.RECEIVE_MMS":
            case "android.permission.READ_CELL_BROADCASTS":
                String smsTitle = context.getString(R.string.sms);
                Intrinsics.checkNotNullExpressionValue(smsTitle, "context.getString(R.string.sms)");
                Drawable smsIcon = AppCompatResources.getDrawable(context, R.drawable.ic_sms);
                Intrinsics.checkNotNull(smsIcon);
                String smsDescription = context.getString(R.string.sms_permission_description);
                Intrinsics.checkNotNullExpressionValue(smsDescription, "context.getString(R.stri…s_permission_description)");
                return new PermissionGroupInfoModel(7, granted, smsTitle, smsIcon, smsDescription);
            case "android.permission.WRITE_EXTERNAL_STORAGE":
            case "android.permission.READ_EXTERNAL_STORAGE":
                String storageTitle = context.getString(R.string.storage);
                Intrinsics.checkNotNullExpressionValue(storageTitle, "context.getString(R.string.storage)");
                Drawable storageIcon = AppCompatResources.getDrawable(context, R.drawable.ic_storage);
                Intrinsics.checkNotNull(storageIcon);
                String storageDescription = context.getString(R.string.storage_permission_description);
                Intrinsics.checkNotNullExpressionValue(storageDescription, "context.getString(R.stri…e_permission_description)");
                return new PermissionGroupInfoModel(8, granted, storageTitle, storageIcon, storageDescription);
            default:
                // Unknown permissions give null, matching the -1 that getPermissionGroup returns
                // for the same names.
                return null;
        }
    }

    /**
     * Builds a map from group number to grant state for each known group the package requests;
     * groups it does not request are absent rather than false. As in isGrantedForGroup, the first
     * requested permission of a group decides its value. Example: requests CAMERA (granted),
     * READ_SMS (denied), SEND_SMS (granted) give {2=true, 7=false}, since SEND_SMS arrives after
     * group 7 is stored.
     */
    public final HashMap<Integer, Boolean> getGrantedGroups(PackageManager packageManager, String packageName) {
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // Created before the try, so an unknown package returns an empty map and a failure
        // part-way returns the groups stored before it.
        HashMap<Integer, Boolean> grantedGroups = new HashMap<>();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            Intrinsics.checkNotNullExpressionValue(requestedPermissions, "it.requestedPermissions");
            List<String> permissions = ArraysKt.toList(requestedPermissions);
            int[] flags = packageInfo.requestedPermissionsFlags;
            Intrinsics.checkNotNullExpressionValue(flags, "it.requestedPermissionsFlags");
            // zip stops at the shorter of the two lists, so every examined name has a flag beside
            // it.
            Iterator it = CollectionsKt.zip(permissions, ArraysKt.toList(flags)).iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                PermissionHelper permissionHelper = INSTANCE;
                Object permission = pair.getFirst();
                Intrinsics.checkNotNullExpressionValue(permission, "it.first");
                // Unknown names give -1 and are dropped by the test below; the key set check uses
                // the boxed Integer, which compares by value.
                int permissionGroup = permissionHelper.getPermissionGroup((String) permission);
                // only the first requested permission of each known group counts
                if (!grantedGroups.keySet().contains(permissionGroup) && permissionGroup >= 0) {
                    boolean granted = false;
                    // Only the REQUESTED_PERMISSION_GRANTED bit decides the stored value; other
                    // flag bits do not affect it.
                    if ((((Number) pair.getSecond()).intValue() & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                        granted = true;
                    }
                    grantedGroups.put(permissionGroup, granted);
                }
            }
        } catch (Throwable throwable) {
            ResultKt.createFailure(throwable);
        }
        // The map is returned even when empty, so the result is never null.
        return grantedGroups;
    }

    /**
     * Maps the type numbers 20 to 25 that getSpecialPermissionInfo puts in its models to settings
     * intent action strings. Any other number, including the group numbers 0 to 8, yields an empty
     * string, which is not a settings action, so it needs checking before an intent is built from
     * it.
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
     * Builds the model for the six special-access permissions, each given a type from 20 to 25
     * that getSettingsAction accepts. No package state is read, so the granted field is false in
     * every model returned here. Names outside these six, including ordinary runtime permissions
     * handled by getPermissionInfo, return null.
     */
    public final PermissionGroupInfoModel getSpecialPermissionInfo(Context context, String per) {
        // Shared by five of the cases; the battery case declares its own local instead.
        String description;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(per, "per");
        switch (per) {
            case "android.permission.PACKAGE_USAGE_STATS":
                String usageTitle = context.getString(R.string.usage_data_access);
                Intrinsics.checkNotNullExpressionValue(usageTitle, "context.getString(R.string.usage_data_access)");
                // Unlike getPermissionInfo, the drawable is not null-checked, so a drawable that
                // fails to load reaches the model as null.
                Drawable usageIcon = AppCompatResources.getDrawable(context, R.drawable.ic_usage_data_access);
                description = context.getString(R.string.usage_data_access_sum);
                Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.string.usage_data_access_sum)");
                // Type 20 pairs with the usage access settings action in getSettingsAction.
                return new PermissionGroupInfoModel(20, false, usageTitle, usageIcon, description);
            case "android.permission.SYSTEM_ALERT_WINDOW":
                String overlayTitle = context.getString(R.string.display_on_top);
                Intrinsics.checkNotNullExpressionValue(overlayTitle, "context.getString(R.string.display_on_top)");
                Drawable overlayIcon = AppCompatResources.getDrawable(context, R.drawable.ic_display_on_top);
                description = context.getString(R.string.display_on_top_des);
                Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.string.display_on_top_des)");
                // Type 21 pairs with the overlay permission settings action.
                return new PermissionGroupInfoModel(21, false, overlayTitle, overlayIcon, description);
            case "android.permission.WRITE_SETTINGS":
                String settingsTitle = context.getString(R.string.change_system_settings);
                Intrinsics.checkNotNullExpressionValue(settingsTitle, "context.getString(R.string.change_system_settings)");
                Drawable settingsIcon = AppCompatResources.getDrawable(context, R.drawable.ic_special_settings);
                description = context.getString(R.string.change_system_settings_des);
                Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri…ange_system_settings_des)");
                // Type 22 pairs with the write settings action.
                return new PermissionGroupInfoModel(22, false, settingsTitle, settingsIcon, description);
            case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                String notificationTitle = context.getString(R.string.notification_access);
                Intrinsics.checkNotNullExpressionValue(notificationTitle, "context.getString(R.string.notification_access)");
                Drawable notificationIcon = AppCompatResources.getDrawable(context, R.drawable.ic_special_notification);
                description = context.getString(R.string.notification_access_des);
                Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri….notification_access_des)");
                // Type 23 pairs with the notification listener settings action.
                return new PermissionGroupInfoModel(23, false, notificationTitle, notificationIcon, description);
            case "android.permission.ACCESS_NOTIFICATION_POLICY":
                String disturbTitle = context.getString(R.string.do_not_disturb);
                Intrinsics.checkNotNullExpressionValue(disturbTitle, "context.getString(R.string.do_not_disturb)");
                Drawable disturbIcon = AppCompatResources.getDrawable(context, R.drawable.ic_special_not_disturb);
                description = context.getString(R.string.do_not_disturb_des);
                Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.string.do_not_disturb_des)");
                // Type 24 pairs with the notification policy access settings action.
                return new PermissionGroupInfoModel(24, false, disturbTitle, disturbIcon, description);
            case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                String batteryTitle = context.getString(R.string.ignore_optimise_battery);
                Intrinsics.checkNotNullExpressionValue(batteryTitle, "context.getString(R.stri….ignore_optimise_battery)");
                Drawable batteryIcon = AppCompatResources.getDrawable(context, R.drawable.ic_special_optimize_batter);
                String batteryDescription = context.getString(R.string.ignore_optimise_battery_des);
                Intrinsics.checkNotNullExpressionValue(batteryDescription, "context.getString(R.stri…ore_optimise_battery_des)");
                // Type 25 pairs with the battery optimization settings action.
                return new PermissionGroupInfoModel(25, false, batteryTitle, batteryIcon, batteryDescription);
            default:
                return null;
        }
    }
}
