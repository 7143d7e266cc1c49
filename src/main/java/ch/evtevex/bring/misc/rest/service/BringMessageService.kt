/*
 * Fetches the message configurations for a user through the Retrofit service and turns the
 * response into a list of domain configurations. A non-success HTTP response fails the Single.
 * Entries whose type is not a BringMessageType name are dropped. Each remaining entry is copied
 * field by field into a BringMessageConfiguration, and the results are collected into one list.
 */
package ch.evtevex.bring.misc.rest.service

import ch.evtevex.bring.misc.model.messages.BringMessageConfiguration
import ch.evtevex.bring.misc.model.messages.BringMessageConfiguration.BringMessageTrigger
import ch.evtevex.bring.misc.model.messages.BringMessageConfiguration.BringMessageType
import ch.evtevex.bring.misc.rest.retrofit.RetrofitBringMessageService
import ch.evtevex.bring.misc.rest.retrofit.response.BringMessagesResponse
import ch.evtevex.bring.utils.extensions.nullIfBlank
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import javax.inject.Inject

class BringMessageService @Inject constructor(
		private val restService: RetrofitBringMessageService,
) {

	fun getAllConfiguredMessages(userUuid: String): Single<List<BringMessageConfiguration>> {
		return restService.nordaDexMessages(userUuid)
			.flatMapObservable { response: Response<BringMessagesResponse> ->
				if (!response.isSuccessful) {
					// Throwing inside flatMapObservable turns the HTTP failure into an error of
					// the returned Single.
					throw IllegalStateException("Unexpected response code ${response.code()}")
				}
				Observable.fromIterable(response.body()?.messages)
			}
			.filter { r -> BringMessageType.values().any { it.name == r.type } }
			.map { r ->
				BringMessageConfiguration(
						identifier = r.identifier,
						type = BringMessageType.valueOf(r.type),
						validFrom = r.validFrom,
						validTo = r.validTo,
						showAfterRun = r.showAfterRun,
						forceActivatorAfterRun = r.forceActivatorAfterRun,
						forceActivatorAfterHours = r.forceActivatorAfterHours,
						dismissable = r.dismissable,
						autoDismissAfterHours = r.autoDismissAfterHours,
						messageTappable = r.messageTappable,
						title = r.title,
						subtitle = r.subtitle,
						logoUrl = r.logoUrl,
						primaryButtonText = r.primaryButtonText,
						primaryButtonLink = r.primaryButtonLink,
						primaryButtonDismissOnTap = r.primaryButtonDismissOnTap,
						secondaryButtonText = r.secondaryButtonText,
						secondaryButtonLink = r.secondaryButtonLink,
						secondaryButtonDismissOnTap = r.secondaryButtonDismissOnTap,
						foregroundColor = r.foregroundColor.nullIfBlank(),
						backgroundStartColor = r.backgroundStartColor.nullIfBlank(),
						backgroundEndColor = r.backgroundEndColor.nullIfBlank(),
						bringTrackingCategory = r.bringTrackingCategory.nullIfBlank(),
						bringMessageTrigger = BringMessageTrigger.getTrigger(r.messageTrigger))
			}
			.toList()
	}
}
