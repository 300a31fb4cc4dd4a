/*
 * Base fragment that links a view-binding fragment to a Hilt fragment component and injects it as
 * a DonateFragment. On attach it wraps the host context, then injects at most once. The component
 * manager behind generatedComponent is created lazily under double-checked locking. getContext and
 * the layout inflater both return wrapped contexts, so lookups and inflated views see the
 * component's context. The default ViewModel factory is routed through Hilt's fragment factory.
 */
package com.elrero.oneui.presentation.feature.donate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function3;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

public abstract class HiltBindingFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  // Guards the lazy creation of componentManager.
  private final Object componentLock = new Object();

  /**
   * Wrapped host context, built on the first attach or getContext call and reused afterwards;
   * onAttach(Activity) also uses it to detect a reattach to a different activity.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set before the inject call, so every later onAttach skips injection, including after a detach
   * and reattach.
   */
  private boolean injected = false;

  /**
   * volatile so the unlocked read in getComponentManager sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  HiltBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> bindingInflater) {
    super(bindingInflater);
  }

  // Initializes contextWrapper when necessary.
  private void initializeContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*hilt_fragment=*/this);
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // The unlocked check skips the lock once the manager exists, and the locked recheck stops two
    // racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/*fragment=*/this);
  }

  /**
  * Called when the fragment is attached and it's safe to perform injection.
  */
  protected void injectOnce() {
    // The fragment must really be a DonateFragment, because the component's inject takes only that
    // type and the cast fails for any other subclass.
    if (!injected) {
      injected = true;
      ((DonateFragmentComponent)generatedComponent()).inject(UnsafeCasts.<DonateFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach passes because the wrapper is still null. A later attach must come from the
    // same activity the wrapper was built around, or checkState throws.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initializeContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    injectOnce();
  }

  @Override
  public Context getContext() {
    // No context is available while the fragment is not attached.
    if (super.getContext() == null) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands this fragment and the superclass factory to Hilt's getFragmentFactory, and the result
    // becomes the factory that ViewModelProvider uses by default for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(
        /*fragment=*/this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The base inflater is wrapped with this fragment before LayoutInflater.from, so views
    // inflated for this fragment see the Hilt-wrapped context instead of the bare one.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), /*hilt_fragment=*/this));
  }
}
