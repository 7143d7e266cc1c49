/*
 * Last subscriber of the language-change chain: when the list sync emits the synced list, it
 * ignores the list and closes the activity.
 */
package ch.evtevex.bring.settings.ui.lists

import ch.evtevex.bring.core.listcontent.model.BringServerList

import io.reactivex.rxjava3.functions.Consumer

internal class ChangeListCatalogDoneConsumer(private val activity: BringChangeArticleLanguageActivity) : Consumer<BringServerList> {
    @Throws(Throwable::class)
    override fun accept(listContent: BringServerList) {
        activity.finish()
    }
}
