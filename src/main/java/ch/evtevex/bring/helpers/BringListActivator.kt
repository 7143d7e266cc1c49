/*
 * Chooses which unused list theme to promote, either inline or fullscreen, from the available
 * themes in priority order. Both pickers drop themes outside their validity window and themes
 * already used by a list. In development builds, or when the toggle is on, a forced theme key
 * overrides both. The shared state lives in user settings: the select and dismiss callbacks write
 * the dismissed keys and the inline shown date, and the fullscreen picker writes its own date and
 * shown keys.
 */
package ch.evtevex.bring.helpers

import ch.evtevex.bring.BuildConfig
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.rest.service.BringLocalUserStore
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.lib.preferences.BringAppSettings
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringTheme
import ch.evtevex.bring.listthemes.common.BringThemeManager
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.isLocalDateActiveNow

import javax.inject.Inject

import org.joda.time.DateTime

class BringListActivator @Inject constructor(
  private val bringUserSettings: BringUserSettings,
  private val listsManager: BringListsManager,
  private val bringAppSettings: BringAppSettings,
  private val bringThemeManager: BringThemeManager,
  private val bringLocalUserStore: BringLocalUserStore,
  private val developmentToggle: FeatureToggle
) {

  /**
   * A promoted inline theme beats every other rule. Otherwise, four or more dismissals switch the
   * activator off, and it only shows inside the five-day window. In that window, anonymous users
   * get the first undismissed signup theme, which is not checked for validity or use, and everyone
   * else gets the first inline candidate. This method writes no settings.
   */
  fun getActivatorTheme(): BringTheme? {
    if (BuildConfig.IS_DEVELOPMENT_FLAVOR || developmentToggle.isEnabled) {
      val forcedActivatorTheme = bringAppSettings.forcedActivatorTheme
      if (forcedActivatorTheme.isNotNullOrBlank()) {
        return bringThemeManager.getThemeByKey(forcedActivatorTheme)
      }
    }
    val listActivatorShownDate = bringUserSettings.getListActivatorShownDate()
    val dismissedThemeKeys = bringUserSettings.getDismissedThemeKeys()
    val allUsedThemes = listsManager.getAllUsedThemes()
    val allAvailableThemesPrioritized = listsManager.getAllAvailableThemesPrioritized()
    val inlineThemes = allAvailableThemesPrioritized
      .filter { isValid(it) }
      .filter { !allUsedThemes.contains(it) }
      .filter { !dismissedThemeKeys.contains(it.key) }
      .filter { it.themeActivator.isInlineFeature }
    val firstPromotedTheme = inlineThemes.firstOrNull { it.themeActivator.isPromoted }
    return when {
      firstPromotedTheme != null -> firstPromotedTheme
      dismissedThemeKeys.size >= 4 -> null
      isActivatorCurrentlyActive(listActivatorShownDate) -> {
        if (bringLocalUserStore.myselfIsAnonymous()) {
          val signupThemes = bringThemeManager.getAllSignupThemes()
          signupThemes.firstOrNull { !dismissedThemeKeys.contains(it.key) }
        } else {
          inlineThemes.firstOrNull()
        }
      }
      else -> null
    }
  }

  /**
   * A missing date counts as active. Otherwise the activator stays active until five days after
   * the shown date: shown three days ago leaves the expiry two days ahead, so true; shown six days
   * ago gives false.
   */
  private fun isActivatorCurrentlyActive(shownDate: DateTime?): Boolean {
    if (shownDate != null) {
      val activatorExpiryDate = shownDate.plusDays(5)
      if (activatorExpiryDate.isAfterNow.not()) {
        return false
      }
    }
    return true
  }

  /**
   * Unlike the inline picker, this one writes state. The first call stores now as the reference
   * date. A returned theme is recorded as shown and restarts the reference date, so outside the
   * forced override each call that returns a theme uses it up.
   */
  fun getFullscreenActivatorTheme(): BringTheme? {
    if (BuildConfig.IS_DEVELOPMENT_FLAVOR || developmentToggle.isEnabled) {
      val forcedActivatorTheme = bringAppSettings.forcedActivatorTheme
      if (forcedActivatorTheme.isNotNullOrBlank()) {
        return bringThemeManager.getThemeByKey(forcedActivatorTheme)
      }
    }
    val listFullscreenActivatorShownThemeKeys = bringUserSettings.getListFullscreenActivatorShownThemeKeys()
    val allUsedThemes = listsManager.getAllUsedThemes()
    val allAvailableThemesPrioritized = listsManager.getAllAvailableThemesPrioritized()
    val fullscreenThemes = allAvailableThemesPrioritized
      .filter { isValid(it) }
      .filter { !allUsedThemes.contains(it) }
      .filter { it.themeActivator.isFullscreenFeature }
      .filter { !listFullscreenActivatorShownThemeKeys.contains(it.key) }
    if (bringUserSettings.getListFullscreenActivatorDate() == null) {
      bringUserSettings.setListFullscreenActivatorDate(DateTime.now())
    }
    val listFullscreenActivatorDate = bringUserSettings.getListFullscreenActivatorDate() ?: DateTime.now()
    // A theme fires once fireAfterDays have passed since the reference date. With fireAfterDays 3
    // and a date set two days ago, it is skipped; with 0, it fires at once.
    val nextValidTheme = fullscreenThemes.firstOrNull {
      val requiredDaysAfterLastShown = it.themeActivator.fireAfterDays
      listFullscreenActivatorDate.plusDays(requiredDaysAfterLastShown).isBeforeNow ||
        listFullscreenActivatorDate.plusDays(requiredDaysAfterLastShown).isEqualNow
    }
    if (nextValidTheme != null) {
      bringUserSettings.addListFullscreenActivatorShownThemeKey(nextValidTheme.key)
      bringUserSettings.setListFullscreenActivatorDate(DateTime.now())
    }
    return nextValidTheme
  }

  fun hasListActivator(): Boolean {
    return getActivatorTheme() != null
  }

  /**
   * Restarts the five-day window from now. Once the window lapses, only a promoted theme shows.
   */
  fun selectedThemeActivator() {
    bringUserSettings.setListActivatorShownDate(DateTime.now())
  }

  /**
   * Each dismissal removes that theme from the inline candidates, counts towards the
   * four-dismissal cutoff and restarts the window.
   */
  fun dismissedThemeActivator(theme: BringTheme) {
    bringUserSettings.addDismissedThemeKey(theme.key)
    bringUserSettings.setListActivatorShownDate(DateTime.now())
  }

  private fun isValid(theme: BringTheme): Boolean {
    return isLocalDateActiveNow(theme.validFrom, theme.validTo)
  }
}
