/*
 * Hilt base for DashboardFragment, backed by a per-fragment FragmentComponentManager. Attaching
 * through either onAttach overload builds the component-wrapped context and then injects via
 * DashboardFragmentEntryPoint, in that order. Afterwards getContext, the layout inflater and the
 * default view model factory all draw on the Hilt component. The manager is built lazily under a
 * lock, and the wrapper and injected flag change only during attach or getContext.
 */
package com.elrero.oneui.presentation.feature.dashboard;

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
 * Hilt base class of DashboardFragment.
 * <p>
 * Wraps the fragment context with the Hilt component and injects the fragment once.
 */
public abstract class HiltDashboardFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Kept for the fragment's life once built; a reattach to a different activity fails the state
   * check.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read without the lock first, so volatile is needed for safe publication.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltDashboardFragment(
      Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> bindingInflater) {
    super(bindingInflater);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    // The fast path skips the lock once the manager exists; the second check under componentLock
    // prevents a duplicate manager when threads race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the fragment once.
   */
  protected void injectOnce() {
    if (!injected) {
      // Set ahead of the inject call, so injection runs at most once even if it throws.
      injected = true;
      ((DashboardFragmentEntryPoint) generatedComponent()).injectFragment((DashboardFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // An existing wrapper must belong to the same activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Repeating ensureContextWrapper and injectOnce in both overloads is harmless: each step acts
    // only the first time.
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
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
    // The framework's default factory is passed to Hilt, and Hilt's result serves view models
    // requested without an explicit factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater so inflated views resolve their context through the Hilt component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
