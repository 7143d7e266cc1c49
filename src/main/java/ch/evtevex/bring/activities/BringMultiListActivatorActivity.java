/*
 * Shows the multi-list activator screen and handles its two choices. Dismissing records a Skip
 * event and closes the screen. Setup records a Setup event and sends the user either to the
 * welcome flow or to list creation, depending on whether the local user is anonymous.
 */
package ch.evtevex.bring.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.lists.BringCreateListActivity;
import ch.evtevex.bring.base.activities.BringDeeplinkNavigatorKt;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import javax.inject.Inject;

public class BringMultiListActivatorActivity extends BringBaseActivity {

	@Inject BringGoogleAnalyticsTracker googleAnalyticsTracker;

	@Inject BringLocalUserStore bringLocalUserStore;
	@Inject BringListsManager listsManager;

	@Override
	protected String getScreenTrackingName() {
		return "/MultiListActivatorView";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bring_multilist_activator);

		findViewById(R.id.multiListActivationNegativButton).setOnClickListener(this::onDismissClicked);
	}

	public void onDismissClicked(View view) {
		googleAnalyticsTracker.trackEvent("MultiListActivator", "Skip");
		finish();
	}

	public void onSetupClicked(View view) {
		googleAnalyticsTracker.trackEvent("MultiListActivator", "Setup");

		// Anonymous users start the welcome activity and this screen finishes. Registered users go
		// to list creation, and this screen stays on the back stack.
		if (bringLocalUserStore.myselfIsAnonymous()) {
			startActivity(new Intent(BringDeeplinkNavigatorKt.nordaDexWelcomeActivityIntent(true)));
			finish();
		} else {
			Intent createListIntent = new Intent(this, BringCreateListActivity.class);
			createListIntent.putExtra("showBack", false);
			// The themes are copied into an ArrayList, which is Serializable, so the list can
			// travel as an Intent extra.
			createListIntent.putExtra("themes", new java.util.ArrayList<>(listsManager.getAllAvailableThemesPrioritized()));
			startActivity(createListIntent);
			// Replaces the default transition for the activity just started, so it has to come
			// right after startActivity.
			overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
		}
	}
}
