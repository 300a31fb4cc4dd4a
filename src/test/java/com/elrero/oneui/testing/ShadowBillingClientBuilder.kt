/*
 * Replaces the billing client the app builds with a StandInBillingClient and records every
 * purchase-flow answer. build pulls the app's listener out of the real builder by reflection and
 * wraps it, so each answer is also appended to flowAnswers. It also hands over the purchase list
 * of the current application. Tests call addPurchase before the app runs its billing queries, and
 * they clear or read flowAnswers themselves.
 */
package com.elrero.oneui.testing

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.StandInBillingClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.util.WeakHashMap

/**
 * Under Robolectric the store's billing service is not there, so BillingClient.Builder.build()
 * hands out the stand-in client, with the listener given to setListener. Every test and the
 * launcher get it through src/test/resources/robolectric.properties, which instruments only the
 * builder class, com.android.billingclient.api.BillingClient$Builder: instrumenting the whole
 * billing package trips Robolectric's bytecode rewriter.
 */
@Implements(BillingClient.Builder::class)
class ShadowBillingClientBuilder {
    @RealObject
    private lateinit var realBuilder: BillingClient.Builder

    @Implementation
    fun build(): BillingClient {
        // The builder keeps the listener in its one field of that type.
        val listenerField = BillingClient.Builder::class.java.declaredFields
            .first { it.type == PurchasesUpdatedListener::class.java }
            .apply { isAccessible = true }
        // Null when setListener was never called; answers are then only recorded.
        val listener = listenerField.get(realBuilder) as PurchasesUpdatedListener?
        // The app's listener gets every answer; the test can read which purchase flows were answered.
        return StandInBillingClient({ result, list ->
            flowAnswers.add(result.responseCode)
            listener?.onPurchasesUpdated(result, list)
        }, ownedPurchases())
    }

    companion object {
        // The store account's purchases, one list per test (each test has its own application).
        private val purchases = WeakHashMap<Application, MutableList<Purchase>>()

        /** The response codes of the purchase-flow answers the stand-in gave, oldest first. */
        val flowAnswers = mutableListOf<Int>()

        /**
         * The map holds its application keys weakly, so a finished test's list can be collected,
         * while one test always gets the same list.
         */
        private fun ownedPurchases() = purchases.getOrPut(RuntimeEnvironment.getApplication()) { mutableListOf() }

        /** The store account owns this purchase from now on, for the rest of the test. */
        @JvmStatic
        fun addPurchase(purchase: Purchase) {
            // This is the very list given to StandInBillingClient, which copies it on each query,
            // so a purchase added after build still shows in later queries.
            ownedPurchases().add(purchase)
        }
    }
}
