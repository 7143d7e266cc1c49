/*
 * Holds the injected icon chooser activity for navigation code.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import javax.inject.Inject

class BringAssignIconNavigator @Inject constructor(_activity: BringAssignIconActivity) {
	val activity: BringAssignIconActivity = _activity
}
