/*
 * Adapts the static FragmentAboutBinding.inflate method to a three-argument Kotlin function
 * object, so the fragment base class can inflate its view binding without knowing the binding
 * type.
 */
package com.elrero.oneui.presentation.feature.about;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.FragmentAboutBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AboutBindingInflater extends FunctionReferenceImpl implements Function3 {
   /**
    * Shared stateless instance; AboutFragment passes it to its superclass constructor.
    */
   public static final AboutBindingInflater INSTANCE = new AboutBindingInflater();

   AboutBindingInflater() {
      super(3, FragmentAboutBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elrero/oneui/databinding/FragmentAboutBinding;",
            0);
   }

   @Override
   public Object invoke(Object inflater, Object parent, Object attachToParent) {
      // Untyped entry used through Function3: it unboxes the flag, so a null third argument throws
      // NullPointerException, then delegates to the typed overload.
      return invoke((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
   }

   public final FragmentAboutBinding invoke(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return FragmentAboutBinding.inflate(inflater, parent, attachToParent);
   }
}
