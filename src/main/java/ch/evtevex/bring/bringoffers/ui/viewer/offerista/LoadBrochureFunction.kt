/*
 * Fetches the brochure named in the gallery parameters and pairs the result with those parameters,
 * so BrochureLoadedMapper gets both.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.Brochure
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import io.reactivex.rxjava3.functions.Function

internal class LoadBrochureFunction(
    private val interactor: BringBrochureGalleryInteractor,
) : Function<BrochureGalleryParameters, Single<Pair<NetworkResult<Optional<Brochure>>, BrochureGalleryParameters>>> {
  override fun apply(parameters: BrochureGalleryParameters): Single<Pair<NetworkResult<Optional<Brochure>>, BrochureGalleryParameters>> {
    // Auto-open tracking runs on success, before the pairing. The parameters travel unchanged
    // alongside every result, failures included.
    return interactor.offersManager
        .fetchBrochureForId(parameters.brochureIdentifier, parameters.providerId)
        .doOnSuccess(BrochureAutoOpenConsumer(parameters, interactor))
        .map { result -> Pair(result, parameters) }
  }
}
