/*
 * Draws the e-mail input of the share list screen as a borderless, rounded text field on the card
 * background, with an e-mail keyboard and a Done action.
 */
package ch.evtevex.bring.share.invitations.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R

/**
 * Single-line field for the e-mail address an invitation is sent to. Stateless: the caller keeps
 * the value and passes back each change from [onEmailChanged].
 */
@Composable
fun EmailShareView(
    modifier: Modifier,
    email: TextFieldValue,
    onEmailChanged: (TextFieldValue) -> Unit,
) {
    // The clip comes before the background in the modifier chain, so the background is drawn
    // inside the rounded corners. fillMaxWidth and a 48 dp minimum height keep the field full
    // width and at least that tall. The field's own background color uses the same resource, and
    // all three indicator colors are transparent, so no underline shows in any state. Placeholder
    // and input share body2, with the placeholder in the secondary text color. No keyboardActions
    // are given, so pressing Done runs no callback of this view.
    TextField(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.bring_cardview_corner_radius)))
            .background(colorResource(id = R.color.text_field_background)),
        value = email,
        onValueChange = onEmailChanged,
        placeholder = {
            Text(
                text = stringResource(R.string.WHATS_RECIPIENT_EMAIL_OR_NAME),
                color = colorResource(R.color.textcolor_secondary),
                style = MaterialTheme.typography.body2,
            )
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        singleLine = true,
        textStyle = MaterialTheme.typography.body2,
        colors = TextFieldDefaults.textFieldColors(
            textColor = colorResource(R.color.textcolor_primary),
            cursorColor = colorResource(R.color.textcolor_primary),
            backgroundColor = colorResource(R.color.text_field_background),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        ),
    )
}
