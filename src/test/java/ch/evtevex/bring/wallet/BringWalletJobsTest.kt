package ch.evtevex.bring.wallet

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.homeview.home.BringHomeViewFragment
import ch.evtevex.bring.homeview.home.event.BringWalletOnMainEvent
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.StubServer
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.wallet.ui.BringWalletActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The wallet jobs from the program's start: a signed-up user on the main view, the home
 * row's and the wallet's own Compose screens, the fast-add link through the deep-link activity, the
 * stand-in backend on 127.0.0.1 holding the wallet.
 */
@RunWith(RobolectricTestRunner::class)
// tall enough that the wallet's lazy lists compose every row (the harness's robolectric.properties
// names the application and shadows)
@Config(qualifiers = "en-rCH-w400dp-h1600dp")
class BringWalletJobsTest {

    private val stub = StubServer.stub
    private lateinit var email: String
    private lateinit var host: AppHost

    @Test
    fun loyaltyCardAddedByItsNumberShowsInTheWalletAndOnTheServer() {
        signUp()

        // the home row's "add card" opens the wallet at the scan step; the number is typed instead
        homeFragment().walletEvents.accept(BringWalletOnMainEvent.AddWalletCard)
        host.settle()
        assertTrue(host.screen(), host.top is BringWalletActivity)
        screen().click(string(R.string.WALLET_STEP1_SCAN_CARD_BUTTON))
        host.settle()
        screen().type(string(R.string.WALLET_STEP2_NAME_TEXTFIELD), "Quartierladen")
        screen().type(string(R.string.WALLET_STEP2_NAME_TEXTFIELD_2), "4006381333931")
        host.settle()
        screen().click(string(R.string.WALLET_STEP2_NAME_BUTTON))
        host.settle()

        assertNotNull(screen().texts().toString(), screen().withText("Quartierladen"))
        val cards = stub.loyaltyCards(email).map(::JSONObject)
        assertEquals(listOf("Quartierladen"), cards.map { it.getString("name") })
        assertEquals("4006381333931", cards[0].getString("code"))
    }

    @Test
    fun cardShowsItsBarcode() {
        signUp()
        walletWithTheBakeryCard()

        screen().click("Bäckerei")
        host.settle()

        // the image only exists once zxing encoded the number into a bitmap
        assertNotNull(screen().texts().toString(), screen().withDescription("ScanCode"))
        assertNotNull(screen().withText("4006381333931"))
    }

    @Test
    fun fastAddLinkAddsTheCard() {
        signUp()

        fastAdd(card("Drogerie", "96385074", "EAN_8"))

        val cards = stub.loyaltyCards(email).map(::JSONObject)
        assertEquals(listOf("Drogerie"), cards.map { it.getString("name") })
        assertEquals("EAN_8", cards[0].getString("codeType"))
        openWallet()
        assertNotNull(screen().texts().toString(), screen().withText("Drogerie"))
    }

    @Test
    fun cardIsRenamedInTheWallet() {
        signUp()
        walletWithTheBakeryCard()

        screen().click(string(R.string.WALLET_OVERVIEW_EDIT))
        host.settle()
        screen().click("Bäckerei")
        host.settle()
        screen().type("Bäckerei", "Bäckerei Meier")
        host.settle()
        screen().click(string(R.string.WALLET_ADD_EDIT_LOYALTY_CARD_SAVE_CARD_BUTTON))
        host.settle()

        assertEquals(listOf("Bäckerei Meier"), stub.loyaltyCards(email).map { JSONObject(it).getString("name") })
        assertNotNull(screen().texts().toString(), screen().withText("Bäckerei Meier"))
    }

    @Test
    fun cardIsDeletedInTheWallet() {
        signUp()
        walletWithTheBakeryCard()

        screen().click(string(R.string.WALLET_OVERVIEW_EDIT))
        host.settle()
        screen().click("Bäckerei")
        host.settle()
        screen().click(string(R.string.WALLET_EDIT_CARD_DELTE_CARD_BUTTON))
        host.settle()
        screen().click(string(R.string.WALLET_ADD_EDIT_LOYALTY_CARD_DELETE_YES))
        host.settle()

        assertEquals(emptyList<String>(), stub.loyaltyCards(email))
        assertNull(screen().texts().toString(), screen().withText("Bäckerei"))
    }

    @Test
    fun voucherIsDeletedInTheWallet() {
        signUp()
        host.start(link("voucherUuid=$VOUCHER&type=voucher"))
        assertEquals(1, stub.vouchers(email).size)
        openWallet()

        screen().click(string(R.string.WALLET_OVERVIEW_EDIT))
        host.settle()
        screen().click(VOUCHER_NAME)
        host.settle()
        screen().click(string(R.string.WALLET_EDIT_VOUCHER_DELETE_BUTTON))
        host.settle()
        screen().click(string(R.string.WALLET_EDIT_VOUCHER_DELETE_YES))
        host.settle()

        assertEquals(emptyList<String>(), stub.vouchers(email))
        assertNull(screen().texts().toString(), screen().withText(VOUCHER_NAME))
    }

    @Test
    fun numberTheBarcodeFormatCantHoldIsReportedInsteadOfDrawn() {
        signUp()
        // no codeType: the card is an EAN-13, which holds 13 digits only
        fastAdd(card("Kiosk", "KIOSK-7"))
        openWallet()

        screen().click("Kiosk")
        host.settle()

        assertNull(screen().withDescription("ScanCode"))
        assertTrue(shownDialogTexts().toString(), string(R.string.WALLET_LOYALTY_CARD_NOT_SUPPORTED) in shownDialogTexts())
    }

    @Test
    fun fastAddLinkWithoutANameAddsNothing() {
        signUp()

        fastAdd(JSONObject().put("code", "4006381333931"))

        assertEquals(emptyList<String>(), stub.loyaltyCards(email))
        val cardCalls = "${stub.userUuid(email)}/wallet/loyaltycards"
        assertTrue(stub.requests().toString(), stub.requests().none { cardCalls in it })
        assertTrue(host.screen(), host.top is BringMainViewActivity)
    }

    @Test
    fun fastAddLinkWhoseDataIsNoJsonShowsAnError() {
        signUp()

        val data = Base64.encodeToString("Drogerie;96385074".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        host.start(link("data=$data"))

        assertEquals(emptyList<String>(), stub.loyaltyCards(email))
        assertTrue(host.screen(), host.top is BringMainViewActivity)
        assertTrue(shownDialogTexts().toString(), string(R.string.NOTICE_ERROR_TEXT) in shownDialogTexts())
    }

    @Test
    fun cardOfTheHomeRowShowsItsBarcode() {
        signUp()
        // the list's own manager puts an item on the list: the row stays hidden on the first run while
        // the list is empty (BringWalletHomeInteractor.walletChanges)
        homeFragment().presenter.homeInteractor.listContentManager.createNewUserBringItemAndSelect("Brot", "")
        host.settle()
        fastAdd(card("Bäckerei", "4006381333931"))
        assertTrue(host.screen(), host.top is BringMainViewActivity)

        // the card in the list tab's wallet row
        screen().click("Bäckerei")
        host.settle()

        assertNotNull(screen().withDescription("ScanCode"))
    }

    /** The Compose content of the screen on top. */
    private fun screen() = ComposeScreen(host.top!!)

    /** The texts of every dialog shown so far (the app's toasts are dialogs). */
    private fun shownDialogTexts(): List<String> =
        ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView }.flatMap(::textsIn)

    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun string(id: Int) = host.application.getString(id)

    private fun card(name: String, code: String, codeType: String? = null) = JSONObject()
        .put("name", name).put("code", code).put("showOnMain", true)
        .apply { if (codeType != null) put("codeType", codeType) }

    private fun fastAdd(card: JSONObject) {
        val data = Base64.encodeToString(card.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        host.start(link("data=$data"))
    }

    /** The fast-add link as another app (a retailer's page) hands it to the system. */
    private fun link(query: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/view/wallet/fastadd?$query"))

    private fun homeFragment() = (host.top as BringMainViewActivity).currentFragment as BringHomeViewFragment

    /** The list menu's "wallet" entry: the wallet's overview. */
    private fun openWallet() {
        homeFragment().walletEvents.accept(BringWalletOnMainEvent.ModifyWalletItem)
        host.settle()
        assertTrue(host.screen(), host.top is BringWalletActivity)
    }

    /** The bakery's card added by its number (the fast-add link), then the wallet's overview. */
    private fun walletWithTheBakeryCard() {
        fastAdd(card("Bäckerei", "4006381333931"))
        openWallet()
    }

    /** A user with a list of their own, then the app from the launcher: the list tab. */
    private fun signUp() {
        email = StubSession.signUpWithList().email
        host = AppHost().launch()
        assertTrue(host.screen(), host.top is BringMainViewActivity)
    }

    private companion object {
        // data/vouchers.json of the stand-in backend, offered in CH
        const val VOUCHER = "0b6c3a5e-1d7f-4e4a-8c1e-5a0000000001"
        const val VOUCHER_NAME = "10% auf Bio-Gemüse"
    }
}
