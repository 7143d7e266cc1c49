/*
 * Singleton sign-up cell with view type 1, used as the account cell for anonymous users.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

object UserProfileSignUpCell : BringBasicBooleanCell() {
    override val viewType = 1
}
