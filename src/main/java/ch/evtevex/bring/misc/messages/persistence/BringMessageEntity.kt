/*
 * Holds one MESSAGE row; the three nullable Long fields mirror columns that may be SQL NULL.
 */
package ch.evtevex.bring.misc.messages.persistence

import androidx.annotation.Keep

@Keep
data class BringMessageEntity(
        val _id: Long,
        val identifier: String,
        val configuration: String,
        val creationDate: Long,
        val dismissalDate: Long?,
        val shownOnRun: Long?,
        val shownOnDate: Long?,
        val sortOrder: Long)
