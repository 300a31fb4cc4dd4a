/*
 * Maps every AppUsageModel to view type 0, so all rows share one layout. The selector holds no
 * state and is shared as a single INSTANCE.
 */
package com.elrero.oneui.presentation.feature.permission;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.model.AppUsageModel;

/**
 * RecyclerView Adapter 的 ViewType 选择器
 */
final class ItemViewTypeSelector extends Lambda<Integer> implements Function1<AppUsageModel, Integer> {
    /** 选择器单例 */
    public static final ItemViewTypeSelector INSTANCE = new ItemViewTypeSelector();

    ItemViewTypeSelector() {
        super(1);
    }

    @Override
    public final Integer invoke(AppUsageModel item) {
        return 0;
    }
}
