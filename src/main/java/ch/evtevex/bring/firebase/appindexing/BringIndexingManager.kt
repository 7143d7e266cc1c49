/*
 * Holds the injected set of indexing workers; the annotation keeps its element type free of
 * wildcards.
 */
package ch.evtevex.bring.firebase.appindexing

import javax.inject.Inject

class BringIndexingManager @Inject constructor(
    val indexingWorkers: Set<@JvmSuppressWildcards BringIndexingWorker>,
)
