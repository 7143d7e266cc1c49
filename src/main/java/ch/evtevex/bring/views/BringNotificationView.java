/*
 * One in-app notification card. init inflates the layout, and initFromBringNotification fills in
 * the title, the description and the sender and stores the timestamp. updateTime then re-renders
 * the relative time text from that stored timestamp. For this reason updateTime shows the
 * notification's age only after initFromBringNotification has run.
 */
package ch.evtevex.bring.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.views.BringUserProfileView;
import ch.evtevex.bring.core.services.BringNotificationsMananger;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Minutes;

public class BringNotificationView extends LinearLayout
{

	private DateTime timestamp;

	public BringNotificationView(Context context)
	{
		super(context);
		init(context);
	}

	/**
	 * Sorts the elapsed time into buckets using whole minutes, truncated. Under one minute gives
	 * JUST_NOW, under 60 gives MINUTES_AGO with the count, under 23 hours gives AT_OCLOCK with
	 * HH:mm, and anything longer gives LONG_TIME. Example: a notification from 14:05 read 125
	 * minutes later gives the AT_OCLOCK string with "14:05". A future time gives a negative count
	 * and so falls into JUST_NOW.
	 */
	public static String getElapsedTimeFromResource(Context context, DateTime notificationTime)
	{

		DateTime currentDateTime = new DateTime();

		Duration elapsedDuration = new Duration(notificationTime, currentDateTime);

		Minutes elapsedMinutes = elapsedDuration.toStandardMinutes();

		if (elapsedMinutes.isLessThan(Minutes.ONE))
		{
			return context.getString(R.string.JUST_NOW);
		}
		else if (elapsedMinutes.isLessThan(Minutes.ONE.multipliedBy(60)))
		{

			return context.getString(R.string.MINUTES_AGO, elapsedMinutes.getMinutes());
		}
		else if (elapsedMinutes.isLessThan(Minutes.ONE.multipliedBy(23 * 60)))
		{

			return context.getString(R.string.AT_OCLOCK, notificationTime.toString("HH:mm"));
		}
		else
		{

			return context.getString(R.string.LONG_TIME);
		}
	}

	public void initFromBringNotification(BringNotificationsMananger.NotificationView notificationView)
	{
		timestamp = notificationView.getTimestamp();

		TextView txtTitle = findViewById(R.id.notification_txtTitle);
		TextView txtDescription = findViewById(R.id.notification_txtDescription);
		TextView txtTimestamp = findViewById(R.id.notification_txtTimestamp);
		BringUserProfileView senderProfileView = findViewById(R.id.notification_user_profile);

		// Without a sender user, the profile view keeps its default state.
		if (notificationView.getSenderBringUser() != null)
		{
			senderProfileView.setUser(notificationView.getSenderBringUser());
		}

		// getContentTitle is a string resource id whose format receives the sender name.
		txtTitle.setText(getContext().getString(notificationView.getContentTitle(), notificationView.getSenderName()));
		txtDescription.setText(notificationView.getContentText());

		updateTime();
	}

	private void init(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_bring_notification, this);
	}

	public void updateTime()
	{
		TextView txtTimestamp = findViewById(R.id.notification_txtTimestamp);

		txtTimestamp.setText(getElapsedTimeFromResource(getContext(), timestamp));
	}
}
