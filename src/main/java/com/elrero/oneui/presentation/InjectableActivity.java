package com.elrero.oneui.presentation;

import android.content.Context;
import android.view.LayoutInflater;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;

import di.OneUIActivity_GeneratedInjector;

import k9.l_2;

import t8.b_2;
import t8.d_2;

public abstract class InjectableActivity<VB extends j1.a_2> extends BaseActivity<VB> implements b_2 {
    /**
     * A dedicated lock, so synchronizing on the activity elsewhere cannot block creation of the
     * component manager.
     */
    private final Object lock = new Object();
    private volatile a_2 componentManager;
    private boolean injected = false;

    InjectableActivity(l_2<? super LayoutInflater, ? extends j1.a_2> inflater) {
        super(inflater);
        // Registered from the constructor, before the activity can receive any lifecycle callback.
        registerInjector();
    }

    private void registerInjector() {
        n(new b.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    public final a_2 getComponentManager() {
        // Double-checked with a volatile field, so at most one manager is created and a half-built
        // one is never seen.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    protected void inject() {
        // The flag makes repeat calls do nothing, so fields are injected only once per instance.
        if (!injected) {
            injected = true;
            OneUIActivity_GeneratedInjector injector = (OneUIActivity_GeneratedInjector) e();
            // The cast assumes the concrete activity is OneUIActivity.
            injector.injectOneUIActivity((OneUIActivity) d_2.a(this));
        }
    }
}
