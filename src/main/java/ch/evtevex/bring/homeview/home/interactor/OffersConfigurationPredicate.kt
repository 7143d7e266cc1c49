/*
 * Passes an offers configuration only when the offers manager's provider satisfies
 * isNotNullOrBlank; the configuration argument itself is never read.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.offers.model.OffersConfiguration
import io.reactivex.rxjava3.functions.Predicate

internal class OffersConfigurationPredicate(private val interactor: BringHomeOffersInteractor) : Predicate<OffersConfiguration> {

	override fun test(it: OffersConfiguration): Boolean = interactor.offersManager.provider.isNotNullOrBlank()
}
