package ch.evtevex.bring.bundles.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import ch.evtevex.bring.R

// Close icon shown in the bundle screen
val lambda1: @Composable () -> Unit = {
    Icon(

        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = "Localized description",
        tint = colorResource(id = R.color.textcolor_primary)
    )
}
