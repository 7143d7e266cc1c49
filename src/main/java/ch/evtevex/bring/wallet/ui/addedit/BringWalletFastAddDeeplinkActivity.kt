/*
 * Saves a loyalty card or voucher passed in by a deep link and then closes. onStart decodes the
 * data extra from URL-safe Base64 into JSON, reads the card fields, and uses the type extra to
 * choose the voucher or card store call; missing or invalid input finishes the activity at once.
 * The save result is handled on the main thread. On success it shows a toast, opens an optional
 * continuation deep link and finishes; on failure it shows an error toast and finishes.
 */
package ch.evtevex.bring.wallet.ui.addedit

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.base.convertToInternalDeeplink
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.showGenericSuccessToast
import ch.evtevex.bring.base.views.showSuccessToast
import ch.evtevex.bring.utils.extensions.decodeFromUrlSafeBase64
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.wallet.R
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class BringWalletFastAddDeeplinkActivity : BringBaseActivity() {

    @Inject
    lateinit var localWalletStore: BringLocalWalletStore

    override val screenTrackingName: String? = null

    // Held apart from addDisposable, which disposes at onStop: the save runs on while the screen is
    // stopped, a restart does not save again, and it is disposed at onDestroy.
    private var saveDisposable: Disposable? = null

    override fun onStart() {
        super.onStart()

        if (saveDisposable != null) {
            return
        }

        val data = intent?.extras?.getString("data")
        val type = intent?.extras?.getString("type")

        val cardString = data?.decodeFromUrlSafeBase64()

        if (cardString.isNullOrBlank()) {
            finishWithoutAnimations()
            return
        }

        val cardJson = try {
            JSONObject(cardString)
        } catch (e: JSONException) {
            Timber.e(e, "could not parse card data")
            finishWithoutAnimations()
            return
        }

        // optString and optBoolean return an empty string or false for missing keys instead of
        // throwing, so absent optional fields pass through as those values.
        val name = cardJson.optString("name")
        val code = cardJson.optString("code")
        val codeType = cardJson.optString("codeType")
        val retailer = cardJson.optString("retailer")
        val showOnMain = cardJson.optBoolean("showOnMain")
        val backgroundColor = cardJson.optString("backgroundColor")
        val logoImage = cardJson.optString("logoImage")
        val barcodeType = BringBarcodeType.findType(codeType)

        // Name and code are the only required fields; the blank check also catches the empty value
        // optString gives for a missing key.
        if (name.isNullOrBlank() || code.isNullOrBlank()) {
            finishWithoutAnimations()
            return
        }

        // Every exit after this point goes through finishWithoutAnimations, which dismisses this
        // dialog.
        showProgressDialog()

        // Only the exact type value voucher selects the voucher store; any other type, or none,
        // saves a loyalty card.
        val saveSingle = if (type == "voucher") {
            localWalletStore.addVoucher(name, code, barcodeType, retailer, showOnMain, backgroundColor, logoImage)
        } else {
            localWalletStore.saveNewLoyaltyCard(name, code, barcodeType, retailer, showOnMain, backgroundColor, logoImage)
        }

        saveDisposable = saveSingle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs for both cards and vouchers; the type passed in only chooses the
                    // default toast.
                    afterVoucherAdded(type)
                    Timber.d("Saved $name to wallet")
                }, {
                    Timber.e(it, "could not save $name")
                    showGenericErrorToast()
                    finishWithoutAnimations()
                })
    }

    override fun onDestroy() {
        saveDisposable?.dispose()
        super.onDestroy()
    }

    private fun afterVoucherAdded(type: String?) {
        // A toast_text extra overrides the default. For example, type voucher with no toast_text
        // shows the voucher import message for a long duration, while a card shows the generic
        // success toast.
        val successText = intent.getStringExtra("toast_text")
        if (isNotNullOrBlank(successText)) {
            showSuccessToast(successText!!)
        } else {
            if (type == "voucher") {
                showSuccessToast(getString(R.string.WALLET_IMPORT_VOUCHER_SUCCESSFUL), Toast.LENGTH_LONG)
            } else {
                showGenericSuccessToast()
            }
        }

        val continuationDeeplink = intent.getStringExtra("continuation_deeplink")
        if (isNotNullOrBlank(continuationDeeplink)) {
            // The continuation link is converted to an internal deep link and started before this
            // activity finishes.
            startActivity(Intent(Intent.ACTION_VIEW, convertToInternalDeeplink(continuationDeeplink!!)))
        }

        finishWithoutAnimations()
    }

    private fun finishWithoutAnimations() {
        dismissProgressDialog()
        finish()
        // Passing 0 for both animations suppresses the closing transition, and the call must
        // follow finish() to apply to this exit.
        overridePendingTransition(0, 0)
    }

    object DeeplinkIntents {
        @JvmStatic
        fun buildDeeplinkIntent(context: Context): TaskStackBuilder {
            // Builds a task stack that ends at this activity; the internal variant below is a
            // plain explicit intent with no stack.
            return context.buildTaskStackForDeeplink(BringWalletFastAddDeeplinkActivity::class.java)
        }

        @JvmStatic
        fun buildDeeplinkInternalIntent(context: Context): Intent {
            return Intent(context, BringWalletFastAddDeeplinkActivity::class.java)
        }
    }

}
