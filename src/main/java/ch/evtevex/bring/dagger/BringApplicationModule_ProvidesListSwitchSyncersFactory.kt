/*
 * Supplies the syncers to run on a list switch: a set holding only the current list content
 * manager, checked against null.
 */
package ch.evtevex.bring.dagger

import ch.evtevex.bring.core.listcontent.BringListContentManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class BringApplicationModule_ProvidesListSwitchSyncersFactory(val listContentManagerProvider: Provider<BringListContentManager>) : Factory<Any> {
    override fun get(): Any {
        return Preconditions.checkNotNullFromProvides(setOf(listContentManagerProvider.get()))
    }
}
