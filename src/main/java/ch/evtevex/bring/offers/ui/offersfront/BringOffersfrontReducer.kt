/*
 * Shared static cell constants, plus helpers that map a location permission state and an optional
 * title to list cells for the offers front.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.bring.location.model.LocationPermissionState
import ch.evtevex.bring.offers.model.BringOffersfront
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

val LOADING = BringStaticCell(1)
val EMPTY = BringStaticCell(8)
val EMPTY_NO_LOCATION = BringStaticCell(9)
val OFFLINE = BringStaticCell(7)

// Picks the location cell by the position of the permission state in LocationPermissionState
internal fun getLocationCell(
    state: LocationPermissionState,
    activator: BringOffersfront.ModuleContent.LocationActivator?
): LocationActivatorCell? = when (state.ordinal) {
    // The mapping depends on the enum's declaration order, so reordering LocationPermissionState
    // changes which cell appears; ordinal 0 gives no cell, and an ordinal above 4 throws.
    0 -> null
    1 -> BringOffersLocationGotoSettingsCell
    2, 3 -> BringOffersLocationSmallActivatorCell
    // Only this full activator uses the module's title and text, which are both null when no
    // activator is passed.
    4 -> BringOffersLocationActivatorCell(activator?.title, activator?.text)
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Returns a cell of type 2 only when isNotNullOrBlank accepts the title, otherwise null.
 */
internal fun getTitleTextCell(title: String?): TextCell? =
    if (title.isNotNullOrBlank()) TextCell(2, title) else null
