/*
 * Streaming GET of an absolute URL, used by BringFileStorage instead of the public service when
 * secure is true.
 */
package ch.evtevex.bring.persistence.files

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface RetrofitSecureFileService {

  @GET
  @Streaming
  fun downloadFile(@Url fileUrl: String): Single<Response<ResponseBody>>
}
