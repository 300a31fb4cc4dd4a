package app.model;

import a9.l_2;

/**
 * Value of an index, a name and usageTimes. All three take part in equality, so two entries
 * sharing an index but with different names are not equal.
 */
public final class PerDashModel {
    private final int index;
    private final String name;
    private final l_2<Integer, Integer> usageTimes;

    public PerDashModel(int index, String name, l_2<Integer, Integer> usageTimes) {
        l9.l_2.e(name, "name");
        l9.l_2.e(usageTimes, "usageTimes");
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

    public final l_2<Integer, Integer> getUsageTimes() {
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
        if (!l9.l_2.a(this.name, perDashModel.name)) {
            return false;
        }
        if (!l9.l_2.a(this.usageTimes, perDashModel.usageTimes)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Same field order as equals. usageTimes contributes its own hashCode, so that type's
        // equality and hash decide this part.
        return (((Integer.hashCode(this.index) * 31) + this.name.hashCode()) * 31) + this.usageTimes.hashCode();
    }

    public String toString() {
        return "PerDashModel(index=" + this.index + ", name=" + this.name + ", usageTimes=" + this.usageTimes + ')';
    }
}
