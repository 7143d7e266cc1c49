/*
 * Holds the welcome screen's navigation arguments and rebuilds them from a Bundle, where each
 * absent key falls back to the constructor's default.
 */
package ch.evtevex.bring.onboarding.welcome

import android.os.Bundle

import androidx.navigation.NavArgs

data class BringWelcomeFragmentArgs(
  val invitationLinkUuid: String? = null,
  val needsToCreateList: Boolean = true,
) : NavArgs {
  companion object {
    @Suppress("CanBeVal", "LocalVariableName")
    @JvmStatic
    fun fromBundle(bundle: Bundle): BringWelcomeFragmentArgs {
      bundle.classLoader = BringWelcomeFragmentArgs::class.java.classLoader
      val __invitationLinkUuid : String?
      if (bundle.containsKey("invitationLinkUuid")) {
        __invitationLinkUuid = bundle.getString("invitationLinkUuid")
      } else {
        __invitationLinkUuid = null
      }
      val __needsToCreateList : Boolean
      // The key check keeps the default of true, because getBoolean on a missing key returns false
      // and a bundle without this entry would otherwise turn the flag off.
      if (bundle.containsKey("needsToCreateList")) {
        __needsToCreateList = bundle.getBoolean("needsToCreateList")
      } else {
        __needsToCreateList = true
      }
      return BringWelcomeFragmentArgs(
          __invitationLinkUuid,
          __needsToCreateList
      )
    }
  }
}
