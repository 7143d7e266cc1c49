/*
 * First stage of register, run in doOnSuccess before UnknownUserFunction. A known e-mail gets a
 * stored login date and opens the password screen with the e-mail, invitation uuid and list flag.
 * Invalid, offline and failed results show a toast and end the view's loading state. UnknownUser
 * and any other result do nothing here and are left to the following function.
 */
package ch.evtevex.bring.onboarding.registration

import ch.evtevex.bring.R
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.lib.model.UserExistenceResult

import io.reactivex.rxjava3.functions.Consumer

import org.joda.time.DateTime

class UserExistenceConsumer(
        private val owner: BringRegistrationPresenter,
        private val invitationLinkUuid: String?,
        private val email: String,
        private val needsToCreateList: Boolean,
) : Consumer<Any> {

    override fun accept(t: Any) {
        // Any value that is not a UserExistenceResult makes this cast throw, which fails the
        // register chain.
        val userExistenceResult: UserExistenceResult = t as UserExistenceResult
        val loginNavigator = owner.loginNavigator

        when (userExistenceResult) {
            is UserExistenceResult.ExistingUser -> {
                owner.bringUserSettings.setLoginDate(DateTime.now())
                loginNavigator.goToEnterPasswordScreen(email, invitationLinkUuid, needsToCreateList)
            }
            is UserExistenceResult.InvalidEmail -> {
                loginNavigator.activity.showToastDialog(ToastDialogType.GENERIC_ERROR, loginNavigator.activity.getString(R.string.VALIDATION_EMAIL_INVALID))
                owner.ifViewAttached { view -> view.setIsLoading(false) }
            }
            is UserExistenceResult.NoInternet -> {
                // This branch shows the offline toast and resets the loading state.
                loginNavigator.activity.showToastDialog(ToastDialogType.GENERIC_OFFLINE)
                owner.ifViewAttached { view -> view.setIsLoading(false) }
            }
            is UserExistenceResult.Failure -> {
                loginNavigator.showGenericErrorToast()
                owner.ifViewAttached { view -> view.setIsLoading(false) }
            }
            else -> Unit
        }
    }
}
