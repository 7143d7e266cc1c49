/*
 * Reads the profile screen's navigation argument from a Bundle. fromBundle sets the bundle's class
 * loader, then reads initialSetup if the key exists and otherwise uses false, matching the
 * constructor default; an empty bundle yields initialSetup = false.
 */
package ch.evtevex.bring.onboarding.misc

import android.os.Bundle
import androidx.navigation.NavArgs

data class BringUserProfileFragmentArgs(
  val initialSetup: Boolean = false,
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BringUserProfileFragmentArgs {
      bundle.classLoader = BringUserProfileFragmentArgs::class.java.classLoader
      val __initialSetup : Boolean
      if (bundle.containsKey("initialSetup")) {
        __initialSetup = bundle.getBoolean("initialSetup")
      } else {
        __initialSetup = false
      }
      return BringUserProfileFragmentArgs(__initialSetup)
    }
  }
}
