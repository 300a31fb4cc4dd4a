/*
 * ViewModel that takes the billing use case's product stream and exposes it as a Flow whose
 * upstream work runs on the injected dispatcher.
 */
package com.elrero.oneui.presentation.feature.donate;

import androidx.lifecycle.ViewModel;

import app.usecase.BillingUseCase;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.model.ProductModel;

public final class DonateViewModel extends ViewModel {
  private final CoroutineDispatcher dispatcher;
  private final Flow<List<ProductModel>> products;

  public DonateViewModel(BillingUseCase billingUserCase, CoroutineDispatcher io) {
    Intrinsics.checkNotNullParameter(billingUserCase, "billingUserCase");
    Intrinsics.checkNotNullParameter(io, "io");
    this.dispatcher = io;
    // flowOn moves only the upstream observeProducts work onto io, and collectors still receive
    // lists in their own context. Nothing runs until getProducts is collected.
    this.products = FlowKt.flowOn(billingUserCase.observeProducts(), io);
  }

  public final Flow<List<ProductModel>> getProducts() {
    return this.products;
  }
}
