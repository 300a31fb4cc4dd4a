/*
 * Turns an owner producer into a view-model-store producer: each call runs the producer and asks
 * the returned owner for its store, so the store follows whatever owner the producer yields at
 * that moment.
 */
package com.elrero.oneui.presentation.feature.about;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AboutViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final Function0 ownerProducer;

   public AboutViewModelStoreProvider(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }

   @Override
   public final ViewModelStore invoke() {
      // Looks up the store on every call. The cast throws ClassCastException if the producer
      // returns something that is not a ViewModelStoreOwner.
      return ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
   }
}
