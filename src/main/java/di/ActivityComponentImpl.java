/*
 * Activity-level dependency graph: it hands the activity its billing data source and gives each
 * fragment a component that points back here, so fragments reach the same activity and the same
 * source.
 */
package di;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.elrero.oneui.presentation.OneUIActivity;
import com.elrero.oneui.presentation.feature.donate.billing.BillingDataSource;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One per activity instance. Holds the activity's BillingDataSource, which the activity and its
 * DonateFragment share, and builds the fragment components.
 */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, OneUIActivity_GeneratedInjector {
    final AppComponent app;
    final Activity activity;
    private BillingDataSource billingDataSource;

    ActivityComponentImpl(AppComponent app, Activity activity) {
        this.app = app;
        this.activity = activity;
    }

    /**
     * Synchronized lazy creation: the first caller builds the source from the app-wide billing use
     * case, and every later caller gets that same instance.
     */
    synchronized BillingDataSource billingDataSource() {
        if (billingDataSource == null) {
            billingDataSource = new BillingDataSource(app.billingUseCase());
        }
        return billingDataSource;
    }

    @Override
    public void injectOneUIActivity(OneUIActivity activity) {
        activity.billingDataSource = billingDataSource();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // The builder ignores the fragment it is given; every built component knows only this
        // activity component.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponentImpl build() {
                return new FragmentComponentImpl(ActivityComponentImpl.this);
            }
        };
    }
}
