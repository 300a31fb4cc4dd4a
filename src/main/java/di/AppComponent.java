/*
 * Process-wide dependency graph for the app. It lazily creates and caches the Room database and
 * the stateful use cases behind synchronized accessors, and hands out DAOs and other objects fresh
 * on each call. It also spawns the retained, service and view-model components, each holding a
 * reference back here, so they all draw their shared objects from this one instance.
 */
package di;

import android.app.Application;
import android.app.Service;

import androidx.lifecycle.SavedStateHandle;
import androidx.room.Room;

import com.elrero.oneui.data.AppDatabase;
import com.elrero.oneui.presentation.feature.about.AboutViewModelKey;
import com.elrero.oneui.presentation.feature.dashboard.DashboardViewModelKey;
import com.elrero.oneui.presentation.feature.dashboard.PermissionDetailViewModelKey;
import com.elrero.oneui.presentation.feature.donate.DonateViewModelKey;
import com.elrero.oneui.presentation.feature.permission.AppPermissionDetailViewModelKeyProvider;
import com.elrero.oneui.presentation.feature.permission.AppPermissionUsageViewModelKeyProvider;
import com.elrero.oneui.presentation.feature.permission.AppPermissionViewModelKeyProvider;
import com.elrero.oneui.presentation.feature.welcome.WelcomeViewModel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.store.dao.ProductDao;
import app.store.dao.RecordDao;
import app.store.dao.RecordDaoImpl;
import app.store.dao.UsageDao;
import app.usecase.BillingUseCase;
import app.usecase.DashUseCase;
import usecase.PerUsageUseCase;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The singleton component: database, DAOs, use cases and the IO dispatcher, one of each per process.
 * BaseApplication creates it; tests reach it through {@code OneUIApp.INSTANCE.generatedComponent()}.
 */
public final class AppComponent implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    /**
     * File name of the Room database; changing it points Room at a different file, leaving
     * existing data behind in the old one.
     */
    public static final String DATABASE_NAME = "permission.db";

    final Application app;
    private AppDatabase database;
    private BillingUseCase billingUseCase;
    private PerUsageUseCase perUsageUseCase;

    public AppComponent(Application app) {
        this.app = app;
    }

    /**
     * Synchronized so that concurrent first calls build only one database; later calls return the
     * cached one.
     */
    public synchronized AppDatabase database() {
        if (database == null) {
            database = Room.databaseBuilder(app, AppDatabase.class, DATABASE_NAME).build();
        }
        return database;
    }

    /**
     * Each call asks the cached database for its DAO; no separate field is kept.
     */
    public UsageDao usageDao() {
        return database().usageDao();
    }

    /**
     * A new RecordDaoImpl wraps the usage DAO on every call, so callers such as
     * ServiceComponentImpl get distinct instances over the same database.
     */
    public RecordDao recordDao() {
        return new RecordDaoImpl(usageDao());
    }

    public ProductDao productDao() {
        return database().productDao();
    }

    /**
     * Cached once per process, so the activity's billing source and the view models that take a
     * billing use case all share this instance over the one product DAO.
     */
    public synchronized BillingUseCase billingUseCase() {
        if (billingUseCase == null) {
            billingUseCase = new BillingUseCase(productDao());
        }
        return billingUseCase;
    }

    /**
     * Not cached: every caller gets a new DashUseCase.
     */
    public DashUseCase dashUseCase() {
        return new DashUseCase();
    }

    /**
     * Cached like the billing use case; it keeps the record DAO created on the first call.
     */
    public synchronized PerUsageUseCase perUsageUseCase() {
        if (perUsageUseCase == null) {
            perUsageUseCase = new PerUsageUseCase(recordDao());
        }
        return perUsageUseCase;
    }

    /**
     * Not cached here; returns the coroutine library's IO dispatcher each time.
     */
    public CoroutineDispatcher ioDispatcher() {
        return Dispatchers.getIO();
    }

    /**
     * Hilt's view-model factory for activities and fragments: the view models named in the key set
     * are built by a ViewModelComponentImpl, all others by the default factory.
     */
    DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
        // The set is rebuilt on every call and lists the same keys that
        // ViewModelComponentImpl.getHiltViewModelMap registers, one entry per view model, so
        // adding a view model means adding its key in both places.
        Set<String> keys = new HashSet<>(Arrays.asList(
                AboutViewModelKey.getViewModelKey(),
                DashboardViewModelKey.getViewModelKey(),
                PermissionDetailViewModelKey.getViewModelKey(),
                DonateViewModelKey.viewModelKey(),
                AppPermissionViewModelKeyProvider.getViewModelKey(),
                AppPermissionDetailViewModelKeyProvider.getDetailViewModelKey(),
                AppPermissionUsageViewModelKeyProvider.getUsageViewModelKey(),
                WelcomeViewModel.class.getName()));
        // The saved-state handle is discarded, and each build returns a fresh view-model component
        // tied to this graph.
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder() {
            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                return this;
            }

            @Override
            public ViewModelComponentImpl build() {
                return new ViewModelComponentImpl(AppComponent.this);
            }
        };
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(app, keys, builder);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Every retained component built here shares this app graph.
        return () -> new RetainedComponent(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // The service argument is ignored; each service gets a new component backed by this graph.
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                return this;
            }

            @Override
            public ServiceComponentImpl build() {
                return new ServiceComponentImpl(AppComponent.this);
            }
        };
    }
}
