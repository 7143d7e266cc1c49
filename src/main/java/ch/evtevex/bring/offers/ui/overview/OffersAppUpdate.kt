/*
 * A view state whose only content is one app-update cell.
 */
package ch.evtevex.bring.offers.ui.overview

import kotlin.collections.listOf

class OffersAppUpdate : BringOffersViewState(listOf(BringOffersAppUpdateCell()))
