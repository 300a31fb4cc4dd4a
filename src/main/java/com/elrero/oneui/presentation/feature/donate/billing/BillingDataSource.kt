/*
 * Connects to Google Play Billing, loads the in-app products and their owned purchases, and hands
 * the merged records to a BillingUseCase. startConnection must run first: the client then calls
 * onBillingSetupFinished, which launches querySkuDetails on a background scope. Purchases made
 * through purchase() come back in onPurchasesUpdated and are saved per product id after a
 * signature check. All methods share the billingClient field and the scope. After disconnect
 * cancels the job, coroutines launched on the scope no longer run.
 */
package com.elrero.oneui.presentation.feature.donate.billing

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import app.model.ProductModel
import security.PurchaseVerifier
import app.permission.AppSettings
import app.usecase.BillingUseCase

class BillingDataSource(
    private val billingUserCase: BillingUseCase
) : LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * The SupervisorJob lets one failing coroutine fail without cancelling its siblings, while
     * job.cancel() in disconnect still stops them all.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)
    private var billingClient: BillingClient? = null

    /**
     * Purchases that fail this check against their raw JSON and signature are ignored.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        return PurchaseVerifier.verify(purchase.originalJson, purchase.signature)
    }

    @SuppressLint("LogNotTimber")
    private suspend fun querySkuDetails() {
        // The product ids are fixed here, so a product missing from this list is never shown or
        // priced.
        val params =
            SkuDetailsParams.newBuilder().setSkusList(listOf("1", "2", "3", "4", "5")).setType(
                    BillingClient.SkuType.INAPP
                )
        val skuDetails: List<SkuDetails>? =
            getBillingClient()?.querySkuDetails(params.build()).let {
                it?.skuDetailsList
            }
        // Only purchases with a valid signature take part in the merge, so a product whose
        // purchase fails the check is reported as not owned.
        val purchases: List<Purchase>? =
            getBillingClient()?.queryPurchasesAsync(BillingClient.SkuType.INAPP).let {
                it?.purchasesList?.filter { purchase -> isSignatureValid(purchase) }
            }
        // Each product takes the first purchase whose skus contain its id. For example, one
        // purchase with skus ["2"] gives product "2" its purchaseTime and state, and the other
        // four get a null time and state -1.
        val products = skuDetails?.map { productDetail ->
            purchases?.find {
                it.skus.contains(productDetail.sku)
            }.let { purchase ->
                ProductModel(
                    title = productDetail.sku,
                    description = productDetail.description,
                    price = productDetail.price,
                    type = productDetail.type,
                    json = productDetail.originalJson,
                    purchaseTime = purchase?.purchaseTime,
                    purchaseState = purchase?.purchaseState ?: -1,
                )
            }
        }

        val purchaseState = products?.map { it.purchaseState }?.joinToString(", ")

        Logger.info("querySkuDetails: $purchaseState")
        // This runs before the empty check, so a failed or empty query sets premium to false.
        AppSettings.INSTANCE.setPremium(products?.find { product -> product.purchaseState == Purchase.PurchaseState.PURCHASED } != null)
        // The use case gets nothing when the query returned null or an empty list.
        if (products.isNullOrEmpty()) return
        billingUserCase.updateProducts(products)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Any non-OK response, such as a cancelled flow, is dropped without saving anything.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            scope.launch {
                purchases?.forEach { purchase ->
                    if (isSignatureValid(purchase)) {
                        // A purchase covering several products is saved once for each product id.
                        purchase.skus.forEach { sku ->
                            billingUserCase.savePurchase(sku, purchase.purchaseTime, purchase.purchaseState)
                        }
                    } else {
                        Logger.warn("onPurchasesUpdated: !isSignatureValid")
                    }
                }
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Logger.info("onBillingSetupFinished: ${billingResult.responseCode}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            scope.launch {
                querySkuDetails()
            }
        }
    }

    override fun onBillingServiceDisconnected() {}

    /**
     * A new client is built on every call, with this object receiving both purchase updates and
     * setup results.
     */
    fun startConnection(activity: Activity) {
        billingClient = BillingClient.newBuilder(activity)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        billingClient?.startConnection(this)
    }

    fun disconnect() {
        billingClient?.endConnection()
        billingClient = null
        job.cancel()
    }

    fun getBillingClient() = billingClient

    fun purchase(activity: Activity, id: String) {
        scope.launch {
            // The flow starts only if the use case holds the product with stored JSON. That JSON
            // is turned back into SkuDetails, which the flow params need.
            billingUserCase.getProduct(id)?.json?.let { json ->
                BillingFlowParams.newBuilder().setSkuDetails(SkuDetails(json))
            }?.let { billingFlowParams ->
                getBillingClient()?.launchBillingFlow(activity, billingFlowParams.build())
            }
        }
    }
}

/** A ProductModel by the names this file passes; title is the product id. */
private fun ProductModel(
    title: String, description: String, price: String, type: String,
    json: String?, purchaseTime: Long?, purchaseState: Int
) = app.model.ProductModel(title, description, price, type, json, purchaseTime, purchaseState)
