/*
 * Wraps a fragment in a no-argument Kotlin function, the kind of producer
 * AboutViewModelStoreProvider takes, and returns that same fragment on every call.
 */
package com.elrero.oneui.presentation.feature.about;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the fragment itself as the owner, so the view model is scoped to this fragment.
 */
public final class AboutOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
   final Fragment fragment;

   public AboutOwnerProvider(Fragment fragment) {
      // Arity 0 for Kotlin's Lambda base.
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }
}
