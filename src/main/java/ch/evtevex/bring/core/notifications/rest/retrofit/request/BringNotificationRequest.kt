/*
 * Request bodies for posted list notifications, one data class per kind, each naming the sender by
 * public user uuid. Moshi generates a JSON adapter for each class, and @Keep stops shrinkers from
 * removing them.
 */
package ch.evtevex.bring.core.notifications.rest.retrofit.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

sealed interface BringNotificationRequest {
	@JsonClass(generateAdapter = true)
	@Keep
	data class ListChanged(
		val senderPublicUserUuid: String,
	) : BringNotificationRequest

	@JsonClass(generateAdapter = true)
	@Keep
	data class GoingShopping(
		val senderPublicUserUuid: String,
	) : BringNotificationRequest

	@JsonClass(generateAdapter = true)
	@Keep
	data class ShoppingDone(
		val senderPublicUserUuid: String,
	) : BringNotificationRequest


	/**
	 * Unlike the others, this one also names a receiver and carries a reaction payload.
	 */
	@JsonClass(generateAdapter = true)
	@Keep
	data class ListActivitystreamReaction(
		val senderPublicUserUuid: String,
		val receiverPublicUserUuid: String,
		val listActivityStreamReaction: ListActivitystreamReactionPayload,
	) : BringNotificationRequest

	/**
	 * The arguments list may be empty; an urgent item request built with no article name sends an
	 * empty list.
	 */
	@JsonClass(generateAdapter = true)
	@Keep
	data class UrgentMessage(
		/* Required fields */
		val senderPublicUserUuid: String,
		val arguments: List<String>,
	) : BringNotificationRequest

}
