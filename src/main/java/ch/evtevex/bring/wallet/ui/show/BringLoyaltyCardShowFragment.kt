/*
 * Shows one loyalty card: the card comes in as a navigation argument, its code is drawn into an
 * image, and its name and code appear as text over a background tinted with the card's color.
 * Setup is split over the lifecycle: onAttach passes the activity and lifecycle to the brightness
 * helper, onViewCreated sets up the toolbar and navigation, and onStart reads the argument and
 * fills the views. Since filling happens in onStart, it runs again each time the fragment is
 * started.
 */
package ch.evtevex.bring.wallet.ui.show

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.ui.BringBrightnessManager
import ch.evtevex.bring.utils.extensions.toColor
import ch.evtevex.bring.wallet.R
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.utils.renderLoyaltyCardIntoImageView
import ch.evtevex.bring.wallet.ui.BringLoyaltyCardScanEducationActivity
import ch.evtevex.bring.wallet.ui.BringWalletConfig
import ch.evtevex.bring.wallet.ui.BringWalletNavigator

import com.jakewharton.rxbinding3.view.clicks

import java.lang.ref.WeakReference

import javax.inject.Inject

import timber.log.Timber

class BringLoyaltyCardShowFragment : BringBaseFragment() {

    @Inject
    lateinit var crashReporting: BringCrashReporting

    @Inject
    lateinit var navigator: BringWalletNavigator

    @Inject
    lateinit var walletManager: BringWalletManager

    @Inject
    lateinit var walletConfig: BringWalletConfig

    /**
     * Set only in onStart from the navigation arguments; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loyaltyCard: BringLoyaltyCard

    override val screenTrackingName: String = "/LoyaltyCardShow"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bring_loyalty_card_show, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here, before onStart can call gotoWalletFromShow on the navigator.
        navigator.registerNavController(findNavController())
        (activity as BringBaseActivity).setSupportActionBar(view.findViewById(R.id.toolbar))
        // Both casts throw ClassCastException unless the host activity is a BringBaseActivity; the
        // title is set on the toolbar after it becomes the support action bar.
        val supportActionBar = (activity as BringBaseActivity).supportActionBar
        view.findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.WALLET_SHOW_LOYALTY_CARD_SCREEN_TITLE)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The helper is not stored in a field; it gets only this fragment's lifecycle and the
        // activity wrapped in a WeakReference, so the fragment keeps no strong reference to the
        // activity through it.
        BringBrightnessManager(WeakReference(activity), lifecycle)
    }

    override fun onStart() {
        super.onStart()

        // get Arguments
        val arguments = BringLoyaltyCardShowFragmentArgs.fromBundle(arguments!!)
        // Read again on every onStart; fromBundle throws if the card argument is missing or null.
        loyaltyCard = arguments.loyaltyCard

        // render Code
        try {
            // Any Throwable from rendering shows the not-supported toast and navigates back to the
            // wallet.
            view!!.findViewById<ImageView>(R.id.ivLoyaltyCard).renderLoyaltyCardIntoImageView(loyaltyCard, crashReporting)
        } catch (t: Throwable) {
            context.showErrorToast(R.string.WALLET_LOYALTY_CARD_NOT_SUPPORTED)
            navigator.gotoWalletFromShow()
        }

        // color name background
        ContextCompat.getDrawable(view!!.findViewById<TextView>(R.id.etLoyaltyCardName).context, R.drawable.bring_wallet_loyalty_show_card_name_background).also { background ->
            background?.colorFilter = PorterDuffColorFilter(loyaltyCard.backgroundColor.toColor(walletConfig.defaultWalletColor), PorterDuff.Mode.SRC_ATOP)
            // SRC_ATOP paints the card color only over the drawable's non-transparent pixels, so
            // the background keeps its shape; the color comes from toColor, called with the
            // config's default wallet color.
            view!!.findViewById<TextView>(R.id.etLoyaltyCardName).background = background
        }

        view!!.findViewById<TextView>(R.id.etLoyaltyCardName).also {
            it.text = loyaltyCard.name
        }

        view!!.findViewById<TextView>(R.id.tvLoyaltyCardCode).also {
            it.text = loyaltyCard.code
        }

        // Sent on every onStart, so each time the screen is started again counts as another
        // scanned event; a failure is only logged and does not change the screen.
        addDisposable(walletManager.loyaltyCardScanned(loyaltyCard)
                .subscribe({
                    Timber.i("sent loyalty card scanned event: $loyaltyCard")
                }, {
                    Timber.e(it, "failed to send loyalty card scanned event: $loyaltyCard")
                })
        )

        // Each tap opens the scan education activity with autoShow set to false; like the event
        // subscription above, it is passed to addDisposable.
        addDisposable(view!!.findViewById<TextView>(R.id.btnProblemScanning).clicks()
                .doOnNext {
                    Intent(context, BringLoyaltyCardScanEducationActivity::class.java).also {
                        it.putExtra("autoShow", false)
                        startActivity(it)
                    }
                }
                .subscribe())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
