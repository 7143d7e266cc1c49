package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.settings.ui.lists.settings.domain.model.BringListSettingsNavigationDestination
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

@Singleton
class BringListSettingsNavigator @Inject constructor() {
    /**
     * replay = 1 gives a late collector the last destination, and DROP_OLDEST keeps emit from ever
     * suspending.
     */
    val navDestination = MutableSharedFlow<BringListSettingsNavigationDestination>(replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
