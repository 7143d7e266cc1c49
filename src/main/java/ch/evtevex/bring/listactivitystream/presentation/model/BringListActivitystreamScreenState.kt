/*
 * Models the activity stream screen as one of four states, each carrying a dialog and a refreshing
 * flag. Every state overrides copyCommon, so callers can change those two shared fields through
 * the base type without checking which state they hold. The state-specific data comes along
 * unchanged.
 */
package ch.evtevex.bring.listactivitystream.presentation.model

import ch.evtevex.bring.base.model.BringDialog
import ch.evtevex.bring.base.mvi.UiState

sealed class BringListActivitystreamScreenState(
  open val dialog: BringDialog,
  open val isRefreshing: Boolean,
) : UiState {

  /**
   * Init and NoInternet hold nothing beyond the shared fields, so a plain constructor call is a
   * full copy.
   */
  data class Init(override val dialog: BringDialog, override val isRefreshing: Boolean)
    : BringListActivitystreamScreenState(dialog, isRefreshing) {

    override fun copyCommon(dialog: BringDialog, isRefreshing: Boolean): BringListActivitystreamScreenState =
      Init(dialog, isRefreshing)
  }

  /**
   * Timeline uses the generated copy, so stream, showBackToTop and reactionsEnabled keep their
   * values when only the dialog or isRefreshing changes.
   */
  data class Timeline(
    val stream: ListActivitystream,
    val showBackToTop: Boolean,
    val reactionsEnabled: Boolean,
    override val dialog: BringDialog,
    override val isRefreshing: Boolean,
  ) : BringListActivitystreamScreenState(dialog, isRefreshing) {

    override fun copyCommon(dialog: BringDialog, isRefreshing: Boolean): BringListActivitystreamScreenState =
      copy(dialog = dialog, isRefreshing = isRefreshing)
  }

  data class NoInternet(override val dialog: BringDialog, override val isRefreshing: Boolean)
    : BringListActivitystreamScreenState(dialog, isRefreshing) {

    override fun copyCommon(dialog: BringDialog, isRefreshing: Boolean): BringListActivitystreamScreenState =
      NoInternet(dialog, isRefreshing)
  }

  /**
   * EmptyState is rebuilt with its current listName, so copyCommon(isRefreshing = true) keeps the
   * same listName and dialog.
   */
  data class EmptyState(
    val listName: String,
    override val dialog: BringDialog,
    override val isRefreshing: Boolean,
  ) : BringListActivitystreamScreenState(dialog, isRefreshing) {

    override fun copyCommon(dialog: BringDialog, isRefreshing: Boolean): BringListActivitystreamScreenState =
      EmptyState(listName, dialog, isRefreshing)
  }

  /**
   * dialog and isRefreshing keep their current values when omitted, so copyCommon(dialog = d)
   * changes only the dialog.
   */
  abstract fun copyCommon(
    dialog: BringDialog = this.dialog,
    isRefreshing: Boolean = this.isRefreshing,
  ): BringListActivitystreamScreenState
}
