/*
 * Draws a loyalty card as a rounded box, filled with a diagonal gradient built from the card's own
 * background color, with the card name centred in white on top. The caller controls size and
 * position through modifier and sets the text style. When isInEditMode is true, a white 32dp
 * cog-wheel icon is added at the right edge.
 */
@file:JvmName("BringLoayltyCardKt")

package ch.evtevex.bring.wallet.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R
import ch.evtevex.bring.styleguide.composables.helper.binaryDiagonalGradient
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

@Composable
fun BringLoyaltyCard(
	modifier: Modifier,
	loyaltyCard: BringLoyaltyCard,
	textStyle: TextStyle,
	isInEditMode: Boolean
) {
	val shape = RoundedCornerShape(8.dp)
	// backgroundColor is handed to Color as a packed ARGB value, so its top byte sets the alpha.
	val color = Color(loyaltyCard.backgroundColor)
	// Clipping comes before the gradient, so the fill is cut to the rounded corners; the
	// horizontal padding only insets the content.
	Box(
		modifier = modifier
			.clip(shape)
			.binaryDiagonalGradient(color)
			.padding(start = 16.dp, end = 16.dp),
		contentAlignment = Alignment.Center
	) {
		Text(
			text = loyaltyCard.name,
			color = colorResource(id = R.color.white_100),
			textAlign = TextAlign.Center,
			style = textStyle
		)
		if (isInEditMode) {
			// Drawn after the text, so the icon lies above the name wherever the two overlap.
			Icon(
				painter = painterResource(id = R.drawable.ic_cog_wheel),
				"",
				modifier = Modifier
					.size(32.dp)
					.align(Alignment.CenterEnd),
				tint = colorResource(id = R.color.white_100)
			)
		}
	}
}
