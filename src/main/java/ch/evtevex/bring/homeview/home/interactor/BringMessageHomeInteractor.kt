package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.activators.rating.BringRatingManager
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import ch.evtevex.bring.misc.messages.BringMessageManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Holds the collaborators that MessageSideEffectConsumer reads through its outer reference.
 */
class BringMessageHomeInteractor @Inject constructor(
	@JvmField val messageManager: BringMessageManager,
	@JvmField val navigator: BringHomeViewNavigator,
	@JvmField val ratingManager: BringRatingManager,
) {

	/**
	 * Every message except the rating activator is shown on the home view; an empty message
	 * clears it.
	 */
	fun messageChanges(): Observable<Any> =
		messageManager.messageStream
			.filter(MessageHomeIntentMapper(this))
			.map(MessageToReducerMapper)

	fun messageDismissed(): Observable<Any> =
		messageManager.dismissed.map(DismissToReducerMapper)

	/**
	 * Messages that must act right away (rating activator, forced link, auto dismiss).
	 */
	fun messageSideEffects(): Observable<String> =
		messageManager.messageStream
			.filter(MessagePresentPredicate)
			.map(MessageUnwrapper)
			.doOnNext(MessageSideEffectConsumer(this))
			.map(OpenIamLinkMapper)

	/**
	 * A review is asked for when the search sheet has collapsed and the rating manager allows it.
	 */
	fun requestReview(searchViewState: Observable<Int>): Observable<String> =
		searchViewState
			.filter(ReviewCountPredicate)
			.doOnNext {
				val reviewInfo = ratingManager.reviewInfo
				val activity = navigator.fragment?.activity
				if (ratingManager.canRequestReview() && reviewInfo != null && activity != null) {
					ratingManager.reviewManager?.launchReviewFlow(activity, reviewInfo)
					val preferences = ratingManager.ratingPreferences.preferences
					preferences.writeStringPreference("key_version_last_shown", ratingManager.currentAppVersion)
					preferences.preferences.edit().putLong("key_presented_last", System.currentTimeMillis()).apply()
				}
			}
			.map(RequestReviewIntentMapper)
}
