/*
 * Assembles the app's deep link routing when the class is constructed. The init block gathers each
 * feature module's DeepLinkDispatch registry into one list, in a fixed order, and builds a single
 * DeepLinkDelegate from that list. Separately, the class keeps a list of path patterns that a
 * link's path can be checked against. The delegate and the pattern list share no state, and both
 * are complete once the constructor returns.
 */
package ch.evtevex.bring.deeplinks

import ch.evtevex.bring.activators.BringActivatorsDeepLinkModuleRegistry
import ch.evtevex.bring.bringoffers.ui.BringOffersDeepLinkModuleRegistry
import ch.evtevex.bring.bundles.activator.BringBundlesDeepLinkModuleRegistry
import ch.evtevex.bring.discounts.BringDiscountsDeepLinkModuleRegistry
import ch.evtevex.bring.homeview.BringHomeViewDeepLinkModuleRegistry
import ch.evtevex.bring.inspirations.BringInspirationsDeepLinkModuleRegistry
import ch.evtevex.bring.itemdetails.BringItemDetailsDeepLinkModuleRegistry
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listactivitystream.BringListActivitystreamDeepLinkModuleRegistry
import ch.evtevex.bring.misc.BringMiscDeepLinkModuleRegistry
import ch.evtevex.bring.onboarding.BringOnboardingDeeplinkModuleRegistry
import ch.evtevex.bring.pantry.BringPantryDeepLinkModuleRegistry
import ch.evtevex.bring.partners.BringPartnersDeepLinkModuleRegistry
import ch.evtevex.bring.premium.BringPremiumDeepLinkModuleRegistry
import ch.evtevex.bring.settings.BringSettingsDeepLinkModuleRegistry
import ch.evtevex.bring.share.BringShareDeepLinkModuleRegistry
import ch.evtevex.bring.specials.BringSpecialsDeepLinkModuleRegistry
import ch.evtevex.bring.templates.BringTemplatesDeepLinkModuleRegistry
import ch.evtevex.bring.wallet.BringWalletDeepLinkModuleRegistry

import com.airbnb.deeplinkdispatch.BaseRegistry
import com.airbnb.deeplinkdispatch.base.Utils

import javax.inject.Inject

/**
 * Each instance builds a fresh set of registries and its own delegate inside its constructor.
 */
class BringDeeplinkManager @Inject constructor(
  val bringUserSettings: BringUserSettings,
) {
  /**
   * Has no initializer, so Kotlin requires the init block to assign it exactly once, and it cannot
   * be replaced afterwards.
   */
  val deepLinkDelegate: DeepLinkDelegate

  /**
   * Init blocks and property initializers run in textual order, so deeplinksWithoutNeedingAUser is
   * still unset while this block runs. Code added here must not read it.
   */
  init {
      // The order of the add calls below is the order in which the registries reach the delegate.
      val moduleRegistries: MutableList<BaseRegistry> = ArrayList()
      // The sixteen registries from here through the activity stream one are each given a match
      // index from Utils.readMatchIndexFromStrings and an empty String array.
      moduleRegistries.add(
          BringPantryDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      moduleRegistries.add(
          BringMiscDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      moduleRegistries.add(
          BringOffersDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      moduleRegistries.add(
          BringHomeViewDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      moduleRegistries.add(
          BringWalletDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      moduleRegistries.add(
          BringSettingsDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      moduleRegistries.add(
          BringInspirationsDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      moduleRegistries.add(
          BringTemplatesDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      moduleRegistries.add(
          BringOnboardingDeeplinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      moduleRegistries.add(
          BringActivatorsDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      moduleRegistries.add(
          BringPremiumDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      moduleRegistries.add(
          BringItemDetailsDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      moduleRegistries.add(
          BringDiscountsDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      moduleRegistries.add(
          BringSpecialsDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      moduleRegistries.add(
          BringShareDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      moduleRegistries.add(
          BringListActivitystreamDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      // The Partners and Bundles registries take no constructor arguments, unlike the sixteen
      // above.
      moduleRegistries.add(
          BringPartnersDeepLinkModuleRegistry()
      )
      moduleRegistries.add(
          BringBundlesDeepLinkModuleRegistry()
      )
      // Last: its /view/{view} and /internal/view/{view} templates fit every one-segment view link of
      // the registries above (suggestions, messages, specials, activators...); a link goes to the most
      // specific template, as DeepLinkDispatch matches.
      moduleRegistries.add(
          BringDeepLinkModuleRegistry(Utils.readMatchIndexFromStrings(arrayOf("")), arrayOf<String>())
      )
      // Runs after the last add, so the delegate receives every registry listed above. A registry
      // added after this line would not reach it.
      deepLinkDelegate = DeepLinkDelegate(moduleRegistries)
  }

  // Deep link paths that can be opened without a logged-in user (or without a current list).
  val deeplinksWithoutNeedingAUser: List<Regex> = mutableListOf<Regex>().apply {
    // The slash before .* is required, and .* may match nothing, so "/invitationlinks/" fits as a
    // whole path but "/invitationlinks" does not.
    add(Regex("/invitationlinks/.*"))
    // There is no slash before .*, so when read as a whole-path match this covers "/invitations"
    // itself, "/invitations/abc" and any path that only begins with "/invitations".
    add(Regex("/invitations.*"))
    add(Regex("/login/magic"))
    add(Regex("/view/main"))
    add(Regex("/login/verification"))
    add(Regex("/login/resetpassword"))
    add(Regex("/view/registration"))
    add(Regex("/view/listcompilation"))
    add(Regex("/internal/view/dev"))
    // Has no wildcard, so as a whole-path match only this exact path fits, and
    // "/view/offers/zip/8000" would not.
    add(Regex("/view/offers/zip"))
    // The start sends a signed-in user without a list here (BringDeeplinkNavigator.startBring);
    // held back as pending, the link would only restart that same start.
    add(Regex("/internal/lists/create"))
  }
}
