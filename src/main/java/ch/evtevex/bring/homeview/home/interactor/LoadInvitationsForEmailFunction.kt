/*
 * Starts an invitation load for the e-mail fixed at construction, whatever Boolean triggered it.
 * Each trigger issues a new request.
 */
package ch.evtevex.bring.homeview.home.interactor

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class LoadInvitationsForEmailFunction(
    private val interactor: BringHomeInteractor,
    private val email: String
) : Function<Boolean, Single<*>> {
    override fun apply(invitationsLoaded: Boolean): Single<*> {
        return interactor.invitationManager.loadInvitationsForEmail(email)
    }
}
