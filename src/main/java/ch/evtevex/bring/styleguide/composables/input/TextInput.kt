/*
 * A single-line text input with a rounded, filled background and an optional clickable trailing
 * icon. The caller owns the text: it passes the current value in and receives each edit through
 * onTextChanged. The label appears as a placeholder only while the field is empty.
 */
package ch.evtevex.bring.styleguide.composables.input

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R

/**
 * If trailingIconRes is null, no icon is drawn. If onTrailingIconClick is null, tapping the icon
 * does nothing. The icon's click stays enabled even when enabled is false, since it does not read
 * that flag.
 */
@Composable
fun TextInput(
	modifier: Modifier,
	text: String,
	label: String,
	keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
	onTextChanged: (String) -> Unit,
	trailingIconRes: Int? = null,
	enabled: Boolean,
	onTrailingIconClick: (() -> Unit)? = null,
) {
	// The clip also applies to the TextField inside, which gives its rectangular fill rounded
	// corners. The box paints the same colour as the field, so no seam shows where they meet.
	Box(
		modifier = modifier
			.fillMaxWidth()
			.defaultMinSize(minHeight = 48.dp)
			.clip(RoundedCornerShape(dimensionResource(id = R.dimen.bring_cardview_corner_radius)))
			.background(colorResource(id = R.color.text_field_background)),
	) {
		// The field shows only the value passed in. If the caller does not update text from
		// onTextChanged, what the user types disappears. All three indicator colours are
		// transparent, so no underline is drawn in any state.
		TextField(
			modifier = Modifier
				.fillMaxWidth()
				.align(Alignment.CenterStart),
			value = text,
			onValueChange = { input -> onTextChanged(input) },
			placeholder = {
				Text(
					modifier = Modifier
						.align(Alignment.CenterStart),
					color = colorResource(R.color.textcolor_secondary),
					text = label,
					style = MaterialTheme.typography.body2,
				)
			},
			trailingIcon = {
				trailingIconRes?.let { resId ->
					Icon(
						painter = painterResource(id = resId),
						contentDescription = "",
						modifier = Modifier.clickable(
							enabled = true,
							onClick = {
								onTrailingIconClick?.invoke()
							}
						),
						tint = colorResource(id = R.color.textcolor_primary)
					)
				}
			},
			keyboardOptions = keyboardOptions,
			singleLine = true,
			textStyle = MaterialTheme.typography.body2,
			enabled = enabled,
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
}
