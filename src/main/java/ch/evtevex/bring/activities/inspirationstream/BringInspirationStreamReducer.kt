/*
 * Declares the reducer type for the inspiration stream's MVI view state.
 */
package ch.evtevex.bring.activities.inspirationstream

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringInspirationStreamReducer : BringMviReducer<BringInspirationStreamViewState>
