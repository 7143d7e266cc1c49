/*
 * Builds the action that leads from the sign-in e-mail screen to the password screen, bundling the
 * e-mail, invitation link id and needsToCreateList.
 */
package ch.evtevex.bring.onboarding.registration

import android.os.Bundle

import androidx.navigation.NavDirections

import ch.evtevex.bring.R

class BringSigninEmailFragmentDirections private constructor() {
    data class ActionSigninEmailFragmentToSigninPasswordFragment(
        val email: String?,
        val invitationLinkUuid: String?,
        val needsToCreateList: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_signinEmailFragment_to_signinPasswordFragment

        /**
         * All three keys are always written, null strings included, under the names the password
         * screen's fromBundle reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                result.putString("invitationLinkUuid", this.invitationLinkUuid)
                result.putBoolean("needsToCreateList", this.needsToCreateList)
                return result
            }
    }
}
