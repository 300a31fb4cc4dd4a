package app.store.entity;

/**
 * One row of the per_usage table. id 0 means not stored yet: the insert lets SQLite assign it.
 */
public final class UsageEntity {
    private final int index;
    private final int mode;
    private final String name;
    private final String pkName;
    private final long start;
    private long id;

    public UsageEntity(int index, int mode, String name, String pkName, long start) {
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

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }
}
