/*
 * Contract for the welcome screen in the MVI setup. It renders WelcomeViewState, exposes its
 * sign-up, Google, Facebook and terms taps as Observables of Unit, and offers calls for the
 * progress dialog and for social sign-in and sign-out.
 */
package ch.evtevex.bring.onboarding.welcome

import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity

import ch.evtevex.bring.base.base.BringCanShowProgressDialog
import ch.evtevex.bring.base.mvi.BringMviView

import io.reactivex.rxjava3.core.Observable

interface BringWelcomeView : BringMviView<BringWelcomePresenter.WelcomeViewState>, BringCanShowProgressDialog {

    fun hideProgressDialog()


    val signUpClickListener: Observable<Unit>
    val googleClickListener: Observable<Unit>
    val facebookClickListener: Observable<Unit>
    val termsAndConditionsListener: Observable<Unit>
    fun getActivity(): FragmentActivity?

    fun doRealFacebookSignIn()

    @UiThread
    fun doGoogleSignIn()

    @UiThread
    fun signoutFromSocialProviders()

}
