/*
 * Handles a freshly loaded connect mapping by logging it and publishing a model change for the
 * loader's list.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.model.BringConnectMapping
import ch.evtevex.bring.connect.model.NewMappingReducer

import io.reactivex.functions.Consumer

import java.util.Locale

import timber.log.Timber

class MappingChangedLogger(private val loader: ConnectMappingLoader, private val catalogLanguage: Locale) : Consumer<BringConnectMapping> {
    override fun accept(mapping: BringConnectMapping) {
        Timber.d("BringConnectMappingFragment: changed model")
        // The reducer is built from the manager's partner config, the new mapping, the catalog
        // locale and the list uuid, and is published under that same list uuid.
        loader.manager.publishChangesOfModelReducing(loader.listUuid, NewMappingReducer(loader.manager.partnerConfig, mapping, catalogLanguage, loader.listUuid))
    }
}
