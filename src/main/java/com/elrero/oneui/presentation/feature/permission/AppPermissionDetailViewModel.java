/*
 * Builds the permission list for one installed package and publishes it as a Success resource
 * through LiveData. loadPermissions reads the package's requested permissions with their grant
 * flags and its services. It maps each permission to a group row through PermissionHelper, keeping
 * the first row for each group index. It also gathers catalog special accesses from both requested
 * permissions and service bind permissions, and these follow the regular groups after a header
 * row. All of this runs synchronously on the caller's thread. An exception is only logged, and
 * whatever was collected before it is still published.
 */
package com.elrero.oneui.presentation.feature.permission;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import app.model.PermissionGroupInfoModel;

import app.permission.PermissionCatalog;
import app.permission.PermissionHelper;

import resource.Resource;

import kotlin.Pair;
import kotlin.Unit;

public final class AppPermissionDetailViewModel extends ViewModel {
  /**
   * Replaced on each loadPermissions call; because it uses setValue, loadPermissions must run on
   * the main thread.
   */
  private final MutableLiveData<Resource<List<PermissionGroupInfoModel>>> permissionState = new MutableLiveData<>();

  public AppPermissionDetailViewModel(CoroutineDispatcher io) {
    Intrinsics.checkNotNullParameter(io, "io");
  }

  public final void loadPermissions(Context context, String packageName) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(packageName, "pk");
    // Filled in order: one row for each new group index, then the header and the special accesses
    // if any were found.
    List data = new ArrayList<>();
    // Indexes of permission groups already added to data.
    List groupIndexes = new ArrayList<>();
    // Special permissions already handled.
    List handledSpecials = new ArrayList<>();
    PackageManager pm = context.getPackageManager();
    Object result;
    try {
      // An unknown package throws NameNotFoundException, which the catch turns into a logged
      // message and an empty list.
      PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SERVICES);
      String[] requestedPermissions = packageInfo.requestedPermissions;
      Unit unit = null;
      // When the package requests no permissions this array is null, so nothing is added, not even
      // special accesses from its services.
      if (requestedPermissions != null) {
        List permissions = ArraysKt.toList(requestedPermissions);
        if (permissions != null) {
          int[] requestedPermissionsFlags = packageInfo.requestedPermissionsFlags;
          Intrinsics.checkNotNullExpressionValue(requestedPermissionsFlags, "packageInfo.requestedPermissionsFlags");
          // zip pairs each permission name with its flags entry and stops at the shorter of the
          // two lists.
          Iterable zip = CollectionsKt.zip(permissions, ArraysKt.toList(requestedPermissionsFlags));
          if (zip != null) {
            // Pairs of permission name and whether it is granted.
            ArrayList grantedPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(zip, 10));
            Iterator iterator = zip.iterator();
            while (iterator.hasNext()) {
              Pair pair = (Pair) iterator.next();
              // For example, flags 3 masked with REQUESTED_PERMISSION_GRANTED (2) gives 2, so the
              // permission counts as granted; flags 1 gives 0, so it does not.
              grantedPairs.add(new Pair<>(pair.getFirst(), (((Number) pair.getSecond()).intValue() & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0));
            }
            ArrayList specialPermissions = new ArrayList<>();
            for (Pair pair : (ArrayList<Pair>) grantedPairs) {
              PermissionHelper helper = PermissionHelper.instance;
              Object name = pair.getFirst();
              Intrinsics.checkNotNullExpressionValue(name, "it.first");
              PermissionGroupInfoModel info = helper.getPermissionInfo(context, (String) name, (Boolean) pair.getSecond());
              // Two permissions whose infos share the same index produce one row, built from the
              // first of them. A later duplicate falls through to the special-access check.
              if (info != null && !groupIndexes.contains(info.getIndex())) {
                groupIndexes.add(info.getIndex());
                data.add(info);
                continue;
              }
              // Reached when the permission has no group info or its group is already listed,
              // since it may still be a catalog special access.
              CharSequence sequence = (CharSequence) pair.getFirst();
              // A name is recorded in handledSpecials before the lookup, so a special access whose info is
              // null counts as handled and is not tried again for a service.
              if (!(sequence == null || sequence.length() == 0)
                  && PermissionCatalog.instance.getSpecialPermissions().contains(pair.getFirst()) && !handledSpecials.contains(pair.getFirst())) {
                Object special = pair.getFirst();
                Intrinsics.checkNotNullExpressionValue(special, "it.first");
                handledSpecials.add(special);
                Object specialName = pair.getFirst();
                Intrinsics.checkNotNullExpressionValue(specialName, "it.first");
                PermissionGroupInfoModel specialInfo = helper.getSpecialPermissionInfo(context, (String) specialName);
                if (specialInfo == null) {
                  continue;
                }
                specialPermissions.add(specialInfo);
              }
            }
            ServiceInfo[] services = packageInfo.services;
            if (services != null) {
              // Services whose bind permission is a catalog special access add rows too. They are
              // deduplicated against the requested permissions through handledSpecials.
              for (ServiceInfo service : services) {
                CharSequence permission = service.permission;
                if (!(permission == null || permission.length() == 0)
                    && PermissionCatalog.instance.getSpecialPermissions().contains(service.permission) && !handledSpecials.contains(service.permission)) {
                  String servicePermission = service.permission;
                  Intrinsics.checkNotNullExpressionValue(servicePermission, "it.permission");
                  handledSpecials.add(servicePermission);
                  PermissionHelper helper = PermissionHelper.instance;
                  String specialName = service.permission;
                  Intrinsics.checkNotNullExpressionValue(specialName, "it.permission");
                  PermissionGroupInfoModel specialInfo = helper.getSpecialPermissionInfo(context, specialName);
                  if (specialInfo != null) {
                    specialPermissions.add(specialInfo);
                  }
                }
              }
            }
            if (!specialPermissions.isEmpty()) {
              // Header row above the special accesses.
              data.add(new PermissionGroupInfoModel(-1, false, "", null, ""));
              data.addAll(specialPermissions);
            }
            unit = Unit.INSTANCE;
          }
        }
      }
      // unit stays null when a nested null check stops the scan early; in either case no error is
      // recorded.
      result = unit;
    } catch (Throwable e) {
      result = e;
    }
    // Only a caught throwable is logged, and String.valueOf turns a null message into the text
    // "null".
    Throwable error = result instanceof Throwable ? (Throwable) result : null;
    if (error != null) {
      Logger.INSTANCE.log(String.valueOf(error.getMessage()));
    }
    // Success is posted even after an exception, carrying the rows gathered before it, so this
    // method never publishes an error state.
    permissionState.setValue(new Resource.Success<>(data));
  }

  public final LiveData<Resource<List<PermissionGroupInfoModel>>> getState() {
    return permissionState;
  }
}
