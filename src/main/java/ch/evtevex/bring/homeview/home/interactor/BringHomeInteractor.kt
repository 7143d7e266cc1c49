package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.lists.BringListSwitcher
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import ch.evtevex.bring.homeview.helpers.BringAddItemFromDeeplinkHandler
import ch.evtevex.bring.homeview.helpers.BringSectionManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle

import dagger.Lazy

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

/**
 * Holds the collaborators that the function and consumer classes in this package read through. The
 * list switcher and deeplink handler are Lazy, so each is created only on its first get().
 */
class BringHomeInteractor @Inject constructor(
    val userSettings: BringUserSettings,
    val navigator: BringHomeViewNavigator,
    val invitationManager: BringInvitationManager,
    val addItemFromDeeplinkHandler: Lazy<BringAddItemFromDeeplinkHandler>,
    val sponsoredProductManager: BringSponsoredProductManager,
    val listSwitcher: Lazy<BringListSwitcher>,
    val localizationSystem: BringLocalizationSystem,
    val sectionManager: BringSectionManager,
    val themeManager: BringListThemeManager,
    val listsManager: BringListsManager,
    val mainSyncManager: BringMainSyncManager,
    val personalisationManager: BringPersonalisationManager,
    val listContentManager: BringListContentManager,
    val usersManager: BringUsersManager,
    val columnCount: Int,
    val betterRecentlyToggle: BinaryFeatureToggle,
    val promotedSectionManager: BringPromotedSectionManager,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
) {

    // Switches to the given list, scrolls the home view to the top and emits "ListSwitched".
    internal fun switchList(listUuid: String): Single<String> {
        // The switch moves to the main thread before SwitchListConsumer runs, because that
        // consumer touches the fragment. The sync result is then replaced by the fixed action
        // name.
        return listSwitcher.get().switchToListAndSync(listUuid)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(SwitchListConsumer(this))
                .map { "ListSwitched" }
    }
}
