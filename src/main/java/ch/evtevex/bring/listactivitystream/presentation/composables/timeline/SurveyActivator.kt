/*
 * Shows a dismissible survey prompt as a rounded card with a horizontal blue gradient. The card
 * has a close icon in the top-right corner, then a block with an illustration, a title, a
 * description and a tappable action row. SurveyActivator builds the card frame and the close
 * control, and SurveyContent lays out the rest through a ConstraintSet whose string ids must match
 * the layoutId modifiers on its children. Neither function holds state beyond remembered
 * interaction sources, and each click only forwards to the caller's callback.
 */
package ch.evtevex.bring.listactivitystream.presentation.composables.timeline

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import ch.evtevex.bring.R

/**
 * The two callbacks are the card's only outputs: onActivatorCancel comes from the close icon and
 * onActivatorAction from the action row inside SurveyContent.
 */
@Composable
fun SurveyActivator(onActivatorCancel: () -> Unit, onActivatorAction: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(12.dp)
    ) {
        // Background comes before padding in the chain, so the gradient fills the whole card and
        // the content sits inset by spacing_medium inside it.
        Box(
            modifier = Modifier
                .background(
                    Brush.horizontalGradient(
                        colors = listOf(
                            colorResource(id = R.color.blue_100),
                            colorResource(id = R.color.blue_400)
                        )
                    )
                )
                .padding(dimensionResource(id = R.dimen.spacing_medium)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Align End inside the Start-aligned column puts the close icon at the top-right
                // while the content below stays left-aligned; the remembered interaction source
                // lasts across recompositions, and the ripple is unbounded so it is not clipped to
                // the small icon.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "closeDialog",
                    modifier = Modifier
                        .align(Alignment.End)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false)
                        ) {
                            // Only the callback runs here; the card does not hide itself, so
                            // removing it is up to the caller.
                            onActivatorCancel()
                        },
                    tint = colorResource(id = R.color.black_450)
                )

                SurveyContent(onActivatorAction = onActivatorAction)
            }
        }
    }
}

@Composable
private fun SurveyContent(onActivatorAction: () -> Unit) {
    // Read here because the ConstraintSet builder lambda is not composable and cannot call
    // dimensionResource itself.
    val spaceMedium: Dp = dimensionResource(id = R.dimen.spacing_medium)
    // Each createRefFor id must equal a layoutId used on a child below; a child whose id does not
    // match gets none of these constraints.
    val constraintSet = ConstraintSet {
        val image = createRefFor("image")
        val title = createRefFor("title")
        val text = createRefFor("text")
        val action = createRefFor("action")

        constrain(image) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }

        // The title spans from spaceMedium past the image's end to the parent's end, and
        // fillToConstraints sets its width to that span so long text wraps instead of overflowing;
        // its bottom is tied to the text's top.
        constrain(title) {
            top.linkTo(parent.top)
            start.linkTo(image.end, spaceMedium)
            end.linkTo(parent.end, 0.dp)
            bottom.linkTo(text.top)
            width = Dimension.fillToConstraints
        }

        // Starting at title.start keeps the description aligned with the title in the column to
        // the right of the image.
        constrain(text) {
            top.linkTo(title.bottom)
            start.linkTo(title.start, 0.dp)
            end.linkTo(parent.end, 0.dp)
            width = Dimension.fillToConstraints
        }

        // Linking both top and bottom to image.bottom centres the action row on the image's bottom
        // edge, and its end is inset spaceMedium from the right.
        constrain(action) {
            end.linkTo(parent.end, spaceMedium)
            top.linkTo(image.bottom)
            bottom.linkTo(image.bottom)
        }
    }
    ConstraintLayout(
        constraintSet = constraintSet,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_survey_person),
            contentDescription = "surveyIllustration",
            modifier = Modifier
                .layoutId("image")
                .wrapContentSize()
        )

        Text(
            text = stringResource(id = R.string.LIST_ACTIVITY_STREAM_SURVEY_ACTIVATOR_TITLE),
            modifier = Modifier
                .layoutId("title")
                .fillMaxWidth()
                .wrapContentHeight(),
            color = colorResource(id = R.color.black_600),
            style = MaterialTheme.typography.h4
        )

        // Top padding comes before fillMaxWidth and creates the gap between the title and this
        // text.
        Text(
            text = stringResource(id = R.string.LIST_ACTIVITY_STREAM_SURVEY_ACTIVATOR_TEXT),
            modifier = Modifier
                .layoutId("text")
                .padding(
                    top = spaceMedium
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            color = colorResource(id = R.color.black_600_alpha_64),
            style = MaterialTheme.typography.caption
        )

        // Clickable is placed before the bottom padding, so the touch area includes that padding.
        Row(
            modifier = Modifier
                .layoutId("action")
                .wrapContentWidth()
                .wrapContentHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false)
                ) {
                    onActivatorAction()
                }
                .padding(bottom = spaceMedium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.LIST_ACTIVITY_STREAM_SURVEY_ACTIVATOR_ACTION),
                color = colorResource(id = R.color.black_600),
                style = MaterialTheme.typography.body1
            )

            // The chevron is capped at 10dp high and tinted the same colour as the label, and
            // spacing_small start padding separates it from the text.
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_next),
                contentDescription = "backArrow",
                modifier = Modifier
                    .height(10.dp)
                    .padding(start = dimensionResource(id = R.dimen.spacing_small)),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.black_600))
            )
        }
    }
}
