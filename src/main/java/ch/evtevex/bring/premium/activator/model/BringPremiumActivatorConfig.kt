/*
 * Defines the data model for a premium activator's configuration: a top-level config holding two
 * layouts, five lists of modules and a tracking map. Each module type implements the marker
 * interface ModuleContent, so a list can mix module kinds and readers tell them apart only by
 * concrete type. Nested types such as Feature, Option and Button exist only inside modules.
 * Nothing here validates or parses values.
 */
package ch.evtevex.bring.premium.activator.model

import ch.evtevex.common.tracking.model.ConfigurableTracking

/**
 * Each module list keeps its given order, and trackings maps string keys to ConfigurableTracking
 * with no check on which keys exist.
 */
data class BringPremiumActivatorConfig(
    val layout: Layout,
    val purchase: List<ModuleContent>,
    val confirmation: List<ModuleContent>,
    val information: List<ModuleContent>,
    val rewardConfirmationLayout: Layout,
    val rewardConfirmationSender: List<ModuleContent>,
    val rewardConfirmationRecipient: List<ModuleContent>,
    val trackings: Map<String, ConfigurableTracking>
) {

    /**
     * Has no members; Layout and Button don't implement it, so neither can appear in a module
     * list.
     */
    interface ModuleContent

    /**
     * backgroundColor is required, while gradientColors stay unparsed strings.
     */
    data class Layout(
        val backgroundColor: Int,
        val headerImageUrl: String?,
        val gradientColors: List<String>,
        val textColorPrimary: Int?,
        val textColorSecondary: Int?
    )

    data class Header(
        val title: String?,
        val description: String?
    ) : ModuleContent

    data class Features(
        val features: ArrayList<Feature>
    ) : ModuleContent {
        data class Feature(
            val title: String?,
            val description: String?
        )
    }

    data class Text(
        val description: String?
    ) : ModuleContent

    data class Anchor(
        val title: String?,
        val description: String?,
        val imageUrl: String?
    ) : ModuleContent

    data class Configuration(
        val options: ArrayList<Option>
    ) : ModuleContent {
        data class Option(
            val type: String,
            val title: String?
        )
    }

    /**
     * selected is a plain String; nothing here checks that it matches any option's id, and options
     * may be empty.
     */
    data class ProductOptions(
        val options: ArrayList<Option>,
        val selected: String,
        val button: Button
    ) : ModuleContent {
        data class Option(
            val id: String,
            val title: String?,
            val trackingName: String?,
            val buttonText: String?,
            val description: String?,
            val badge: String?
        )
    }

    data class ProductSingle(
        val button: Button,
        val description: String?,
        val id: String,
        val title: String?,
        val trackingName: String?
    ) : ModuleContent

    /**
     * Callers outside the class must use the secondary constructor, so Button("Buy", 1, 2) gives
     * title "Buy", backgroundColor 1 and titleColor 2.
     */
    data class Button private constructor(
        val backgroundColor: Int?,
        val title: String?,
        val titleColor: Int?
    ) {
        // Public constructor takes the title first; property order stays backgroundColor, title, titleColor
        constructor(title: String?, backgroundColor: Int?, titleColor: Int?) :
            this(backgroundColor, title, titleColor)
    }

    data class Confirmation(
        val title: String?,
        val description: String?
    ) : ModuleContent

    /**
     * A singleton with no data, so every Profile entry in any list is the same instance.
     */
    object Profile : ModuleContent

    data class Status(
        val title: String?,
        val description: String?
    ) : ModuleContent
}
