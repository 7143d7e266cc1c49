/*
 * Shows one loyalty card, taken from the fragment arguments, in a centered dialog. The card's code
 * is rendered as an image, its name sits on a background tinted with the card color, and the raw
 * code is shown as text. The card is read in onCreate and the views are filled in onViewCreated.
 * Click and event subscriptions are made in onStart and handed to addDisposable. Each start
 * reports a scanned event to the wallet manager, and a problem button opens the scan education
 * screen.
 */
package ch.evtevex.bring.wallet.ui.loyaltycard.show

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ch.evtevex.bring.R
import ch.evtevex.bring.base.BringBrightnessManager
import ch.evtevex.bring.base.base.BringDialogFragment
import ch.evtevex.bring.base.common.showErrorToast
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.utils.getDisplayWidth
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.databinding.DialogLoyaltyCardShowBinding
import ch.evtevex.bring.wallet.renderCodeIntoImageView
import ch.evtevex.bring.wallet.ui.loyaltycard.scan.BringLoyaltyCardScanEducationActivity

import com.jakewharton.rxbinding4.view.clicks

import timber.log.Timber

import java.lang.ref.WeakReference

import javax.inject.Inject

class BringLoyaltyCardShowDialog : BringDialogFragment() {

    val binding: DialogLoyaltyCardShowBinding by viewBinding(DialogLoyaltyCardShowBinding::bind)

    @Inject
    lateinit var crashReporting: BringCrashReporting

    @Inject
    lateinit var walletManager: BringWalletManager

    /**
     * Assigned in onCreate from the arguments; the view and start callbacks read it.
     */
    lateinit var loyaltyCard: BringLoyaltyCard

    override val screenTrackingName: String = "/LoyaltyCardShowOnMain"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Gets only a weak reference to the hosting activity plus the fragment lifecycle; this
        // dialog keeps no reference to the manager.
        BringBrightnessManager(WeakReference(activity), lifecycle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the arguments lack the card under KEY_LOYALTY_CARD.
        val loyaltyCard = requireArguments().getParcelable<BringLoyaltyCard>(KEY_LOYALTY_CARD)
        if (loyaltyCard != null) {
            this.loyaltyCard = loyaltyCard
        } else {
            // With no card, the dialog closes itself rather than continuing.
            dismissInternal(false, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_loyalty_card_show, container, false)
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        if (window != null) {
            // Width is 85% of the display, so a 1080 px display gives 918 px; height wraps the
            // content.
            window.setLayout((window.getDisplayWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        } else {
            dismissInternal(false, false)
        }
    }

    override fun onStart() {
        super.onStart()

        addDisposable(binding.btnLoyaltyCardDialogClose.clicks()
            .doOnNext { dismiss() }
            .subscribe())
        // Success and failure are only logged, so a failed report never changes what the dialog
        // shows.
        addDisposable(walletManager.loyaltyCardScanned(loyaltyCard)
            .subscribe({
                Timber.i("sent loyalty card scanned event: $loyaltyCard")
            }, {
                Timber.e(it, "failed to send loyalty card scanned event: $loyaltyCard")
            }))
        addDisposable(binding.include.btnProblemScanning.clicks()
            .doOnNext {
                context?.let {
                    val intent = Intent(it, BringLoyaltyCardScanEducationActivity::class.java)
                    // Passed as false to the education screen.
                    intent.putExtra("autoShow", false)
                    startActivity(intent)
                }
            }
            .subscribe())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any rendering error, such as an unsupported code type, becomes a toast; the name and
        // code text below are still filled in.
        try {
            binding.include.ivLoyaltyCard.renderCodeIntoImageView(loyaltyCard.code, loyaltyCard.codeType,
                crashReporting)
        } catch (throwable: Throwable) {
            showErrorToast(context, R.string.WALLET_LOYALTY_CARD_NOT_SUPPORTED)
        }

        val shape = ContextCompat.getDrawable(binding.include.etLoyaltyCardName.context,
            R.drawable.bring_wallet_loyalty_show_card_name_background)
        // SRC_ATOP paints the card color only over the drawable's opaque pixels, keeping its
        // shape.
        shape?.setColorFilter(PorterDuffColorFilter(loyaltyCard.backgroundColor, PorterDuff.Mode.SRC_ATOP))
        binding.include.etLoyaltyCardName.background = shape

        binding.include.etLoyaltyCardName.text = loyaltyCard.name
        binding.include.tvLoyaltyCardCode.text = loyaltyCard.code
    }

    /**
     * Tapping outside the dialog does not close it; the close button does.
     */
    override fun getCanceledOnTouchOutside(): Boolean {
        return false
    }

    companion object {

        /**
         * Argument key under which the card is read in onCreate.
         */
        private const val KEY_LOYALTY_CARD = "loyaltyCard"
    }
}
