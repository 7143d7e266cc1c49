/*
 * Marks a reducer that turns one user profile view state into the next.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringUserProfileStateReducer : BringMviReducer<BringUserProfileViewState>
