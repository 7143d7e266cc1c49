/*
 * Describes one notification row for a recycler view. It holds string and drawable resource ids,
 * the list notification type the row sends, and a view type taken from its
 * BringListMemberViewType.
 */
package ch.evtevex.bring.activities.messages

import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.notifications.model.BringUserNotificationType

data class NotificationCell(@StringRes val title: Int,
                            @StringRes val description: Int,
                            @DrawableRes val icon: Int,
                            val notificationType: BringUserNotificationType.ListNotification,
                            val type: BringListMemberViewType = BringListMemberViewType.NOTIFICATION) : BringRecyclerViewCell {

    /**
     * Every cell reports -1, so itemId cannot tell cells apart; identity goes through
     * areItemsTheSame instead.
     */
    override val itemId: Long
        get() = -1

    /**
     * The view type is the enum ordinal, fixed at construction, so reordering the
     * BringListMemberViewType constants changes it.
     */
    override val viewType: Int = type.ordinal

    /**
     * Two cells count as the same item when their title resource ids match.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is NotificationCell && this.title == other.title
    }

    /**
     * Contents are compared by description only, so a change to just the icon, type or
     * notification type counts as unchanged.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is NotificationCell && this.description == other.description
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
        return super.getChangePayload(other)
    }
}
