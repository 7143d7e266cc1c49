package ch.evtevex.bring.misc.appinvites.rest

import javax.inject.Inject

/**
 * Wraps the Retrofit interface. Callers use rest directly.
 */
class BringAppInvitationLinkService @Inject constructor(val rest: RetrofitBringAppInvitationLinkService)
