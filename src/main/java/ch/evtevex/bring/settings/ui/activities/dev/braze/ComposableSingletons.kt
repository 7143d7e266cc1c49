/*
 * Holds the Braze debug screen's top-bar title and back-arrow icon as composable lambdas, each
 * created once as an object property.
 */
package ch.evtevex.bring.settings.ui.activities.dev.braze

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
  val title: @Composable (() -> Unit) = @Composable {
    Text(text = "Braze Debug")
  }

  internal object BringBrazeDevScreenKt {
    /**
     * The contentDescription gives accessibility services a label for this icon, which has no
     * text.
     */
    val backIcon: @Composable (() -> Unit) = @Composable {
      Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
  }
}
