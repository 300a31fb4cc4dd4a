/*
 * Supplies Hilt's view-model factory with a map from view-model key to provider. The map and its
 * lambdas are built on each call, and each provider constructs a new view model when invoked,
 * pulling cached use cases, fresh objects and the application from the app graph.
 */
package di;

import androidx.lifecycle.ViewModel;

import com.elrero.oneui.presentation.feature.about.AboutViewModel;
import com.elrero.oneui.presentation.feature.about.AboutViewModelKey;
import com.elrero.oneui.presentation.feature.dashboard.DashboardViewModel;
import com.elrero.oneui.presentation.feature.dashboard.DashboardViewModelKey;
import com.elrero.oneui.presentation.feature.dashboard.PermissionDetailViewModel;
import com.elrero.oneui.presentation.feature.dashboard.PermissionDetailViewModelKey;
import com.elrero.oneui.presentation.feature.donate.DonateViewModel;
import com.elrero.oneui.presentation.feature.donate.DonateViewModelKey;
import com.elrero.oneui.presentation.feature.permission.AppPermissionDetailViewModel;
import com.elrero.oneui.presentation.feature.permission.AppPermissionDetailViewModelKeyProvider;
import com.elrero.oneui.presentation.feature.permission.AppPermissionUsageViewModel;
import com.elrero.oneui.presentation.feature.permission.AppPermissionUsageViewModelKeyProvider;
import com.elrero.oneui.presentation.feature.permission.AppPermissionViewModel;
import com.elrero.oneui.presentation.feature.permission.AppPermissionViewModelKeyProvider;
import com.elrero.oneui.presentation.feature.welcome.WelcomeViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One per view model being created; maps each view-model key to the constructor call with its
 * arguments from the singleton component.
 */
public final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    final AppComponent app;

    ViewModelComponentImpl(AppComponent app) {
        this.app = app;
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Keys here are the same ones AppComponent.internalFactoryFactory lists; adding a view
        // model means adding its key in both places.
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        map.put(AboutViewModelKey.getViewModelKey(), () -> new AboutViewModel());
        // Arguments are resolved when the provider runs, not when the map is built, so the billing
        // use case is the process-wide cached one while DashUseCase is new for each view model.
        map.put(DashboardViewModelKey.getViewModelKey(), () -> new DashboardViewModel(
                app.billingUseCase(), app.ioDispatcher(), app.dashUseCase(), app.app));
        // app.app is the Application passed to AppComponent.
        map.put(PermissionDetailViewModelKey.getViewModelKey(), () -> new PermissionDetailViewModel(
                app.ioDispatcher(), app.perUsageUseCase(), app.app));
        // Shares the same billing use case instance as DashboardViewModel.
        map.put(DonateViewModelKey.viewModelKey(), () -> new DonateViewModel(app.billingUseCase(), app.ioDispatcher()));
        map.put(AppPermissionViewModelKeyProvider.getViewModelKey(), () -> new AppPermissionViewModel(
                app.ioDispatcher(), app.app));
        map.put(AppPermissionDetailViewModelKeyProvider.getDetailViewModelKey(), () -> new AppPermissionDetailViewModel(
                app.ioDispatcher()));
        // Shares the cached PerUsageUseCase with PermissionDetailViewModel.
        map.put(AppPermissionUsageViewModelKeyProvider.getUsageViewModelKey(), () -> new AppPermissionUsageViewModel(
                app.ioDispatcher(), app.perUsageUseCase()));
        // This key is the class name itself, matching the entry AppComponent lists for it.
        map.put(WelcomeViewModel.class.getName(), () -> new WelcomeViewModel(app.ioDispatcher()));
        return map;
    }
}
