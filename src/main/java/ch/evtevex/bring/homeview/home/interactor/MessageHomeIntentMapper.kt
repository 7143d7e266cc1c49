/*
 * Serves two separate roles: as a predicate it drops only messages whose identifier is the rating
 * activator, and as a function it gathers the user's profile flags from the outer interactor into
 * a UserProfileLoadedReducer. The two roles share nothing but the outer reference.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.user.model.BringUserEmailVerificationStatus
import ch.evtevex.bring.misc.messages.model.BringMessage
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.settings.userprofile.BringUserProfileInteractor
import ch.evtevex.bring.settings.userprofile.UserProfileLoadedReducer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

// apply() expects a BringUserProfileInteractor as outer, test() works without it
class MessageHomeIntentMapper(
	private val outer: Any
) : Predicate<Optional<BringMessage>>, Function<BringUser, UserProfileLoadedReducer> {

	override fun apply(user: BringUser): UserProfileLoadedReducer {
		val interactor = outer as BringUserProfileInteractor
		val myselfIsAnonymous = interactor.bringUsersManager.localUserStore.myselfIsAnonymous()
		val bringPremiumStatus = interactor.premiumManager.bringPremiumStatus
		val isNotVerified = interactor.bringUsersManager.localUserStore.verificationStatus ==
			BringUserEmailVerificationStatus.NOT_VERIFIED
		// Defaults to true when the preference has never been written.
		val showRecommendAFriendProminently = interactor.userSettings.preferences.readBooleanPreference(
			BringPreferenceKey.SHOW_RECOMMEND_A_FRIEND_PROMINENTLY.key,
			true
		)
		val statisticsEnabled = interactor.statisticsToggle.isEnabled
		val brazeBannerManager = interactor.brazeBannerManager
		// Both conditions must hold, and && skips reading the banner when the Braze preference is
		// off.
		val hasProfileBanner =
			brazeBannerManager.brazeSettings.preferences.readBooleanPreference(BringPreferenceKey.BRAZE_SDK_ENABLED) &&
				brazeBannerManager.bannerApi.banner != null
		return UserProfileLoadedReducer(
			myselfIsAnonymous,
			bringPremiumStatus,
			isNotVerified,
			user,
			showRecommendAFriendProminently,
			statisticsEnabled,
			hasProfileBanner
		)
	}

	override fun test(t: Optional<BringMessage>): Boolean {
		val message: BringMessage? = t.orElse(null)
		// An empty Optional gives null, and null != "RatingActivator" is true, so empty emissions
		// pass; only an identifier equal to that exact string returns false.
		return message?.config?.identifier != "RatingActivator"
	}

}
