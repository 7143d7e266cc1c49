package ch.evtevex.bring.location.model

/**
 * The accuracy of a granted location permission: precise (fine) or approximate (coarse).
 */
enum class LocationType {
    PRECISE,
    COARSE,
}
