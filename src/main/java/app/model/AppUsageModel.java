/*
 * Immutable value holding a package name, a name and a long time, with equals, hashCode and
 * toString covering all three fields. time has no getter and is seen only through those methods.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class AppUsageModel {
    private final String pkName;
    private final String name;
    private final long time;

    public AppUsageModel(String pkName, String name, long time) {
        // Both strings are checked for null up front, so hashCode can call hashCode on them
        // without null guards.
        Intrinsics.checkNotNullParameter(pkName, "pkName");
        Intrinsics.checkNotNullParameter(name, "name");
        this.pkName = pkName;
        this.name = name;
        this.time = time;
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
        if (!(obj instanceof AppUsageModel)) {
            return false;
        }
        AppUsageModel appUsageModel = (AppUsageModel) obj;
        if (!Intrinsics.areEqual(this.pkName, appUsageModel.pkName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, appUsageModel.name)) {
            return false;
        }
        return this.time == appUsageModel.time;
    }

    public int hashCode() {
        // Combines the fields with multiplier 31 in the same order equals compares them, so equal
        // instances always produce equal hashes.
        return (((this.pkName.hashCode() * 31) + this.name.hashCode()) * 31) + Long.hashCode(this.time);
    }

    public String toString() {
        return "AppUsageModel(pkName=" + this.pkName + ", name=" + this.name + ", time=" + this.time + ')';
    }
}
