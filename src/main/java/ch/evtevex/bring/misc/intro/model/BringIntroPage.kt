/*
 * Immutable value for one intro page: the image, text and colours it shows, with its optional
 * animation, title, font colour and background image.
 */
package ch.evtevex.bring.misc.intro.model

data class BringIntroPage(
        val imageUrl: String,
        val lottieAnimmationUrl: String?,
        val title: String?,
        val text: String,
        val backgroundColor: String,
        val fontColor: String?,
        val backgroundImageUrl: String?
)
