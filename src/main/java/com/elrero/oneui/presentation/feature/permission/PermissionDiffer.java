/*
 * Singleton diff callback for permission rows. It returns a pair: first whether two items are the
 * same row, second whether their contents are equal.
 */
package com.elrero.oneui.presentation.feature.permission;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.PermissionGroupInfoModel;

import kotlin.Pair;

final class PermissionDiffer extends Lambda<Pair<? extends Boolean, ? extends Boolean>>
    implements Function2<PermissionGroupInfoModel, PermissionGroupInfoModel, Pair<? extends Boolean, ? extends Boolean>> {
  /**
   * The callback holds no state, so this one shared instance serves every adapter that uses it.
   */
  public static final PermissionDiffer INSTANCE = new PermissionDiffer();

  PermissionDiffer() {
    super(2);
  }

  @Override
  public final Pair<Boolean, Boolean> invoke(PermissionGroupInfoModel oldItem, PermissionGroupInfoModel newItem) {
    // A null old or new item fails here, naming oi or ni.
    Intrinsics.checkNotNullParameter(oldItem, "oi");
    Intrinsics.checkNotNullParameter(newItem, "ni");
    // Items match on label; contents compare every field, so a changed granted state rebinds.
    return new Pair<>(Intrinsics.areEqual(oldItem.getLabel(),newItem.getLabel()),Intrinsics.areEqual(oldItem,newItem));
  }
}
