/*
 * Wraps the move from the welcome screen to the sign-in e-mail screen as a function object that
 * can be handed to BringOnBoardingNavigator.runOnUiThread. Invoking it passes the e-mail and
 * registration flag as arguments and does nothing when the navigator has no NavController.
 */
package ch.evtevex.bring.onboarding.navigation

import ch.evtevex.bring.onboarding.welcome.BringWelcomeFragmentDirections

class NavigateToSigninEmail(
  private val email: String,
  private val isFromRegistration: Boolean,
  private val navigator: BringOnBoardingNavigator,
) : () -> Unit {
  override fun invoke() {
    val directions = BringWelcomeFragmentDirections.actionWelcomeFragmentToSigninEmailFragment(
      userEmail = email,
      isFromRegistration = isFromRegistration,
    )
    navigator.navController?.navigate(directions)
  }
}
