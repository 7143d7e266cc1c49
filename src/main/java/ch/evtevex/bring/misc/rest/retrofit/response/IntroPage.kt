/*
 * Describes one intro page: image, text, colours and optional title, animation and background
 * image.
 */
package ch.evtevex.bring.misc.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class IntroPage(
    val imageUrl: String,
    val title: String?,
    val lottieAnimation: String?,
    val text: String,
    val backgroundColor: String,
    val fontColor: String?,
    val backgroundImageUrl: String?
)
