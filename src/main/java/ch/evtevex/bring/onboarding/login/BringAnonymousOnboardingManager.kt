package ch.evtevex.bring.onboarding.login

import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.onboarding.auth.BringLoginManager
import javax.inject.Inject

/**
 * Holds the collaborators that AnonymousOnBoardingResultFunction reaches through these properties.
 */
class BringAnonymousOnboardingManager @Inject constructor(
        val themeManager: BringListThemeManager,
        val loginManager: BringLoginManager,
        val createListManager: BringListsManager,
        val bringSyncManager: BringMainSyncManager
) {

}
