package com.elrero.oneui.presentation.feature.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function3;

/**
 * Hilt 注入基类，供 {@link AppPermissionDetailFragment} 继承。
 */
public abstract class AppPermissionDetailFragmentBase<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

    /**
     * Created once and then kept, so getContext keeps returning it even after super.getContext()
     * becomes null.
     */
    private ContextWrapper contextWrapper;

    /**
     * Volatile so a thread that skips the lock still sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Never reset, so attaching the same instance again does not inject again.
     */
    private boolean injected = false;

    AppPermissionDetailFragmentBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Reads super.getContext() because calling the getContext override below would recurse back
     * into this method.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * 返回组件管理器，首次调用时加锁创建
     *
     * @return the fragment component manager.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the lock is taken only while the manager is null, so
        // createComponentManager runs at most once.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    /**
     * Creates a component manager that is used by {@link #getComponentManager} to get the
     * component.
     *
     * <p>用于生成持有Component的管理器
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * 注入回调。完成一次注入
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // Set before inject, so a repeated or re-entrant call returns without injecting twice.
            injected = true;
            // 创建组件
            ((AppPermissionDetailInjector) generatedComponent()).inject((AppPermissionDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first access creates the component manager.
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 创建ContextWrapper。便于Component扩展
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when a fragment that already has a wrapper is attached to a
        // different activity, because the wrapper is never rebuilt and stays tied to the first
        // one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        // Both attach overloads can run for one attach; the null check and injected flag make the
        // second pass do nothing.
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment is not attached, even once a wrapper exists.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models get their dependencies; other view models
        // fall back to the super factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Need to create a new LayoutInflater that has the Hilt Context wrapping based off the
        // super's LayoutInflater so that Hilt seamlessly works. Otherwise, the inflater would not
        // have a Hilt context, and thus the views would be created without Hilt.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
