package com.elrero.oneui.presentation.feature.about;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.FragmentAboutBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Reference to FragmentAboutBinding.inflate, handed to the base fragment so it can build the view
 * binding.
 */
final class AboutFragment$Inflater extends FunctionReferenceImpl implements Function3 {
   public static final AboutFragment$Inflater INSTANCE = new AboutFragment$Inflater();

   AboutFragment$Inflater() {
      super(3, FragmentAboutBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elrero/oneui/databinding/FragmentAboutBinding;",
            0);
   }

   @Override
   public Object invoke(Object p1, Object p2, Object p3) {
      // Casts and unboxes the raw arguments; a null third argument throws NullPointerException.
      return invoke((LayoutInflater) p1, (ViewGroup) p2, ((Boolean) p3).booleanValue());
   }

   public final FragmentAboutBinding invoke(LayoutInflater p1, ViewGroup p2, boolean p3) {
      return FragmentAboutBinding.inflate(p1, p2, p3);
   }
}
