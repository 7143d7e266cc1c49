package ch.evtevex.bring.settings.ui.personalisation.zipcode

/**
 * Where a zip code change came from; saves from the zip code settings screen are MANUAL.
 */
enum class ZipCodeChangeSource {
    MANUAL,
    LOCATE_ME,
}
