/*
 * Wraps raw image bytes in an OkHttp request body typed image/png, which both
 * storeTemplateWithImage and updateTemplateWithImage send.
 */
package ch.evtevex.bring.templates.common.rest.service

import io.reactivex.rxjava3.functions.Function

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object TemplateImageRequestBodyMapper : Function<ByteArray, RequestBody> {
  override fun apply(bytes: ByteArray): RequestBody {
    return bytes.toRequestBody("image/png".toMediaTypeOrNull())
  }
}
