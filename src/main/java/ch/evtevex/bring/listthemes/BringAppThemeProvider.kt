/*
 * Builds the app's full set of list themes once per injected instance and exposes each one through
 * an overridden property of BringThemeProvider. Each theme comes from a private factory that
 * assembles a BringTheme from localized strings read through the Context, drawable resource ids,
 * header and status bar colors, an optional validity window and country list, and a
 * BringThemeActivator describing how the theme is offered. Property initializers run at
 * construction in declaration order, so every eager theme exists before the init block runs. The
 * one mutable theme, xmas2019, starts in a default form and is rebuilt when an asynchronous
 * audience check returns, while the signup map is built lazily on first read.
 */
package ch.evtevex.bring.listthemes

import android.content.Context
import android.graphics.Color
import ch.evtevex.bring.R
import ch.evtevex.bring.featuretoggles.rest.service.BringAudienceService
import ch.evtevex.bring.listthemes.common.BringTheme
import ch.evtevex.bring.listthemes.common.BringTheme.BringThemeActivator
import ch.evtevex.bring.listthemes.common.BringThemeProvider
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.LocalDateTime

/**
 * Holds all themes that are internally known by bring.
 */
@Singleton
class BringAppThemeProvider @Inject constructor(
  private val context: Context,
  audienceService: BringAudienceService,
) : BringThemeProvider() {

  /**
   * Each eager theme is built while the constructor runs, so its strings are resolved through
   * context.getString once, in the locale current at that moment. The factories read only context,
   * which is assigned before any of these initializers; a factory that read another property of
   * this class declared further down would see it still uninitialized.
   */
  override val home: BringTheme = createHomeTheme()
  override val bbq: BringTheme = createBbqTheme()
  override val office: BringTheme = createOfficeTheme()
  override val party: BringTheme = createPartyTheme()
  override val holiday: BringTheme = createHolidayTheme()
  override val grocery: BringTheme = createGroceryTheme()
  override val xmas: BringTheme = createXmasTheme()
  override val ski: BringTheme = createSkiTheme()
  override val xmas2015: BringTheme = createXmas2015Theme()
  override val emCH2016: BringTheme = createEmCH2016Theme()
  override val em2016: BringTheme = createEm2016Theme()
  override val ubswg: BringTheme = createUbswgTheme()
  override val thanksgiving2016: BringTheme = createThanksgiving2016Theme()
  override val xmas2016: BringTheme = createXmas2016Theme()
  override val bbq2017: BringTheme = createBbq2017Theme()
  override val wm2018: BringTheme = createWm2018Theme()
  /**
   * Declared var, unlike the others, so the init block can replace it. It starts with inAudience =
   * false, so usesInjectHeader stays false until the check succeeds. A caller that read the
   * property earlier keeps the older instance, because the swap assigns a newly built BringTheme
   * rather than altering the existing one.
   */
  override var xmas2019: BringTheme = createXmas2019Theme(false)

  /**
   * The audience query runs once per provider. On success, the property is swapped for a freshly
   * built theme whose usesInjectHeader equals the result. For example, a result of true gives a
   * theme identical to the default one except for usesInjectHeader = true.
   */
  init {
    // The emitted Boolean is the only input to the rebuild, and only the success callback touches
    // the theme, so if the query does not succeed, xmas2019 keeps the form built with false.
    audienceService.isUserInAudience("AldiSued")
      .doOnSuccess { isInAudience -> xmas2019 = createXmas2019Theme(isInAudience) }
      .subscribe()
  }

  /**
   * Builds this theme in two variants that differ only in usesInjectHeader, which copies
   * inAudience; the property initializer passes false, and the init block may pass the audience
   * result. Unlike the other dated themes, its activator sets only showInThemeChooser and a
   * referral list name, leaving the inline, fullscreen and priority fields at
   * BringThemeActivator's defaults, and its country list holds a single entry.
   */
  private fun createXmas2019Theme(inAudience: Boolean): BringTheme {
    // referralListUrlName is set only on this theme among all those built here.
    val userActivator = BringThemeActivator(
      showInThemeChooser = true,
      referralListUrlName = "aldixmas2019de"
    )

    // It borrows the inviteImageOverlay of the plain xmas theme instead of having one of its own,
    // and reuses the header and status bar colors of xmas2016 (43, 68, 96 and 48, 74, 114).
    return BringTheme(
      key = "ch.evtevex.bring.theme.xmas2019",
      placeholderName = context.getString(R.string.XMAS2019_THEME_PLACEHOLDER),
      createListImage = R.drawable.xmas2019_create_list,
      themeImage = R.drawable.xmas2019,
      inviteImage = R.drawable.xmas2019_invite,
      inviteImageOverlay = R.drawable.xmas_invite_overlay,
      headerImage = R.drawable.xmas2019_header,
      headerColor = Color.rgb(43, 68, 96),
      statusBarColor = Color.rgb(48, 74, 114),
      validFrom = LocalDateTime(2019, 11, 17, 0, 0),
      validTo = LocalDateTime(2019, 12, 23, 0, 0),
      countryRestriction = listOf("DE"),
      usesInjectHeader = inAudience,
      themeActivator = userActivator,
    )
  }

  /**
   * Follows the full activator pattern: inline fields, a priority, the fullscreen title, text,
   * button, image and background, and customPlaceholder and showInThemeChooser both true. Its
   * fullscreenBackground equals its headerColor (94, 96, 142); it is the only theme here where
   * those two values match.
   */
  private fun createWm2018Theme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.wm2018",
      placeholderName = context.getString(R.string.WM2018_THEME_PLACEHOLDER),
      createListImage = R.drawable.wm2018_create_list,
      themeImage = R.drawable.wm2018,
      inviteImage = R.drawable.wm2018_invite,
      inviteImageOverlay = R.drawable.wm2018_invite_overlay,
      headerImage = R.drawable.wm2018_header,
      headerColor = Color.rgb(94, 96, 142),
      statusBarColor = Color.rgb(107, 108, 165),
      validFrom = LocalDateTime(2018, 6, 4, 0, 0),
      validTo = LocalDateTime(2018, 7, 16, 0, 0),
      countryRestriction = listOf("CH", "DE", "AT", "FR", "UK", "US", "ES", "PT", "BR", "AU"),
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.WM2018_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.WM2018_THEME_ACTIVATOR),
        isInlineFeature = true,
        priority = 3,
        fullscreenTitle = context.getString(R.string.WM2018_TITLE),
        fullscreenText = context.getString(R.string.WM2018_TEXT),
        fullscreenButton = context.getString(R.string.WM2018_CREATE),
        fullscreenImage = R.drawable.wm2018_activator,
        fullscreenBackground = Color.rgb(94, 96, 142),
        customPlaceholder = true,
        showInThemeChooser = true
      )
    )
  }

  /**
   * Its priority of 5 matches createBbqTheme. Across the themes that set a priority, the values
   * run from 1 (thanksgiving2016) to 8 (office), and how they are compared is up to whatever code
   * reads BringThemeActivator.
   */
  private fun createBbq2017Theme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.bbq2017",
      placeholderName = context.getString(R.string.BBQ2017_THEME_PLACEHOLDER),
      createListImage = R.drawable.bbq2017_create_list,
      themeImage = R.drawable.bbq2017,
      inviteImage = R.drawable.bbq2017_invite,
      inviteImageOverlay = R.drawable.bbq2017_invite_overlay,
      headerImage = R.drawable.bbq2017_header,
      headerColor = Color.rgb(196, 173, 145),
      statusBarColor = Color.rgb(219, 203, 169),
      validFrom = LocalDateTime(2017, 5, 1, 0, 0),
      validTo = LocalDateTime(2017, 9, 1, 0, 0),
      countryRestriction = listOf("CH"),
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.BBQ2017_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.BBQ2017_THEME_ACTIVATOR),
        isInlineFeature = true,
        priority = 5,
        fullscreenTitle = context.getString(R.string.BBQ2017_TITLE),
        fullscreenText = context.getString(R.string.BBQ2017_TEXT),
        fullscreenButton = context.getString(R.string.BBQ2017_CREATE),
        fullscreenImage = R.drawable.bbq2017_activator,
        fullscreenBackground = Color.rgb(148, 143, 134),
        customPlaceholder = true,
        showInThemeChooser = true
      )
    )
  }

  /**
   * Same shape as createXmas2015Theme, except that it passes customPlaceholder = true, which
   * xmas2015 leaves at the activator default.
   */
  private fun createXmas2016Theme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.xmas2016",
      placeholderName = context.getString(R.string.XMAS2016_THEME_PLACEHOLDER),
      createListImage = R.drawable.xmas2016_create_list,
      themeImage = R.drawable.xmas2016,
      inviteImage = R.drawable.xmas2016_invite,
      inviteImageOverlay = R.drawable.xmas2016_invite_overlay,
      headerImage = R.drawable.xmas2016_header,
      headerColor = Color.rgb(43, 68, 96),
      statusBarColor = Color.rgb(48, 74, 114),
      validFrom = LocalDateTime(2016, 12, 1, 0, 0),
      validTo = LocalDateTime(2017, 1, 3, 0, 0),
      countryRestriction = listOf("CH"),
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.XMAS2016_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.XMAS2016_THEME_ACTIVATOR),
        isInlineFeature = true,
        priority = 3,
        fullscreenTitle = context.getString(R.string.XMAS2016_TITLE),
        fullscreenText = context.getString(R.string.XMAS2016_TEXT),
        fullscreenButton = context.getString(R.string.XMAS2016_CREATE),
        fullscreenImage = R.drawable.xmas2016_activator,
        fullscreenBackground = Color.rgb(205, 217, 208),
        customPlaceholder = true,
        showInThemeChooser = true
      )
    )
  }

  /**
   * Omits customPlaceholder from its activator, so that flag takes whatever default
   * BringThemeActivator declares; every other theme with fullscreen content sets it explicitly.
   */
  private fun createXmas2015Theme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.xmas2015",
      placeholderName = context.getString(R.string.XMAS2015_THEME_PLACEHOLDER),
      createListImage = R.drawable.xmas2015_create_list,
      themeImage = R.drawable.xmas2015,
      inviteImage = R.drawable.xmas2015_invite,
      inviteImageOverlay = R.drawable.xmas2015_invite_overlay,
      headerImage = R.drawable.xmas2015_header,
      headerColor = Color.rgb(37, 81, 114),
      statusBarColor = Color.rgb(44, 92, 141),
      validFrom = LocalDateTime(2015, 11, 21, 0, 0),
      validTo = LocalDateTime(2016, 1, 4, 0, 0),
      countryRestriction = listOf("CH"),
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.XMAS2015_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.XMAS2015_THEME_ACTIVATOR),
        isInlineFeature = true,
        priority = 3,
        fullscreenTitle = context.getString(R.string.XMAS2015_TITLE),
        fullscreenText = context.getString(R.string.XMAS2015_TEXT),
        fullscreenButton = context.getString(R.string.XMAS2015_CREATE),
        fullscreenImage = R.drawable.xmas2015_activator,
        fullscreenBackground = Color.rgb(211, 203, 205),
        showInThemeChooser = true
      )
    )
  }

  /**
   * Of the themes with a fullscreen activator, this is the only one that passes customPlaceholder
   * = false, and it shares priority 5 with bbq2017.
   */
  private fun createBbqTheme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.bbq",
      placeholderName = context.getString(R.string.BBQ_THEME_PLACEHOLDER),
      createListImage = R.drawable.bbq_create_list,
      themeImage = R.drawable.bbq,
      inviteImage = R.drawable.bbq_invite,
      inviteImageOverlay = R.drawable.bbq_invite_overlay,
      headerImage = R.drawable.bbq_header,
      headerColor = Color.rgb(103, 124, 130),
      statusBarColor = Color.rgb(181, 189, 180),
      validFrom = LocalDateTime(2016, 7, 1, 0, 0),
      validTo = LocalDateTime(2016, 9, 1, 0, 0),
      countryRestriction = listOf("CH"),
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.BBQ_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.BBQ_THEME_ACTIVATOR),
        isInlineFeature = true,
        priority = 5,
        fullscreenTitle = context.getString(R.string.BBQ_TITLE),
        fullscreenText = context.getString(R.string.BBQ_TITLE),
        fullscreenButton = context.getString(R.string.BBQ_CREATE),
        fullscreenImage = R.drawable.bbq_activator,
        fullscreenBackground = Color.rgb(196, 175, 148),
        customPlaceholder = false,
        showInThemeChooser = true
      )
    )
  }

  /**
   * Passes null for validFrom while setting validTo, so only the end of its window is given. It
   * also passes showInThemeChooser = false, a value that only office shares among the fullscreen
   * themes.
   */
  private fun createSkiTheme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.ski",
      placeholderName = context.getString(R.string.SKI_THEME_PLACEHOLDER),
      createListImage = R.drawable.ski_create_list,
      themeImage = R.drawable.ski,
      inviteImage = R.drawable.ski_invite,
      inviteImageOverlay = R.drawable.ski_invite_overlay,
      headerImage = R.drawable.ski_header,
      headerColor = Color.rgb(103, 141, 143),
      statusBarColor = Color.rgb(125, 164, 166),
      validFrom = null,
      validTo = LocalDateTime(2017, 3, 20, 0, 0),
      countryRestriction = listOf("DE", "CH", "FR", "IT", "US", "AT", "UK", "GB", "CA", "BE", "NL", "SE", "DK", "RU", "NO", "RO", "PL", "IE", "HU", "LU", "CZ", "FI"),
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.SKI_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.SKI_THEME_ACTIVATOR),
        isInlineFeature = true,
        priority = 3,
        fullscreenTitle = context.getString(R.string.SKI_TITLE),
        fullscreenText = context.getString(R.string.SKI_TEXT),
        fullscreenButton = context.getString(R.string.SKI_CREATE),
        fullscreenImage = R.drawable.ski_activator,
        fullscreenBackground = Color.rgb(226, 243, 249),
        customPlaceholder = true,
        showInThemeChooser = false
      )
    )
  }

  /**
   * Its activator has only the inline fields, with no priority or fullscreen content, yet the
   * theme has a bounded window and a country list. Grocery, holiday, party and home use the same
   * minimal activator, but with both validity bounds null and no country list.
   */
  private fun createXmasTheme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.xmas",
      placeholderName = context.getString(R.string.XMAS_THEME_PLACEHOLDER),
      createListImage = R.drawable.xmas_create_list,
      themeImage = R.drawable.xmas,
      inviteImage = R.drawable.xmas_invite,
      inviteImageOverlay = R.drawable.xmas_invite_overlay,
      headerImage = R.drawable.xmas_header,
      headerColor = Color.rgb(86, 125, 91),
      statusBarColor = Color.rgb(94, 137, 100),
      validFrom = LocalDateTime(2016, 12, 1, 0, 0),
      validTo = LocalDateTime(2016, 12, 31, 0, 0),
      countryRestriction = listOf("DE", "FR", "IT", "US", "AT", "UK", "BE", "ES", "NL", "SE", "PT", "CA", "BR", "AU", "DK", "NO", "CZ", "IE", "CZ", "HU", "FI", "PL"),
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.XMAS_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.XMAS_THEME_ACTIVATOR),
        isInlineFeature = true
      )
    )
  }

  /**
   * Among the themes with no validity window, this is the only one whose activator passes
   * isInlineFeature = false; otherwise it is built like holiday, party and home.
   */
  private fun createGroceryTheme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.grocery",
      placeholderName = context.getString(R.string.GROCERY_THEME_PLACEHOLDER),
      createListImage = R.drawable.grocery_create_list,
      themeImage = R.drawable.grocery,
      inviteImage = R.drawable.grocery_invite,
      inviteImageOverlay = R.drawable.grocery_invite_overlay,
      headerImage = R.drawable.grocery_header,
      headerColor = Color.rgb(140, 109, 98),
      statusBarColor = Color.rgb(161, 136, 126),
      validFrom = null,
      validTo = null,
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.GROCERY_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.GROCERY_THEME_ACTIVATOR),
        isInlineFeature = false
      )
    )
  }

  /**
   * Both validity bounds are null and countryRestriction is not passed, so whether this theme is
   * ever filtered by date or country depends only on how BringTheme handles those values.
   */
  private fun createHolidayTheme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.holiday",
      placeholderName = context.getString(R.string.HOLIDAY_THEME_PLACEHOLDER),
      createListImage = R.drawable.holiday_create_list,
      themeImage = R.drawable.holiday,
      inviteImage = R.drawable.holiday_invite,
      inviteImageOverlay = R.drawable.holiday_invite_overlay,
      headerImage = R.drawable.holiday_header,
      headerColor = Color.rgb(62, 95, 107),
      statusBarColor = Color.rgb(71, 107, 125),
      validFrom = null,
      validTo = null,
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.HOLIDAY_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.HOLIDAY_THEME_ACTIVATOR),
        isInlineFeature = true
      )
    )
  }

  /**
   * Built exactly like createHomeTheme and createHolidayTheme apart from key, resources and
   * colors. No helper is shared between these factories, so a change to the shape of these
   * permanent themes has to be repeated in each one.
   */
  private fun createPartyTheme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.party",
      placeholderName = context.getString(R.string.PARTY_THEME_PLACEHOLDER),
      createListImage = R.drawable.party_create_list,
      themeImage = R.drawable.party,
      inviteImage = R.drawable.party_invite,
      inviteImageOverlay = R.drawable.party_invite_overlay,
      headerImage = R.drawable.party_header,
      headerColor = Color.rgb(56, 54, 77),
      statusBarColor = Color.rgb(78, 71, 94),
      validFrom = null,
      validTo = null,
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.PARTY_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.PARTY_THEME_ACTIVATOR),
        isInlineFeature = true
      )
    )
  }

  /**
   * Pairs no validity window with a full fullscreen activator and the largest priority set here,
   * 8, while keeping showInThemeChooser = false.
   */
  private fun createOfficeTheme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.office",
      placeholderName = context.getString(R.string.OFFICE_THEME_PLACEHOLDER),
      createListImage = R.drawable.office_create_list,
      themeImage = R.drawable.office,
      inviteImage = R.drawable.office_invite,
      inviteImageOverlay = R.drawable.office_invite_overlay,
      headerImage = R.drawable.office_header,
      headerColor = Color.rgb(51, 71, 92),
      statusBarColor = Color.rgb(88, 105, 114),
      validFrom = null,
      validTo = null,
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.OFFICE_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.OFFICE_THEME_ACTIVATOR),
        isInlineFeature = true,
        priority = 8,
        fullscreenTitle = context.getString(R.string.OFFICE_TITLE),
        fullscreenText = context.getString(R.string.OFFICE_TEXT),
        fullscreenButton = context.getString(R.string.OFFICE_CREATE),
        fullscreenImage = R.drawable.office_activator,
        fullscreenBackground = Color.rgb(213, 205, 185),
        customPlaceholder = true,
        showInThemeChooser = false
      )
    )
  }

  /**
   * Its header and status bar colors (79, 96, 104 and 84, 110, 124) are the same values that
   * fallbackTheme uses, so editing one set without the other makes them diverge.
   */
  private fun createHomeTheme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.home",
      placeholderName = context.getString(R.string.HOME_THEME_PLACEHOLDER),
      createListImage = R.drawable.home_create_list,
      themeImage = R.drawable.home,
      inviteImage = R.drawable.home_invite,
      inviteImageOverlay = R.drawable.home_invite_overlay,
      headerImage = R.drawable.home_header,
      headerColor = Color.rgb(79, 96, 104),
      statusBarColor = Color.rgb(84, 110, 124),
      validFrom = null,
      validTo = null,
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.HOME_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.HOME_THEME_ACTIVATOR),
        isInlineFeature = true
      )
    )
  }

  /**
   * Carries priority 1, the lowest value any theme here sets, and a country list with one entry.
   */
  private fun createThanksgiving2016Theme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.thanksgiving2016",
      placeholderName = context.getString(R.string.THANKSGIVING2016_THEME_PLACEHOLDER),
      createListImage = R.drawable.thanksgiving2016_create_list,
      themeImage = R.drawable.thanksgiving2016,
      inviteImage = R.drawable.thanksgiving2016_invite,
      inviteImageOverlay = R.drawable.thanksgiving2016_invite_overlay,
      headerImage = R.drawable.thanksgiving2016_header,
      headerColor = Color.rgb(155, 84, 73),
      statusBarColor = Color.rgb(173, 107, 89),
      validFrom = LocalDateTime(2016, 11, 14, 0, 0),
      validTo = LocalDateTime(2016, 11, 25, 0, 0),
      countryRestriction = listOf("US"),
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.THANKSGIVING2016_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.THANKSGIVING2016_THEME_ACTIVATOR),
        isInlineFeature = true,
        priority = 1,
        fullscreenTitle = context.getString(R.string.THANKSGIVING2016_TITLE),
        fullscreenText = context.getString(R.string.THANKSGIVING2016_TEXT),
        fullscreenButton = context.getString(R.string.THANKSGIVING2016_CREATE),
        fullscreenImage = R.drawable.thanksgiving2016_activator,
        fullscreenBackground = Color.rgb(175, 124, 102),
        customPlaceholder = true,
        showInThemeChooser = true
      )
    )
  }

  /**
   * The key and drawables use one prefix while every string resource uses another, so renaming
   * this theme means editing both sets of identifiers.
   */
  private fun createUbswgTheme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.ubswg",
      placeholderName = context.getString(R.string.UBSPAYMIT_THEME_PLACEHOLDER),
      createListImage = R.drawable.ubswg_create_list,
      themeImage = R.drawable.ubswg,
      inviteImage = R.drawable.ubswg_invite,
      inviteImageOverlay = R.drawable.ubswg_invite_overlay,
      headerImage = R.drawable.ubswg_header,
      headerColor = Color.rgb(124, 113, 115),
      statusBarColor = Color.rgb(137, 124, 126),
      validFrom = LocalDateTime(2016, 8, 1, 0, 0),
      validTo = LocalDateTime(2016, 11, 1, 0, 0),
      countryRestriction = listOf("CH"),
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.UBSPAYMIT_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.UBSPAYMIT_THEME_ACTIVATOR),
        isInlineFeature = true,
        priority = 6,
        fullscreenTitle = context.getString(R.string.UBSPAYMIT_TITLE),
        fullscreenText = context.getString(R.string.UBSPAYMIT_TEXT),
        fullscreenButton = context.getString(R.string.UBSPAYMIT_CREATE),
        fullscreenImage = R.drawable.ubswg_activator,
        fullscreenBackground = Color.rgb(128, 115, 120),
        customPlaceholder = true,
        showInThemeChooser = true
      )
    )
  }

  /**
   * Shares every drawable, both bar colors, the validity window and the fullscreen background with
   * createEm2016Theme. The two differ in key, string resources, countryRestriction (one code here
   * against a long list there) and usesInjectHeader, which only em2016 sets.
   */
  private fun createEmCH2016Theme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.emch2016",
      placeholderName = context.getString(R.string.EMCH2016_THEME_PLACEHOLDER),
      createListImage = R.drawable.em2016_create_list,
      themeImage = R.drawable.em2016,
      inviteImage = R.drawable.em2016_invite,
      inviteImageOverlay = R.drawable.em2016_invite_overlay,
      headerImage = R.drawable.em2016_header,
      headerColor = Color.rgb(59, 99, 99),
      statusBarColor = Color.rgb(68, 116, 117),
      validFrom = LocalDateTime(2016, 6, 8, 0, 0),
      validTo = LocalDateTime(2016, 7, 12, 0, 0),
      countryRestriction = listOf("CH"),
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.EMCH2016_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.EMCH2016_THEME_ACTIVATOR),
        isInlineFeature = true,
        priority = 3,
        fullscreenTitle = context.getString(R.string.EMCH2016_TITLE),
        fullscreenText = context.getString(R.string.EMCH2016_TEXT),
        fullscreenButton = context.getString(R.string.EMCH2016_CREATE),
        fullscreenImage = R.drawable.em2016_activator,
        fullscreenBackground = Color.rgb(128, 122, 111),
        customPlaceholder = true,
        showInThemeChooser = true
      )
    )
  }

  /**
   * One of two themes here that set usesInjectHeader. Here it is fixed at true, while xmas2019
   * takes the value from the audience check.
   */
  private fun createEm2016Theme(): BringTheme {
    return BringTheme(
      key = "ch.evtevex.bring.theme.em2016",
      placeholderName = context.getString(R.string.EM2016_THEME_PLACEHOLDER),
      createListImage = R.drawable.em2016_create_list,
      themeImage = R.drawable.em2016,
      inviteImage = R.drawable.em2016_invite,
      inviteImageOverlay = R.drawable.em2016_invite_overlay,
      headerImage = R.drawable.em2016_header,
      headerColor = Color.rgb(59, 99, 99),
      statusBarColor = Color.rgb(68, 116, 117),
      validFrom = LocalDateTime(2016, 6, 8, 0, 0),
      validTo = LocalDateTime(2016, 7, 12, 0, 0),
      countryRestriction = listOf("DE", "FR", "IT", "AT", "UK", "GB", "BE", "NL", "SE", "DK", "NO", "RO", "PL", "IE", "HU", "LU", "CZ", "FI", "RU", "AL", "SL", "HR", "TR", "AL", "UA", "IS", "AD", "AM", "BY", "BG", "BA", "CY", "EE", "FO", "GE", "LV", "LT", "MC", "MT", "SK", "SM", "VA"),
      usesInjectHeader = true,
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.EM2016_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.EM2016_THEME_ACTIVATOR),
        isInlineFeature = true,
        priority = 3,
        fullscreenTitle = context.getString(R.string.EM2016_TITLE),
        fullscreenText = context.getString(R.string.EM2016_TEXT),
        fullscreenButton = context.getString(R.string.EM2016_CREATE),
        fullscreenImage = R.drawable.em2016_activator,
        fullscreenBackground = Color.rgb(128, 122, 111),
        customPlaceholder = true,
        showInThemeChooser = true
      )
    )
  }

  /**
   * Built by lazy, so its context.getString calls run on first access instead of at construction,
   * and under Kotlin's default synchronized lazy the block runs at most once, even with concurrent
   * readers. The map holds one entry keyed by the theme's own key, so a lookup with that key
   * returns this theme and any other key returns null.
   */
  override val signupThemes: Map<String, BringTheme> by lazy {
    // createListImage = 0 is Android's null resource id. No header, invite, color, window or
    // country values are passed, so those come from BringTheme's defaults.
    BringTheme(
      key = "ch.evtevex.bring.theme.signup",
      placeholderName = "",
      createListImage = 0,
      themeImage = R.drawable.signup,
      themeActivator = BringThemeActivator(
        inlineActivatorListname = context.getString(R.string.SIGNUP_THEME_ACTIVATOR_LISTNAME),
        inlineActivator = context.getString(R.string.SIGNUP_THEME_ACTIVATOR),
        isInlineFeature = false
      )
    ).let { mapOf(it.key to it) }
  }

  /**
   * Initialized eagerly and, being declared after the init block, only after the audience query
   * has been started; it depends on no other property, so that order has no effect on it.
   * BringThemeActivator() takes every activator default, and three image ids are 0, Android's null
   * resource id.
   */
  override val fallbackTheme: BringTheme = BringTheme(
    key = "ch.evtevex.bring.theme.fallback",
    placeholderName = "",
    createListImage = 0,
    themeImage = R.drawable.fallback_theme,
    inviteImage = 0,
    inviteImageOverlay = 0,
    headerImage = R.drawable.fallback_theme_header,
    headerColor = Color.rgb(79, 96, 104),
    statusBarColor = Color.rgb(84, 110, 124),
    themeActivator = BringThemeActivator()
  )
}
