/*
 * Exposes app settings as one singleton whose accessors read and write values through
 * PreferenceDelegate objects, each built with a storage key and a default. Every accessor passes
 * this object and a KProperty from a fixed position in propertyDelegates, so the array order ties
 * each delegate to its property. Static fields initialise top to bottom, with themePref and
 * premiumPref filled in the static block.
 */
package app.permission;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import preference.PreferenceDelegate;

public final class AppSettings {

    /**
     * Thirteen property references; accessors use index 0 for the indicator, 1 for app enable, 10
     * for theme and 11 for premium, so reordering entries would pass a delegate a different
     * property.
     */
    static final KProperty<?>[] propertyDelegates = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "isIndicatorEnable", "isIndicatorEnable()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "isAppEnable", "isAppEnable()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "reviewAsk", "getReviewAsk()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "reviewCount", "getReviewCount()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "token", "getToken()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "number", "getNumber()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "name", "getName()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "isRegistered", "isRegistered()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "isFirstTime", "isFirstTime()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "cleanTime", "getCleanTime()J", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "themeValue", "getThemeValue()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "isPremium", "isPremium()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "timeClickAd", "getTimeClickAd()J", 0))
    };

    /**
     * Both names point at one object, and the private constructor means only this class can create
     * instances.
     */
    public static final AppSettings INSTANCE = new AppSettings();
    public static final AppSettings instance = INSTANCE;
    /**
     * Built with key INDICATOR and default true.
     */
    private static final PreferenceDelegate<Boolean> indicatorPref = new PreferenceDelegate<>("INDICATOR", true);
    /**
     * Built with key ENABLE and default true.
     */
    private static final PreferenceDelegate<Boolean> enablePref = new PreferenceDelegate<>("ENABLE", true);
    /**
     * Assigned in the static block below, with key THEME and default 2.
     */
    private static final PreferenceDelegate<Integer> themePref;
    /**
     * Assigned in the static block, with key PREMIUM and default true.
     */
    private static final PreferenceDelegate<Boolean> premiumPref;

    static {
        new PreferenceDelegate<>("REVIEW", true);
        new PreferenceDelegate<>("REVIEW_COUNT_OPEN", 0);
        new PreferenceDelegate<>("TOKEN", "");
        new PreferenceDelegate<>("NUMBER", "");
        new PreferenceDelegate<>("Name", "");
        new PreferenceDelegate<>("REGISTERED", false);
        new PreferenceDelegate<>("FIRST_TIME", true);
        new PreferenceDelegate<>("clean_time", System.currentTimeMillis() - (5 * 86400000L));
        themePref = new PreferenceDelegate<>("THEME", 2);
        premiumPref = new PreferenceDelegate<>("PREMIUM", true);
        new PreferenceDelegate<>("TIME_CLICK_AD", 0L);
    }

    private AppSettings() {}

    /**
     * Writes through the same delegate and property reference that isIndicatorEnable reads, so the
     * two stay paired.
     */
    public final void setIndicatorEnable(boolean enabled) {
        indicatorPref.setValue(this, propertyDelegates[0], enabled);
    }

    public final boolean isAppEnable() {
        // This unboxing throws unless the stored value is a Boolean.
        return enablePref.getValue(this, propertyDelegates[1]);
    }

    public final void setAppEnable(boolean enabled) {
        enablePref.setValue(this, propertyDelegates[1], enabled);
    }

    public final int getThemeValue() {
        // Unboxes the delegate's Integer to an int.
        return themePref.getValue(this, propertyDelegates[10]);
    }

    public final void setThemeValue(int value) {
        themePref.setValue(this, propertyDelegates[10], value);
    }

    public final void setPremium(boolean premium) {
        premiumPref.setValue(this, propertyDelegates[11], premium);
    }

    public final boolean isIndicatorEnable() {
        return indicatorPref.getValue(this, propertyDelegates[0]);
    }
}
