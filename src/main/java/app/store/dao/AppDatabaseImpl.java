/*
 * Declares an AppDatabase implementation that reports no required type converters.
 */
package app.store.dao;

import java.util.Collections;
import java.util.List;

public final class AppDatabaseImpl implements AppDatabase {

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

}
