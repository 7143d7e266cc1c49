/*
 * Turns a fetch response into a stream that emits each message in turn. A null body, which
 * Retrofit gives for non-2xx responses, or a null list yields an empty stream.
 */
package ch.evtevex.bring.misc.messages.rest

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

internal object GetAllConfiguredMessagesBodyToMessages : Function<Response<BringMessagesResponse>, ObservableSource<BringMessageResponse>> {
	@Throws(Exception::class)
	override fun apply(listResponse: Response<BringMessagesResponse>) = Observable.fromIterable(listResponse.body()?.messages.orEmpty())
}
