/*
 * A stack of in-app notification cards. updateNotifications rebuilds every child from the given
 * list and clears the system notification with id 2. Tapping a card removes it, restacks the
 * remaining cards, and emits the card's data on messageDismissed. All cards share one
 * RelativeLayout. Each card gets a top margin of up to two paddings, based on how many cards
 * follow it, so earlier cards show below the last card, which is drawn on top.
 */
package ch.evtevex.bring.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationManagerCompat;

import ch.evtevex.bring.R;
import ch.evtevex.bring.animation.BringAnimator;
import ch.evtevex.bring.base.helpers.UiUtil;
import ch.evtevex.bring.core.services.BringNotificationsMananger;

import com.jakewharton.rxrelay2.PublishRelay;

import java.util.LinkedList;
import java.util.List;

public class BringNotificationsView extends RelativeLayout
{

	/**
	 * Emits the data of each card the user taps away. It is created with the field, so subscribers
	 * can attach before the first update.
	 */
	public PublishRelay<BringNotificationsMananger.NotificationView> messageDismissed = PublishRelay.create();

	/**
	 * Tracks the cards currently added as children, in insertion order. Margins are computed from
	 * each card's position in this list.
	 */
	private final LinkedList<BringNotificationView> bringNotificationViews = new LinkedList<>();

	public BringNotificationsView(Context context)
	{
		super(context);
		init();
	}

	public BringNotificationsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public BringNotificationsView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init()
	{
		// The slide-from-top layout transition is skipped in the editor preview.
		if (!isInEditMode())
		{
			int animationDuration = getContext().getResources().getInteger(R.integer.bring_default_animation_duration);
			BringAnimator.setupSlideFromTopLayoutTransition(getContext(), this, animationDuration);
		}
	}

	public void updateNotifications(List<BringNotificationsMananger.NotificationView> notificationViews)
	{
		cancelSystemNotifications();
		// A full rebuild: old cards and their list entries are dropped before the new list is laid
		// out.
		removeAllViews();
		bringNotificationViews.clear();

		for (final BringNotificationsMananger.NotificationView notificationView : notificationViews)
		{
			BringNotificationView notification = initializeNotificationView(notificationView);

			bringNotificationViews.add(notification);

			// Runs after each add because a card's offset depends on how many cards follow it, so
			// every earlier card's margin changes. Example with three cards: after the third add,
			// the margins are 2, 1 and 0 paddings.
			repositionBringNotificationViews();

			addView(notification);

			// A hidden entry still gets a card and still counts toward the margins. It is only set
			// to GONE.
			if (!notificationView.getVisible())
			{
				notification.setVisibility(View.GONE);
			}
			else
			{
				notification.setVisibility(View.VISIBLE);
			}
		}
	}

	private void cancelSystemNotifications()
	{
		// cancels the system notification posted with id 2
		NotificationManagerCompat.from(getContext()).cancel(2);
	}

	public void updateNotificationsTime()
	{
		// Re-renders the relative time on every tracked card. Callers decide when to call it.
		for (BringNotificationView notificationView : bringNotificationViews)
		{
			notificationView.updateTime();
		}
	}

	private BringNotificationView initializeNotificationView(final BringNotificationsMananger.NotificationView notificationView)
	{
		BringNotificationView view = new BringNotificationView(getContext());

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		if (!bringNotificationViews.isEmpty())
		{
			layoutParams.addRule(RelativeLayout.ALIGN_TOP, bringNotificationViews.getLast().getId());
		}

		view.setLayoutParams(layoutParams);
		view.initFromBringNotification(notificationView);

		// Removes the card from the list first so that repositioning sees the reduced count. It
		// then removes the card from the layout and emits the data item captured when the card was
		// built.
		view.setOnClickListener(clickedView -> {
			bringNotificationViews.remove(clickedView);
			repositionBringNotificationViews();
			removeView(clickedView);
			messageDismissed.accept(notificationView);
		});

		return view;
	}

	private void repositionBringNotificationViews()
	{
		int index = 0;
		for (BringNotificationView notificationView : bringNotificationViews)
		{
			notificationView.updateTime();
			setMarginsOnBringNotificationView(index, notificationView);
			index++;
		}
	}

	private void setMarginsOnBringNotificationView(int index, View notificationView)
	{
		int paddingInPx = UiUtil.INSTANCE.getPaddingInPx(getContext());
		// The offset is the padding times the number of cards after this one, capped at 2.
		// Example: five cards get 2, 2, 2, 1 and 0 paddings from first to last.
		int offset = paddingInPx * Math.min(bringNotificationViews.size() - index - 1, 2);

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, offset, 0, 0);
		notificationView.setLayoutParams(layoutParams);
	}
}
