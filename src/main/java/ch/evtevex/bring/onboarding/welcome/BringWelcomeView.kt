package ch.evtevex.bring.onboarding.welcome

import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity

import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxbinding4.view.ViewClickObservable

internal interface BringWelcomeView : BringMviView<BringWelcomePresenter.WelcomeViewState> {

    val signUpClickListener: ViewClickObservable
    val googleClickListener: ViewClickObservable
    val facebookClickListener: ViewClickObservable
    val termsAndConditionsListener: ViewClickObservable
    /**
     * Nullable, so callers must handle there being no host activity.
     */
    val activity: FragmentActivity?

    fun doRealFacebookSignIn()

    /**
     * Must be called on the main thread.
     */
    @UiThread
    fun doGoogleSignIn()

    /**
     * Must be called on the main thread, like the Google sign-in call.
     */
    @UiThread
    fun signoutFromSocialProviders()

}
