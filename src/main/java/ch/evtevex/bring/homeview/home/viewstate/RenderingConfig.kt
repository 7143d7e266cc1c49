/*
 * Bundles the rendering settings into one immutable value, so two configs compare equal field by
 * field and can be copied with changes.
 */
package ch.evtevex.bring.homeview.home.viewstate

import ch.evtevex.bring.base.model.BringPurchaseStyle

data class RenderingConfig(val hasBetterRecently: Boolean,
                           val columnCountInTilesMode: Int,
                           val recentlySectionName: String,
                           val purchaseStyle: BringPurchaseStyle,
                           val viewItemType: Enum<*>)
