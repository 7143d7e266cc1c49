package ch.evtevex.bring.dagger

import ch.evtevex.bring.appindexing.BringListContentIndexingWorker
import ch.evtevex.bring.firebase.appindexing.BringIndexingWorker
import ch.evtevex.bring.offers.appindexing.BringOffersIndexingWorker
import ch.evtevex.bring.slices.BringDefaultSliceIndexingWorker

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BringApplicationModule_ProvidesIndexingWorkersFactory(
    @JvmField val defaultSliceIndexingWorkerProvider: Provider<BringDefaultSliceIndexingWorker>,
    @JvmField val modelIndexingWorkerProvider: Provider<BringListContentIndexingWorker>,
    @JvmField val bringOffersIndexingWorkerProvider: Provider<BringOffersIndexingWorker>,
) : Factory<Set<BringIndexingWorker>> {
  override fun `get`(): Set<BringIndexingWorker> =
      setOf<BringIndexingWorker>(defaultSliceIndexingWorkerProvider.get(),
      modelIndexingWorkerProvider.get(), bringOffersIndexingWorkerProvider.get())
}
