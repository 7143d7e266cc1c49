/*
 * Turns the premium-badge flag into an observable of the combined indicator value. A user with a
 * non-blank email triggers a current-user sync. Its response is mapped, stored in
 * BringLocalUserStore by two handlers and reduced to a profile-indicator Boolean. Otherwise the
 * Boolean is simply false. Either Boolean then passes, together with the flag, through
 * PremiumIndicatorMapper.
 */
package ch.evtevex.bring.activities

import androidx.compose.material.NetworkResponseMapper
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.core.user.UserIndicatorMapper
import ch.evtevex.bring.core.user.rest.service.BringUserService
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.core.user.store.SyncCurrentUserMapper
import ch.evtevex.bring.core.user.store.SyncCurrentUserStoreHandler
import ch.evtevex.bring.core.user.store.SyncCurrentUserSuccessHandler
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.premium.PremiumIndicatorMapper
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class PremiumBadgeMapper(private val mainActivity: BringMainViewActivity) : Function<Boolean, Any> {

	@Throws(Exception::class)
	override fun apply(isPremiumBadgeNecessary: Boolean): Any {
		val usersManager: BringUsersManager = mainActivity.usersManager
		return if (usersManager.userSettings.email.isNotNullOrBlank()) {
			// sync the current user and derive the profile indicator from it
			val localUserStore: BringLocalUserStore = usersManager.localUserStore
			val bringUserService: BringUserService = localUserStore.bringUserService
			val userIdentifier = localUserStore.userSettings.userIdentifier
			bringUserService.retrofitBringUserService.syncCurrentUser(userIdentifier)
				.mapNetworkResponse(NetworkResponseMapper(1))
				.doOnSuccess(SyncCurrentUserSuccessHandler(localUserStore))
				.map(SyncCurrentUserMapper)
				.doOnSuccess(SyncCurrentUserStoreHandler(localUserStore))
				.map(UserIndicatorMapper).toObservable().onErrorReturnItem(false)
		} else {
			Observable.just(false)
		}.map(PremiumIndicatorMapper(1, isPremiumBadgeNecessary))
	}

}
