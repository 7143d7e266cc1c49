package ch.evtevex.bring.itemdetails.ui.assignicon

/**
 * Keeps the assign-icon activity so that navigation calls can reach it.
 */
class BringAssignIconNavigator(_activity: BringAssignIconActivity) {
	val activity: BringAssignIconActivity = _activity
}
