/*
 * Parcelable highlight label for a discount: its text plus text and background colors as strings.
 */
package ch.evtevex.android.common.offer

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscountHighlight(
    val text: String,
    val textColor: String,
    val backgroundColor: String
) : Parcelable
