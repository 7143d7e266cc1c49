/*
 * Draws a BringButton with the primary background and foreground colors and body1 text. modifier
 * and enabled have defaults, so a caller only needs text and onClick.
 */
package ch.evtevex.bring.styleguide.composables.buttons

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import ch.evtevex.bring.R

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // When enabled is false, Material shows primary_button_background_disabled instead of the
    // normal background.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(id = R.color.primary_button_background),
        disabledBackgroundColor = colorResource(id = R.color.primary_button_background_disabled)
    )

    // The foreground is picked here because BringButton takes a fixed label color. For example,
    // enabled = false selects primary_button_foreground_disabled, to match the disabled
    // background.
    BringButton(
        modifier = modifier,
        text = text,
        colors = colors,
        textStyle = MaterialTheme.typography.body1,
        color = colorResource(id = if (enabled) R.color.primary_button_foreground else R.color.primary_button_foreground_disabled),
        enabled = enabled,
        onClick = onClick
    )
}
