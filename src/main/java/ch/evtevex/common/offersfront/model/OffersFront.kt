/*
 * Models an offers front as a list of modules plus a lastModuleLoaded flag; each module may
 * reference a ModuleLoader, which maps response modules to modules and can reload one.
 */
package ch.evtevex.common.offersfront.model

import ch.evtevex.common.offersfront.dagger.loader.ErrorContentLoader
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional

data class OffersFront(val modules: List<Module>, val lastModuleLoaded: Boolean) {

    companion object {
        /**
         * Starting value with no modules and lastModuleLoaded false.
         */
        val EMPTY = OffersFront(modules = emptyList(), lastModuleLoaded = false)
    }

    abstract class Module {
        abstract val contentLoader: ModuleLoader?

        class Unknown : Module() {
            // Unknown has no loader to reload it through.
            override val contentLoader: ModuleLoader? = null
        }

        data class Error(
                override val contentLoader: ErrorContentLoader?
        ) : Module()

        data class InternetError(
                override val contentLoader: ErrorContentLoader?
        ) : Module()
    }

    interface ModuleLoader {
        /**
         * Unless overridden, reloading re-emits the given module unchanged.
         */
        fun reloadContent(content: Module): Single<Module> = Single.just(content)

        @Throws(IllegalAccessException::class)
        fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<Module>>
    }
}
