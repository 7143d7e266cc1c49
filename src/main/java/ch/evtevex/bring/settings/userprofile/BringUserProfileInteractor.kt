/*
 * Connects the user-profile screen's intent streams to side effects and view-state reducers. Each
 * stream hands its work to a small Function, Predicate or Consumer class that takes this
 * interactor and reads its public fields. Action streams run a consumer in doOnNext to navigate or
 * track, then map each item to a marker string. The load and menu-click streams emit reducers
 * instead. Navigation steps need navigator.fragment to resolve, while the tracking calls do not
 * depend on it.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.core.braze.banners.BringBrazeBannerManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.intenthelpers.startRecommendAFriendShareIntent
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.tracking.manger.TrackingManager

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.homeview.home.interactor.MessageHomeIntentMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Named

class BringUserProfileInteractor @Inject constructor(
        val bringUsersManager: BringUsersManager,
        val navigator: BringUserProfileNavigator,
        val premiumManager: BringPremiumManager,
        val userBehaviourTracker: BringUserBehaviourTracking,
        val bringTrackingManager: TrackingManager,
        val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
        val userSettings: BringUserSettings,
        @Named("statistics") val statisticsToggle: BinaryFeatureToggle,
        @Named("developmentMode") val presentationModeToggle: BinaryFeatureToggle,
        val brazeBannerManager: BringBrazeBannerManager) {

    /**
     * Opens the share intent only if the navigator's fragment resolves and still has an activity.
     * The two tracking calls run either way, so a click is counted even when nothing opens.
     */
    fun openRecommendAFriend(feature: BringShareTextWithDeeplinkCreator.Feature) {
        navigator.fragment?.get()?.activity?.let { activity ->
            startRecommendAFriendShareIntent(activity, 32, navigator.deeplinkCreator, feature)
        }
        userBehaviourTracker.trackProfileRecommendFriend()
        trackToFirebaseMenuClick("SendFriend")
    }

    /**
     * Logs under the fixed category "BringMenu" with the given item as action and null as the
     * third argument; several menu actions in the consumers reuse it and so share that category.
     */
    fun trackToFirebaseMenuClick(menuItem: String) {
        firebaseAnalyticsTracker.trackGAEvent("BringMenu", menuItem, null)
    }

    /**
     * Every load first shows the static menu, then the profile of the signed-in user.
     */
    fun loadUserProfile(intent: Observable<Boolean>): Observable<BringMviReducer<BringProfilePictureViewState>> =
        intent.concatMap { load ->
            val menu: Observable<BringMviReducer<BringProfilePictureViewState>> = Observable.just(
                MenuStartReducer(premiumManager.bringPremiumStatus, presentationModeToggle.isEnabled, statisticsToggle.isEnabled)
            )
            // This is built per emission inside concatMap, so loads run one at a time and the menu
            // reducer above reads premium status and toggles as they are at that moment. The
            // filter ignores the Boolean and passes only when me is set, and the !! in the map
            // relies on that check. Without a signed-in user, a load yields the menu reducer
            // alone.
            val profile: Observable<BringMviReducer<BringProfilePictureViewState>> = Observable.just(load)
                .filter(LoadUserProfileHandler(this))
                .map { MessageHomeIntentMapper(this).apply(bringUsersManager.localUserStore.me!!) }
            // concatWith subscribes to profile only after menu completes, so the view always gets
            // the menu reducer before the profile reducer.
            menu.concatWith(profile)
        }

    /**
     * The mapper returns Any, so any branch that does not return a BringMviReducer ends in a
     * ClassCastException at this cast.
     */
    @Suppress("UNCHECKED_CAST")
    fun menuItemClicked(intent: Observable<BringUserProfileMenuItem>): Observable<BringMviReducer<BringProfilePictureViewState>> =
        intent.map { MenuItemClickedMapper(this).apply(it) as BringMviReducer<BringProfilePictureViewState> }

    /**
     * Opens what a menu item stands for; the verification item resends the e-mail.
     */
    @Suppress("UNCHECKED_CAST")
    fun navigate(intent: Observable<BringUserProfileMenuItem>): Observable<String> =
        intent.doOnNext(NavigateMenuItemConsumer(this))
            .flatMapSingle { ResendVerificationMapper(this).apply(it) as Single<Any> }
            .map { "NavigationIntent" }

    /**
     * These four methods share one shape: the doOnNext consumer starts navigation first, and then
     * the object mapper turns the item into a constant string. A subscriber therefore sees the
     * string only after the side effect has run.
     */
    fun registerIntent(intent: Observable<Boolean>): Observable<String> =
        intent.doOnNext(RegisterIntentConsumer(this)).map { RegisterIntentMapper.apply(it) as String }

    fun userSetupIntent(intent: Observable<Boolean>): Observable<String> =
        intent.doOnNext(UserSetupIntentHandler(this)).map { UserSetupIntentMapper.apply(it) as String }

    fun openSubscriptionSettingsInPlayStore(intent: Observable<Boolean>): Observable<String> =
        intent.doOnNext(OpenSubscriptionSettingsConsumer(this)).map { PlayStoreOpenMapper.apply(it) as String }

    /**
     * true opens the activator's INFO screen and false its UPGRADE screen.
     */
    fun openPremiumActivator(intent: Observable<Boolean>): Observable<String> =
        intent.doOnNext(OpenPremiumActivatorConsumer(this)).map { PremiumActivatorMapper.apply(it) as String }
}
