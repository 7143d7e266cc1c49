/*
 * Renders an onboarding step where the user names a list, as a scrollable column with a step title
 * view above a single-line text field. The field is controlled: it shows listName and reports each
 * edit through onNameChanged, so the caller must store the new value and pass it back, or typing
 * will not change what is shown. While the name is empty, a placeholder is laid over the field.
 */
package ch.evtevex.bring.onboarding.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R

@Composable
fun ListNameScreen(
  modifier: Modifier,
  topSpacing: Dp,
  listName: String,
  viewPagerPosition: Int,
  viewPagerCount: Int,
  onNameChanged: (String) -> Unit
) {
  Column(
	modifier = modifier.verticalScroll(rememberScrollState()),
	horizontalAlignment = Alignment.CenterHorizontally
  ) {
	Spacer(Modifier.height(topSpacing))
	// viewPagerPosition counts from zero, so one is added to get the step number shown; position 0
	// with a count of 3 shows step 1 of 3.
	OnboardingTitleView(
	  currentStep = viewPagerPosition + 1,
	  totalSteps = viewPagerCount,
	  imageRes = R.drawable.home_listings,
	  captionRes = R.string.ONBOARDING_TASKS_LIST_NAME_CLAIM,
	  titleRes = R.string.ONBOARDING_TASKS_LIST_NAME_TITLE
	)

	// Clipping comes before the background, so the rectangular fill is cut to the rounded corners.
	Box(
	  Modifier
		.padding(top = 32.dp)
		.fillMaxWidth()
		.defaultMinSize(minHeight = 48.dp)
		.clip(RoundedCornerShape(dimensionResource(R.dimen.bring_cardview_corner_radius)))
		.background(
		  colorResource(id = R.color.text_field_background),
		  RectangleShape
		),
	  contentAlignment = Alignment.TopStart
	) {
	  // Each edit is passed on unchanged, with no trimming or length limit.
	  BasicTextField(
		value = listName,
		onValueChange = { value ->
		  onNameChanged(value)
		},
		Modifier
		  .padding(start = 16.dp)
		  .fillMaxWidth()
		  .align(Alignment.CenterStart),
		textStyle = MaterialTheme.typography.body2,
		singleLine = true,
		cursorBrush = SolidColor(colorResource(id = R.color.textcolor_primary))
	  )
	  // Drawn after the field in the same Box, with the same start padding and alignment, so it
	  // sits on top where the text would be and disappears once a character is entered.
	  if (listName.isEmpty()) {
		Text(
		  text = stringResource(id = R.string.ONBOARDING_TASKS_LIST_NAME_PLACEHOLDER),
		  modifier = Modifier
			.padding(start = 16.dp)
			.align(Alignment.CenterStart),
		  color = colorResource(id = R.color.textcolor_secondary),
		  style = MaterialTheme.typography.body2
		)
	  }
	}
  }
}
