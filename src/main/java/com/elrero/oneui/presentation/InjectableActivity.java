/*
 * Hilt injection base for activities. The constructor registers a context-available listener, so
 * inject() runs as soon as the activity has a context. inject() obtains the generated component
 * from a lazily built ActivityComponentManager and hands it this activity; the injected flag
 * limits that to one run. The cast in inject() requires the runtime instance to be a
 * OneUIActivity.
 */
package com.elrero.oneui.presentation;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import di.OneUIActivity_GeneratedInjector;

import kotlin.jvm.functions.Function1;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager<Object> {
    private final Object lock = new Object();
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Plain field; guards only against a repeated inject() call.
     */
    private boolean injected = false;

    InjectableActivity(Function1<? super LayoutInflater, ? extends ViewBinding> inflater) {
        super(inflater);
        // Registered in the constructor so the listener is in place before the activity receives
        // its context.
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // A private lock object, so no outside code can hold the monitor this uses.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Protected hook; getComponentManager calls it at most once per activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            OneUIActivity_GeneratedInjector injector = (OneUIActivity_GeneratedInjector) generatedComponent();
            injector.injectOneUIActivity((OneUIActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
