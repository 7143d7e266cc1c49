/*
 * Sends list notifications to the backend and logs the result of each call. sendNotification maps
 * a type name to a BringNotificationRequest subtype and passes it to postNotification.
 * postNotification calls the Retrofit service, maps the response into a NetworkResult<Boolean> and
 * logs the outcome. The injected Retrofit service is kept in a field that is assigned in the init
 * block.
 */
package ch.evtevex.bring.core.notifications.rest.service

import ch.evtevex.bring.core.notifications.model.BringNotificationType
import ch.evtevex.bring.core.notifications.rest.retrofit.request.BringNotificationRequest
import ch.evtevex.bring.core.notifications.rest.retrofit.service.RetrofitBringNotificationService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import javax.inject.Inject

class BringNotificationService @Inject constructor(retrofitBringNotificationService: RetrofitBringNotificationService) {

	private val retrofitBringNotificationService: RetrofitBringNotificationService

	fun postNotification(listUuid: String, notificationRequest: BringNotificationRequest): Single<NetworkResult<Boolean>> {
		// doOnSuccess only logs. The NetworkResult reaches the subscriber unchanged, and the log
		// names the request by its class's simple name.
		return retrofitBringNotificationService.postNotification(listUuid, notificationRequest).mapNetworkResponse({ true }, false)
				.doOnSuccess { networkResult ->
					when (networkResult) {
						is NetworkResult.Success<*> -> Timber.i("successfully sent notification to server: %s", notificationRequest.javaClass.simpleName)
						is NetworkResult.Failure.HttpError<*> ->
							Timber.e(networkResult.throwable, "failed to sent notification to server: %s, (failure: %s)", notificationRequest.javaClass.simpleName, networkResult.code)

						is NetworkResult.Failure                  -> Timber.e(
								"failed to sent notification to server: %s, (failure: %s)", notificationRequest.javaClass.simpleName, networkResult.message)
					}
				}
	}

	/**
	 * Sends the notification named by [notificationType] (a BringNotificationType name) to the
	 * members of the list; [items] are the arguments of an urgent message. An unknown type sends
	 * nothing and gives a failure.
	 */
	fun sendNotification(listUuid: String, notificationType: String, items: List<String>, senderPublicUserUuid: String): Single<NetworkResult<Boolean>> {
		// The type name must match a BringNotificationType constant's name exactly and with the
		// same case, for example "GOING_SHOPPING". Only URGENT_MESSAGE uses items; the other types
		// ignore them.
		val request: BringNotificationRequest = when (notificationType) {
			BringNotificationType.GOING_SHOPPING.name -> BringNotificationRequest.GoingShopping(senderPublicUserUuid)
			BringNotificationType.CHANGED_LIST.name -> BringNotificationRequest.ListChanged(senderPublicUserUuid)
			BringNotificationType.SHOPPING_DONE.name -> BringNotificationRequest.ShoppingDone(senderPublicUserUuid)
			BringNotificationType.URGENT_MESSAGE.name -> BringNotificationRequest.UrgentMessage(senderPublicUserUuid, items)
			else -> return Single.just(NetworkResult.Failure.GenericException(IllegalArgumentException("unknown notification type $notificationType")))
		}
		// Only the four known types reach this line. An unknown name has already returned a
		// GenericException failure without making any network call.
		return postNotification(listUuid, request)
	}

	/**
	 * The field is declared without an initializer, so this block is its only assignment. It
	 * copies the constructor argument into the field.
	 */
	init {
		this.retrofitBringNotificationService = retrofitBringNotificationService
	}
}
