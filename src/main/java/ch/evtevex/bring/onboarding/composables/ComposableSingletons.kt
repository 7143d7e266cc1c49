package ch.evtevex.bring.onboarding.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.share.invitations.ui.composables.ShareDivider

// Animated divider content shown on the share screen
internal val animatedShareDivider: @Composable AnimatedVisibilityScope.() -> Unit = {
  ShareDivider(modifier = Modifier.padding(
	top = 24.dp
  )
  )
}
