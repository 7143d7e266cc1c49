/*
 * Keeps a Retrofit response's body only when the HTTP status is successful, logging either
 * outcome; an unsuccessful status or a null body gives empty.
 */
package ch.evtevex.common.persistence.files

import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber

internal object OptionalBodyMapper : Function<Response<ResponseBody>, Optional<ResponseBody>> {

	override fun apply(response: Response<ResponseBody>): Optional<ResponseBody> {
		return if (response.raw().isSuccessful) {
			Timber.d("server contacted and has file")
			Optional.ofNullable(response.body())
		} else {
			Timber.d("server contact failed")
			Optional.empty()
		}
	}
}
