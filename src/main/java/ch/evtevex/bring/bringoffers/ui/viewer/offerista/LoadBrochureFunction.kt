package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Function

internal class LoadBrochureFunction(
    private val interactor: BringBrochureGalleryInteractor,
) : Function<BrochureGalleryParameters, Any> {
  override fun apply(parameters: BrochureGalleryParameters): Any {
    // Auto-open tracking runs before the pair is built. Keeping the parameters lets
    // BrochureLoadedMapper read savedDisplayMode.
    return interactor.offersManager
        .fetchBrochureForId(parameters.brochureIdentifier, parameters.providerId)
        .doOnSuccess(BrochureAutoOpenConsumer(parameters, interactor))
        .map { result -> Pair(result, parameters) }
  }
}
