package ch.evtevex.bring.activities.lists

import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.core.BringCoreModelResetter
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.listthemes.BringSponsoredListsTrackingManager
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import dagger.Lazy
import javax.inject.Inject

/**
 * Both BringListsManager parameters are separate members: updates go through listsManager and
 * creation through createListManager. modelResetter is Lazy, so it is only resolved when a theme
 * change needs a reset.
 */
class BringCreateListPresenter @Inject constructor(
    val listsManager: BringListsManager,
    val themeManager: BringListThemeManager,
    val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    val createListManager: BringListsManager,
    val premiumManager: BringPremiumManager,
    val sponsoredListsManager: BringSponsoredListsTrackingManager,
    val userBehaviourTracker: BringUserBehaviourTracking,
    val modelResetter: Lazy<BringCoreModelResetter>
) : BringMvpBasePresenter<BringCreateListView>()
