/*
 * Settings screen for one shopping list, identified by the "listUuid" intent extra. onCreate loads
 * the list from the local store, fills the theme and name selector, labels the delete button by
 * the list's status and adds the preference fragment. onSave sends the new name and theme to the
 * server and writes them to the local DAO only after the server succeeds. onDeleteClick asks for
 * confirmation, leaves the list on the server, resyncs the local stores and restarts the main
 * view. Both handlers use userList, so they rely on onCreate having loaded it.
 */
package ch.evtevex.bring.activities.settings.lists;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ch.evtevex.bring.activities.BringMainViewActivity;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.base.views.BringDialog;
import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.helpers.BringThemeManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringListSettingsHelper;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringListStatus;
import ch.evtevex.bring.lib.model.BringTheme;
import ch.evtevex.bring.lib.model.BringUserList;
import ch.evtevex.bring.lib.persistence.dao.BringListDao;
import ch.evtevex.bring.lib.persistence.dao.BringUserListDao;
import ch.evtevex.bring.networking.retrofit.BringErrorCode;
import ch.evtevex.bring.lib.rest.service.BringListService;
import ch.evtevex.bring.lib.rest.service.BringListSyncManager;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.rest.service.BringServerAdapter;
import ch.evtevex.bring.ui.R;
import ch.evtevex.bring.views.BringThemeSelector;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Injected fields are filled from outside by the adapter, so they are package-private rather than
 * private.
 */
public class BringListSettingsActivity extends BringBaseActivity {

	@Inject
	BringListDao bringListDao;
	@Inject
	BringListSettingsHelper bringListSettingsHelper;
	@Inject
	BringUserListDao userListDao;
	@Inject
	BringLocalListStore bringLocalListStore;
	@Inject
	BringServerAdapter bringServerAdapter;
	@Inject
	BringListSyncManager bringListSyncManager;
	@Inject
	BringUserSettings bringUserSettings;
	@Inject
	BringThemeManager bringThemeManager;
	@Inject
	BringLocalUserStore bringLocalUserStore;
	@Inject
	BringListService listService;
	@Inject
	BringGoogleAnalyticsTracker googleAnalyticsTracker;

	/**
	 * Set in onCreate from the intent's list id; the save and delete handlers read its id from
	 * here.
	 */
	BringUserList userList;
	private BringThemeSelector themeSelector;

	/**
	 * Reads the name and theme from the selector; a blank name such as "   " stops with an error
	 * toast before any network call is made.
	 */
	public void onSave(View view) {
		final BringTheme theme = themeSelector.getSelectedTheme();
		final String listName = themeSelector.getListname();

		if (StringUtils.isBlank(listName)) {
			BringToastKt.showErrorToast(this, getString(R.string.ERROR_enter_listname));
			return;
		}

		// The progress dialog stays up until one of the two callbacks dismisses it.
		showProgressDialog();
		bringServerAdapter.updateBringList(userList.getListUuid(), listName, theme.getKey(),
				new BringListService.OnUpdateBringListCallback() {

					@Override
					public void onSuccess() {
						// The local row changes only after the server has accepted the update, so
						// a failed request leaves the stored name and theme as they were.
						userListDao.update(userList.getListUuid(), listName, theme.getKey());
						dismissProgressDialog();
						finish();
					}

					@Override
					public void onFailure(BringErrorCode code) {
						dismissProgressDialog();
						BringToastKt.showErrorToast(BringListSettingsActivity.this, getResources().getString(R.string.ERROR));
					}

				});
	}

	/**
	 * Shared lists are left (Exit) and other lists are deleted (Delete); both cases end in the
	 * same exitFromBringList call and differ only in the wording and the tracking label.
	 */
	public void onDeleteClick(View view) {

		BringListStatus bringListStatus = bringListDao.nordaDexListStatus(userList.getListUuid());
		final int confirmText;
		final String trackingAction;
		if (BringListStatus.SHARED == bringListStatus) {
			confirmText = R.string.ALERT_SHARED_LIST_EXIT_CONFIRM;
			trackingAction = "Exit";
		} else {
			confirmText = R.string.ALERT_LIST_DELETE_CONFIRM;
			trackingAction = "Delete";
		}

		new BringDialog.DialogBuilder(this)
				.setTitle(R.string.YOU_SURE)
				.setMessage(confirmText)
				.setAlertButton(
						R.string.YES_DELETE,
						new BringDialog.DialogBuilder.OnClickListener() {
							@Override
							public void onClick() {
								// The event is tracked when the user confirms, before the request
								// has succeeded or failed.
								googleAnalyticsTracker.trackEvent("ListSettings", trackingAction);
								showProgressDialog();

								// Sends both the list id and the current user's id, so the server
								// removes this user from the list.
								listService.exitFromBringList(userList.getListUuid(), bringUserSettings.nordaDexUserUUID(),
										new BringListService.OnExitFromListCallback() {

											@Override
											public void onSuccess(String listUuid) {
												dismissProgressDialog();

												// Uses the id that the callback returns rather than
												// the one held in userList.
												bringListSettingsHelper.handleAndSaveBringListInSettings(listUuid);
												// The subscription is registered through
												// addDisposable on the base activity. The restart
												// below runs only after the list store's sync emits
												// a result.
												addDisposable(bringLocalListStore.sync(false)
														.subscribe(

																list -> {
																	bringListSyncManager.startSync();
																	// User data is synced against the lists that remain
																	// after the local list sync.
																	bringLocalUserStore.sync(bringLocalListStore.getAllUserLists());

																	Intent intent = new Intent(BringListSettingsActivity.this, BringMainViewActivity.class);
																	// Together these flags clear the whole task and
																	// start the main view on a fresh stack, so Back
																	// cannot return to the settings of the list that was
																	// just removed.
																	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
																	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
																	startActivity(intent);
																	overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in, ch.evtevex.bring.base.R.anim.anim_out);
																},
																throwable -> BringToastKt.showErrorToast(BringListSettingsActivity.this, getString(R.string.ERROR))
														));
											}

											// The progress dialog is dismissed before the toast,
											// so it does not stay over the screen after an error.
											@Override
											public void onFailure(BringErrorCode code) {
												Timber.e("Error: %s", code);
												dismissProgressDialog();
												BringToastKt.showErrorToast(BringListSettingsActivity.this, getString(R.string.ERROR));
											}
										});
							}
						})
				.setSecondaryButton(ch.evtevex.bring.base.R.string.NO_CHANGED_MIND, (kotlin.jvm.functions.Function1<com.afollestad.materialdialogs.MaterialDialog, kotlin.Unit>) null).show();
	}

	/**
	 * The toolbar's up arrow acts like Back and returns true to mark it handled; every other item
	 * goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * The intent has to carry a "listUuid" for a list in the local store, since userList is
	 * dereferenced right away.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// setup gui

		setContentView(R.layout.bring_activity_list_settings);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// load the selected list

		userList = bringLocalListStore.getUserList(getIntent().getStringExtra("listUuid"));

		// load theme info

		BringTheme theme = bringThemeManager.getThemeByKey(userList.getListTheme());

		// setup theme selector

		themeSelector = findViewById(R.id.themeSelector);
		// The themes have to be set before selectTheme, which picks one of them.
		themeSelector.setThemes(bringThemeManager.getAllThemes());

		themeSelector.selectTheme(theme);
		themeSelector.setDirty(true);

		// set the list name in the name field
		themeSelector.setListName(userList.getListName());

		int textId;
		// The same status check as in onDeleteClick, so the button label matches the confirmation
		// text shown later.
		BringListStatus bringListStatus = bringListDao.nordaDexListStatus(userList.getListUuid());
		if (BringListStatus.SHARED == bringListStatus) {
			textId = R.string.BUTTON_SHARED_LIST_EXIT_LIST;
		} else {
			textId = R.string.BUTTON_LIST_DELETE_LIST;
		}
		TextView deleteTextView = findViewById(ch.evtevex.bring.R.id.listSettingsDelete);
		deleteTextView.setText(textId);

		// The fragment gets the list id through its arguments, which are kept when the system
		// recreates it.
		BringListSettingsFragment listSettingsFragment = new BringListSettingsFragment();
		Bundle args = new Bundle();
		args.putString("listUuid", userList.getListUuid());
		listSettingsFragment.setArguments(args);

		// On recreation the fragment manager restores the earlier fragment by itself, so adding it
		// again would stack a second copy in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(ch.evtevex.bring.R.id.settingsContainer, listSettingsFragment).commit();
		}
	}

	/**
	 * Screen name used for tracking; it is fixed for every list.
	 */
	@Override
	protected String getScreenTrackingName() {
		return "/BringListSettingsView";
	}
}
