/*
 * Holds one user profile menu entry with its label, icon, optional badge, margin, divider flag, a
 * Callable deciding visibility each time it is asked, and the Action to run.
 */
package ch.evtevex.bring.activities.userprofile

import io.reactivex.functions.Action
import java.util.concurrent.Callable

data class BringUserProfileMenuItem(val name: CharSequence, val icon: Int,
                                    val badgeLabel: String?, private val badgeBackgroundDrawable: Int?,
                                    val margin: Int, val hasDividerBelow: Boolean,
                                    val visible: Callable<Boolean>, val action: Action) {

	/**
	 * Shorthand for a plain entry: no badge, margin 0, no divider and always visible.
	 */
	constructor(name: CharSequence, icon: Int, action: Action) : this(name, icon, null, null, 0, false, Callable { true }, action)

	constructor(name: CharSequence, icon: Int, action: Action, badgeLabel: String?, badgeBackgroundDrawable: Int?, visible: Callable<Boolean>) : this(name, icon, badgeLabel, badgeBackgroundDrawable, 0, false, visible, action)

	constructor(name: CharSequence, action: Action) : this(name, 0, null, null, 0, false, Callable { true }, action)
}
