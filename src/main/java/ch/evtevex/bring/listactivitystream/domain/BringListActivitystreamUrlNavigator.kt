package ch.evtevex.bring.listactivitystream.domain

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Single event bus for events that want to open an external resource.
 */
@Singleton
class BringListActivitystreamUrlNavigator @Inject constructor() {

    /**
     * One buffer slot with DROP_OLDEST means emit never suspends, and a newer event replaces one
     * not yet collected.
     */
    val urlStream = MutableSharedFlow<Any>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

}
