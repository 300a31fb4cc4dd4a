package com.elrero.oneui.presentation;

import android.view.LayoutInflater;

import app.databinding.ActivityOneUiBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless, so one shared INSTANCE serves every OneUIActivity. The 1 passed to super is the
 * number of arguments, matching g.
 * (g is invoke.)
 */
final class Inflater extends FunctionReferenceImpl implements Function1 {
    public static final Inflater INSTANCE = new Inflater();

    Inflater() {
        super(1, ActivityOneUiBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/elrero/oneui/databinding/ActivityOneUiBinding;", 0);
    }

    @Override
    public Object invoke(Object p0) {
        return invoke((LayoutInflater) p0);
    }

    public final ActivityOneUiBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActivityOneUiBinding.inflate(p0);
    }
}
