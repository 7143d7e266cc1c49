/*
 * Builds the text shown for a received list notification. The notification type picks one of three
 * string resources for the title and one for the body. The title is formatted with the sender's
 * name from the user DAO. A separate method formats a resource chosen by the caller with the list
 * name from the local list store.
 */
package ch.evtevex.bring.lib.helpers;

import android.content.Context;

import ch.evtevex.bring.lib.R;
import ch.evtevex.bring.model.BringNotification;
import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.lib.model.BringUserList;
import ch.evtevex.bring.lib.persistence.dao.BringUserDao;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;

public class BringNotificationHelper
{

	public static CharSequence getReceivedNotificationTitle(Context context, BringNotification notification, BringUserDao bringUserDao)
	{
		int titleResourceId;

		// Any type other than these three leaves the value at -1, which produces an empty title.
		switch (notification.getType())
		{
			case GOING_SHOPPING:
				titleResourceId = R.string.GOING_SHOPPING_SHORT;
				break;
			case CHANGED_LIST:
				titleResourceId = R.string.CHANGED_LIST_SHORT;
				break;
			case SHOPPING_DONE:
				titleResourceId = R.string.SHOPPING_DONE_SHORT;
				break;
			default:
				titleResourceId = -1;
				break;
		}

		// Looks up the sender by public UUID; if no user is found, the name "anonymous" is used.
		BringUser user = bringUserDao.get(notification.getSenderPublicUuid());
		String userName = "anonymous";
		if (user != null)
		{
			userName = user.getName();
		}
		if (titleResourceId != -1)
		{
			// The short title resource takes one format argument, the user name.
			return context.getResources().getString(titleResourceId, userName);
		}
		else
		{
			return "";
		}
	}

	public static String getContentText(Context context, BringNotification notification)
	{
		int contentMessageResourceId;
		// Uses the same three types as the title; any other type gives an empty string.
		switch (notification.getType())
		{
			case GOING_SHOPPING:
				contentMessageResourceId = R.string.GOING_SHOPPING_MESSAGE;
				break;
			case CHANGED_LIST:
				contentMessageResourceId = R.string.CHANGED_LIST_MESSAGE;
				break;
			case SHOPPING_DONE:
				contentMessageResourceId = R.string.SHOPPING_DONE_MESSAGE;
				break;
			default:
				contentMessageResourceId = -1;
				break;
		}
		if (contentMessageResourceId != -1)
		{
			// Message resources are read without format arguments.
			return context.getResources().getString(contentMessageResourceId);
		}
		else
		{
			return "";
		}
	}

	/**
	 * contentMessageResourceId must take one format argument: the list name, or "unknown" when the
	 * list is not in the local store.
	 */
	public static CharSequence getContentTextForAndroidNotification(Context context,
	                                                                 BringLocalListStore localListStore,
	                                                                 BringNotification notification,
	                                                                 int contentMessageResourceId)
	{
		BringUserList userList = localListStore.getUserList(notification.getListUuid());
		String listName = "unknown";
		if (userList != null)
		{
			listName = userList.getListName();
		}

		return context.getResources().getString(contentMessageResourceId, listName);
	}
}
