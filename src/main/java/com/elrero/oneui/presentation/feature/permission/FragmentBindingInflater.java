/*
 * Adapts FragmentAppPermissionBinding.inflate to a three-argument function, shared as a single
 * INSTANCE and passed to the AppPermissionFragment base constructor so the base can inflate the
 * screen layout.
 */
package com.elrero.oneui.presentation.feature.permission;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.FragmentAppPermissionBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * AppPermissionFragment 的 ViewBinding 填充器
 */
final class FragmentBindingInflater extends FunctionReferenceImpl implements Function3 {
    /** 填充器单例 */
    public static final FragmentBindingInflater INSTANCE = new FragmentBindingInflater();

    FragmentBindingInflater() {
        super(3, FragmentAppPermissionBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elrero/oneui/databinding/FragmentAppPermissionBinding;", 0);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // The untyped invoke casts its arguments and unboxes the Boolean, so a wrong type or a
        // null flag throws before any inflation.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
    }

    public final FragmentAppPermissionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // A null inflater fails here with an exception naming p0, while the parent may be null.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return FragmentAppPermissionBinding.inflate(layoutInflater, viewGroup, attachToParent);
    }
}
