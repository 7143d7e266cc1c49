/*
 * Wraps a brochure gallery activity and exposes it to callers through the base activity type as a
 * public field.
 */
package ch.evtevex.bring.feat.brochureviewer.presentation

import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryActivity

class BringBrochureViewerNavigator(
        activity: BringBrochureGalleryActivity) {
    @JvmField
    val activity: BringBaseActivity = activity
}
