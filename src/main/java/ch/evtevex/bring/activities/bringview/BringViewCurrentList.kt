package ch.evtevex.bring.activities.bringview

import android.os.Parcel
import android.os.Parcelable

import ch.evtevex.bring.core.model.BringCurrentUserList
import ch.evtevex.bring.listthemes.common.BringTheme

import kotlinx.android.parcel.Parcelize

/**
 * Parcelable holder of the current user list together with its theme.
 */
@Parcelize
data class BringViewCurrentList(val list: BringCurrentUserList, val theme: BringTheme) : Parcelable
