package com.elrero.oneui.presentation.feature.permission;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.FragmentAppPermissionDetailBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function-reference wrapper around FragmentAppPermissionDetailBinding.inflate that the base
 * fragment uses as its inflater. The descriptor string must match that inflate signature.
 */
final class AppPermissionDetailInflater extends FunctionReferenceImpl implements Function3 {
  public static final AppPermissionDetailInflater INSTANCE = new AppPermissionDetailInflater();

  AppPermissionDetailInflater() {
    super(3, FragmentAppPermissionDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elrero/oneui/databinding/FragmentAppPermissionDetailBinding;", 0);
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    // Unboxing p3 throws if the attach-to-parent argument arrives null.
    return inflate((LayoutInflater) p1,(ViewGroup) p2,(Boolean) p3);
  }

  public final FragmentAppPermissionDetailBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
    Intrinsics.checkNotNullParameter(p0, "p0");
    return FragmentAppPermissionDetailBinding.inflate(p0,p1,p2);
  }
}
