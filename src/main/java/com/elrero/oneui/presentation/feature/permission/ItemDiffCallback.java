package com.elrero.oneui.presentation.feature.permission;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.AppUsageModel;

/**
 * RecyclerViewAdapter 的 Diff 回调提供器
 */
final class ItemDiffCallback extends Lambda<Pair<Boolean, Boolean>> implements Function2<AppUsageModel, AppUsageModel, Pair<Boolean, Boolean>> {
    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

    ItemDiffCallback() {
        super(2);
    }

    @Override
    public final Pair<Boolean, Boolean> invoke(AppUsageModel oldItem, AppUsageModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oi");
        Intrinsics.checkNotNullParameter(newItem, "ni");
        // Items match on package name; contents compare every field, so a changed name rebinds.
        return new Pair(Intrinsics.areEqual(oldItem.getPkName(), newItem.getPkName()), Intrinsics.areEqual(oldItem, newItem));
    }
}
