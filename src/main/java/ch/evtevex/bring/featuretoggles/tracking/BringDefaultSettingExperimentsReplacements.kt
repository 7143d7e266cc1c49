/*
 * Declares two tracking replacements that pass a list style or purchase style string straight to
 * TrackingReplacement.
 */
package ch.evtevex.bring.featuretoggles.tracking

import ch.evtevex.common.tracking.model.TrackingReplacement

object BringDefaultSettingExperimentsReplacements {

    class ChangeListStyleReplacement(listStyle: String) : TrackingReplacement(listStyle)

    class ChangePurchaseStyleReplacement(purchaseStyle: String) :
            TrackingReplacement(purchaseStyle)
}
