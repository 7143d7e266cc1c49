/*
 * Draws a BringButton with the secondary background colors and body1 text. Callers must give
 * modifier and enabled.
 */
package ch.evtevex.bring.styleguide.composables.buttons

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import ch.evtevex.bring.R

@Composable
fun SecondaryButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // When enabled is false, Material shows secondary_button_background_disabled instead of the
    // normal background.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(id = R.color.secondary_button_background),
        disabledBackgroundColor = colorResource(id = R.color.secondary_button_background_disabled)
    )

    // The label stays secondary_button_foreground whether the button is enabled or not. Only the
    // background changes with the state.
    BringButton(
        modifier = modifier,
        text = text,
        colors = colors,
        textStyle = MaterialTheme.typography.body1,
        color = colorResource(id = R.color.secondary_button_foreground),
        enabled = enabled,
        onClick = onClick
    )
}
