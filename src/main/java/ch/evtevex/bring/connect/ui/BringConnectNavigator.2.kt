package ch.evtevex.bring.connect.ui

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * Pops the back stack up to popUpToId, which by default is removed as well, and then navigates to
 * destinationId, so back does not return to the popped screens.
 */
fun NavController.navigateAndPop(
  popUpToId: Int,
  destinationId: Int,
  bundle: Bundle? = null,
  popUpToInclusive: Boolean = true
) {
  NavOptions.Builder()
    .setPopUpTo(popUpToId, popUpToInclusive)
    .build()
    .let {
      navigate(destinationId, bundle, it)
    }
}

/**
 * Works like the overload above but takes NavDirections, and the caller must always pass
 * popUpToInclusive.
 */
fun NavController.navigateAndPop(
  popUpToId: Int,
  actionNavDirections: NavDirections,
  popUpToInclusive: Boolean
) {
  NavOptions.Builder()
    .setPopUpTo(popUpToId, popUpToInclusive)
    .build()
    .let {
      navigate(actionNavDirections, it)
    }
}

/**
 * Returns the  primary navigation fragment associated with this navigation host. It's the second-level [Fragment] of navigation hierarchy.
 * Given a [FragmentManager] hierarchy of: MainActivity -> NavHostFragment -> ProductFragment, this
 * will return the ProductFragment.
 *
 * @receiver The fragment manager for a given [androidx.fragment.app.FragmentActivity]
 * @param fragmentId The id of the navhost fragment
 */
fun FragmentManager.getCurrentNavigationFragment(@IdRes fragmentId: Int): Fragment? {
  // Returns null if no fragment has fragmentId or if that host has no primary navigation fragment.
  return findFragmentById(fragmentId)?.childFragmentManager?.primaryNavigationFragment
}
