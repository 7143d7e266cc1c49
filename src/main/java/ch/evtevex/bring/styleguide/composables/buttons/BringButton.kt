/*
 * Draws a Material Button that is at least 48 dp tall, with corners rounded to the
 * button_corner_radius dimension and one centered Text label. The other buttons in this package
 * pick their own colors and text style, then hand them to this function.
 */
package ch.evtevex.bring.styleguide.composables.buttons

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R

/**
 * If a caller leaves out color, the label uses textStyle's own color. Callers that pass color can
 * set the label color apart from the style.
 */
@Composable
fun BringButton(
    modifier: Modifier,
    text: String,
    colors: ButtonColors,
    textStyle: TextStyle,
    color: Color = textStyle.color,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The clip comes after defaultMinSize, so the rounded shape is cut from the full button,
    // including any height added to reach 48 dp.
    Button(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(minHeight = 48.dp)
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.button_corner_radius))),
        enabled = enabled,
        colors = colors
    ) {
        // The label color is passed on its own, apart from style. An explicit Text color overrides
        // the style's color, which lets callers show a separate disabled foreground.
        Text(
            text = text,
            color = color,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}
