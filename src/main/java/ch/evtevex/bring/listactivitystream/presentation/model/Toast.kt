/*
 * Models which toast the screen shows: none, progress, or a result built from resource ids.
 */
package ch.evtevex.bring.listactivitystream.presentation.model

sealed interface Toast {

  data object NoToast : Toast
  data object ProgressToast : Toast
  data class ResultToast(val iconId: Int, val titleResId: Int, val messageResId: Int) : Toast
}
