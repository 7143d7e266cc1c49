/*
 * Only the recommend-a-friend activator item changes anything: its click stores a preference and
 * returns RemoveRecommendAFriendActivatorReducer, and every other item maps to UserProfileNoop.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.settings.userprofile.BringUserProfileMenuItem.*

import io.reactivex.rxjava3.functions.Function

/**
 * Maps clicked menu items to reducers
 */
class MenuItemClickedMapper(private val interactor: BringUserProfileInteractor?) : Function<BringUserProfileMenuItem, Any> {

	override fun apply(it: BringUserProfileMenuItem): Any {
		return when (it) {
			BringUserProfileMenuItem.RECOMMEND_ACTIVATOR -> {
				// interactor is nullable but is dereferenced only in this branch, so a null
				// interactor works for every other item. The preference is written before the
				// reducer is returned.
				interactor!!.userSettings.preferences.writeBooleanPreference(BringPreferenceKey.SHOW_RECOMMEND_A_FRIEND_PROMINENTLY, false)
				RemoveRecommendAFriendActivatorReducer
			}
			else -> UserProfileNoop
		}
	}
}
