// Stand-in for com.android.billingclient:billing-ktx:4.0.0, which the registry does not serve
// (billing-ktx is served only from 7.1.1, whose billing no longer has SkuDetails / Purchase.getSkus).
// Only the two suspend extensions the app calls, with their result classes, under billing-ktx 4.x's
// package, file facade (BillingClientKotlinKt) and names; they wrap the callback APIs of the real
// billing client.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    val deferred = CompletableDeferred<SkuDetailsResult>()
    querySkuDetailsAsync(params) { result, list -> deferred.complete(SkuDetailsResult(result, list)) }
    return deferred.await()
}

suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult {
    val deferred = CompletableDeferred<PurchasesResult>()
    queryPurchasesAsync(skuType) { result, list -> deferred.complete(PurchasesResult(result, list)) }
    return deferred.await()
}
