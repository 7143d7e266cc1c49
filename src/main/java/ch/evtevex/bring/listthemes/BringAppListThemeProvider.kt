package ch.evtevex.bring.listthemes

import android.content.Context

import ch.evtevex.bring.R
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.bring.listthemes.common.BringListThemeProvider

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Strings are resolved once through context.getString when this singleton is built, so list names
 * keep the locale in effect at that moment. A later locale change does not refresh them.
 */
@Singleton
class BringAppListThemeProvider @Inject constructor(context: Context) : BringListThemeProvider() {

    /**
     * Each theme pairs a fixed themeUUID string with resource ids. The activator icon reuses the
     * theme's own icon id. Title and subtitle resources are shared between themes: TITLE_1 serves
     * home, party, grocery and pets, and home shares its subtitle with grocery.
     */
    override val home: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.home",
        placeholderName = context.getString(R.string.HOME_THEME_PLACEHOLDER),
        nothingToPurchaseImage = 2131231711,
        themeImage = 2131231710,
        headerImage = 2131231712,
        inviteImage = 2131231713,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_1,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_HOME_AND_GROCERY,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.HOME_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = 2131231710)
    )

    /**
     * themeUUID is a literal and is not derived from the property name, so renaming this property
     * leaves the identifier unchanged.
     */
    override val office: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.office",
        placeholderName = context.getString(R.string.OFFICE_THEME_PLACEHOLDER),
        nothingToPurchaseImage = 2131231715,
        themeImage = 2131231714,
        headerImage = 2131231716,
        inviteImage = 2131231717,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_2,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_OFFICE,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.OFFICE_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = 2131231714)
    )

    override val party: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.party",
        placeholderName = context.getString(R.string.PARTY_THEME_PLACEHOLDER),
        nothingToPurchaseImage = 2131231719,
        themeImage = 2131231718,
        headerImage = 2131231720,
        inviteImage = 2131231721,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_1,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_PARTY,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.PARTY_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = 2131231718)
    )

    override val holiday: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.holiday",
        placeholderName = context.getString(R.string.HOLIDAY_THEME_PLACEHOLDER),
        nothingToPurchaseImage = 2131231707,
        themeImage = 2131231706,
        headerImage = 2131231708,
        inviteImage = 2131231709,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_3,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_HOLIDAY,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.HOLIDAY_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = 2131231706)
    )

    /**
     * No themeActivator is passed, so grocery gets the BringListTheme constructor's default
     * activator. Baby below does the same.
     */
    override val grocery: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.grocery",
        placeholderName = context.getString(R.string.GROCERY_THEME_PLACEHOLDER),
        nothingToPurchaseImage = 2131231699,
        themeImage = 2131231698,
        headerImage = 2131231700,
        inviteImage = 2131231701,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_1,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_HOME_AND_GROCERY
    )

    override val pharmacy: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.pharmacy",
        placeholderName = context.getString(R.string.PHARMACY_THEME_PLACEHOLDER),
        nothingToPurchaseImage = 2131231727,
        themeImage = 2131231726,
        headerImage = 2131231728,
        inviteImage = 2131231729,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_2,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_PHARMACY,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.PHARMACY_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = 2131231726)
    )

    override val hardware: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.hardware",
        placeholderName = context.getString(R.string.HARDWARESTORE_THEME_PLACEHOLDER),
        nothingToPurchaseImage = 2131231703,
        themeImage = 2131231702,
        headerImage = 2131231704,
        inviteImage = 2131231705,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_4,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_HARDWARE,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.HARDWARESTORE_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = 2131231702)
    )

    override val pets: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.pets",
        placeholderName = context.getString(R.string.PETS_THEME_PLACEHOLDER),
        nothingToPurchaseImage = 2131231723,
        themeImage = 2131231722,
        headerImage = 2131231724,
        inviteImage = 2131231725,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_1,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_PETS,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.PETS_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = 2131231722)
    )

    override val garden: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.garden",
        placeholderName = context.getString(R.string.GARDEN_THEME_PLACEHOLDER),
        nothingToPurchaseImage = 2131231695,
        themeImage = 2131231694,
        headerImage = 2131231696,
        inviteImage = 2131231697,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_4,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_GARDEN,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.GARDEN_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = 2131231694)
    )

    /**
     * Baby also relies on the default themeActivator. Its themeColorResId has the same value as
     * home's, so both themes use that one colour resource.
     */
    override val baby: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.baby",
        placeholderName = context.getString(R.string.BABY_THEME_PLACEHOLDER),
        nothingToPurchaseImage = 2131231691,
        themeImage = 2131231690,
        headerImage = 2131231692,
        inviteImage = 2131231693,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_2,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_BABY
    )
}
