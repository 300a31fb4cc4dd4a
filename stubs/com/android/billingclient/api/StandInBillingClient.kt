// Stand-in for the store's billing service, which com.android.billingclient:billing 4.0.0 talks to:
// a host service that is not rebuilt here. Only a Robolectric shadow of BillingClient.Builder.build()
// (src/test) hands it out. It answers the products "1".."5" from a small catalog and the purchases
// it is given (none unless a test adds one), and leaves every purchase flow unpaid.
package com.android.billingclient.api

import android.app.Activity
import org.json.JSONObject
import java.util.Locale

class StandInBillingClient(
    private val purchasesUpdatedListener: PurchasesUpdatedListener?,
    private val purchases: List<Purchase>
) : BillingClient() {
    private var connectionState = ConnectionState.DISCONNECTED

    /**
     * Connects at once and calls back synchronously on the caller's thread, whereas the real
     * client binds to the store service and reports setup later.
     */
    override fun startConnection(listener: BillingClientStateListener) {
        connectionState = ConnectionState.CONNECTED
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        connectionState = ConnectionState.CLOSED
    }

    override fun isReady() = connectionState == ConnectionState.CONNECTED

    override fun getConnectionState() = connectionState

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        // Ids missing from CATALOG are dropped instead of being looked up in the store; the price
        // is formatted from micros, so 990000 gives $0.99.
        val details = params.skusList.mapNotNull { id ->
            CATALOG[id]?.let { (description, micros) ->
                SkuDetails(
                    JSONObject()
                        .put("productId", id)
                        .put("type", SkuType.INAPP)
                        .put("price", String.format(Locale.US, "$%.2f", micros / 1_000_000.0))
                        .put("title", "Donation $id")
                        .put("description", description)
                        .put("price_amount_micros", micros)
                        .put("price_currency_code", "USD")
                        .toString()
                )
            }
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details)
    }

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases.toList())
    }

    override fun queryPurchases(skuType: String) =
        Purchase.PurchasesResult(result(BillingResponseCode.OK), purchases.toList())

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        listener.onPurchaseHistoryResponse(
            result(BillingResponseCode.OK),
            purchases.map { PurchaseHistoryRecord(it.originalJson, it.signature) }
        )
    }

    // The buyer never pays here: the flow opens, then reports a cancel and no purchase.
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        purchasesUpdatedListener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        return result(BillingResponseCode.OK)
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        listener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken)
    }

    /**
     * Every feature is reported unsupported, whatever the store itself would answer.
     */
    override fun isFeatureSupported(feature: String) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun launchPriceChangeConfirmationFlow(
        activity: Activity,
        params: PriceChangeFlowParams,
        listener: PriceChangeConfirmationListener
    ) {
        listener.onPriceChangeConfirmationResult(result(BillingResponseCode.FEATURE_NOT_SUPPORTED))
    }

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    private companion object {
        // id to (description, price in micros of USD)
        val CATALOG = mapOf(
            "1" to ("A cup of coffee" to 990_000L),
            "2" to ("A sandwich" to 1_990_000L),
            "3" to ("A lunch" to 4_990_000L),
            "4" to ("A dinner" to 9_990_000L),
            "5" to ("A feast" to 19_990_000L)
        )
    }
}
