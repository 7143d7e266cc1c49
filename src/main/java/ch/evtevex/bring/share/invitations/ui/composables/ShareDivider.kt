/*
 * Draws a full-width rule split by an "or" label. A ConstraintLayout chains a left divider, the
 * text and a right divider between the parent's edges. Children are matched to their constraints
 * only by the layoutId strings, so each id in the ConstraintSet must equal its child's layoutId.
 */
package ch.evtevex.bring.share.invitations.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension

@Composable
fun ShareDivider(modifier: Modifier) {

    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(),
            constraintSet = ConstraintSet {
                val leftDivider = createRefFor("leftDivider")
                val text = createRefFor("text")
                val rightDivider = createRefFor("rightDivider")
                // Linking top and bottom to the parent centres each 1dp divider vertically against
                // the taller text.
                constrain(leftDivider) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(text.start)
                    bottom.linkTo(parent.bottom)
                    // Both dividers fill their constraints inside the chain, so they split the
                    // leftover width equally. For example, a 300dp row with a 20dp label gives
                    // each divider 140dp.
                    width = Dimension.fillToConstraints
                }

                constrain(text) {
                    top.linkTo(parent.top)
                    start.linkTo(leftDivider.end)
                    end.linkTo(rightDivider.start)
                    bottom.linkTo(parent.bottom)
                    // The label keeps its measured width, so only the dividers grow or shrink with
                    // the available space.
                    width = Dimension.wrapContent
                }

                constrain(rightDivider) {
                    top.linkTo(parent.top)
                    start.linkTo(text.end)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
            }
        ) {
            HorizontalDivider(
                Modifier.layoutId("leftDivider"),
                thickness = 1.dp
            )
            Text(
                modifier = Modifier.layoutId("text"),
                text = "or",
                textAlign = TextAlign.Center
            )
            HorizontalDivider(
                Modifier.layoutId("rightDivider"),
                thickness = 1.dp
            )
        }
    }
}
