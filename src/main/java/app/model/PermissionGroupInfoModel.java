/*
 * Value describing one permission group: index, granted flag, label, optional Drawable icon and
 * description. equals compares all five fields with null-safe checks, and hashCode mixes the same
 * fields in the same order so the two stay consistent. All fields are non-final, but only getters
 * appear here.
 */
package app.model;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionGroupInfoModel {
    private int index;
    private boolean granted;
    private String label;
    private Drawable icon;
    private String description;

    /**
     * icon is the only reference parameter not passed to Intrinsics.checkNotNullParameter. equals
     * and hashCode both allow it to be null.
     */
    public PermissionGroupInfoModel(int index, boolean granted, String label, Drawable icon, String description) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(description, "description");
        this.index = index;
        this.granted = granted;
        this.label = label;
        this.icon = icon;
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean getGranted() {
        return this.granted;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getLabel() {
        return this.label;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionGroupInfoModel)) {
            return false;
        }
        PermissionGroupInfoModel permissionGroupInfoModel = (PermissionGroupInfoModel) obj;
        if (this.index != permissionGroupInfoModel.index) {
            return false;
        }
        if (this.granted != permissionGroupInfoModel.granted) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, permissionGroupInfoModel.label)) {
            return false;
        }
        // Intrinsics.areEqual treats two null icons as equal and otherwise defers to the
        // Drawable's own equals. Two models with distinct icon objects are therefore equal only if
        // that equals says so.
        if (!Intrinsics.areEqual(this.icon, permissionGroupInfoModel.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, permissionGroupInfoModel.description)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Worked case: index 2 gives 62. With granted true, 1 is added to give 63, which is then
        // multiplied by 31 after the label hash is folded in.
        int indexHash = Integer.hashCode(this.index) * 31;
        int grantedHash = this.granted ? 1 : 0;
        int hashCode = (((indexHash + grantedHash) * 31) + this.label.hashCode()) * 31;
        // The icon is copied to a local and a null icon contributes 0, matching the null case that
        // equals accepts.
        Drawable drawable = this.icon;
        return ((hashCode + (drawable == null ? 0 : drawable.hashCode())) * 31) + this.description.hashCode();
    }

    public String toString() {
        return "PermissionGroupInfoModel(index=" + this.index + ", granted=" + this.granted + ", label=" + this.label + ", icon=" + this.icon + ", description=" + this.description + ')';
    }
}
