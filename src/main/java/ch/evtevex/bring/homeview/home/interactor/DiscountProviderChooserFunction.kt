/*
 * Decides where a provider-chooser tap leads, based on how many providers the configuration lists.
 * With exactly one provider, favourite or available, it opens that provider's landing page
 * directly. Otherwise it starts the chooser activity.
 */
package ch.evtevex.bring.homeview.home.interactor

import android.content.Intent
import ch.evtevex.bring.R
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.bring.discounts.ui.providerchooser.BringDiscountProviderChooserActivity
import io.reactivex.rxjava3.core.Single

class DiscountProviderChooserFunction(private val interactor: BringHomeDiscountsInteractor) : io.reactivex.rxjava3.functions.Function<BringDiscountProviderConfiguration, Single<String>> {
    override fun apply(configuration: BringDiscountProviderConfiguration): Single<String> {
        // Adds both list sizes. For example, 1 favourite and 0 available gives 1, so the landing
        // page opens; 0 and 0, or 2 and 0, starts the chooser.
        val difference = configuration.availableProviders.size + configuration.favouriteProviders.size
        if (difference == 1) {
            var redirectTo: BringDiscountProvider? = null
            // Favourites are checked first, although with a sum of 1 only one of the two lists can
            // be non-empty.
            if (configuration.favouriteProviders.isNotEmpty()) {
                redirectTo = configuration.favouriteProviders[0]
            } else if (configuration.availableProviders.isNotEmpty()) {
                redirectTo = configuration.availableProviders[0]
            }
            if (redirectTo != null) {
                interactor.homeViewNavigator.openProviderLandingPage(redirectTo)
            }
        } else {
            val homeViewNavigator = interactor.homeViewNavigator
            val fragment = homeViewNavigator.fragment
            // Without a fragment nothing opens, but the fixed string below is still returned.
            if (fragment != null) {
                // requireContext throws if the fragment is not attached to a context.
                val context = fragment.requireContext()
                homeViewNavigator.startActivityWithAnimation(
                    Intent(context, BringDiscountProviderChooserActivity::class.java),
                    R.anim.anim_in,
                    R.anim.anim_out,
                    null
                )
            }
        }
        // Navigation has already happened inside apply, before anyone subscribes to this Single.
        return Single.just("OpenProviderChooserClicked")
    }
}
