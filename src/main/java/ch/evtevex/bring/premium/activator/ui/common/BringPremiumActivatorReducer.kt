/*
 * Turns the activator configuration into a view state of recycler cells. reduce ignores the
 * previous state and rebuilds everything from modulesForReducer on each call. Known module types
 * map to cells here, and any other type goes to the subclass's mapSpecificModules. The layout
 * supplies the text colours, gradient, background and header image. For modules [Header, Features
 * with 3 entries, Text] and addDisclaimer true, the state holds 6 cells: header, three features,
 * text, then the terms cell.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Anchor
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Configuration
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Confirmation
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Features
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Header
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.ModuleContent
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Text
import ch.evtevex.bring.premium.activator.ui.common.PremiumActivatorCellViewType.CONFIRMATION
import ch.evtevex.bring.premium.activator.ui.common.PremiumActivatorCellViewType.FEATURE
import ch.evtevex.bring.premium.activator.ui.common.PremiumActivatorCellViewType.HEADER
import ch.evtevex.bring.utils.extensions.toColor

abstract class BringPremiumActivatorReducer(
    val layout: BringPremiumActivatorConfig.Layout,
    val addDisclaimer: Boolean,
) : BringMviReducer<BringPremiumActivatorViewState> {

    /**
     * Order matters: cells come out in the same order as the modules in this list.
     */
    abstract val modulesForReducer: List<BringPremiumActivatorConfig.ModuleContent>

    /**
     * The layout holds the colours already parsed. A null colour stays null.
     */
    val primaryTextColor: Int? = layout.textColorPrimary

    /**
     * Used only for Text modules; every other built-in cell takes the primary colour.
     */
    private val secondaryTextColor: Int? = layout.textColorSecondary

    /**
     * To provide campaign specific implementations of modules the [BringPremiumActivatorReducer]
     * consumers should override this method. Return null for not supported [ModuleContent] modules.
     *
     * @param moduleContent that should be mapped.
     * @return a list containing the mapped [BringRecyclerViewCell] items based on the provided [ModuleContent].
     */
    abstract fun mapSpecificModules(moduleContent: ModuleContent): List<BringRecyclerViewCell>?

    override fun reduce(previousState: BringPremiumActivatorViewState): BringPremiumActivatorViewState {
        val items: MutableList<BringRecyclerViewCell> = ArrayList()
        for (module in modulesForReducer) {
            if (module is Header) {
                // The primary colour is passed for both the title and the description of header,
                // feature and confirmation cells.
                items.add(
                    TitleDescriptionCell(
                        module.title,
                        module.description,
                        primaryTextColor,
                        primaryTextColor,
                        HEADER
                    )
                )
            } else if (module is Features) {
                // One feature cell is added per entry, in list order; a Features module with an
                // empty list adds no cells.
                val features: MutableList<BringRecyclerViewCell> = ArrayList()
                for (feature in module.features) {
                    features.add(
                        TitleDescriptionCell(
                            feature.title,
                            feature.description,
                            primaryTextColor,
                            primaryTextColor,
                            FEATURE
                        )
                    )
                }
                items.addAll(features)
            } else if (module is Anchor) {
                items.add(
                    ActivatorCell(
                        module.title,
                        module.description,
                        module.imageUrl,
                        primaryTextColor
                    )
                )
            } else if (module is Confirmation) {
                items.add(
                    TitleDescriptionCell(
                        module.title,
                        module.description,
                        primaryTextColor,
                        primaryTextColor,
                        CONFIRMATION
                    )
                )
            } else if (module is Configuration) {
                // Each option becomes one button keeping its type and title, in option order.
                val configurationButtons = module.options.map { ConfigurationButton(it.type, it.title) }
                items.add(ConfigurationCell(ArrayList(configurationButtons)))
            } else if (module is Text) {
                items.add(
                    TextCell(module.description, secondaryTextColor)
                )
            } else {
                // Modules the subclass does not support come back as null and add no cells, so
                // they are skipped instead of failing.
                val specificReducerItems = mapSpecificModules(module)
                if (specificReducerItems != null) {
                    items.addAll(specificReducerItems)
                }
            }
        }

        if (addDisclaimer) {
            // The terms cell is always last, after every module cell, and uses the primary text
            // colour.
            items.add(TermsAndConditionsCell(layout.textColorPrimary))
        }

        return BringPremiumActivatorViewState(
            items.filterNotNull(),
            layout.gradientColors.map { toColor(-1, it) },
            layout.backgroundColor,
            layout.headerImageUrl
        )
    }
}
