/*
 * Holds two composable lambdas as top-level values so that screens can pass them directly into
 * slot parameters: a back-arrow icon and a cancel label.
 */
package ch.evtevex.bring.wallet.ui.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R

/**
 * The tint comes from the action_button_foreground colour resource. The content description is a
 * fixed literal rather than a string resource.
 */
val backArrowIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "backArrow",
        tint = colorResource(id = R.color.action_button_foreground)
    )
}

/**
 * Reads the CANCEL string resource and uses the theme's body2 style. The 16dp end padding keeps
 * the label away from the trailing edge.
 */
val cancelText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.CANCEL),
        modifier = Modifier.padding(end = 16.dp),
        style = MaterialTheme.typography.body2,
        textAlign = TextAlign.Left
    )
}
