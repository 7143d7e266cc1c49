/*
 * Hosts the upselling screen and hands the adapter's purchase and restore relays to the presenter
 * as the view's intents. Once the base fragment has created its view, the fragment decides whether
 * the premium info screen should be shown instead. If so, it navigates there straight away.
 */
package ch.evtevex.bring.premium.activator.ui.upselling

import ch.evtevex.bring.premium.activator.ui.common.ProductOptionConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment

import ch.evtevex.bring.R
import ch.evtevex.bring.premium.activator.ui.BringPremiumActivatorActivity
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorBaseFragment

import com.jakewharton.rxrelay3.PublishRelay

import javax.inject.Inject

class BringUpsellingFragment : BringPremiumActivatorBaseFragment<BringUpsellingView, BringPremiumUpsellingReducer, BringUpsellingPresenter>(), BringUpsellingView {

    @Inject
    internal lateinit var upsellingPresenter: BringUpsellingPresenter

    /**
     * Emissions come from the adapter, so taps on product cells reach the presenter's purchase
     * intent through this relay.
     */
    override fun getPurchaseProductIntent(): PublishRelay<ProductOptionConfig> = adapter.productPurchase

    override fun getRestoreIntent(): PublishRelay<Boolean> = adapter.restorePurchase

    override val screenTrackingName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return super.onCreateView(inflater, viewGroup, bundle).also {
            // The activity's screen extra takes precedence. INFO always leads to the info screen,
            // and UPGRADE keeps the upselling screen even for premium users. With no extra or any
            // other value, the user's current premium status decides.
            val isPremium = when (activity?.intent?.getSerializableExtra("extra-premium-type") as BringPremiumActivatorActivity.Companion.PremiumActivatorScreen?) {
                BringPremiumActivatorActivity.Companion.PremiumActivatorScreen.INFO -> true
                BringPremiumActivatorActivity.Companion.PremiumActivatorScreen.UPGRADE -> false
                else -> upsellingPresenter.interactor.premiumManager.hasPremium()
            }

            if (isPremium) {
                // Navigation runs inside also, after super.onCreateView has returned the view, so
                // the upselling view exists before the screen switches away.
                NavHostFragment
                    .findNavController(this)
                    .navigate(ActionOnlyNavDirections(R.id.action_upsellingFragment_to_premiumInfoFragment))
            }
        }
    }
}
