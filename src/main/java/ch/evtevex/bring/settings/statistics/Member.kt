/*
 * Holds one member's share in percent and count of articles.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.lib.model.BringUser

data class Member(val user: BringUser,  val percent: Int, val numerOfArticles: Int)
