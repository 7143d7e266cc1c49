/*
 * One intro page, with its image, texts, colors, and an optional animation and background image.
 */
package ch.evtevex.bring.misc.rest.response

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
