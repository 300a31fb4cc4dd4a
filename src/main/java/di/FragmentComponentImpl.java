/*
 * Fragment-level injector: each inject method fills the given fragment's members from the owning
 * activity component, and the view-model factory request is passed up to the app graph. Fragments
 * with nothing to inject have empty methods. About and Welcome fragments get their listener by a
 * cast of the host activity, and DonateFragment gets the activity component's cached billing data
 * source.
 */
package di;

import com.elrero.oneui.presentation.feature.about.AboutFragment;
import com.elrero.oneui.presentation.feature.about.AboutFragmentEntryPoint;
import com.elrero.oneui.presentation.feature.about.AboutFragmentListenerInjector;
import com.elrero.oneui.presentation.feature.dashboard.DashboardFragment;
import com.elrero.oneui.presentation.feature.dashboard.DashboardFragmentEntryPoint;
import com.elrero.oneui.presentation.feature.dashboard.PermissionDetailFragment;
import com.elrero.oneui.presentation.feature.dashboard.PermissionDetailFragmentEntryPoint;
import com.elrero.oneui.presentation.feature.donate.DonateFragment;
import com.elrero.oneui.presentation.feature.donate.DonateFragmentComponent;
import com.elrero.oneui.presentation.feature.donate.DonateFragmentMembersInjector;
import com.elrero.oneui.presentation.feature.permission.AppPermissionDetailFragment;
import com.elrero.oneui.presentation.feature.permission.AppPermissionDetailInjector;
import com.elrero.oneui.presentation.feature.permission.AppPermissionFragment;
import com.elrero.oneui.presentation.feature.permission.AppPermissionFragmentInjector;
import com.elrero.oneui.presentation.feature.permission.AppPermissionUsageFragment;
import com.elrero.oneui.presentation.feature.permission.AppPermissionUsageInjector;
import com.elrero.oneui.presentation.feature.welcome.WelcomeFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import listener.AboutListener;
import listener.WelcomeListener;

/**
 * One per fragment instance; the fragment's Hilt base casts it to that fragment's injector. The
 * listeners are the host activity.
 */
public final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, AboutFragmentEntryPoint, DashboardFragmentEntryPoint,
        PermissionDetailFragmentEntryPoint, DonateFragmentComponent, AppPermissionFragmentInjector,
        AppPermissionDetailInjector, AppPermissionUsageInjector, WelcomeFragment_GeneratedInjector {
    /**
     * The owning activity component; through it this component reaches both the activity and the
     * app graph.
     */
    final ActivityComponentImpl activity;

    FragmentComponentImpl(ActivityComponentImpl activity) {
        this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Every fragment gets a factory built by the app graph, so the view-model keys are the
        // same on every screen.
        return activity.app.internalFactoryFactory();
    }

    @Override
    public void injectFragment(AboutFragment fragment) {
        // The cast throws ClassCastException if the host activity does not implement
        // AboutListener.
        AboutFragmentListenerInjector.setListener(fragment, (AboutListener) activity.activity);
    }

    /**
     * Empty: the graph fills no members of this fragment.
     */
    @Override
    public void injectFragment(DashboardFragment fragment) {
    }

    @Override
    public void injectFragment(PermissionDetailFragment fragment) {
    }

    @Override
    public void inject(DonateFragment instance) {
        // The same cached source the activity received, so the fragment and the activity hold one
        // object.
        DonateFragmentMembersInjector.setBillingDataSource(instance, activity.billingDataSource());
    }

    @Override
    public void inject(AppPermissionFragment fragment) {
    }

    @Override
    public void inject(AppPermissionDetailFragment fragment) {
    }

    @Override
    public void inject(AppPermissionUsageFragment fragment) {
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment fragment) {
        // Same cast rule as for AboutFragment: a host without WelcomeListener throws
        // ClassCastException.
        fragment.setListener((WelcomeListener) activity.activity);
    }
}
