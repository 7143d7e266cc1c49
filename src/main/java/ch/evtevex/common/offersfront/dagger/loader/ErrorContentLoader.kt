/*
 * Turns a response module into an error model module, emitted once: an InternetError response
 * yields InternetError, and any other response yields the generic Error.
 */
package ch.evtevex.common.offersfront.dagger.loader

import javax.inject.Inject
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

class ErrorContentLoader @Inject constructor() : OffersFront.ModuleLoader {
    override fun loadContent(module: OffersFrontResponse.Module):
            Observable<Optional<OffersFront.Module>> =
            Observable.just(Optional.of(if (module is OffersFrontResponse.Module.InternetError)
                OffersFront.Module.InternetError(this)
            else
                OffersFront.Module.Error(this)))
}
