/*
 * Implements a module loader that resolves every response module to nothing, emitting a single
 * empty Optional so no model module is produced.
 */
package ch.evtevex.common.offersfront.dagger.loader

import javax.inject.Inject
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

class EmptyContentLoader @Inject constructor() : OffersFront.ModuleLoader {
    override fun loadContent(module: OffersFrontResponse.Module):
            Observable<Optional<OffersFront.Module>> = Observable.just(Optional.empty())
}
