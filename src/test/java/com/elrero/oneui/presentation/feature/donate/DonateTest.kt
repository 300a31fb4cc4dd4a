/*
 * Drives the donation screen end to end under Robolectric. OneUIActivity starts, the app fills its
 * product table from the billing client that ShadowBillingClientBuilder supplies, and the test
 * opens donateFragment and reads the RecyclerView rows. Product state is read straight from the
 * Room DAO of the app's generated AppComponent, so each assertion can check both the UI and what
 * was stored. settle sits between the steps because loading and saving finish off the main thread.
 */
package com.elrero.oneui.presentation.feature.donate

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.store.entity.ProductEntity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.elrero.oneui.OneUIApp
import com.elrero.oneui.presentation.OneUIActivity
import com.elrero.oneui.testing.ShadowBillingClientBuilder
import com.elrero.oneui.testing.settle
import com.elrero.permission.R
import di.AppComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import startup.Startup

@RunWith(RobolectricTestRunner::class)
class DonateTest {
    /**
     * A getter rather than a stored value, so it reads the component of the application that
     * belongs to the current test.
     */
    private val component get() = OneUIApp.INSTANCE.generatedComponent() as AppComponent

    /**
     * Takes only the first emission of the products flow, which is a snapshot of the table when
     * called.
     */
    private fun products(): List<ProductEntity> = runBlocking { component.productDao().getAllProducts().first() }

    private fun openDonate(): RecyclerView {
        val activity = Robolectric.buildActivity(OneUIActivity::class.java).setup().get()
        // Waits until all five catalog products are stored before navigating, so the list binds
        // complete data.
        settle { products().size == 5 }
        activity.navController.navigate(R.id.donateFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvDonates)
        settle { list.childCount == 5 }
        return list
    }

    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    @Test
    fun donateListsTheCatalogAndAnUnpaidRowStartsAFlowThatStaysUnpaid() {
        val list = openDonate()
        val rows = list.rows()
        // Prices follow catalog order and come from the billing client's micros: 990000 gives
        // $0.99.
        assertEquals(listOf("$0.99", "$1.99", "$4.99", "$9.99", "$19.99"),
            rows.map { it.findViewById<TextView>(R.id.price).text.toString() })
        assertEquals("A cup of coffee", rows[0].findViewById<TextView>(R.id.description).text.toString())
        // Nothing is bought yet, so every row's badge and the empty-list status text stay hidden.
        rows.forEach { assertEquals(View.GONE, it.findViewById<View>(R.id.status).visibility) }
        assertEquals(View.GONE, list.rootView.findViewById<View>(R.id.donateStatus).visibility)

        // State -1 starts the purchase flow (not the thank-you toast); the buyer does not pay.
        ShadowBillingClientBuilder.flowAnswers.clear()
        rows[0].findViewById<View>(R.id.container).performClick()
        // flowAnswers lives in a companion object shared by every test, hence the clear before the
        // click; waiting for it to fill shows that the flow was answered.
        settle { ShadowBillingClientBuilder.flowAnswers.isNotEmpty() }
        assertEquals(listOf(BillingClient.BillingResponseCode.USER_CANCELED), ShadowBillingClientBuilder.flowAnswers)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(-1, products().first { it.id == "1" }.purchaseState)

        // A saved purchase (pending) shows its badge, and the row no longer starts a flow.
        runBlocking { component.billingUseCase().savePurchase("1", 1700000000000, Purchase.PurchaseState.PENDING) }
        // Looked up again on each call, because rebinding after the save may attach a different
        // view at position 0.
        fun first() = list.findViewHolderForAdapterPosition(0)!!.itemView
        settle { first().findViewById<View>(R.id.status).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, first().findViewById<View>(R.id.status).visibility)
        first().findViewById<View>(R.id.container).performClick()
        assertEquals("Thank you so much for your donation!", ShadowToast.getTextOfLatestToast())

        // With no products stored the status text shows instead of the list.
        Thread { component.database().clearAllTables() }.apply { start(); join() }
        // Room refuses clearAllTables on the main thread, hence the worker thread that is joined
        // before polling; the emptied product flow then hides the list.
        settle { list.visibility == View.GONE }
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, list.rootView.findViewById<View>(R.id.donateStatus).visibility)
    }

    @Test
    fun aPurchaseWhoseSignatureDoesNotVerifyChangesNothing() {
        // The JSON marks product "3" as purchased (purchaseState 0), and the account owns it
        // before the app starts; the checks below show that the app ignores it.
        ShadowBillingClientBuilder.addPurchase(Purchase(
            """{"orderId":"GPA.1","packageName":"com.elrero.permission","productId":"3","purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"token-3"}""",
            "bm90IGEgc2lnbmF0dXJl"))
        val list = openDonate()

        assertEquals(-1, products().first { it.id == "3" }.purchaseState)
        assertEquals(View.GONE, list.rows()[2].findViewById<View>(R.id.status).visibility)
        // The default is true, so this passes only when PREMIUM is actually stored as false.
        assertFalse(Startup.preferences.getBoolean("PREMIUM", true))
    }
}
