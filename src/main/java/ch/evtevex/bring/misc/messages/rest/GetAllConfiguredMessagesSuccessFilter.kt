package ch.evtevex.bring.misc.messages.rest

import io.reactivex.rxjava3.functions.Predicate
import retrofit2.Response

/**
 * True only for responses with a 2xx HTTP status; the sync fails on any other response.
 */
internal object GetAllConfiguredMessagesSuccessFilter : Predicate<Response<BringMessagesResponse>> {
	@Throws(Exception::class)
	override fun test(listResponse: Response<BringMessagesResponse>) = listResponse.raw().isSuccessful
}
