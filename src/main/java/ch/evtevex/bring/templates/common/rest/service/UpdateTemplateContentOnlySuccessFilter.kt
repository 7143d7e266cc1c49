/*
 * Turns a content-only update result into true only for NetworkResult.Success, and false for
 * anything else.
 */
package ch.evtevex.bring.templates.common.rest.service

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

object UpdateTemplateContentOnlySuccessFilter : Function<NetworkResult<*>, Boolean> {
  override fun apply(it: NetworkResult<*>): Boolean {
    return it is NetworkResult.Success
  }
}
