/*
 * Builds the offers-front module for available discount providers. It reads the current list's
 * purchase items, loads a discount digest for them, then takes the provider configuration and
 * passes the available providers, the digest and the module title to loadDiscountsForProvider. An
 * absent digest yields one empty Optional, and no configuration is read.
 */
package ch.evtevex.bring.discounts.contentloader

import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.discounts.model.DiscountProvider
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse

import io.reactivex.rxjava3.core.Observable

import java.util.Optional

import javax.inject.Inject

class DiscountAvailableProvidersContentLoader @Inject constructor(
	private val discountsManager: BringDiscountsManager,
	private val listContentManager: BringListContentManager) : OffersFront.ModuleLoader {

	override fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<OffersFront.Module>> {
		// The snapshot is read on the calling thread before the stream is returned.
		val purchaseItems = listContentManager.listContentSnapshotBlocking.purchase

		return discountsManager.loadDiscountDigestForPurchaseItems(purchaseItems)
			.flatMapObservable<Optional<OffersFront.Module>> { optionalDiscountDigest ->
				if (!optionalDiscountDigest.isPresent) {
					return@flatMapObservable Observable.just(Optional.empty())
				}
				val discountDigest = optionalDiscountDigest.get()

				discountsManager.providerLocalStoreManager.discountProviderConfiguration
					.flatMapObservable { configuration ->
						loadDiscountsForProvider(
							(module as OffersFrontResponse.Module.DiscountAvailableProviders).title,
							configuration.availableProviders,
							DiscountProvider.ProviderType.AVAILABLE,
							discountDigest,
							discountsManager,
							this@DiscountAvailableProvidersContentLoader)
					}
			}
	}
}
