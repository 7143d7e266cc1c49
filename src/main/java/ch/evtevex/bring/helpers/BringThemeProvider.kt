/*
 * Builds one fixed catalogue of list themes. Each theme combines localized strings read from the
 * Context, six background drawable ids, two Color.rgb colors, optional start and end DateTimes, a
 * country-code list and a BringThemeActivator. The init block assigns every theme property first,
 * then orderedThemeKeys and then fallbackTheme, because both of those read values set earlier.
 * themes and signupThemes are lazy maps keyed by each theme's key, so they are built on first
 * read, after construction has finished. fallbackTheme and the signup theme stay outside themes
 * and orderedThemeKeys.
 */
package ch.evtevex.bring.helpers

import android.content.Context
import android.graphics.Color
import ch.evtevex.bring.R
import ch.evtevex.bring.lib.model.BringTheme
import ch.evtevex.bring.lib.model.BringTheme.BringThemeActivator
import com.google.common.collect.Lists
import org.joda.time.DateTime
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Together with the adapter's singleton flag, one instance serves the object graph. The init block
 * therefore runs once, and every string it reads is fixed in the configuration current at
 * construction; later configuration changes do not refresh it.
 */
@Singleton
class BringThemeProvider @Inject constructor(private val context: Context) {

	/**
	 * Each theme val is assigned exactly once in init. All of them must be set before
	 * orderedThemeKeys is built, since that list reads their keys.
	 */
	val home: BringTheme
	val office: BringTheme
	val party: BringTheme
	val holiday: BringTheme
	val grocery: BringTheme
	val xmas: BringTheme
	val ski: BringTheme
	val bbq: BringTheme
	val xmas2015: BringTheme
	val emCH2016: BringTheme
	val em2016: BringTheme
	val ubswg: BringTheme
	val thanksgiving2016: BringTheme
	val xmas2016: BringTheme
	val bbq2017: BringTheme
	val wm2018: BringTheme

	/**
	 * This map is lazy so that it runs after init has assigned the theme properties; an eager
	 * initializer here would run first, in textual order, before any theme exists. mapOf keeps
	 * insertion order, so iteration follows this listing rather than orderedThemeKeys. If two
	 * themes ever shared a key, the later entry would silently replace the earlier one. It holds
	 * the same sixteen themes that orderedThemeKeys names.
	 */
	val themes: Map<String, BringTheme> by lazy {
			mapOf(
					home.key to home,
					bbq.key to bbq,
					office.key to office,
					party.key to party,
					holiday.key to holiday,
					grocery.key to grocery,
					xmas.key to xmas,
					ski.key to ski,
					xmas2015.key to xmas2015,
					emCH2016.key to emCH2016,
					em2016.key to em2016,
					ubswg.key to ubswg,
					thanksgiving2016.key to thanksgiving2016,
					xmas2016.key to xmas2016,
					bbq2017.key to bbq2017,
					wm2018.key to wm2018)
	}

	/**
	 * This map is built on first read and never rebuilt, so its two activator strings are read
	 * from the Context at that moment rather than during construction. Because the signup theme
	 * lives only here, looking up its key in themes returns null.
	 */
	val signupThemes: Map<String, BringTheme> by lazy {
		val signupActivatorName = context.getString(R.string.SIGNUP_THEME_ACTIVATOR)
		val signupActivatorListName = context.getString(R.string.SIGNUP_THEME_ACTIVATOR_LISTNAME)
		// This uses the three-argument activator form. Its false flag matches grocery's activator,
		// while home, party, holiday and xmas pass true; what the flag means is defined in
		// BringThemeActivator.
		val signupActivator = BringThemeActivator(signupActivatorName, signupActivatorListName, false)

		// Only four positional values are passed: the key, an empty title, 0 in the slot where the
		// full themes pass their portrait background, and bg_signup where they pass the landscape
		// one. Colors, dates and countries fall back to BringTheme's defaults.
		val signupTheme = BringTheme("ch.evtevex.bring.theme.signup", "", 0, R.drawable.bg_signup,
				activator = signupActivator)
		mapOf(
				signupTheme.key to signupTheme)
	}

	// Order in which the themes are listed
	val orderedThemeKeys: List<String>

	/**
	 * This is assigned last in init and appears in neither themes nor orderedThemeKeys, so it is
	 * reachable only through this property.
	 */
	val fallbackTheme: BringTheme

	/**
	 * Each theme follows the same steps: read the activator strings, build the activator, read the
	 * title, pick two colors, optionally build a date window and a country list, then construct
	 * the BringTheme. getString throws Resources.NotFoundException for an unknown id, so one
	 * missing resource fails construction of the whole provider.
	 */
	init {

		val homeActivatorName = context.getString(R.string.HOME_THEME_ACTIVATOR)
		val homeActivatorListName = context.getString(R.string.HOME_THEME_ACTIVATOR_LISTNAME)
		// This is the short activator form, taking only a name, a list name and a flag. The long
		// form used from office onward adds a number, three texts, a drawable, a color and two
		// more flags.
		val homeActivator = BringThemeActivator(homeActivatorName, homeActivatorListName, true)

		val homeTitle = context.getString(R.string.and_theme_home_title)
		// Color.rgb packs the three components into one opaque ARGB int; for example, rgb(79, 96,
		// 104) gives 0xFF4F6068.
		val homeColor1 = Color.rgb(79, 96, 104)
		val homeColor2 = Color.rgb(84, 110, 124)

		// Arguments are positional: key, title, then drawables in the order portrait, landscape,
		// list portrait, list landscape, welcome portrait and welcome landscape, then two colors,
		// then start and end. Passing null for both dates and naming activator leaves the country
		// list at BringTheme's default.
		home = BringTheme(
				"ch.evtevex.bring.theme.home",
				homeTitle,
				R.drawable.bg_home_portrait,
				R.drawable.bg_home_landscape,
				R.drawable.bg_home_list_portrait,
				R.drawable.bg_home_list_landscape,
				R.drawable.bg_home_welcome_portrait,
				R.drawable.bg_home_welcome_landscape,
				homeColor1, homeColor2, null, null, activator = homeActivator)

		val officeActivatorName = context.getString(R.string.OFFICE_THEME_ACTIVATOR)
		val officeActivatorListName = context.getString(R.string.OFFICE_THEME_ACTIVATOR_LISTNAME)
		val officeActivatorTitle = context.getString(R.string.OFFICE_TITLE)
		val officeActivatorText = context.getString(R.string.OFFICE_TEXT)
		val officeActivatorCreate = context.getString(R.string.OFFICE_CREATE)
		val officeActivatorColor = Color.rgb(213, 205, 185)
		// In the long activator form, the value after the flag is a number: 8 here, 3 for ski and
		// most event themes, 5 for both barbecue themes, 6 for ubswg and 1 for thanksgiving2016.
		// The last two flags are true, false for office and ski, false, true for bbq and true,
		// true for the remaining themes that use this form.
		val officeActivator = BringThemeActivator(officeActivatorName, officeActivatorListName, true, 8, officeActivatorTitle, officeActivatorText,
				officeActivatorCreate, R.drawable.bg_office_activator, officeActivatorColor, true, false)

		val officeTitle = context.getString(R.string.and_theme_office_title)
		val officeColor1 = Color.rgb(51, 71, 92)
		val officeColor2 = Color.rgb(88, 105, 114)

		office = BringTheme(
				"ch.evtevex.bring.theme.office",
				officeTitle,
				R.drawable.bg_office_portrait,
				R.drawable.bg_office_landscape,
				R.drawable.bg_office_list_portrait,
				R.drawable.bg_office_list_landscape,
				R.drawable.bg_office_welcome_portrait,
				R.drawable.bg_office_welcome_landscape,
				officeColor1, officeColor2, null, null, activator = officeActivator)

		val partyActivatorName = context.getString(R.string.PARTY_THEME_ACTIVATOR)
		val partyActivatorListName = context.getString(R.string.PARTY_THEME_ACTIVATOR_LISTNAME)
		val partyActivator = BringThemeActivator(partyActivatorName, partyActivatorListName, true)

		val partyTitle = context.getString(R.string.and_theme_party_title)
		val partyColor1 = Color.rgb(56, 54, 77)
		val partyColor2 = Color.rgb(78, 71, 94)

		// Both welcome slots take the same bg_party_welcome drawable, so portrait and landscape
		// share one image.
		party = BringTheme(
				"ch.evtevex.bring.theme.party",
				partyTitle,
				R.drawable.bg_party_portrait,
				R.drawable.bg_party_landscape,
				R.drawable.bg_party_list_portrait,
				R.drawable.bg_party_list_landscape,
				R.drawable.bg_party_welcome,
				R.drawable.bg_party_welcome,
				partyColor1, partyColor2, null, null, activator = partyActivator)

		val holidayActivatorName = context.getString(R.string.HOLIDAY_THEME_ACTIVATOR)
		val holidayActivatorListName = context.getString(R.string.HOLIDAY_THEME_ACTIVATOR_LISTNAME)
		val holidayActivator = BringThemeActivator(holidayActivatorName, holidayActivatorListName, true)

		val holidayTitle = context.getString(R.string.and_theme_holiday_title)
		val holidayColor1 = Color.rgb(62, 95, 107)
		val holidayColor2 = Color.rgb(71, 107, 125)

		holiday = BringTheme(
				"ch.evtevex.bring.theme.holiday",
				holidayTitle,
				R.drawable.bg_holiday_portrait,
				R.drawable.bg_holiday_landscape,
				R.drawable.bg_holiday_list_portrait,
				R.drawable.bg_holiday_list_landscape,
				R.drawable.bg_holiday_welcome_portrait,
				R.drawable.bg_holiday_welcome_landscape,
				holidayColor1, holidayColor2, null, null, activator = holidayActivator)

		val groceryActivatorName = context.getString(R.string.GROCERY_THEME_ACTIVATOR)
		val groceryActivatorListName = context.getString(R.string.GROCERY_THEME_ACTIVATOR_LISTNAME)
		// Grocery's activator has the same false flag as the signup activator; every other theme,
		// apart from fallback, passes true here.
		val groceryActivator = BringThemeActivator(groceryActivatorName, groceryActivatorListName, false)

		val groceryTitle = context.getString(R.string.and_theme_grocery_title)
		val groceryColor1 = Color.rgb(140, 109, 98)
		val groceryColor2 = Color.rgb(161, 136, 126)

		grocery = BringTheme(
				"ch.evtevex.bring.theme.grocery",
				groceryTitle,
				R.drawable.bg_grocery_portrait,
				R.drawable.bg_grocery_landscape,
				R.drawable.bg_grocery_list_portrait,
				R.drawable.bg_grocery_list_landscape,
				R.drawable.bg_grocery_welcome_portrait,
				R.drawable.bg_grocery_welcome_landscape,
				groceryColor1, groceryColor2, null, null, activator = groceryActivator)

		val xmasActivatorName = context.getString(R.string.XMAS_THEME_ACTIVATOR)
		val xmasActivatorListName = context.getString(R.string.XMAS_THEME_ACTIVATOR_LISTNAME)
		val xmasActivator = BringThemeActivator(xmasActivatorName, xmasActivatorListName, true)

		val xmasTitle = context.getString(R.string.and_theme_xmas_title)
		val xmasColor1 = Color.rgb(86, 125, 91)
		val xmasColor2 = Color.rgb(94, 137, 100)

		// Joda's field constructor builds each date at midnight in the JVM default time zone, so
		// the exact instant at which a window opens or closes depends on the device's zone.
		val xmasStartDate = DateTime(2016, 12, 1, 0, 0, 0, 0)
		val xmasEndDate = DateTime(2016, 12, 31, 0, 0, 0, 0)
		// This list is built with listOf, which is read-only, while the other themes use Guava's
		// Lists.newArrayList, which returns a mutable ArrayList typed here as a read-only List.
		val xmasCountries = listOf("DE", "FR", "IT", "US", "AT", "UK", "BE", "ES", "NL", "SE", "PT", "CA", "BR", "AU", "DK", "NO", "CZ", "IE", "CZ", "HU", "FI", "PL")

		// xmas is the first theme to fill all fourteen positional arguments, including the country
		// list and the activator, with neither passed by name.
		xmas = BringTheme(
				"ch.evtevex.bring.theme.xmas",
				xmasTitle,
				R.drawable.bg_xmas_portrait,
				R.drawable.bg_xmas_landscape,
				R.drawable.bg_xmas_list_portrait,
				R.drawable.bg_xmas_list_landscape,
				R.drawable.bg_xmas_welcome_portrait,
				R.drawable.bg_xmas_welcome_landscape,
				xmasColor1, xmasColor2, xmasStartDate, xmasEndDate, xmasCountries, xmasActivator)

		val skiActivatorName = context.getString(R.string.SKI_THEME_ACTIVATOR)
		val skiActivatorListName = context.getString(R.string.SKI_THEME_ACTIVATOR_LISTNAME)
		val skiActivatorTitle = context.getString(R.string.SKI_TITLE)
		val skiActivatorText = context.getString(R.string.SKI_TEXT)
		val skiActivatorCreate = context.getString(R.string.SKI_CREATE)
		val skiActivatorColor = Color.rgb(226, 243, 249)
		val skiActivator = BringThemeActivator(skiActivatorName, skiActivatorListName, true, 3, skiActivatorTitle, skiActivatorText,
				skiActivatorCreate, R.drawable.bg_ski_activator, skiActivatorColor, true, false)

		val skiTitle = context.getString(R.string.and_theme_ski_title)
		val skiColor1 = Color.rgb(103, 141, 143)
		val skiColor2 = Color.rgb(125, 164, 166)
		// Only an end date is built; the start slot in the constructor call below receives null.
		val skiEndDate = DateTime(2017, 3, 20, 0, 0, 0, 0)
		val skiCountries: List<String> = Lists.newArrayList("DE", "CH", "FR", "IT", "US", "AT", "UK", "GB", "CA", "BE", "NL", "SE", "DK", "RU", "NO", "RO", "PL", "IE", "HU", "LU", "CZ", "FI")

		ski = BringTheme(
				"ch.evtevex.bring.theme.ski",
				skiTitle,
				R.drawable.bg_ski_portrait,
				R.drawable.bg_ski_landscape,
				R.drawable.bg_ski_list_portrait,
				R.drawable.bg_ski_list_landscape,
				R.drawable.bg_ski_welcome_portrait,
				R.drawable.bg_ski_welcome_landscape,
				skiColor1, skiColor2, null, skiEndDate, skiCountries, skiActivator)

		val bbqActivatorName = context.getString(R.string.BBQ_THEME_ACTIVATOR)
		val bbqActivatorListName = context.getString(R.string.BBQ_THEME_ACTIVATOR_LISTNAME)
		val bbqActivatorTitle = context.getString(R.string.BBQ_TITLE)
		val bbqActivatorText = context.getString(R.string.BBQ_TITLE)
		val bbqActivatorCreate = context.getString(R.string.BBQ_CREATE)
		val bbqActivatorColor = Color.rgb(196, 175, 148)
		// bbq's long-form activator ends with false, true and points to the _free activator
		// drawable, matching the _free background drawables used below.
		val bbqActivator = BringThemeActivator(bbqActivatorName, bbqActivatorListName, true, 5, bbqActivatorTitle, bbqActivatorText, bbqActivatorCreate, R.drawable.bg_bbq_activator_free, bbqActivatorColor, false, true)

		val bbqTitle = context.getString(R.string.and_theme_bbq_title)
		val bbqColor1 = Color.rgb(103, 124, 130)
		val bbqColor2 = Color.rgb(181, 189, 180)
		val bbqStartDate = DateTime(2016, 7, 1, 0, 0, 0, 0)
		val bbqEndDate = DateTime(2016, 9, 1, 0, 0, 0, 0)
		// This is a one-element list. xmas2015, emCH2016, ubswg, xmas2016 and bbq2017 likewise
		// list only CH.
		val bbqCountries: List<String> = Lists.newArrayList("CH")

		bbq = BringTheme(
				"ch.evtevex.bring.theme.bbq",
				bbqTitle,
				R.drawable.bg_bbq_portrait_free,
				R.drawable.bg_bbq_landscape_free,
				R.drawable.bg_bbq_list_portrait_free,
				R.drawable.bg_bbq_list_landscape_free,
				R.drawable.bg_bbq_welcome_portrait_free,
				R.drawable.bg_bbq_welcome_landscape_free,
				bbqColor1, bbqColor2, bbqStartDate, bbqEndDate, bbqCountries, bbqActivator)

		val xmas2015ActivatorName = context.getString(R.string.XMAS2015_THEME_ACTIVATOR)
		val xmas2015ActivatorListName = context.getString(R.string.XMAS2015_THEME_ACTIVATOR_LISTNAME)
		val xmas2015ActivatorTitle = context.getString(R.string.XMAS2015_TITLE)
		val xmas2015ActivatorText = context.getString(R.string.XMAS2015_TEXT)
		val xmas2015ActivatorCreate = context.getString(R.string.XMAS2015_CREATE)
		val xmas2015ActivatorColor = Color.rgb(211, 203, 205)
		val xmas2015Activator = BringThemeActivator(xmas2015ActivatorName, xmas2015ActivatorListName, true, 3, xmas2015ActivatorTitle, xmas2015ActivatorText,
				xmas2015ActivatorCreate, R.drawable.bg_xmas2015_activator, xmas2015ActivatorColor, true, true)

		val xmas2015Title = context.getString(R.string.and_theme_xmas2015_title)
		val xmas2015Color1 = Color.rgb(37, 81, 114)
		val xmas2015Color2 = Color.rgb(44, 92, 141)
		val xmas2015StartDate = DateTime(2015, 11, 21, 0, 0, 0, 0)
		// Start and end fall in different years, so the window is held as two full instants rather
		// than as a month and day range.
		val xmas2015EndDate = DateTime(2016, 1, 4, 0, 0, 0, 0)
		val xmas2015Countries: List<String> = Lists.newArrayList("CH")

		xmas2015 = BringTheme(
				"ch.evtevex.bring.theme.xmas2015",
				xmas2015Title,
				R.drawable.bg_xmas2015_portrait,
				R.drawable.bg_xmas2015_landscape,
				R.drawable.bg_xmas2015_list_portrait,
				R.drawable.bg_xmas2015_list_landscape,
				R.drawable.bg_xmas2015_welcome_portrait,
				R.drawable.bg_xmas2015_welcome_landscape,
				xmas2015Color1, xmas2015Color2, xmas2015StartDate, xmas2015EndDate, xmas2015Countries, xmas2015Activator)

		val emCH2016ActivatorName = context.getString(R.string.EMCH2016_THEME_ACTIVATOR)
		val emCH2016ActivatorListName = context.getString(R.string.EMCH2016_THEME_ACTIVATOR_LISTNAME)
		val emCH2016ActivatorTitle = context.getString(R.string.EMCH2016_TITLE)
		val emCH2016ActivatorText = context.getString(R.string.EMCH2016_TEXT)
		val emCH2016ActivatorCreate = context.getString(R.string.EMCH2016_CREATE)
		val emCH2016ActivatorColor = Color.rgb(128, 122, 111)
		// The activator drawable and color here are reused unchanged by em2016's activator.
		val emCH2016Activator = BringThemeActivator(emCH2016ActivatorName, emCH2016ActivatorListName, true, 3, emCH2016ActivatorTitle, emCH2016ActivatorText,
				emCH2016ActivatorCreate, R.drawable.bg_emch2016_activator, emCH2016ActivatorColor, true, true)

		val emCH2016Title = context.getString(R.string.and_theme_emch_title)
		val emCH2016Color1 = Color.rgb(59, 99, 99)
		val emCH2016Color2 = Color.rgb(68, 116, 117)
		val emCH2016StartDate = DateTime(2016, 6, 8, 0, 0, 0, 0)
		val emCH2016EndDate = DateTime(2016, 7, 12, 0, 0, 0, 0)
		val emCH2016Countries: List<String> = Lists.newArrayList("CH")

		emCH2016 = BringTheme(
				"ch.evtevex.bring.theme.emch2016",
				emCH2016Title,
				R.drawable.bg_emch2016_portrait,
				R.drawable.bg_emch2016_landscape,
				R.drawable.bg_emch2016_list_portrait,
				R.drawable.bg_emch2016_list_landscape,
				R.drawable.bg_emch2016_welcome_portrait,
				R.drawable.bg_emch2016_welcome_landscape,
				emCH2016Color1, emCH2016Color2, emCH2016StartDate, emCH2016EndDate, emCH2016Countries, emCH2016Activator)

		// em2016 shares with emCH2016 the activator drawable and color, both theme colors, every
		// background drawable, and the same start and end. Only the key, the string resources and
		// the country list differ, and CH is absent from this theme's list.
		val em2016ActivatorName = context.getString(R.string.EM2016_THEME_ACTIVATOR)
		val em2016ActivatorListName = context.getString(R.string.EM2016_THEME_ACTIVATOR_LISTNAME)
		val em2016ActivatorTitle = context.getString(R.string.EM2016_TITLE)
		val em2016ActivatorText = context.getString(R.string.EM2016_TEXT)
		val em2016ActivatorCreate = context.getString(R.string.EM2016_CREATE)
		val em2016ActivatorColor = Color.rgb(128, 122, 111)
		val em2016Activator = BringThemeActivator(em2016ActivatorName, em2016ActivatorListName, true, 3, em2016ActivatorTitle, em2016ActivatorText,
				em2016ActivatorCreate, R.drawable.bg_emch2016_activator, em2016ActivatorColor, true, true)

		val em2016Title = context.getString(R.string.and_theme_em_title)
		val em2016Color1 = Color.rgb(59, 99, 99)
		val em2016Color2 = Color.rgb(68, 116, 117)
		val em2016StartDate = DateTime(2016, 6, 8, 0, 0, 0, 0)
		val em2016EndDate = DateTime(2016, 7, 12, 0, 0, 0, 0)
		val em2016Countries: List<String> = Lists.newArrayList("DE", "FR", "IT", "AT", "UK", "GB", "BE", "NL", "SE", "DK", "NO", "RO", "PL", "IE", "HU", "LU", "CZ", "FI", "RU", "AL", "SL", "HR", "TR", "AL", "UA", "IS", "AD", "AM", "BY", "BG", "BA", "CY", "EE", "FO", "GE", "LV", "LT", "MC", "MT", "SK", "SM", "VA")

		em2016 = BringTheme(
				"ch.evtevex.bring.theme.em2016",
				em2016Title,
				R.drawable.bg_emch2016_portrait,
				R.drawable.bg_emch2016_landscape,
				R.drawable.bg_emch2016_list_portrait,
				R.drawable.bg_emch2016_list_landscape,
				R.drawable.bg_emch2016_welcome_portrait,
				R.drawable.bg_emch2016_welcome_landscape,
				em2016Color1, em2016Color2, em2016StartDate, em2016EndDate, em2016Countries, em2016Activator)

		val ubswgActivatorName = context.getString(R.string.UBSPAYMIT_THEME_ACTIVATOR)
		val ubswgActivatorListName = context.getString(R.string.UBSPAYMIT_THEME_ACTIVATOR_LISTNAME)
		val ubswgActivatorTitle = context.getString(R.string.UBSPAYMIT_TITLE)
		val ubswgActivatorText = context.getString(R.string.UBSPAYMIT_TEXT)
		val ubswgActivatorCreate = context.getString(R.string.UBSPAYMIT_CREATE)
		val ubswgActivatorColor = Color.rgb(128, 115, 120)
		// This activator's number is 6, the only theme using that value.
		val ubswgActivator = BringThemeActivator(ubswgActivatorName, ubswgActivatorListName, true, 6, ubswgActivatorTitle, ubswgActivatorText,
				ubswgActivatorCreate, R.drawable.bg_ubswg2016_activator, ubswgActivatorColor, true, true)

		val ubswgTitle = context.getString(R.string.and_theme_ubswg_title)
		val ubswgColor1 = Color.rgb(124, 113, 115)
		val ubswgColor2 = Color.rgb(137, 124, 126)
		val ubswgStartDate = DateTime(2016, 8, 1, 0, 0, 0, 0)
		val ubswgEndDate = DateTime(2016, 11, 1, 0, 0, 0, 0)
		val ubswgCountries: List<String> = Lists.newArrayList("CH")

		ubswg = BringTheme(
				"ch.evtevex.bring.theme.ubswg",
				ubswgTitle,
				R.drawable.bg_ubswg2016_portrait,
				R.drawable.bg_ubswg2016_landscape,
				R.drawable.bg_ubswg2016_list_portrait,
				R.drawable.bg_ubswg2016_list_landscape,
				R.drawable.bg_ubswg2016_welcome_portrait,
				R.drawable.bg_ubswg2016_welcome_landscape,
				ubswgColor1, ubswgColor2, ubswgStartDate, ubswgEndDate, ubswgCountries, ubswgActivator)

		val thanksgiving2016ActivatorName = context.getString(R.string.THANKSGIVING2016_THEME_ACTIVATOR)
		val thanksgiving2016ActivatorListName = context.getString(R.string.THANKSGIVING2016_THEME_ACTIVATOR_LISTNAME)
		val thanksgiving2016ActivatorTitle = context.getString(R.string.THANKSGIVING2016_TITLE)
		val thanksgiving2016ActivatorText = context.getString(R.string.THANKSGIVING2016_TEXT)
		val thanksgiving2016ActivatorCreate = context.getString(R.string.THANKSGIVING2016_CREATE)
		val thanksgiving2016ActivatorColor = Color.rgb(175, 124, 102)
		val thanksgiving2016Activator = BringThemeActivator(thanksgiving2016ActivatorName, thanksgiving2016ActivatorListName, true, 1,
				thanksgiving2016ActivatorTitle, thanksgiving2016ActivatorText, thanksgiving2016ActivatorCreate, R.drawable.bg_thanksgiving2016_activator,
				thanksgiving2016ActivatorColor, true, true)

		val thanksgiving2016Title = context.getString(R.string.and_theme_thanksgiving2016_title)
		val thanksgiving2016Color1 = Color.rgb(155, 84, 73)
		val thanksgiving2016Color2 = Color.rgb(173, 107, 89)
		val thanksgiving2016StartDate = DateTime(2016, 11, 14, 0, 0, 0, 0)
		val thanksgiving2016EndDate = DateTime(2016, 11, 25, 0, 0, 0, 0)
		// thanksgiving2016 is the only theme whose country list holds US alone.
		val thanksgiving2016Countries: List<String> = Lists.newArrayList("US")

		thanksgiving2016 = BringTheme(
				"ch.evtevex.bring.theme.thanksgiving2016",
				thanksgiving2016Title,
				R.drawable.bg_thanksgiving2016_portrait,
				R.drawable.bg_thanksgiving2016_landscape,
				R.drawable.bg_thanksgiving2016_list_portrait,
				R.drawable.bg_thanksgiving2016_list_landscape,
				R.drawable.bg_thanksgiving2016_welcome_portrait,
				R.drawable.bg_thanksgiving2016_welcome_landscape,
				thanksgiving2016Color1, thanksgiving2016Color2, thanksgiving2016StartDate, thanksgiving2016EndDate, thanksgiving2016Countries,
				thanksgiving2016Activator)

		val xmas2016ActivatorName = context.getString(R.string.XMAS2016_THEME_ACTIVATOR)
		val xmas2016ActivatorListName = context.getString(R.string.XMAS2016_THEME_ACTIVATOR_LISTNAME)
		val xmas2016ActivatorTitle = context.getString(R.string.XMAS2016_TITLE)
		val xmas2016ActivatorText = context.getString(R.string.XMAS2016_TEXT)
		val xmas2016ActivatorCreate = context.getString(R.string.XMAS2016_CREATE)
		val xmas2016ActivatorColor = Color.rgb(205, 217, 208)
		val xmas2016Activator = BringThemeActivator(xmas2016ActivatorName, xmas2016ActivatorListName, true, 3, xmas2016ActivatorTitle, xmas2016ActivatorText,
				xmas2016ActivatorCreate, R.drawable.bg_xmas2016_activator, xmas2016ActivatorColor, true, true)

		val xmas2016Title = context.getString(R.string.and_theme_xmas2016_title)
		val xmas2016Color1 = Color.rgb(43, 68, 96)
		val xmas2016Color2 = Color.rgb(48, 74, 114)
		val xmas2016StartDate = DateTime(2016, 12, 1, 0, 0, 0, 0)
		// This end date falls in the year after the start, as with xmas2015.
		val xmas2016EndDate = DateTime(2017, 1, 3, 0, 0, 0, 0)
		val xmas2016Countries: List<String> = Lists.newArrayList("CH")

		xmas2016 = BringTheme(
				"ch.evtevex.bring.theme.xmas2016",
				xmas2016Title,
				R.drawable.bg_xmas2016_portrait,
				R.drawable.bg_xmas2016_landscape,
				R.drawable.bg_xmas2016_list_portrait,
				R.drawable.bg_xmas2016_list_landscape,
				R.drawable.bg_xmas2016_welcome_portrait,
				R.drawable.bg_xmas2016_welcome_landscape,
				xmas2016Color1, xmas2016Color2, xmas2016StartDate, xmas2016EndDate, xmas2016Countries, xmas2016Activator)

		val bbq2017ActivatorName = context.getString(R.string.BBQ2017_THEME_ACTIVATOR)
		val bbq2017ActivatorListName = context.getString(R.string.BBQ2017_THEME_ACTIVATOR_LISTNAME)
		val bbq2017ActivatorTitle = context.getString(R.string.BBQ2017_TITLE)
		val bbq2017ActivatorText = context.getString(R.string.BBQ2017_TEXT)
		val bbq2017ActivatorCreate = context.getString(R.string.BBQ2017_CREATE)
		val bbq2017ActivatorColor = Color.rgb(148, 143, 134)
		val bbq2017Activator = BringThemeActivator(bbq2017ActivatorName, bbq2017ActivatorListName, true, 5, bbq2017ActivatorTitle, bbq2017ActivatorText, bbq2017ActivatorCreate, R.drawable.bg_bbq2017_activator, bbq2017ActivatorColor, true, true)

		val bbq2017Title = context.getString(R.string.and_theme_bbq2017_title)
		val bbq2017Color1 = Color.rgb(196, 173, 145)
		val bbq2017Color2 = Color.rgb(219, 203, 169)
		val bbq2017StartDate = DateTime(2017, 5, 1, 0, 0, 0, 0)
		val bbq2017EndDate = DateTime(2017, 9, 1, 0, 0, 0, 0)
		val bbq2017Countries: List<String> = Lists.newArrayList("CH")

		bbq2017 = BringTheme(
				"ch.evtevex.bring.theme.bbq2017",
				bbq2017Title,
				R.drawable.bg_bbq2017_portrait,
				R.drawable.bg_bbq2017_landscape,
				R.drawable.bg_bbq2017_list_portrait,
				R.drawable.bg_bbq2017_list_landscape,
				R.drawable.bg_bbq2017_welcome_portrait,
				R.drawable.bg_bbq2017_welcome_landscape,
				bbq2017Color1, bbq2017Color2, bbq2017StartDate, bbq2017EndDate, bbq2017Countries, bbq2017Activator)

		val wm2018ActivatorName = context.getString(R.string.WM2018_THEME_ACTIVATOR)
		val wm2018ActivatorListName = context.getString(R.string.WM2018_THEME_ACTIVATOR_LISTNAME)
		val wm2018ActivatorTitle = context.getString(R.string.WM2018_TITLE)
		val wm2018ActivatorText = context.getString(R.string.WM2018_TEXT)
		val wm2018ActivatorCreate = context.getString(R.string.WM2018_CREATE)
		val wm2018ActivatorColor = Color.rgb(94, 96, 142)
		// This activator color repeats wm2018Color1 exactly, rgb(94, 96, 142).
		val wm2018Activator = BringThemeActivator(wm2018ActivatorName, wm2018ActivatorListName, true, 3, wm2018ActivatorTitle, wm2018ActivatorText, wm2018ActivatorCreate, R.drawable.bg_wm2018_activator, wm2018ActivatorColor, true, true)

		val wm2018Title = context.getString(R.string.and_theme_wm2018_title)
		val wm2018Color1 = Color.rgb(94, 96, 142)
		val wm2018Color2 = Color.rgb(107, 108, 165)
		val wm2018StartDate = DateTime(2018, 6, 4, 0, 0, 0, 0)
		val wm2018EndDate = DateTime(2018, 7, 16, 0, 0, 0, 0)
		// Ten codes; CH appears here alongside other countries, unlike the CH-only event themes.
		val wm2018Countries: List<String> = Lists.newArrayList("CH", "DE", "AT", "FR", "UK", "US", "ES", "PT", "BR", "AU")

		wm2018 = BringTheme(
				"ch.evtevex.bring.theme.wm2018",
				wm2018Title,
				R.drawable.bg_wm2018_portrait,
				R.drawable.bg_wm2018_landscape,
				R.drawable.bg_wm2018_list_portrait,
				R.drawable.bg_wm2018_list_landscape,
				R.drawable.bg_wm2018_welcome_portrait,
				R.drawable.bg_wm2018_welcome_landscape,
				wm2018Color1, wm2018Color2, wm2018StartDate, wm2018EndDate, wm2018Countries, wm2018Activator)

		// This is built only after every theme is assigned, because it reads each key. It names
		// the same sixteen themes as the themes map, but in a different order: home first, then
		// wm2018, bbq2017 and the other event themes, then the standard themes, with holiday last.
		// A theme added to only one of the two collections will be missing from the other.
		orderedThemeKeys = listOf(
				home.key,
				wm2018.key,
				bbq2017.key,
				ubswg.key,
				thanksgiving2016.key,
				emCH2016.key,
				em2016.key,
				xmas2016.key,
				xmas2015.key,
				bbq.key,
				office.key,
				grocery.key,
				party.key,
				xmas.key,
				ski.key,
				holiday.key)

		// rgb(14, 17, 18) packs to 0xFF0E1112, a near-black opaque color.
		val fallbackColor = Color.rgb(14, 17, 18)
		// With no arguments, every activator field takes BringThemeActivator's defaults.
		val fallbackActivator = BringThemeActivator()

		// The title is empty, and the six drawable slots hold 0, bg_fallback, 0, 0, and then
		// bg_fallback_list twice. Only the first color is passed, so the second color, the dates
		// and the countries keep BringTheme's defaults.
		fallbackTheme = BringTheme(
				"ch.evtevex.bring.theme.fallback",
				"",
				0,
				R.drawable.bg_fallback,
				0,
				0,
				R.drawable.bg_fallback_list,
				R.drawable.bg_fallback_list,
				fallbackColor,
				activator = fallbackActivator)
	}

}
