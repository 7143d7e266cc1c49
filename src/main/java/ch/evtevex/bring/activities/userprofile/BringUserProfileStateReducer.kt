/*
 * Binds the MVI reducer type to the user profile view state.
 */
package ch.evtevex.bring.activities.userprofile

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringUserProfileStateReducer : BringMviReducer<BringUserProfileViewState>
