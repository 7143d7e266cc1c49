/*
 * Supplies the ten built-in list themes as fixed BringListTheme values built from an injected
 * Context. Each theme pairs a key string, distinct across all ten, with a localized placeholder
 * name and with drawable and string resource ids. The placeholder name is read through the Context
 * when the instance is constructed, while the resource ids stay unresolved ints for later lookup.
 * Eight themes also carry a BringThemeActivator holding a localized list name and an image.
 * Grocery and baby pass none and take whatever the BringListTheme constructor supplies for that
 * parameter.
 */
package ch.evtevex.bring.listthemes

import android.content.Context

import ch.evtevex.bring.R
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.bring.listthemes.common.BringListThemeProvider

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Every getString call runs in a property initializer, so the stored names reflect the Context's
 * resources at construction and are never re-read. Under singleton scoping, all users of one
 * component share that single snapshot of the text.
 */
@Singleton
class BringAppListThemeProvider @Inject constructor(context: Context) : BringListThemeProvider() {

    /**
     * Home shares the TITLE_1 title and the HOME_AND_GROCERY hint with grocery. Its activator
     * image is the same drawable as its themeImage, and every theme below that has an activator
     * follows the same pattern.
     */
    override val home: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.home",
        placeholderName = context.getString(R.string.HOME_THEME_PLACEHOLDER),
        nothingToPurchaseImage = R.drawable.list_theme_home_end_of_shopping,
        themeImage = R.drawable.list_theme_home,
        headerImage = R.drawable.list_theme_home_header_color,
        inviteImage = R.drawable.list_theme_home_row,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_1,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_HOME_AND_GROCERY,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.HOME_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = R.drawable.list_theme_home)
    )

    /**
     * Office uses TITLE_2, the same after-shopping title as pharmacy and baby, paired with a hint
     * of its own.
     */
    override val office: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.office",
        placeholderName = context.getString(R.string.OFFICE_THEME_PLACEHOLDER),
        nothingToPurchaseImage = R.drawable.list_theme_office_end_of_shopping,
        themeImage = R.drawable.list_theme_office,
        headerImage = R.drawable.list_theme_office_header_color,
        inviteImage = R.drawable.list_theme_office_row,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_2,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_OFFICE,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.OFFICE_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = R.drawable.list_theme_office)
    )

    /**
     * Party reuses TITLE_1 like home, grocery and pets; only its hint resource differs.
     */
    override val party: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.party",
        placeholderName = context.getString(R.string.PARTY_THEME_PLACEHOLDER),
        nothingToPurchaseImage = R.drawable.list_theme_party_end_of_shopping,
        themeImage = R.drawable.list_theme_party,
        headerImage = R.drawable.list_theme_party_header_color,
        inviteImage = R.drawable.list_theme_party_row,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_1,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_PARTY,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.PARTY_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = R.drawable.list_theme_party)
    )

    /**
     * Holiday is the only theme that uses TITLE_3 as its after-shopping title.
     */
    override val holiday: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.holiday",
        placeholderName = context.getString(R.string.HOLIDAY_THEME_PLACEHOLDER),
        nothingToPurchaseImage = R.drawable.list_theme_holiday_end_of_shopping,
        themeImage = R.drawable.list_theme_holiday,
        headerImage = R.drawable.list_theme_holiday_header_color,
        inviteImage = R.drawable.list_theme_holiday_row,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_3,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_HOLIDAY,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.HOLIDAY_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = R.drawable.list_theme_holiday)
    )

    /**
     * Grocery omits themeActivator, so it relies on the BringListTheme default for that parameter;
     * its hint resource is the one home also uses.
     */
    override val grocery: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.grocery",
        placeholderName = context.getString(R.string.GROCERY_THEME_PLACEHOLDER),
        nothingToPurchaseImage = R.drawable.list_theme_grocery_end_of_shopping,
        themeImage = R.drawable.list_theme_grocery,
        headerImage = R.drawable.list_theme_grocery_header_color,
        inviteImage = R.drawable.list_theme_grocery_row,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_1,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_HOME_AND_GROCERY
    )

    /**
     * Pharmacy pairs TITLE_2 with its own PHARMACY hint and has an activator like office.
     */
    override val pharmacy: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.pharmacy",
        placeholderName = context.getString(R.string.PHARMACY_THEME_PLACEHOLDER),
        nothingToPurchaseImage = R.drawable.list_theme_pharmacy_end_of_shopping,
        themeImage = R.drawable.list_theme_pharmacy,
        headerImage = R.drawable.list_theme_pharmacy_header_color,
        inviteImage = R.drawable.list_theme_pharmacy_row,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_2,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_PHARMACY,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.PHARMACY_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = R.drawable.list_theme_pharmacy)
    )

    /**
     * The key and drawables use the word hardware, while the placeholder and activator strings use
     * the HARDWARESTORE prefix. When changing this theme, search for both spellings.
     */
    override val hardware: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.hardware",
        placeholderName = context.getString(R.string.HARDWARESTORE_THEME_PLACEHOLDER),
        nothingToPurchaseImage = R.drawable.list_theme_hardware_end_of_shopping,
        themeImage = R.drawable.list_theme_hardware,
        headerImage = R.drawable.list_theme_hardware_header_color,
        inviteImage = R.drawable.list_theme_hardware_row,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_4,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_HARDWARE,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.HARDWARESTORE_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = R.drawable.list_theme_hardware)
    )

    /**
     * Pets uses TITLE_1 and its own PETS hint.
     */
    override val pets: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.pets",
        placeholderName = context.getString(R.string.PETS_THEME_PLACEHOLDER),
        nothingToPurchaseImage = R.drawable.list_theme_pets_end_of_shopping,
        themeImage = R.drawable.list_theme_pets,
        headerImage = R.drawable.list_theme_pets_header_color,
        inviteImage = R.drawable.list_theme_pets_row,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_1,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_PETS,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.PETS_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = R.drawable.list_theme_pets)
    )

    /**
     * Garden shares TITLE_4 with hardware and has its own GARDEN hint.
     */
    override val garden: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.garden",
        placeholderName = context.getString(R.string.GARDEN_THEME_PLACEHOLDER),
        nothingToPurchaseImage = R.drawable.list_theme_garden_end_of_shopping,
        themeImage = R.drawable.list_theme_garden,
        headerImage = R.drawable.list_theme_garden_header_color,
        inviteImage = R.drawable.list_theme_garden_row,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_4,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_GARDEN,
        themeActivator = BringListTheme.BringThemeActivator(
            inlineActivatorListName = context.getString(R.string.GARDEN_THEME_ACTIVATOR_LISTNAME),
            inlineActivatorImage = R.drawable.list_theme_garden)
    )

    /**
     * Like grocery, baby passes no themeActivator; it uses TITLE_2 with its own BABY hint.
     */
    override val baby: BringListTheme = BringListTheme(
        key = "ch.evtevex.bring.theme.baby",
        placeholderName = context.getString(R.string.BABY_THEME_PLACEHOLDER),
        nothingToPurchaseImage = R.drawable.list_theme_baby_end_of_shopping,
        themeImage = R.drawable.list_theme_baby,
        headerImage = R.drawable.list_theme_baby_header_color,
        inviteImage = R.drawable.list_theme_baby_row,
        nothingToPurchaseTitleAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_2,
        nothingToPurchaseHintAfterShopping = R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_BABY
    )
}
