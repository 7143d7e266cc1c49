/*
 * Turns an incoming deeplink into a wallet entry, then closes itself with no visible transition.
 * On start it reads intent extras and picks a path: it creates a voucher from a UUID, or saves a
 * loyalty card built from a URL-safe base64 JSON payload, or stops at once. Every path yields a
 * Single of success, which is observed on the main thread. Success shows a toast and may launch a
 * continuation deeplink, and failure shows an error toast. DeeplinkIntents supplies the external
 * and internal entry intents for this activity.
 */
package ch.evtevex.bring.wallet.ui

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.utils.extensions.decodeFromUrlSafeBase64
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.deeplink.helpers.convertToInternalDeeplink
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject

class BringWalletFastAddDeeplinkActivity : BringBaseActivity() {

    override val screenTrackingName: String? = null
    /**
     * Must be injected before onStart runs, because it is a lateinit property and reading it unset
     * throws.
     */
    @Inject
    lateinit var walletManager: BringWalletManager

    /**
     * Dismisses the progress dialog even on paths that never showed one.
     * overridePendingTransition(0, 0) after finish suppresses the exit animation.
     */
    fun finishWithoutAnimations() {
        dismissProgressDialog()
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Running in onStart rather than onCreate means this whole import repeats each time the
     * activity is started again.
     */
    override fun onStart() {
        super.onStart()
        val extras = intent?.extras
        val type = extras?.getString("type")
        val voucherUuid = extras?.getString("voucherUuid")
        val dataString = extras?.getString("data")
        val data = dataString?.decodeFromUrlSafeBase64()
        val single = when {
            // A voucher UUID takes precedence, so a data payload sent alongside it is ignored;
            // this path shows no progress dialog.
            voucherUuid.isNotNullOrBlank() -> {
                walletManager.createVoucher(voucherUuid)
            }

            data.isNotNullOrBlank() -> {
                // Malformed JSON becomes an empty object, and optString then returns "" for name
                // and code, so the activity finishes instead of crashing.
                val dataJson = runCatching { JSONObject(data) }.getOrElse { JSONObject() }
                val cardName = dataJson.optString("name")
                val cardCode = dataJson.optString("code")
                if (cardName.isNotNullOrBlank() && cardCode.isNotNullOrBlank()) {
                    showProgressDialog()
                    val barcodeString = dataJson.optString("codeType")
                    val retailerId = dataJson.optString("retailer")
                    // optBoolean yields false when the key is missing or not a boolean.
                    val showOnMain = dataJson.optBoolean("showOnMain")
                    val backgroundColor = dataJson.optString("backgroundColor")
                    val logoImageUrl = dataJson.optString("logoImage")

                    val barcodeType = BringBarcodeType.findType(barcodeString)

                    // The resolved barcode type goes into the card and is also passed as a
                    // separate argument.
                    walletManager.saveNewLoyaltyCard(
                        BringLoyaltyCard(
                            name = cardName,
                            code = cardCode,
                            codeType = barcodeType,
                            retailer = retailerId,
                            showOnMain = showOnMain,
                            backgroundColorHex = backgroundColor,
                            logoImage = logoImageUrl
                        ), barcodeType
                    )
                } else {
                    // The false result still reaches the subscriber below, which shows the error
                    // toast and calls finishWithoutAnimations a second time.
                    finishWithoutAnimations()
                    Single.just(false)
                }
            }

            else -> {
                finishWithoutAnimations()
                Single.just(false)
            }
        }
        // Results are moved to the main thread because both callbacks show dialogs and start
        // activities.
        val disposable = single.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { success ->
                    if (success) {
                        val toastText = intent.getStringExtra("toast_text")

                        // An explicit toast_text extra wins over the type-based message. The type
                        // extra only changes the wording, not which import ran.
                        when {
                            toastText.isNotNullOrBlank() -> {
                                showToastDialog(ToastDialogType.GENERIC_SUCCESS, toastText)
                            }

                            type == "voucher" -> {
                                showToastDialog(
                                    ToastDialogType.GENERIC_SUCCESS, getString(R.string.WALLET_IMPORT_VOUCHER_SUCCESSFUL)
                                )
                            }

                            else -> {
                                showToastDialog(ToastDialogType.GENERIC_SUCCESS)
                            }
                        }

                        // The continuation link is converted to an internal deeplink and started
                        // before this activity finishes; a blank value is skipped.
                        intent.getStringExtra("continuation_deeplink")?.let {
                            if (it.isNotNullOrBlank()) {
                                startActivity(Intent(Intent.ACTION_VIEW, it.convertToInternalDeeplink()))
                            }
                        }

                        finishWithoutAnimations()
                        Timber.d("Saved to wallet")
                    } else {
                        showToastDialog(ToastDialogType.GENERIC_ERROR)
                        finishWithoutAnimations()
                    }
                },
                { throwable ->
                    Timber.e(throwable, "could not save wallet entity")
                    // A thrown error ends the same way as a false result: error toast, then
                    // finish.
                    showToastDialog(ToastDialogType.GENERIC_ERROR)
                    finishWithoutAnimations()
                }
            )

        // Registering the subscription with the base activity hands its lifetime to that base
        // class.
        addDisposable(disposable)
    }

    object DeeplinkIntents {

        @Deeplink
        @JvmStatic
        fun buildDeeplinkIntent(context: Context): TaskStackBuilder {
            // The external entry builds a task stack around this activity.
            return buildTaskStackForDeeplink(context, BringWalletFastAddDeeplinkActivity::class.java)
        }

        @InternalDeeplink
        @JvmStatic
        fun buildDeeplinkInternalIntent(context: Context): Intent {
            // The internal entry is a plain explicit intent with no back stack.
            return Intent(context, BringWalletFastAddDeeplinkActivity::class.java)
        }
    }
}
