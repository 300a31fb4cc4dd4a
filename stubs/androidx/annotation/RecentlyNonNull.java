// Stand-in for androidx.annotation.RecentlyNonNull, which ships in the Android SDK's android.jar (no
// SDK here; android-all does not carry it): a compile-time nullness marker with no behaviour.
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface RecentlyNonNull {
}
