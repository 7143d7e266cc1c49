/*
 * Supplies the Single that the navigate stream's flatMapSingle waits on for each clicked menu
 * item. VERIFICATION_RESEND gets a network request, and any other item gets an immediate false, so
 * each item becomes one Single before it is mapped to "NavigationIntent".
 */
package ch.evtevex.bring.settings.userprofile

import android.widget.Toast

import ch.evtevex.bring.R
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.settings.userprofile.BringUserProfileMenuItem.*

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ResendVerificationMapper(private val interactor: BringUserProfileInteractor) : Function<BringUserProfileMenuItem, Any> {
	override fun apply(it: BringUserProfileMenuItem): Any {
		return when (it) {
			BringUserProfileMenuItem.VERIFICATION_RESEND -> {
				val localUserStore = interactor.bringUsersManager.localUserStore
				val bringUserService = localUserStore.bringUserService
				val userIdentifier = localUserStore.userSettings.userIdentifier
				// The request uses the identifier from the local user settings. The response
				// becomes true only for a NetworkResult.Success, so any other result yields false
				// and no toast.
				bringUserService.retrofitBringUserService.resendUserVerification(userIdentifier)
						.mapNetworkResponse({ true }, true)
						.map { result -> result is NetworkResult.Success }
						.observeOn(AndroidSchedulers.mainThread())
						.doOnSuccess { sent ->
							// doOnSuccess sees every emitted value, so the toast is shown only when
							// the value is true. observeOn above keeps it on the main thread.
							if (sent) interactor.navigator.fragment?.get()?.context?.let { context ->
								Toast.makeText(context, R.string.MESSAGE_EMAIL_VERIFICATION_SENT, Toast.LENGTH_SHORT).show()
							}
						}
			}
			else -> Single.just<Any>(false)
		}
	}
}
