/*
 * A composable entry point that wraps the gallery's banner content in the app theme so the banners
 * render with its styling.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import androidx.compose.runtime.Composable
import ch.evtevex.bring.styleguide.composables.theme.BringTheme

internal class BringThemeContent(val activity: BringBrochureGalleryActivity) {
  @Composable
  operator fun invoke() {
    BringTheme {
      BrochureBannersContent(activity)()
    }
  }
}
