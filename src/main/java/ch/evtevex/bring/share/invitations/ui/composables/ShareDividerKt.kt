/*
 * Emits three children for a divider with a label: a left line, a lowercased caption, and a right
 * line.
 */
package ch.evtevex.bring.share.invitations.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R

/**
 * The children carry no position of their own, so the enclosing layout must place them by their
 * layout ids.
 */
val shareDividerLambda = @Composable {
    // The box sets only a 1dp height and no width, so its length comes from the constraints it
    // receives.
    Box(
        modifier = Modifier
            .layoutId("leftDivider")
            .height(1.dp)
            .background(colorResource(id = R.color.white_700), RectangleShape)
    )
    // Kotlin's lowercase() ignores the device locale, and the 12dp side padding keeps the lines
    // apart from the word.
    Text(
        text = stringResource(R.string.OR).lowercase(),
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp)
            .layoutId("text"),
        style = MaterialTheme.typography.caption
    )
    // This box matches the left line exactly except for its layout id.
    Box(
        modifier = Modifier
            .layoutId("rightDivider")
            .height(1.dp)
            .background(colorResource(id = R.color.white_700), RectangleShape)
    )
}
