package ch.evtevex.bring.core.user.rest.retrofit.service

import okhttp3.ResponseBody

/**
 * Reads a downloaded profile picture into its bytes. Holds no state.
 */
class ProfilePictureResponseExtractor : (ResponseBody) -> ByteArray {

    override fun invoke(body: ResponseBody): ByteArray = body.bytes()
}
