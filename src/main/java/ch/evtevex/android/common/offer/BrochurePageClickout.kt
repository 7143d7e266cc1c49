/*
 * Parcelable clickout region on a brochure page: a target URL plus the box's position and size.
 */
package ch.evtevex.android.common.offer

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BrochurePageClickout(
    val url: String,
    val top: Float,
    val left: Float,
    val width: Float,
    val height: Float
) : Parcelable
