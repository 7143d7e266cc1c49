/*
 * Describes the navigation action from the welcome screen to email sign-in. It pairs the action id
 * with a Bundle that is built fresh on each read from the invitation UUID and the list-creation
 * flag, plus a fixed email entry.
 */
package ch.evtevex.bring.onboarding.welcome

import android.os.Bundle

import androidx.navigation.NavDirections

import ch.evtevex.bring.R

object BringWelcomeFragmentDirections {
  data class ActionWelcomeFragmentToSigninEmailFragment(
    val invitationLinkUuid: String?,
    val needsToCreateList: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_welcomeFragment_to_signinEmailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The email argument is always passed as null
        result.putString("email", null)
        result.putString("invitationLinkUuid", this.invitationLinkUuid)
        result.putBoolean("needsToCreateList", this.needsToCreateList)
        return result
      }

    /**
     * Mirrors the bundle contents, listing email as null to match the arguments getter.
     */
    override fun toString(): String =
        "ActionWelcomeFragmentToSigninEmailFragment(email=null, invitationLinkUuid=$invitationLinkUuid, needsToCreateList=$needsToCreateList)"
  }
}
