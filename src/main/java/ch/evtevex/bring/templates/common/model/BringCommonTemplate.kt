/*
 * Parcelable contract for templates. A template counts as a user template exactly when its
 * contentOrigin is the same reference as BringContentOrigin.OTHER.
 */
package ch.evtevex.bring.templates.common.model

import android.os.Parcelable

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

interface BringCommonTemplate : Parcelable {
    val uuid: String
    val type: String
    val contentSrcUrl: String
    val contentOrigin: BringContentOrigin
    val tags: List<String>
    val tracking: TrackingConfigurationResponse?
    val likeCount: Int
    val isUserTemplate: Boolean
        get() = contentOrigin === BringContentOrigin.OTHER
}
