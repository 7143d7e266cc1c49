/*
 * Maps any Retrofit Response to whether its raw HTTP response had a 2xx status, ignoring the body.
 */
package ch.evtevex.common.lib.rest.service

import io.reactivex.rxjava3.functions.Function

import retrofit2.Response

object IsSuccessfulMapper : Function<Response<*>, Boolean> {
	override fun apply(value: Response<*>): Boolean {
		return value.raw().isSuccessful
	}
}
