package ch.evtevex.bring.onboarding.login

import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.onboarding.auth.BringLoginManager
import io.reactivex.rxjava3.core.Single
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

    /**
     * Creates an anonymous user (stored locally like any sign-in), then starts the new-user sync and
     * creates the first list with the default theme. Errors, e.g. an IOException without network,
     * are passed on to the caller.
     */
    fun performAnonymousOnBoarding(): Single<BringLoginManager.BringLoginResult> =
        loginManager.bringLocalUserStore.createAnonymousUser()
            .map<BringLoginManager.BringLoginResult> { BringLoginManager.BringLoginResult.SuccessLogIn }
            .flatMap(AnonymousOnBoardingResultFunction(this, themeManager.defaultTheme))
}
