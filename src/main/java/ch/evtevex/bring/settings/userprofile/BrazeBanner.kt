/*
 * Data-free user-profile list cell with view type BRAZE_BANNER.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

data object BrazeBanner : BringStaticCell(UserProfileViewType.BRAZE_BANNER)
