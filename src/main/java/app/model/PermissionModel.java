/*
 * Immutable value of index, mode, package name, name and grant flag, apart from the non-final
 * grant field. equals, hashCode and toString all cover every field.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionModel {
    private final int index;
    private final int mode;
    private boolean grant;
    private final String pkName;
    private final String name;

    /**
     * The parameter order (index, mode, pkName, name, grant) differs from the field declaration
     * order, so positional calls must follow this signature.
     */
    public PermissionModel(int index, int mode, String pkName, String name, boolean grant) {
        Intrinsics.checkNotNullParameter(pkName, "pkName");
        Intrinsics.checkNotNullParameter(name, "name");
        this.index = index;
        this.mode = mode;
        this.pkName = pkName;
        this.name = name;
        this.grant = grant;
    }

    public final boolean getGrant() {
        return this.grant;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPkName() {
        return this.pkName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionModel)) {
            return false;
        }
        PermissionModel permissionModel = (PermissionModel) obj;
        if (this.index != permissionModel.index) {
            return false;
        }
        if (this.mode != permissionModel.mode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pkName, permissionModel.pkName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, permissionModel.name)) {
            return false;
        }
        // grant is compared last, after all cheaper int and string checks have passed.
        return this.grant == permissionModel.grant;
    }

    public int hashCode() {
        // Folds index, mode, pkName and name with multiplier 31, leaving room for grant as the
        // final term.
        int hashCode = ((((((Integer.hashCode(this.index) * 31) + Integer.hashCode(this.mode)) * 31) + this.pkName.hashCode()) * 31) + this.name.hashCode()) * 31;
        // true adds 1 and false adds 0, so two models differing only in grant have hashes exactly
        // one apart.
        int grantHash = this.grant ? 1 : 0;
        return hashCode + grantHash;
    }

    public String toString() {
        return "PermissionModel(index=" + this.index + ", mode=" + this.mode + ", pkName=" + this.pkName + ", name=" + this.name + ", grant=" + this.grant + ')';
    }
}
