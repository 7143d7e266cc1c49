package ch.evtevex.common.offers.model

/**
 * What a brochure supports beyond paging: ADD_TO_LIST lets its products be added to the list.
 * Stored by name in parcels.
 */
enum class BrochureCapability {
    ADD_TO_LIST
}
