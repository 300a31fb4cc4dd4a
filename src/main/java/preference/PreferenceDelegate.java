/*
 * Kotlin property delegate backed by SharedPreferences: getValue picks the typed getter by the
 * default's runtime class, and setValue picks the typed putter by the new value's class. Reading
 * or writing before Startup.init throws, since Startup's preferences property is lateinit.
 */
package preference;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

import startup.Startup;

/**
 * A property stored in the app's preferences under key, read as default while unset. The value
 * type is that of default: Boolean, Integer, Long or String. The preferences are the ones
 * Startup.init prepared; they are looked up on each access.
 */
public final class PreferenceDelegate<T> {
    private final String key;
    private final T defaultValue;

    public PreferenceDelegate(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public final T getValue(Object thisRef, KProperty<?> property) {
        SharedPreferences preferences = Startup.INSTANCE.getPreferences();
        Object value;
        // The default's class, not T, decides the getter; a null default matches no branch and
        // falls through to the exception.
        if (defaultValue instanceof Boolean) {
            value = preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof String) {
            value = preferences.getString(key, (String) defaultValue);
        } else {
            throw new IllegalArgumentException("Unsupported preference type for " + key);
        }
        // Unchecked cast: it holds because the getter matched the default's own type.
        return (T) value;
    }

    public final void setValue(Object thisRef, KProperty<?> property, T value) {
        SharedPreferences.Editor editor = Startup.INSTANCE.getPreferences().edit();
        // The value's own class picks the putter; a null value matches none and throws.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            throw new IllegalArgumentException("Unsupported preference type for " + key);
        }
        // apply writes to disk in the background but updates the in-memory map at once, so the
        // next getValue already sees the value.
        editor.apply();
    }
}
