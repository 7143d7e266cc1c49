/*
 * Logs a trace line for each catalog reducer it receives, without touching the reducer or the
 * stored list content.
 */
package ch.evtevex.bring.core.listcontent

import io.reactivex.rxjava3.functions.Consumer

internal class LoadNewLocalListContentCatalogHandler : Consumer<BringListContentChangeReducer> {

    override fun accept(catalogReducer: BringListContentChangeReducer) {
      BringListContentManager.logListContentReducer("Reducing new catalog")
    }
}
