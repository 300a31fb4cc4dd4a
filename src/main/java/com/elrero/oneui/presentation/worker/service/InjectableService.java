/*
 * Base for a service that gets its dependencies from a lazily built Hilt service component.
 * onCreate runs inject once, which fetches the generated component through the component manager
 * and hands this service to its PMService injector.
 */
package com.elrero.oneui.presentation.worker.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import di.PMService_GeneratedInjector;

public abstract class InjectableService extends Service implements GeneratedComponentManager<Object> {
    private final Object lock = new Object();
    private volatile ServiceComponentManager componentManager;
    private boolean injected = false;

    @Override
    public void onCreate() {
        // Fields are injected before the subclass's onCreate body runs.
        inject();
        super.onCreate();
    }

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock, and the second
     * null check under the lock keeps two threads from building two managers.
     */
    public final ServiceComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        // The flag makes repeated calls a no-op, so fields are injected once per instance.
        if (!injected) {
            injected = true;
            PMService_GeneratedInjector injector = (PMService_GeneratedInjector) generatedComponent();
            // The cast assumes the concrete service is PMService.
            injector.injectPMService((PMService) UnsafeCasts.unsafeCast(this));
        }
    }
}
