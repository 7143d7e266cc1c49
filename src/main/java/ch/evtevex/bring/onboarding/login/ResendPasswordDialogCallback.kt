/*
 * Runs when the forgot-password dialog is confirmed. It tracks the event, shows progress, calls
 * the resend-password endpoint for the given email and maps the network response. On the main
 * thread it passes the result to the reset handler, then logs success or error. Adding the
 * subscription to the activity's disposables ties its lifetime to the activity.
 */
package ch.evtevex.bring.onboarding.login

import ch.evtevex.bring.core.user.rest.service.ResendPasswordMapper
import ch.evtevex.bring.core.user.rest.service.ResendPasswordResultMapper
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker

import com.afollestad.materialdialogs.MaterialDialog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ResendPasswordDialogCallback(private val activity: BringLoginActivity, private val email: String) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        activity.onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.LoginEmail.ForgotPassword(activity.onboardingViewSource))
        activity.showProgressDialog()
        activity.addDisposable(activity.bringUserService.retrofitBringUserService
            .resendPassword(email)
            .mapNetworkResponse(ResendPasswordMapper(), true)
            .map(ResendPasswordResultMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(PasswordResetResultHandler(activity))
            .subscribe(PasswordResetSuccessLogger, PasswordResetErrorLogger)
        )
    }
}
