/*
 * Value made of an int index, an int mode, a name, a package name and a long start. equals
 * compares all five fields, and hashCode and toString also cover all five. start is the only field
 * not declared final.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class PerUsageModel {
    private final int index;
    private final int mode;
    private final String name;
    private final String pkName;
    private long start;

    public PerUsageModel(int index, int mode, String name, String pkName, long start) {
        // name and pkName are rejected if null, which is why hashCode can dereference them without
        // checks.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(pkName, "pkName");
        this.index = index;
        this.mode = mode;
        this.name = name;
        this.pkName = pkName;
        this.start = start;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getMode() {
        return this.mode;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPkName() {
        return this.pkName;
    }

    public final long getStart() {
        return this.start;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PerUsageModel)) {
            return false;
        }
        PerUsageModel perUsageModel = (PerUsageModel) obj;
        if (this.index != perUsageModel.index) {
            return false;
        }
        if (this.mode != perUsageModel.mode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, perUsageModel.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pkName, perUsageModel.pkName)) {
            return false;
        }
        // start is compared last, as a primitive long, so values must match exactly.
        return this.start == perUsageModel.start;
    }

    public int hashCode() {
        // Folds index, mode, name, pkName and start in that order with multiplier 31, matching the
        // order equals uses. Overflow simply wraps, as int arithmetic does.
        return (((((((Integer.hashCode(this.index) * 31) + Integer.hashCode(this.mode)) * 31) + this.name.hashCode()) * 31) + this.pkName.hashCode()) * 31) + Long.hashCode(this.start);
    }

    public String toString() {
        return "PerUsageModel(index=" + this.index + ", mode=" + this.mode + ", name=" + this.name + ", pkName=" + this.pkName + ", start=" + this.start + ')';
    }
}
