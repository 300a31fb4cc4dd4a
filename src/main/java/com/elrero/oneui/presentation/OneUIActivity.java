/*
 * Main activity of the app. onCreate applies the saved theme, lets the base class create the
 * activity, opens the billing connection, starts the ads SDK, binds the bottom navigation view to
 * the NavController and adds a listener that shows that view only on top-level destinations. The
 * billing connection opened in onCreate is closed in onDestroy. The listener interfaces map theme
 * choice to applyTheme, the primary action to the rate dialog, and the end of the welcome flow to
 * launching the usage monitor.
 */
package com.elrero.oneui.presentation;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.MobileAds;

import kotlin.collections.SetsKt;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elrero.oneui.presentation.feature.donate.billing.BillingDataSource;
import com.elrero.permission.R;

import java.util.Set;

import app.databinding.ActivityOneUiBinding;
import app.permission.AppSettings;
import app.util.PermissionLauncher;

import kotlin.jvm.internal.Intrinsics;

import listener.AboutListener;
import listener.WelcomeListener;

import theme.ThemeManager;

public final class OneUIActivity extends InjectableActivity<ActivityOneUiBinding> implements AboutListener, WelcomeListener {
    /**
     * Filled by injection through InjectableActivity.inject; read through getBillingDataSource.
     */
    public BillingDataSource billingDataSource;
    /**
     * With these three ids the size check in updateNavVisibility is always true, so visibility
     * depends only on membership.
     */
    private final Set<Integer> topLevelDestinations = SetsKt.setOf(R.id.dashboardFragment,
            R.id.appPermissionFragment,
            R.id.specialFragment);

    public OneUIActivity() {
        super(Inflater.INSTANCE);
    }

    // Shows the bottom navigation only on top-level destinations.
    private static final void updateNavVisibility(OneUIActivity activity,
                                                  NavController controller, NavDestination destination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "$noName_0");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Example: arriving at dashboardFragment gives contains true and size 3 > 1, so the view
        // is VISIBLE; any other destination gives GONE.
        boolean navVisible = activity.getTopLevelDestinations().contains(destination.getId())
                && activity.getTopLevelDestinations().size() > 1;
        View navView = activity.getBinding().navView;
        Intrinsics.checkNotNullExpressionValue(navView, "binding.navView");
        navView.setVisibility(navVisible ? View.VISIBLE : View.GONE);
    }

    public final BillingDataSource getBillingDataSource() {
        BillingDataSource source = this.billingDataSource;
        // The field is filled by injection; reading it before injection runs reaches the
        // Intrinsics.throwUninitializedPropertyAccessException branch instead.
        if (source != null) {
            return source;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingDataSource");
            // throwUninitializedPropertyAccessException always throws, so this return is never
            // reached and only satisfies the compiler.
            return null;
        }
    }

    public final Set<Integer> getTopLevelDestinations() {
        return this.topLevelDestinations;
    }

    public final NavController getNavController() {
        // Looked up on each call rather than cached, which requires the nav_host_fragment
        // container to be in the layout.
        return Navigation.findNavController(this, R.id.nav_host_fragment);
    }

    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate runs.
        this.applyTheme(ThemeManager.INSTANCE.getTheme());
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, by which point the context-available listener has run
        // inject and filled billingDataSource.
        this.getBillingDataSource().startConnection(this);
        MobileAds.initialize(this);
        BottomNavigationView navView = this.getBinding().navView;
        Intrinsics.checkNotNullExpressionValue(navView, "binding.navView");
        NavigationUI.setupWithNavController(navView, this.getNavController());
        this.getNavController().addOnDestinationChangedListener((controller, destination, arguments) ->
                updateNavVisibility(this, controller, destination, arguments));
    }

    protected void onDestroy() {
        // Disconnects before super.onDestroy, pairing with startConnection in onCreate.
        this.getBillingDataSource().disconnect();
        super.onDestroy();
    }

    @Override
    public void onThemeSelected(int index) {
        this.applyTheme(index);
    }

    @Override
    public void onPrimaryAction() {
        this.showRateDialog();
    }

    @Override
    public void onWelcomeFinished() {
        // The usage monitor is launched only when AppSettings reports the app as enabled;
        // otherwise finishing the welcome flow does nothing.
        if (AppSettings.INSTANCE.isAppEnable()) {
            PermissionLauncher.launchUsageMonitor(this);
        }
    }
}
