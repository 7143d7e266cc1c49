/*
 * Sign-in view contract: renders BringSignInViewState values and saves credentials, answering with
 * a Boolean.
 */
package ch.evtevex.bring.onboarding.registration

import ch.evtevex.bring.base.mvi.BringMviView

import io.reactivex.rxjava3.core.Single

interface BringSignInView : BringMviView<BringSignInViewState?> {
    fun saveCredentials(email: String, password: String): Single<Boolean>
}
