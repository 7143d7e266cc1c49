/*
 * Product-details fragment that picks a compact or full layout from the boolean argument
 * "openInPeekHeight". In compact mode it also sizes the loading bar to three quarters of the
 * display height. The interactor's error callbacks are implemented as toasts. Checkout starts the
 * navigation activity with a destination chosen by partner. The view returned by the base class's
 * onCreateView is discarded in favour of this layout.
 */
package ch.evtevex.bring.connect.ui.productdetails

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.showOfflineToast
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.ui.BringConnectNavigationActivity
import javax.inject.Inject

class BringConnectProductDetailsModalFragment : BringConnectProductDetailsBaseFragment() {

    @Inject
    lateinit var connectManager: BringConnectManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A missing argument or bundle counts as false, so the full details layout is used.
        val layoutId = if (openInPeekHeight()) R.layout.fragment_connect_product_details_modal
        else R.layout.fragment_bring_connect_product_details
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (openInPeekHeight()) {
            // Safe calls make this a no-op when the loading bar or its layout params are null.
            pbProductDetailsLoading?.layoutParams?.height = goodPeakHeight
        }
    }

    private fun openInPeekHeight(): Boolean = arguments?.getBoolean("openInPeekHeight") ?: false

    override fun showOfflineDialog() {
        showOfflineToast(context)
    }

    override fun showGenericError() {
        showGenericErrorToast(context)
    }

    override fun gotoCheckout() {
        // Any partner other than these two yields -1, which is still passed as the destination
        // extra.
        val navigationId: Int = when (connectManager.partnerConfig) {
            BringConnectPartner.BRINGMEISTER -> R.id.bringConnectBasketFragment
            BringConnectPartner.BRACK -> R.id.brack_login_flow
            else -> -1
        }

        val settingsIntent =
            Intent(activity, BringConnectNavigationActivity::class.java)
                .putExtra("navigationToId", navigationId)
                .putExtra("popUpToInclusive", R.id.bringConnectMappingFragment)
        startActivity(settingsIntent)
    }

    companion object {
        val goodPeakHeight: Int
            get() {
                val screenSize = Resources.getSystem().displayMetrics.heightPixels
                // Multiplying first keeps precision under integer division. For example, 2000 px
                // gives 1500 and 1001 px gives 750.
                return 3 * screenSize / 4
            }
    }
}
