/*
 * A stateless, shared function that sorts permission-group items for an adapter: a negative index
 * gives view type 1, and any other index, zero included, gives 0.
 */
package com.elrero.oneui.presentation.feature.permission;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.PermissionGroupInfoModel;

/**
 * Maps each item to the adapter view type used to choose its inflater.
 */
final class PermissionViewTypeSelector extends Lambda<Integer> implements Function1<PermissionGroupInfoModel, Integer> {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  public static final PermissionViewTypeSelector INSTANCE = new PermissionViewTypeSelector();

  PermissionViewTypeSelector() {
    super(1);
  }

  // Items with a negative index are section headers (view type 1).
  @Override
  public final Integer invoke(PermissionGroupInfoModel item) {
    // A null item throws here instead of defaulting to a regular row.
    Intrinsics.checkNotNull(item);
    return item.getIndex() < 0 ? 1 : 0;
  }
}
