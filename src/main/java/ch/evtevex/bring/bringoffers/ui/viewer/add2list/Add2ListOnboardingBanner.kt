/*
 * Shows an onboarding card that slides and fades in from above when first composed, then leaves
 * after five seconds or when the close button is tapped. Both ways out only set the shared
 * MutableTransitionState's target to false. AnimatedVisibility then plays the exit animation, and
 * once the state is idle and hidden, onDismiss is called so the caller can remove the banner.
 * onCloseClicked may be null and is called only for taps, before the exit starts.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.add2list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ch.evtevex.bring.R
import kotlinx.coroutines.delay

@Composable
fun Add2ListOnboardingBanner(
    title: String,
    message: String,
    onCloseClicked: (() -> Unit)?,
    onDismiss: () -> Unit,
) {
    // The state starts hidden with its target set to visible, so AnimatedVisibility plays the
    // enter animation on first composition. remember keeps this one state across recompositions,
    // so the timer and the close tap both change the same object.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    // All three checks are needed: a fresh state is also idle and hidden, but its target is true,
    // so onDismiss runs only after an exit has finished. LaunchedEffect(Unit) makes the call once
    // while this branch stays composed, not on every recomposition.
    if (visibleState.isIdle && !visibleState.currentState && !visibleState.targetState) {
        LaunchedEffect(Unit) { onDismiss() }
    }

    // Dismiss the banner automatically after five seconds
    LaunchedEffect(true, true) {
        // The constant keys start this timer once each time the banner enters composition. If a
        // tap has already hidden the banner, setting the target to false again leaves it hidden.
        delay(5000L)
        visibleState.targetState = false
    }

    // The offset lambdas receive the content's own height, so -it starts and ends the slide
    // exactly one banner height above its resting place.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
        exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut(),
    ) {
        // The horizontal padding before background insets the rounded card from the screen edges.
        // The 16dp padding after background spaces the content inside the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 13.dp)
                .background(
                    color = colorResource(R.color.popup_background),
                    shape = RoundedCornerShape(16.dp),
                )
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Color.Unspecified draws the drawable in its own colours, and the null
                // description marks the image as decorative.
                Icon(
                    painter = painterResource(R.drawable.add2list),
                    contentDescription = null,
                    modifier = Modifier.size(width = 79.dp, height = 85.dp),
                    tint = Color.Unspecified,
                )
                // weight(1f) gives the texts the width left after the 79dp icon. The 40dp end
                // padding keeps the text out from under the close button overlaid at the top end.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 40.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = title,
                        fontFamily = MaterialTheme.typography.body1.fontFamily,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        letterSpacing = (-0.2).sp,
                        color = colorResource(R.color.textcolor_primary),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    Text(
                        text = message,
                        fontFamily = MaterialTheme.typography.body1.fontFamily,
                        fontWeight = FontWeight.Medium,
                        fontSize = 14.sp,
                        lineHeight = 18.sp,
                        color = colorResource(R.color.textcolor_primary),
                        modifier = Modifier.padding(top = 4.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                }
            }

            // Declared after the Row in the same Box, so it draws on top of it. The clickable 48dp
            // area is larger than the 32dp visible circle.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(48.dp)
                    .clickable {
                        // The caller's callback runs before the exit starts, and onDismiss still
                        // follows once the animation has finished.
                        onCloseClicked?.invoke()
                        visibleState.targetState = false
                    },
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(
                            color = colorResource(R.color.popup_close_button_background),
                            shape = CircleShape,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The description comes from a string resource, so screen readers can announce
                    // the button.
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = stringResource(R.string.BROCHURE_CLOSE),
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(R.color.popup_close_button_icon),
                    )
                }
            }
        }
    }
}
