/*
 * Turns a LocationActivator response module into a LocationActivator model, copying title, text
 * and maxNumberOfShows and attaching this loader, with no network call.
 */
package ch.evtevex.common.offers.dagger.contentloader

import ch.evtevex.common.offers.model.LocationActivator
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import javax.inject.Inject

class LocationActivatorModuleContentLoader @Inject constructor() : OffersFront.ModuleLoader {

    override fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<OffersFront.Module>> {
        // The result is a single, always present Optional emitted at once.
        if (module is OffersFrontResponse.Module.LocationActivator) {
            return Observable.just(
                Optional.of(
                    LocationActivator(
                        title = module.title,
                        text = module.text,
                        maxNumberOfShows = module.maxNumberOfShows,
                        contentLoader = this@LocationActivatorModuleContentLoader
                    )
                )
            )
        } else {
            // Any other module type throws when loadContent is called, before an Observable
            // exists, so the error is not emitted through the stream.
            throw IllegalAccessException("Cannot convert $this to LocationActivator model")
        }
    }
}
