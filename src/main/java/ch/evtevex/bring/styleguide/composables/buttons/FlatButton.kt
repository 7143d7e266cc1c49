/*
 * Draws a BringButton on the view_background color with body1 text.
 */
package ch.evtevex.bring.styleguide.composables.buttons

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import ch.evtevex.bring.R

@Composable
fun FlatButton(
    modifier: Modifier,
    text: String,
    onCLick: () -> Unit
) {
    // Only the background is set, so disabled colors come from ButtonDefaults. BringButton's
    // defaults also keep the button enabled and color the label with body1's own color.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(id = R.color.view_background)
    )

    BringButton(
        modifier = modifier,
        text = text,
        colors = colors,
        textStyle = MaterialTheme.typography.body1,
        onClick = onCLick
    )
}
