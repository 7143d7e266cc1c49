/*
 * Each get() creates a new single-thread executor whose thread comes from NamedThreadFactory with
 * "list_item_thread". It wraps the executor as an RxJava Scheduler, so tasks on it run one at a
 * time.
 */
package ch.evtevex.bring.core.dagger

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors

class BringCoreModule_ProvidesListItemUpdateThreadFactory : Factory<Scheduler> {
    override fun get(): Scheduler {
        return Schedulers.from(Executors.newSingleThreadExecutor(BringCoreModule.NamedThreadFactory("list_item_thread")))
    }

    object InstanceHolder {
        @JvmField
        val INSTANCE = BringCoreModule_ProvidesListItemUpdateThreadFactory()
    }
}
