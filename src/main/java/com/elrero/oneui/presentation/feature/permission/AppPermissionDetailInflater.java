/*
 * Singleton function reference that inflates the permission detail screen's binding. It turns the
 * base fragment's untyped three-argument Function3 call into a typed
 * FragmentAppPermissionDetailBinding.inflate call.
 */
package com.elrero.oneui.presentation.feature.permission;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.FragmentAppPermissionDetailBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class AppPermissionDetailInflater extends FunctionReferenceImpl implements Function3 {
  public static final AppPermissionDetailInflater INSTANCE = new AppPermissionDetailInflater();

  AppPermissionDetailInflater() {
    // The arity of 3 and the JVM signature describe the referenced method for the reference's name
    // and equality; invoke does not read them.
    super(3, FragmentAppPermissionDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elrero/oneui/databinding/FragmentAppPermissionDetailBinding;", 0);
  }

  @Override
  public Object invoke(Object inflater, Object parent, Object attachToParent) {
    // Unboxing attachToParent throws if it arrives null.
    return inflate((LayoutInflater) inflater,(ViewGroup) parent,(Boolean) attachToParent);
  }

  public final FragmentAppPermissionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A null inflater fails here with the parameter name p0, while parent is passed on as given
    // and may be null.
    Intrinsics.checkNotNullParameter(inflater, "p0");
    return FragmentAppPermissionDetailBinding.inflate(inflater,parent,attachToParent);
  }
}
