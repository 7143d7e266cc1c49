package ch.evtevex.bring.settings.ui.lists.settings.domain

import ch.evtevex.bring.settings.ui.lists.settings.domain.model.BringListSettingsNavigationDestination
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

@Singleton
class BringListSettingsNavigator @Inject constructor() {
    /**
     * No replay: the screen collects again each time it is started (and this navigator outlives it),
     * so a replayed destination would open the same screen again on return. DROP_OLDEST keeps emit
     * from ever suspending.
     */
    val navDestination = MutableSharedFlow<BringListSettingsNavigationDestination>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
