/*
 * Shows one loyalty card read from the fragment's arguments. It renders the card's code as an
 * image, tints the name field with the card's color, reports a scanned event through the wallet
 * manager, and opens the scan help screen when the problem button is clicked. onViewCreated
 * registers the nav controller with the navigator before onStart can pop the back stack.
 */
package ch.evtevex.bring.wallet.ui.loyaltycard.show

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import ch.evtevex.bring.base.BringBrightnessManager
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.base.BringBaseFragment
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.bring.wallet.R
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.databinding.FragmentLoyaltyCardShowBinding
import ch.evtevex.bring.wallet.ui.BringWalletNavigator
import com.jakewharton.rxbinding4.view.clicks
import timber.log.Timber
import java.lang.ref.WeakReference
import javax.inject.Inject

class BringLoyaltyCardShowFragment : BringBaseFragment() {

    override val screenTrackingName = "/LoyaltyCardShow"

    private val binding by viewBinding(FragmentLoyaltyCardShowBinding::bind)

    @Inject
    lateinit var crashReporting: BringCrashReporting

    @Inject
    lateinit var walletManager: BringWalletManager

    @Inject
    lateinit var navigator: BringWalletNavigator

    private lateinit var loyaltyCard: BringLoyaltyCard

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The manager gets the host activity only through a weak reference, along with this
        // fragment's lifecycle, and the instance is not kept in any field.
        BringBrightnessManager(WeakReference(activity), lifecycle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_loyalty_card_show, container, false)

    override fun onStart() {
        super.onStart()
        // This is read again on every start. requireArguments throws if the fragment has no
        // arguments, and fromBundle throws if the card is missing or null.
        loyaltyCard = BringLoyaltyCardShowFragmentArgs.fromBundle(requireArguments()).loyaltyCard
        // Any Throwable from rendering the code, such as one for an unsupported code type, shows
        // an error toast and pops back through the navigator registered in onViewCreated.
        try {
            binding.include.ivLoyaltyCard.renderCodeIntoImageView(loyaltyCard.code, loyaltyCard.codeType, crashReporting)
        } catch (e: Throwable) {// show error toast and go back
            showErrorToast(context, R.string.WALLET_LOYALTY_CARD_NOT_SUPPORTED)
            navigator.popBackStack()
        }

        // background color / card name
        val background = ContextCompat.getDrawable(requireContext(), R.drawable.bring_wallet_loyalty_show_card_name_background)
        // SRC_ATOP paints the card's color only over the drawable's non-transparent pixels, so its
        // shape is kept. If getDrawable returns null, no filter is applied and the field's
        // background is cleared.
        background?.setColorFilter(PorterDuffColorFilter(loyaltyCard.backgroundColor, PorterDuff.Mode.SRC_ATOP))
        binding.include.etLoyaltyCardName.background = background
        binding.include.etLoyaltyCardName.text = loyaltyCard.name
        binding.include.tvLoyaltyCardCode.text = loyaltyCard.code

        // Because this runs in onStart, the scanned event is sent again each time the screen
        // restarts, for example after returning from the help screen. Failures are only logged.
        walletManager.loyaltyCardScanned(loyaltyCard)
            .subscribe(
                { Timber.i("sent loyalty card scanned event: $loyaltyCard") },
                { Timber.e(it, "failed to send loyalty card scanned event: $loyaltyCard") }
            )
            .also { addDisposable(it) }

        // Each click starts the scan education activity. The subscription is handed to
        // addDisposable like the one above.
        binding.include.btnProblemScanning.clicks()
            .doOnNext {
                val intent = Intent(context, BringLoyaltyCardScanEducationActivity::class.java)
                intent.putExtra("autoShow", false)
                startActivity(intent)
            }
            .subscribe()
            .also { addDisposable(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here, before onStart runs, gives the popBackStack call in onStart a
        // controller to act on.
        navigator.registerNavController(NavHostFragment.findNavController(this))
        // The cast requires the host to be a BringBaseActivity, otherwise it throws
        // ClassCastException.
        val activity = activity as BringBaseActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }
}
