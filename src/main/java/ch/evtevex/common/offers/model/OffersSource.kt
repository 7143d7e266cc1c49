package ch.evtevex.common.offers.model

/**
 * Where offers come from: the Bring offers backend or Offerista. UNKNOWN stands for a source the
 * app does not know. Stored by name in parcels.
 */
enum class OffersSource {
    BRING,
    OFFERISTA,
    UNKNOWN
}
