package com.elrero.oneui.presentation;

import android.view.LayoutInflater;

import app.databinding.ActivityOneUiBinding;

import k9.l_2;

import l9.k_2;

/**
 * Stateless, so one shared INSTANCE serves every OneUIActivity. The 1 passed to super is the
 * number of arguments, matching g.
 */
final class Inflater extends k_2 implements l_2<LayoutInflater, ActivityOneUiBinding> {
    public static final Inflater INSTANCE = new Inflater();

    Inflater() {
        super(1, ActivityOneUiBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/elrero/oneui/databinding/ActivityOneUiBinding;", 0);
    }

    public final ActivityOneUiBinding g(LayoutInflater p0) {
        l9.l_2.e(p0, "p0");
        return ActivityOneUiBinding.inflate(p0);
    }
}
