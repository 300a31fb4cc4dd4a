/*
 * Wraps a fragment in a no-argument function that returns that same fragment on every call.
 * AppPermissionFragment passes itself here as the owner of its view model store.
 */
package com.elrero.oneui.presentation.feature.permission;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Fragment 绑定的 ViewModel 所有者提供者
 */
public final class OwnerFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {

    final Fragment fragment;

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
