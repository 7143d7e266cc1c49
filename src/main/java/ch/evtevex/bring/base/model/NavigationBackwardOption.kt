/*
 * Parcelable backward-navigation choices; BACK is a stateless object, so parcels carry no fields.
 */
package ch.evtevex.bring.base.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

internal sealed class NavigationBackwardOption : Parcelable {
    @Parcelize object BACK : NavigationBackwardOption()
}
