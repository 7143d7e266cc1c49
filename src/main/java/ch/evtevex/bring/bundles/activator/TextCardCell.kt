package ch.evtevex.bring.bundles.activator

/**
 * Cell for a text card
 */
class TextCardCell(imageText: ImageText) : ImageTextCell(imageText) {
    /**
     * Identity and content come from ImageTextCell: title and image URL.
     */
    override val viewType: Int = 5
}
