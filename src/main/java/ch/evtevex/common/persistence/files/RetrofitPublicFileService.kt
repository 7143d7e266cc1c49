/*
 * Retrofit GET of an arbitrary absolute URL; @Streaming returns the body unbuffered, leaving
 * reading to the caller.
 */
package ch.evtevex.common.persistence.files

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface RetrofitPublicFileService {

	@Streaming
	@GET
	fun downloadFile(@Url fileUrl: String): Single<Response<ResponseBody>>
}
