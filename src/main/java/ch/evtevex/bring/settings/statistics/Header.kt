/*
 * Holds the year-in-review header: user number, joining year and user.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.lib.model.BringUser

data class Header(val userNumber: String, val userSinceYear: String, val bringUser: BringUser)
