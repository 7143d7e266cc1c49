/*
 * Exposes a NavController so callers can navigate through an implementer without knowing its
 * concrete type.
 */
package ch.evtevex.bring.onboarding

import androidx.navigation.NavController

interface NavigationActivity {

    val navController: NavController
}
