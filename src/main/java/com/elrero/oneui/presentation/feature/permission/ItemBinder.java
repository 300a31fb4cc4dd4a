/*
 * Fills one RowAppPermissionBinding row from an AppUsageModel and makes its click open the
 * permission detail screen. The adapter calls it through invoke with the row binding, the item and
 * its position.
 */
package com.elrero.oneui.presentation.feature.permission;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import app.base.BaseFragment;

import app.databinding.RowAppPermissionBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.AppUsageModel;

import util.IntentLauncher;

/**
 * RecyclerViewAdapter 的数据项与 ViewBinding 绑定处理器
 */
final class ItemBinder extends Lambda implements Function3 {

    final AppPermissionFragment fragment;

    ItemBinder(AppPermissionFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    public void bind(ViewBinding viewBinding, AppUsageModel item, int position) {
        Intrinsics.checkNotNullParameter(viewBinding, "vb");
        Intrinsics.checkNotNullParameter(item, "item");
        RowAppPermissionBinding row = (RowAppPermissionBinding) viewBinding;
        row.title.setText(item.getName());
        row.summary.setText(item.getPkName());
        ImageView icon = row.icon;
        // requireContext throws if the fragment is not attached. The icon is loaded from the
        // package name every time a row is bound.
        Context ctx = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
        icon.setImageDrawable(IntentLauncher.loadAppIcon(ctx, item.getPkName()));
        AppPermissionFragment appFragment = this.fragment;
        // The listener captures this item, so a recycled row gets a new listener on each bind and
        // opens the app it now shows.
        row.container.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The bundle carries the app name under arg_frag_label and its package name under
            // arg_frag_pkn for the detail destination.
            bundle.putString("arg_frag_label", item.getName());
            bundle.putString("arg_frag_pkn", item.getPkName());
            appFragment.navigate(com.elrero.permission.R.id.appPermissionDetailFragment, bundle);
        });
    }

    @Override
    public final Object invoke(Object vb, Object item, Object index) {
        ViewBinding viewBinding = (ViewBinding) vb;
        AppUsageModel model = (AppUsageModel) item;
        // The position arrives boxed as a Number and is unboxed here. invoke returns Unit.INSTANCE
        // because the adapter expects no result.
        int position = ((Number) index).intValue();
        bind(viewBinding, model, position);
        return Unit.INSTANCE;
    }
}
