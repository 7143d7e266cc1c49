/*
 * Collects a name and a theme for a new list, then asks the backend to create it. Themes come from
 * the "themes" intent extra when that extra is present and non-empty; otherwise they come from the
 * application's theme manager. Creating the list validates the name, records analytics, shows the
 * loading indicator and passes a CreateListCallback to the backend. openInvitationSend forwards
 * the chosen name and theme key to the invitation screen.
 */
package ch.evtevex.bring.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.helpers.AnalyticsTracker;
import ch.evtevex.bring.helpers.BringUtils;
import ch.evtevex.bring.helpers.ListSelectionStore;
import ch.evtevex.bring.model.BringTheme;
import ch.evtevex.bring.views.BringThemeSelector;
import ch.evtevex.bring.widgets.LoadingIndicator;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BringCreateListActivity extends BringBaseActivity {

	private static final String logTag = BringCreateListActivity.class.getSimpleName();

	private boolean showBackButton;
	private BringThemeSelector themeSelector;
	BringApplication app;
	ListSelectionStore listService;

	/**
	 * Puts the extras "listName" and "listThemeKey" that BringInvitationSendActivity reads.
	 * CLEAR_TASK together with NEW_TASK starts the invitation screen as the root of a fresh task,
	 * so Back cannot return to this form.
	 */
	final void openInvitationSend() {
		final Intent intent = new Intent(this, BringInvitationSendActivity.class);
		intent.putExtra("listName", themeSelector.getListname());
		intent.putExtra("listThemeKey", themeSelector.getSelectedTheme().getKey());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// A missing extra counts as true, so the back arrow is shown unless the caller passes
		// false.
		showBackButton = getIntent().getBooleanExtra("showBack", true);

		if (showBackButton) {
			g().b(true);
			g().a(true);
		}

		app = (BringApplication) getApplication();
		listService = new ListSelectionStore(app);

		setContentView(R.layout.activity_bring_create_list);

		styleViews(new int[] { R.id.createListIntro });

		final List<Parcelable> themes = getIntent().getParcelableArrayListExtra("themes");
		// The double cast through List<?> is unchecked and relies on every parcelable in the extra
		// being a BringTheme. A null or empty extra falls back to the theme manager's list.
		final List<BringTheme> bringThemes = (themes != null && !themes.isEmpty()) ? (List<BringTheme>) (List<?>) themes : app.getThemeManager().getThemes();

		this.themeSelector = (BringThemeSelector) findViewById(R.id.themeSelector);
		this.themeSelector.setThemes(bringThemes);

	}

	public void onCreateClick(final View v) {
		// isBlank rejects null, empty and whitespace-only names, so "   " shows the no-name error
		// and nothing is sent.
		if (StringUtils.isBlank(themeSelector.getListname())) {
			BringUtils.showMessage(this, getString(R.string.ERROR_NO_LISTNAME));
		} else {
			AnalyticsTracker.trackEvent("CreateListTheme", themeSelector.getSelectedTheme().getKey(), this);
			AnalyticsTracker.trackEvent("CreateListName", themeSelector.getListname(), this);
			// The indicator is shown before the asynchronous createList call, and the callback is
			// handed this activity.
			LoadingIndicator.getInstance().show(this);
			app.getBackend().createList(themeSelector.getListname(), themeSelector.getSelectedTheme().getKey(), new CreateListCallback(this));
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean wasHandled;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			wasHandled = true;
			break;
		default:
			wasHandled = super.onOptionsItemSelected(item);
			break;
		}
		return wasHandled;
	}

}
