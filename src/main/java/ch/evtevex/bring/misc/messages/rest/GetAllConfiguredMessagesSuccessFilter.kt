package ch.evtevex.bring.misc.messages.rest

import io.reactivex.rxjava3.functions.Predicate
import retrofit2.Response

/**
 * Keeps only responses with a 2xx HTTP status; error responses are dropped silently.
 */
internal object GetAllConfiguredMessagesSuccessFilter : Predicate<Response<BringMessagesResponse>> {
	@Throws(Exception::class)
	override fun test(listResponse: Response<BringMessagesResponse>) = listResponse.raw().isSuccessful
}
