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
        themeUUID = "ch.evtevex.bring.theme.home",
        listName = context.getString(R.string.HOME_THEME_PLACEHOLDER),
        endOfShoppingIconResId = 2131231711,
        themeIconResId = 2131231710,
        themeColorResId = 2131231692,
        listRowDrawableResId = 2131231713,
        titleStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_1,
        moreDescStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_HOME_AND_GROCERY,
        themeActivator = BringListTheme.BringThemeActivator(
            listname = context.getString(R.string.HOME_THEME_ACTIVATOR_LISTNAME),
            activatorIconResId = 2131231710)
    )

    /**
     * themeUUID is a literal and is not derived from the property name, so renaming this property
     * leaves the identifier unchanged.
     */
    override val office: BringListTheme = BringListTheme(
        themeUUID = "ch.evtevex.bring.theme.office",
        listName = context.getString(R.string.OFFICE_THEME_PLACEHOLDER),
        endOfShoppingIconResId = 2131231715,
        themeIconResId = 2131231714,
        themeColorResId = 2131231716,
        listRowDrawableResId = 2131231717,
        titleStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_2,
        moreDescStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_OFFICE,
        themeActivator = BringListTheme.BringThemeActivator(
            listname = context.getString(R.string.OFFICE_THEME_ACTIVATOR_LISTNAME),
            activatorIconResId = 2131231714)
    )

    override val party: BringListTheme = BringListTheme(
        themeUUID = "ch.evtevex.bring.theme.party",
        listName = context.getString(R.string.PARTY_THEME_PLACEHOLDER),
        endOfShoppingIconResId = 2131231719,
        themeIconResId = 2131231718,
        themeColorResId = 2131231720,
        listRowDrawableResId = 2131231721,
        titleStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_1,
        moreDescStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_PARTY,
        themeActivator = BringListTheme.BringThemeActivator(
            listname = context.getString(R.string.PARTY_THEME_ACTIVATOR_LISTNAME),
            activatorIconResId = 2131231718)
    )

    override val holiday: BringListTheme = BringListTheme(
        themeUUID = "ch.evtevex.bring.theme.holiday",
        listName = context.getString(R.string.HOLIDAY_THEME_PLACEHOLDER),
        endOfShoppingIconResId = 2131231707,
        themeIconResId = 2131231706,
        themeColorResId = 2131231708,
        listRowDrawableResId = 2131231709,
        titleStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_3,
        moreDescStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_HOLIDAY,
        themeActivator = BringListTheme.BringThemeActivator(
            listname = context.getString(R.string.HOLIDAY_THEME_ACTIVATOR_LISTNAME),
            activatorIconResId = 2131231706)
    )

    /**
     * No themeActivator is passed, so grocery gets the BringListTheme constructor's default
     * activator. Baby below does the same.
     */
    override val grocery: BringListTheme = BringListTheme(
        themeUUID = "ch.evtevex.bring.theme.grocery",
        listName = context.getString(R.string.GROCERY_THEME_PLACEHOLDER),
        endOfShoppingIconResId = 2131231699,
        themeIconResId = 2131231698,
        themeColorResId = 2131231700,
        listRowDrawableResId = 2131231701,
        titleStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_1,
        moreDescStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_HOME_AND_GROCERY
    )

    override val pharmacy: BringListTheme = BringListTheme(
        themeUUID = "ch.evtevex.bring.theme.pharmacy",
        listName = context.getString(R.string.PHARMACY_THEME_PLACEHOLDER),
        endOfShoppingIconResId = 2131231727,
        themeIconResId = 2131231726,
        themeColorResId = 2131231728,
        listRowDrawableResId = 2131231729,
        titleStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_2,
        moreDescStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_PHARMACY,
        themeActivator = BringListTheme.BringThemeActivator(
            listname = context.getString(R.string.PHARMACY_THEME_ACTIVATOR_LISTNAME),
            activatorIconResId = 2131231726)
    )

    override val hardware: BringListTheme = BringListTheme(
        themeUUID = "ch.evtevex.bring.theme.hardware",
        listName = context.getString(R.string.HARDWARESTORE_THEME_PLACEHOLDER),
        endOfShoppingIconResId = 2131231703,
        themeIconResId = 2131231702,
        themeColorResId = 2131231704,
        listRowDrawableResId = 2131231705,
        titleStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_4,
        moreDescStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_HARDWARE,
        themeActivator = BringListTheme.BringThemeActivator(
            listname = context.getString(R.string.HARDWARESTORE_THEME_ACTIVATOR_LISTNAME),
            activatorIconResId = 2131231702)
    )

    override val pets: BringListTheme = BringListTheme(
        themeUUID = "ch.evtevex.bring.theme.pets",
        listName = context.getString(R.string.PETS_THEME_PLACEHOLDER),
        endOfShoppingIconResId = 2131231723,
        themeIconResId = 2131231722,
        themeColorResId = 2131231724,
        listRowDrawableResId = 2131231725,
        titleStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_1,
        moreDescStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_PETS,
        themeActivator = BringListTheme.BringThemeActivator(
            listname = context.getString(R.string.PETS_THEME_ACTIVATOR_LISTNAME),
            activatorIconResId = 2131231722)
    )

    override val garden: BringListTheme = BringListTheme(
        themeUUID = "ch.evtevex.bring.theme.garden",
        listName = context.getString(R.string.GARDEN_THEME_PLACEHOLDER),
        endOfShoppingIconResId = 2131231695,
        themeIconResId = 2131231694,
        themeColorResId = 2131231696,
        listRowDrawableResId = 2131231697,
        titleStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_4,
        moreDescStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_GARDEN,
        themeActivator = BringListTheme.BringThemeActivator(
            listname = context.getString(R.string.GARDEN_THEME_ACTIVATOR_LISTNAME),
            activatorIconResId = 2131231694)
    )

    /**
     * Baby also relies on the default themeActivator. Its themeColorResId has the same value as
     * home's, so both themes use that one colour resource.
     */
    override val baby: BringListTheme = BringListTheme(
        themeUUID = "ch.evtevex.bring.theme.baby",
        listName = context.getString(R.string.BABY_THEME_PLACEHOLDER),
        endOfShoppingIconResId = 2131231691,
        themeIconResId = 2131231690,
        themeColorResId = 2131231692,
        listRowDrawableResId = 2131231693,
        titleStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_2,
        moreDescStringResId = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_BABY
    )
}
