/*
 * Implemented by ActivityComponentImpl, which sets the activity's billing data source.
 */
package di;

import com.elrero.oneui.presentation.OneUIActivity;

/**
 * Members injection of OneUIActivity; InjectableActivity casts its activity component to this type.
 */
public interface OneUIActivity_GeneratedInjector {
    void injectOneUIActivity(OneUIActivity activity);
}
