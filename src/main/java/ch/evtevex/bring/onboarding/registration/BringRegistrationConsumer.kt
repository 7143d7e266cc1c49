/*
 * Bridges an Rx Consumer to one of two owners picked by the constructor id. For 0 the owner must
 * be the registration presenter and the emitted value is ignored. For any other id the owner must
 * be a user profile interactor, and the emitted Boolean is shown as a success or an error toast.
 */
package ch.evtevex.bring.onboarding.registration

import androidx.fragment.app.Fragment

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringToastDialogHandler
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.settings.userprofile.BringUserProfileInteractor

import io.reactivex.rxjava3.functions.Consumer

// classId 0 syncs the temporary list of a presenter, any other id reports the result of a verification e-mail request
class BringRegistrationConsumer(private val classId: Int, private val owner: Any) : Consumer<Any> {

    override fun accept(t: Any) {
        when (classId) {
            0 -> (owner as BringRegistrationPresenter)
                .listCompilationManager.syncTemporaryListToBackendBeforeOnboarding()
            else -> {
                val b = t as Boolean
                // Nothing is shown when the navigator holds no fragment, when the reference yields
                // null, or when the hosting activity is not a BringToastDialogHandler.
                val fragment = (owner as BringUserProfileInteractor).navigator.fragment?.get()
                if (fragment != null) {
                    val toast: BringToastDialogHandler? = fragment.activity as? BringToastDialogHandler
                    toast?.handleEmailSenderResult(fragment, b)
                }
            }
        }
    }

    private fun BringToastDialogHandler.handleEmailSenderResult(fragment: Fragment, result: Boolean) {
        if (result == true) {
            showToastDialog(ToastDialogType.GENERIC_SUCCESS, fragment.requireContext().getString(R.string.SENT))
        } else {
            showToastDialog(ToastDialogType.GENERIC_ERROR)
        }
    }

}
