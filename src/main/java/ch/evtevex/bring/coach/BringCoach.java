/*
 * Queues coach marks and shows them one at a time in a single dialog fragment on the current
 * activity. addCoachMark queues only types not yet recorded as shown in user settings.
 * showCoachMarks opens a dialog for the head of the queue at its anchor's point, and each
 * coachMarkShown callback swaps in the next mark or dismisses the dialog. A mark is recorded as
 * shown when it is displayed, and isShowing blocks a second dialog while one is open.
 */
package ch.evtevex.bring.coach;

import android.graphics.Point;

import androidx.lifecycle.Lifecycle;

import ch.evtevex.bring.activities.BringCoachMarkFragmentDialog;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.suggestions.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class BringCoach implements BringCoachMarkFragmentDialog.BringCoachMarkFragmentDialogListener
{
	/**
	 * First-in, first-out queue: marks leave it from index 0 whether or not they end up displayed.
	 */
	private final List<BringCoachMark> coachMarks = new ArrayList<>();
	private final BringUserSettings bringUserSettings;

	private BringBaseActivity activity;
	private boolean isShowing = false;
	/**
	 * Anchor points from the latest showCoachMarks call; later marks in the same sequence look up
	 * their points here.
	 */
	private Map<BringCoachMarkAnchor, Point> anchorPoints;

	@Inject
	public BringCoach(final BringUserSettings bringUserSettings)
	{
		this.bringUserSettings = bringUserSettings;
	}

	public void addCoachMark(final BringCoachMark coachMark)
	{
		if (shouldShow(coachMark.getType()))
		{
			Timber.d("added coachmark: %s", coachMark.getType());
			this.coachMarks.add(coachMark);
		}
	}

	/**
	 * The activity and anchors are stored before the isShowing check, so a running sequence uses
	 * the newest ones. If the head mark's anchor has no point, that mark has already been removed
	 * and is dropped unshown; the rest of the queue waits for the next call.
	 */
	public void showCoachMarks(final BringBaseActivity activity, final Map<BringCoachMarkAnchor, Point> anchorPoints)
	{
		this.activity = activity;
		this.anchorPoints = anchorPoints;

		if (this.isShowing)
		{
			return;
		}

		if (!this.coachMarks.isEmpty())
		{
			final BringCoachMark coachMark = this.coachMarks.remove(0);

			final Point point = anchorPoints.get(coachMark.getTarget().getAnchor());
			if (point == null)
			{
				return;
			}

			showCoachMark(coachMark, point);
		}
	}

	@Override
	public void coachMarkShown(final BringCoachMark coachMark, final BringCoachMarkFragmentDialog fragmentDialog)
	{
		showNextCoachMarkOrDismiss(fragmentDialog);
	}

	/**
	 * Counts a use only when no marks are pending: with two marks queued, the count stays the same
	 * until both have left the queue.
	 */
	public void didUseBring()
	{
		if (this.coachMarks.isEmpty())
		{
			this.bringUserSettings.incrementCoachUseCount();
		}
	}

	public void clear()
	{
		this.coachMarks.clear();
	}

	/**
	 * Compares the enum constant's name with the stored names, so renaming a constant makes its
	 * mark show again.
	 */
	private boolean shouldShow(final BringCoachMarkType type)
	{
		final Set<String> coachMarks = this.bringUserSettings.getShownCoachMarks();
		if (!coachMarks.contains(type.name()))
		{
			return true;
		}

		return false;
	}

	private void showCoachMark(final BringCoachMark coachMark, final Point point)
	{
		final BringCoachMarkFragmentDialog dialog = BringCoachMarkFragmentDialog.newInstance(coachMark, point);
		dialog.setListener(this);

		// Below RESUMED nothing is shown, isShowing stays false and the mark is not recorded, but
		// it has already left the queue, so it appears again only if it is added anew.
		if (this.activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
		{
			this.isShowing = true;
			dialog.show(this.activity.getFragmentManager(), coachMark.getType().name());
			this.bringUserSettings.addShownCoachMark(coachMark.getType().name());
		}
	}

	private void showNextCoachMarkOrDismiss(final BringCoachMarkFragmentDialog fragmentDialog)
	{
		// If the next mark's anchor has no point, the dialog closes and the remaining marks stay
		// queued for a later showCoachMarks call.
		if (this.coachMarks.size() > 0)
		{
			final BringCoachMark coachMark = this.coachMarks.remove(0);

			final Point point = this.anchorPoints.get(coachMark.getTarget().getAnchor());
			if (point == null)
			{
				fragmentDialog.dismiss();
				this.isShowing = false;
				return;
			}

			fragmentDialog.updateWithCoachMark(coachMark, point);
			this.bringUserSettings.addShownCoachMark(coachMark.getType().name());
		}
		else
		{
			fragmentDialog.dismiss();
			this.isShowing = false;
		}
	}

	/**
	 * Each type pairs a title and a text string resource, with the title passed first; the two
	 * quantity types share one title.
	 */
	public enum BringCoachMarkType
	{
		COACH_MARK_SHARE(R.string.LIST_INVITE_COACHMARK_TITLE, R.string.LIST_INVITE_COACHMARK_TEXT),
		COACH_MARK_SEARCH(R.string.SEARCH_COACHMARK_TITLE, R.string.SEARCH_COACHMARK_TEXT),
		COACH_MARK_QUANTITY(R.string.QUANTITY_COACHMARK_TITLE, R.string.QUANTITY_COACHMARK_TEXT),
		COACH_MARK_QUANTITY_SHORT(R.string.QUANTITY_COACHMARK_TITLE, R.string.QUANTITY_SHORT_COACHMARK_TEXT),
		COACH_MARK_NOTIFICATIONS(R.string.NOTIFICATIONS_COACHMARK_TITLE, R.string.NOTIFICATIONS_COACHMARK_TEXT),
		COACH_MARK_SHARE_FREE(R.string.SHARE_FREE_COACHMARK_TITLE, R.string.SHARE_FREE_COACHMARK_TEXT),

		COACH_MARK_LIST_SETTINGS(R.string.LIST_CHOOSER_LIST_SETTINGS_COACHMARK_TITLE, R.string.LIST_CHOOSER_LIST_SETTINGS_COACHMARK_TEXT),
		COACH_MARK_CREATE_LIST(R.string.LIST_CHOOSER_CREATE_LIST_COACHMARK_TITLE, R.string.LIST_CHOOSER_CREATE_LIST_COACHMARK_TEXT),
		COACH_MARK_LIST_CHOOSER(R.string.LIST_CHOOSER_TITLE_COACHMARK_TITLE, R.string.LIST_CHOOSER_TITLE_COACHMARK_TEXT),

		COACH_MARK_ITEM_DETAILS(R.string.DETAIL_BUTTON_COACHMARK_TITLE, R.string.DETAIL_BUTTON_COACHMARK_TEXT),

		COACH_MARK_TEMPLATE_STREAM1(R.string.TEMPLATE_STREAM_COACHMARK1_TITLE, R.string.TEMPLATE_STREAM_COACHMARK1_TEXT),
		COACH_MARK_TEMPLATE_STREAM2(R.string.TEMPLATE_STREAM_COACHMARK2_TITLE, R.string.TEMPLATE_STREAM_COACHMARK2_TEXT),

		COACH_MARK_PANTRY_VIEW(ch.evtevex.bring.suggestions.R.string.PANTRY_VIEW_COACHMARK_TITLE, ch.evtevex.bring.suggestions.R.string.PANTRY_VIEW_COACHMARK_TEXT),
		COACH_MARK_CONNECT(ch.evtevex.bring.connect.R.string.CONNECT_COACHMARK_TITLE, ch.evtevex.bring.connect.R.string.CONNECT_COACHMARK_TEXT),
		;
		private final int text;
		private final int title;

		BringCoachMarkType(final int title, final int text)
		{
			this.title = title;
			this.text = text;
		}

		public int getText()
		{
			return this.text;
		}

		public int getTitle()
		{
			return this.title;
		}
	}

}
