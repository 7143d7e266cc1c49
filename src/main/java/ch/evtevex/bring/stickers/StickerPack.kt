package ch.evtevex.bring.stickers

/**
 * One pack of sticker_packs.json, as ContentFileParser reads it: identifier, name, publisher, tray
 * image and stickers are required, the e-mail, web and store links may be missing.
 */
data class StickerPack(
    val identifier: String,
    val name: String,
    val publisher: String,
    val trayImageFile: String,
    val publisherEmail: String?,
    val publisherWebsite: String?,
    val privacyPolicyWebsite: String?,
    val licenseAgreementWebsite: String?,
    val iosAppStoreLink: String?,
    val androidPlayStoreLink: String?,
    val stickers: List<Sticker>,
)
