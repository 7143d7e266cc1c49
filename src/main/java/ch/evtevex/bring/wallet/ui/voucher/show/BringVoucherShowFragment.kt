/*
 * Shows one voucher taken from the navigation arguments and lets the user delete it. onAttach ties
 * a brightness manager to the fragment's lifecycle, and onViewCreated connects the toolbar to the
 * nav controller and gives that controller to the navigator. onStart then renders the voucher and
 * subscribes to a relay handed to renderVoucher. Each value on that relay is tracked, the voucher
 * is deleted, and the result is handled on the main thread: success shows a toast and pops back,
 * and failure shows an error toast.
 */
package ch.evtevex.bring.wallet.ui.voucher.show

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import ch.evtevex.bring.R
import ch.evtevex.bring.base.BringBrightnessManager
import ch.evtevex.bring.base.base.BringBaseFragment
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import ch.evtevex.bring.wallet.databinding.FragmentVoucherShowBinding
import ch.evtevex.bring.wallet.ui.BringWalletNavigator

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference

import javax.inject.Inject

class BringVoucherShowFragment : BringBaseFragment() {

    @Inject
    lateinit var crashReporting: BringCrashReporting

    @Inject
    lateinit var navigator: BringWalletNavigator

    @Inject
    lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

    @Inject
    lateinit var trackingManager: BringWalletTrackingManager

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var walletManager: BringWalletManager

    /**
     * Binds to the view that onCreateView inflated from fragment_voucher_show, so that layout and
     * this binding class must stay matched.
     */
    private val binding: FragmentVoucherShowBinding by viewBinding { FragmentVoucherShowBinding.bind(it) }

    override val screenTrackingName: String
        get() = "/VoucherShow"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The manager is not kept in a field. It gets the activity only through a WeakReference,
        // along with the fragment's lifecycle.
        BringBrightnessManager(WeakReference(activity), lifecycle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_voucher_show, container, false)

    override fun onStart() {
        super.onStart()

        // The arguments are parsed again on every start. fromBundle throws if "voucher" is missing
        // or null, so this screen needs that argument to open.
        val voucher = BringVoucherShowFragmentArgs.fromBundle(requireArguments()).voucher

        // A new relay and subscription are made on each onStart, and the subscription is passed to
        // addDisposable.
        val confirmedDeleteVoucher = PublishRelay.create<Boolean>()
        binding.include.renderVoucher(crashReporting, picasso, voucher, confirmedDeleteVoucher)
        addDisposable(
            confirmedDeleteVoucher
                .doOnNext {
                    firebaseAnalyticsTracker.trackEvent(
                        BringFirebaseAnalyticsTracker.WALLET.ACTION,
                        BringFirebaseAnalyticsTracker.WALLET.DELETED_VOUCHER
                    )
                    trackingManager.trackDeleteVoucherOnWallet(voucher)
                }
                .flatMapSingle { walletManager.deleteVoucher(voucher).onErrorReturnItem(false) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ deletedVoucher ->
                    if (deletedVoucher) {
                        showSuccessToast(context, R.string.WALLET_EDIT_VOUCHER_DELETED)
                        // This pop uses the controller that onViewCreated registered, and
                        // onViewCreated always runs before onStart.
                        navigator.popBackStack()
                    } else {
                        // A false result or an error leaves the user on the voucher screen with an
                        // error; later confirmations try the delete again.
                        showGenericErrorToast(context)
                    }
                }, { showGenericErrorToast(context) })
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()

        val appBarConfiguration = AppBarConfiguration(navController.graph)

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)

        navigator.registerNavController(navController)
    }
}
