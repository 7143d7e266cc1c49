/*
 * Wraps an injected Retrofit client for the in-app message endpoint so that callers can reach it.
 */
package ch.evtevex.bring.misc.messages.rest

import javax.inject.Inject

class BringMessageService @Inject constructor(val restService: RetrofitBringMessageService)
