/*
 * Binds each adapter row to its PermissionGroupInfoModel, choosing the work by the binding's type.
 * Permission rows show icon, label and description, and for regular groups an allowed or denied
 * word. Clicking a permission row opens either the app's details screen or the settings action for
 * that special access. Header rows only get the special access title.
 */
package com.elrero.oneui.presentation.feature.permission;

import android.content.Context;
import android.view.View;

import app.databinding.RowAppPermissionDetailBinding;
import app.databinding.RowAppPermissionDetailHeaderBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.IntentLauncher;

import app.model.PermissionGroupInfoModel;

import app.permission.PermissionHelper;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

final class PermissionItemBinder extends Lambda implements Function3 {
  /**
   * Supplies strings, the context for launching screens, and the package name.
   */
  final AppPermissionDetailFragment fragment;

  PermissionItemBinder(AppPermissionDetailFragment fragment) {
    super(3);
    this.fragment = fragment;
  }

  // Indexes below 20 are regular permission groups, the rest are special accesses.
  private static final void onItemClick(PermissionGroupInfoModel item, AppPermissionDetailFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(item, "$item");
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if(item.getIndex() < 20) {
      Context context = fragment.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // Opens the details screen for the package taken from the fragment's arguments.
      IntentLauncher.openAppDetails(context,fragment.getPackageName());
    } else {
      Context context = fragment.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // The settings action is looked up by the item's index, so the index must be one that
      // PermissionHelper maps to an action.
      IntentLauncher.openAction(context,PermissionHelper.instance.getSettingsAction(item.getIndex()));
    }
  }

  /**
   * Bindings of any other type are left untouched, and position is not used.
   */
  public final void bindItem(ViewBinding vb, PermissionGroupInfoModel item, int position) {
    Intrinsics.checkNotNullParameter(vb, "vb");
    Intrinsics.checkNotNullParameter(item, "item");
    if(vb instanceof RowAppPermissionDetailBinding) {
      RowAppPermissionDetailBinding rowItem = (RowAppPermissionDetailBinding)vb;
      rowItem.icon.setImageDrawable(item.getIcon());
      rowItem.title.setText(item.getLabel());
      rowItem.summary.setText(item.getDescription());
      // For example, index 5 with granted true shows the allowed text, while index 25 shows a
      // single space, so special accesses carry no grant text.
      rowItem.permission.setText(item.getIndex() < 20 ? (item.getGranted() ? fragment.getString(com.elrero.permission.R.string.allowed) : fragment.getString(com.elrero.permission.R.string.denied)) : " ");
      // The listener is set again on each bind, so a recycled row always reacts with the item it
      // now shows.
      rowItem.container.setOnClickListener((view) -> onItemClick(item, fragment, view));
    } else if(vb instanceof RowAppPermissionDetailHeaderBinding) {
      RowAppPermissionDetailHeaderBinding headerItem = (RowAppPermissionDetailHeaderBinding)vb;
      // The header's model data is ignored; only the fixed title string is shown.
      headerItem.text.setText(fragment.getString(com.elrero.permission.R.string.special_access_title));
    }
  }

  @Override
  public Object invoke(Object vb, Object item, Object position) {
    // The adapter passes position as a boxed Number, and it is unboxed here before bindItem is
    // called.
    bindItem((ViewBinding) vb,(PermissionGroupInfoModel) item,((Number) position).intValue());
    return Unit.INSTANCE;
  }
}
