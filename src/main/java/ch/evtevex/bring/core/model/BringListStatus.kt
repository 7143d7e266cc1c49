/*
 * Possible list states; @Keep retains the enum and its constant names.
 */
package ch.evtevex.bring.core.model

import androidx.annotation.Keep

@Suppress("unused")
@Keep
enum class BringListStatus {
    UNREGISTERED, REGISTERED, SHARED, INVITATION;

    companion object
}
