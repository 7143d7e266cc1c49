/*
 * Identity mapping that passes loaded bundle content through unchanged.
 */
package ch.evtevex.bring.bundles.common

import ch.evtevex.bring.bundles.common.model.BringBundleContent

val BundleContentIdentity: (BringBundleContent) -> BringBundleContent = { it }
