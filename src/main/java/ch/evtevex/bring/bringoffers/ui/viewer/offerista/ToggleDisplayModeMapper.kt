/*
 * Creates a display-mode toggle reducer for each Unit signal, reading the dev bounding-box
 * preference at that moment. An unset preference counts as false, so a changed preference takes
 * effect on the next toggle.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Function

internal class ToggleDisplayModeMapper(
    private val interactor: BringBrochureGalleryInteractor
) : Function<Unit, BringBrochureGalleryReducer> {

  override fun apply(action: Unit): BringBrochureGalleryReducer {
    val isEnabled =
        interactor.appSettings.preferenceHelper.readBooleanPreference("dev-a2l-bounding-box-enabled", false)
    return ToggleDisplayModeReducer(isEnabled)
  }
}
