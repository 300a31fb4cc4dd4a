/*
 * FragmentComponentImpl sets the host activity, cast to WelcomeListener, as the fragment's
 * listener.
 */
package di;

import com.elrero.oneui.presentation.feature.welcome.WelcomeFragment;

/**
 * Members injection of WelcomeFragment (its listener); implemented by the fragment component.
 */
public interface WelcomeFragment_GeneratedInjector {
    void injectWelcomeFragment(WelcomeFragment fragment);
}
