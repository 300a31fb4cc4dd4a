package app.store.dao;

/**
 * The type AppDatabaseImpl implements; it declares nothing.
 */
public interface AppDatabase {
}
