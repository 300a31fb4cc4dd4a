package com.elrero.oneui.presentation;

import android.view.LayoutInflater;

import app.databinding.ActivityOneUiBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless, so one shared INSTANCE serves every OneUIActivity. The 1 passed to super is the
 * number of arguments of invoke.
 */
final class Inflater extends FunctionReferenceImpl implements Function1 {
    public static final Inflater INSTANCE = new Inflater();

    Inflater() {
        super(1, ActivityOneUiBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/elrero/oneui/databinding/ActivityOneUiBinding;", 0);
    }

    @Override
    public Object invoke(Object inflater) {
        return invoke((LayoutInflater) inflater);
    }

    public final ActivityOneUiBinding invoke(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return ActivityOneUiBinding.inflate(inflater);
    }
}
