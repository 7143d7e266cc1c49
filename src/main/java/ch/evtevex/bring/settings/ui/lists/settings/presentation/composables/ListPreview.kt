/*
 * Draws a banner for a list: its theme image fills a rounded 16:7 frame and the list name is
 * written in white in the top-left corner.
 */
package ch.evtevex.bring.settings.ui.lists.settings.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R

@Composable
fun ListPreview(
	listName: String,
	imageRes: Int
) {
	// Clip comes before paint so the image is drawn inside the 8dp rounded corners, and Crop
	// scales the image to cover the whole frame, so a 4:3 image loses its top and bottom to fit
	// 16:7.
	Box(
		modifier = Modifier
			.aspectRatio(16f / 7f)
			.fillMaxWidth()
			.clip(RoundedCornerShape(8.dp))
			.paint(
				painter = painterResource(id = imageRes),
				contentScale = ContentScale.Crop
			),
		contentAlignment = Alignment.TopStart
	) {
		// The name is inset by spacing_xl from the start and top edges only, and a name longer
		// than three lines is cut off.
		Text(
			modifier = Modifier.padding(
				start = dimensionResource(R.dimen.spacing_xl),
				top = dimensionResource(R.dimen.spacing_xl)
			),
			color = colorResource(R.color.white_100),
			maxLines = 3,
			style = MaterialTheme.typography.h2,
			text = listName
		)
	}
}
