/*
 * Holds the bundle list parsed from a bundles response; bundles stays null when none is given.
 */
package ch.evtevex.bring.bundles.retrofit

import ch.evtevex.bring.bundles.model.BringBundle

data class BringBundlesResponse(
  val bundles: List<BringBundle>? = null,
)
