/*
 * Draws a BringButton with background and foreground colors from the destructive resources and
 * body1 text.
 */
package ch.evtevex.bring.styleguide.composables.buttons

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import ch.evtevex.bring.R

@Composable
fun DestructiveButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // When the button is disabled, Material switches to the destructive_button_background_disabled
    // color. Any color not given here comes from ButtonDefaults.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(id = R.color.destructive_button_background),
        disabledBackgroundColor = colorResource(id = R.color.destructive_button_background_disabled)
    )

    // The label color is always destructive_button_foreground, in every state. It is not chosen by
    // state here.
    BringButton(
        modifier = modifier,
        text = text,
        colors = colors,
        textStyle = MaterialTheme.typography.body1,
        color = colorResource(id = R.color.destructive_button_foreground),
        enabled = true,
        onClick = onClick
    )
}
