/*
 * Immutable value pairing an int index and a name with a Pair of two Integer usage times. equals,
 * hashCode and toString cover all three fields.
 */
package app.model;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PerDashModel {
    private final int index;
    private final String name;
    private final Pair<Integer, Integer> usageTimes;

    public PerDashModel(int index, String name, Pair<Integer, Integer> usageTimes) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The Pair reference itself must be non-null, but its two Integer components are not
        // checked here.
        Intrinsics.checkNotNullParameter(usageTimes, "usageTimes");
        this.index = index;
        this.name = name;
        this.usageTimes = usageTimes;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getName() {
        return this.name;
    }

    public final Pair<Integer, Integer> getUsageTimes() {
        return this.usageTimes;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PerDashModel)) {
            return false;
        }
        PerDashModel perDashModel = (PerDashModel) obj;
        if (this.index != perDashModel.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, perDashModel.name)) {
            return false;
        }
        // Kotlin's Pair is a data class, so this compares the two components by value rather than
        // the Pair objects by identity.
        if (!Intrinsics.areEqual(this.usageTimes, perDashModel.usageTimes)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses 31-based folding in field order. For example, index 3 contributes 93 before the
        // name hash is added and the total is multiplied again by 31.
        return (((Integer.hashCode(this.index) * 31) + this.name.hashCode()) * 31) + this.usageTimes.hashCode();
    }

    public String toString() {
        return "PerDashModel(index=" + this.index + ", name=" + this.name + ", usageTimes=" + this.usageTimes + ')';
    }
}
