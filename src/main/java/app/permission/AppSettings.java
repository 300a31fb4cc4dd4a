package app.permission;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class AppSettings {

    /**
     * Indices are positional: indicator is 0, app enable 1, theme 10 and premium 11. Inserting or
     * reordering entries shifts them for every accessor below.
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
     * This is declared after propertyDelegates, so the array is filled before the instance and
     * preference fields initialize.
     */
    public static final AppSettings INSTANCE = new AppSettings();
    public static final AppSettings instance = INSTANCE;
    private static final x7.a_2<Boolean> indicatorPref = new x7.a_2<>("INDICATOR", true);
    private static final x7.a_2<Boolean> enablePref = new x7.a_2<>("ENABLE", true);
    private static final x7.a_2<Integer> themePref;
    private static final x7.a_2<Boolean> premiumPref;

    static {
        new x7.a_2<>("REVIEW", true);
        new x7.a_2<>("REVIEW_COUNT_OPEN", 0);
        new x7.a_2<>("TOKEN", "");
        new x7.a_2<>("NUMBER", "");
        new x7.a_2<>("Name", "");
        new x7.a_2<>("REGISTERED", false);
        new x7.a_2<>("FIRST_TIME", true);
        // The default is computed once at class load as now minus five days (5 × 86,400,000 ms =
        // 432,000,000 ms), in long arithmetic.
        new x7.a_2<>("clean_time", System.currentTimeMillis() - (5 * 86400000L));
        // The defaults passed here are theme 2 and, below, premium true.
        themePref = new x7.a_2<>("THEME", 2);
        premiumPref = new x7.a_2<>("PREMIUM", true);
        new x7.a_2<>("TIME_CLICK_AD", 0L);
    }

    private AppSettings() {}

    public final void setIndicatorEnable(boolean enabled) {
        indicatorPref.d(this, propertyDelegates[0], enabled);
    }

    public final boolean isAppEnable() {
        // This unboxing throws unless the stored value is a Boolean.
        return enablePref.getValue(this, propertyDelegates[1]);
    }

    public final void setAppEnable(boolean enabled) {
        enablePref.d(this, propertyDelegates[1], enabled);
    }

    public final int getThemeValue() {
        return themePref.getValue(this, propertyDelegates[10]);
    }

    public final void setThemeValue(int value) {
        themePref.d(this, propertyDelegates[10], value);
    }

    public final void setPremium(boolean premium) {
        premiumPref.d(this, propertyDelegates[11], premium);
    }

    public final boolean isIndicatorEnable() {
        return indicatorPref.getValue(this, propertyDelegates[0]);
    }
}
