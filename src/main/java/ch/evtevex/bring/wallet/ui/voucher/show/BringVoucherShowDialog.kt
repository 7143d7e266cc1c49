/*
 * Shows one voucher, taken from the fragment arguments, in a centered dialog that taps outside
 * cannot cancel, and lets the user delete it. onCreate reads the voucher, onViewCreated passes it
 * with the confirmedDeleteVoucher relay to renderVoucher, and onStart subscribes to the close
 * button and to that relay. Each relay emission logs tracking events and runs
 * walletManager.deleteVoucher. Then, on the main thread, it either shows a success toast and
 * dismisses or shows an error toast. Both subscriptions are registered through addDisposable.
 */
package ch.evtevex.bring.wallet.ui.voucher.show

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ch.evtevex.bring.R
import ch.evtevex.bring.base.BringBrightnessManager
import ch.evtevex.bring.base.base.BringDialogFragment
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.displayWidth
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.databinding.DialogVoucherShowBinding

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference

import javax.inject.Inject

class BringVoucherShowDialog : BringDialogFragment() {
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var crashReporting: BringCrashReporting
    @Inject lateinit var walletManager: BringWalletManager
    @Inject lateinit var trackingManager: BringWalletTrackingManager
    @Inject lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

    /**
     * Binds to the view inflated in onCreateView, so it can only be used from onViewCreated
     * onward.
     */
    val binding by viewBinding(DialogVoucherShowBinding::bind)
    lateinit var voucher: BringVoucher
    override val screenTrackingName = "/VoucherShowOnMain"
    /**
     * The view set up in renderVoucher pushes to this relay; the emitted value is never checked,
     * so every emission starts one delete.
     */
    val confirmedDeleteVoucher = PublishRelay.create<Boolean>()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The manager receives the activity only through a WeakReference, along with this
        // fragment's lifecycle.
        BringBrightnessManager(WeakReference(activity), lifecycle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parcelable = requireArguments().getParcelable<BringVoucher>(KEY_VOUCHER)
        // Without a voucher argument the dialog dismisses itself and voucher stays unset.
        if (parcelable != null) voucher = parcelable else dismissInternal(false, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The super result is discarded; this inflated layout is the view that binding binds to.
        return inflater.inflate(R.layout.dialog_voucher_show, container, false)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            // For a display width of 1080 px the window becomes 918 px wide, and its height wraps
            // its content.
            val width = (0.85 * displayWidth).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        } ?: dismissInternal(false, false)
    }

    override val canceledOnTouchOutside: Boolean
        get() = false

    override fun onStart() {
        super.onStart()
        binding.include.btnDialogClose.visibility = View.VISIBLE
        binding.include.btnDialogClose.clicks()
                .doOnNext { dismiss() }
                .subscribe()
                .apply { addDisposable(this) }
        // Tracking runs before the delete, so it is recorded even when the delete fails.
        confirmedDeleteVoucher
                .doOnNext {
                    firebaseAnalyticsTracker.trackEvent(
                            BringFirebaseAnalyticsTracker.WALLET.ACTION,
                            BringFirebaseAnalyticsTracker.WALLET.DELETED_VOUCHER
                    )
                    trackingManager.trackDeleteVoucherOnMain(voucher)
                }
                .flatMapSingle { walletManager.deleteVoucher(voucher).onErrorReturnItem(false) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ deletedVoucher ->
                    if (deletedVoucher) {
                        showSuccessToast(context, R.string.WALLET_EDIT_VOUCHER_DELETED)
                        dismiss()
                    } else {
                        // A false result or an error both show a generic toast and keep the dialog
                        // open. Later confirmations try the delete again.
                        showGenericErrorToast(context)
                    }
                }, { showGenericErrorToast(context) })
                .apply { addDisposable(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Needs the voucher that onCreate set; the relay passed here is the same one onStart
        // listens to.
        binding.include.renderVoucher(
                crashReporting,
                picasso,
                voucher,
                confirmedDeleteVoucher,
        )
    }

    companion object {
        /**
         * Argument key under which the caller must store the BringVoucher parcelable.
         */
        private const val KEY_VOUCHER = "voucher"
    }
}
