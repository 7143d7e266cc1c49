/*
 * Function object for the move from the sign-in e-mail screen to the password screen, carrying the
 * e-mail, token and new-user flag as arguments. It reads navController only when invoked, so a
 * null controller just skips the move.
 */
package ch.evtevex.bring.onboarding.navigation

import ch.evtevex.bring.onboarding.registration.BringSigninEmailFragmentDirections

class NavigateToSigninPassword(
  private val email: String,
  private val token: String,
  private val isNewUser: Boolean,
  private val navigator: BringOnBoardingNavigator,
) : () -> Unit {
  override fun invoke() {
    val directions = BringSigninEmailFragmentDirections.actionSigninEmailFragmentToSigninPasswordFragment(
      email = email,
      token = token,
      newUser = isNewUser,
    )
    navigator.navController?.navigate(directions)
  }
}
