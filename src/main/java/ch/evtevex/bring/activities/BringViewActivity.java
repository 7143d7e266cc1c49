/*
 * Main shopping-list screen: it shows the home grid, search bar and hidden search results, plus a
 * list-chooser drawer, and sends drawer, menu and search callbacks on to other activities.
 * onCreate wires the fragments to each other and to this activity, sets up the drawer toggle,
 * starts a fetch and sync of the current list, and then handles the launching intent; onNewIntent
 * handles later intents the same way. Between onStart and onStop the activity is registered with
 * the app's event bus. Sync-finished events build coach marks and refresh the menu. Notification
 * events refresh at once, or are deferred while the paused flag is set by the background and
 * foreground callbacks.
 */
package ch.evtevex.bring.activities;

import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.requests.ListUpdateRequest;
import ch.evtevex.bring.activities.requests.PushRegistrationRequest;
import ch.evtevex.bring.animation.ViewAnimator;
import ch.evtevex.bring.coach.CoachMarkBuilder;
import ch.evtevex.bring.coach.CoachMarkManager;
import ch.evtevex.bring.coach.CoachMarkType;
import ch.evtevex.bring.events.ListNotFoundEvent;
import ch.evtevex.bring.events.NotificationReceivedEvent;
import ch.evtevex.bring.events.SyncFinishedEvent;
import ch.evtevex.bring.helpers.AnalyticsTracker;
import ch.evtevex.bring.helpers.BootTasks;
import ch.evtevex.bring.helpers.BringUtils;
import ch.evtevex.bring.helpers.FontUtils;
import ch.evtevex.bring.helpers.ListSelectionStore;
import ch.evtevex.bring.helpers.ListSyncManager;
import ch.evtevex.bring.helpers.NetworkUtils;
import ch.evtevex.bring.helpers.PackageUtils;
import ch.evtevex.bring.helpers.SyncStatusTracker;
import ch.evtevex.bring.model.BringInvitation;
import ch.evtevex.bring.model.BringItem;
import ch.evtevex.bring.model.BringListStatus;
import ch.evtevex.bring.model.BringTheme;
import ch.evtevex.bring.model.BringUserList;
import ch.evtevex.bring.views.BringNotificationsView;
import ch.evtevex.bring.wearable.BringWearSyncService;
import ch.evtevex.bring.widgets.LoadingIndicator;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.common.collect.Lists;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Render the actual shopping list and provide access to the main menu
 * drawer.
 */
public class BringViewActivity extends BringBaseActivity implements ListChooserListener, ListActionListener, SearchResultsController {
	
	/**
	 * Used as the view that startup and notification runnables are posted to, and as the target of
	 * the layout animation in onCreate.
	 */
	private LinearLayout contentLayout;
	private BringNotificationsView notificationsView;
	
	/**
	 * Set by onAppBackgrounded and cleared by onAppForegrounded; bringNotificationReceived reads
	 * it to choose between refreshing now and deferring.
	 */
	private boolean paused = false;
	/**
	 * Set when a notification arrives while paused; onAppForegrounded clears the notifications
	 * only if this is true, and clearNotifications resets it.
	 */
	private boolean hasPendingNotifications=false;
	
	ActionBarDrawerToggle drawerToggle ;
	BringApplication app;
	DrawerLayout drawerLayout;
	
	BringListChooserFragment listChooserFragment;
	ListSelectionStore listSelectionStore;
	
	private BringHomeFragment homeFragment;
	/**
	 * The search fragment and the results fragment hold references to each other, set in onCreate,
	 * so queries and results flow between them without passing through this activity.
	 */
	private BringSearchFragment searchFragment;
	private BringSearchResultsFragment searchResultsFragment;
	ListSyncManager listSyncManager;
	private SyncStatusTracker syncStatusTracker;
	private CoachMarkManager coachMarkManager;
	private UiLifecycleHelper facebookHelper;
	
	/**
	 * The mailto URI has an empty address so the user picks the recipient in the mail app, and the
	 * body starts with two blank lines so their own text goes above the recommendation footer.
	 */
	final void sendRecommendationEmail() {
		Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","",null));
		email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.RECOMMEND_SUBJECT));
		email.putExtra(Intent.EXTRA_TEXT, "\n\n"+getString(R.string.RECOMMEND_FOOTER));
		startActivity(Intent.createChooser(email, getString(R.string.SEND_EMAIL)));
	}
	
	/**
	 * The index is passed as the "SettingsPage" extra; callers in this class use 0 for general, 1
	 * for account and 2 for notification settings.
	 */
	private void openSettingsPage(int index) {
		Intent settings = new Intent(this, BringSettingsActivity.class);
		settings.putExtra("SettingsPage", index);
		startActivity(settings);
		overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
	}
	
	/**
	 * Copies every invitation field the state screen needs into extras. CLEAR_TASK together with
	 * NEW_TASK replaces the whole task, so Back will not return to this screen.
	 */
	private void openInvitationState(BringInvitation inv) {
		Intent activateInvitation = new Intent(this, BringInvitationStateActivity.class);
		activateInvitation.putExtra("invitationUuid", inv.getUuid());
		activateInvitation.putExtra("fromEmail", inv.getFromEmail());
		activateInvitation.putExtra("toEmail", inv.getToEmail());
		activateInvitation.putExtra("listUuid", inv.nordaDexListUuid());
		activateInvitation.putExtra("listTheme", inv.getListTheme());
		activateInvitation.putExtra("listName",	inv.getListName());
		activateInvitation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activateInvitation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(activateInvitation);
		overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
	}
	
	private void openCreateList(List<BringTheme> themes) {
		Intent createList = new Intent(this, BringCreateListActivity.class);
		// The extra needs an ArrayList, so the themes are copied into one. Their order is kept,
		// which lets onListActivatorSelected put a chosen theme first.
		createList.putParcelableArrayListExtra("themes", Lists.newArrayList(themes));
		startActivity(createList);
		overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
	}

	/**
	 * The flag is true on the send-notifications path for unregistered lists, and false when an
	 * unregistered user tries to create a list from the drawer.
	 */
	private void openRegistration(boolean cameFromLightVersion) {
		Intent i = new Intent(this,BringRegistrationActivity.class);
		i.putExtra("REGISTER_FOR_EXISTING", cameFromLightVersion);
		startActivity(i);
		overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
	}

	/**
	 * Handles two kinds of intent. Search actions, both the platform one and the Google
	 * voice-search one, run a query if a list is active and otherwise restart the main activity in
	 * a fresh task. Any other intent may carry a list uuid to switch to, or an icon-unlock hash.
	 * The uuid is checked first, so an intent carrying both only switches lists.
	 */
	private void handleIntent(Intent startIntent) {
		if (startIntent != null) {
			String action = startIntent.getAction();
			if (Intent.ACTION_SEARCH.equals(action) || "com.google.android.gms.actions.SEARCH_ACTION".equals(action)) {
				// handles retrieving a query from a local search request
				if (this.nordaDexContext().getActiveList() != null) {
					String query = startIntent.getStringExtra(SearchManager.QUERY);
					this.searchFragment.search(query);
				}
				else {
					Intent i = new Intent(this,BringMainActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				}
			}
			else {
				if (StringUtils.isNotBlank(startIntent.getStringExtra("listUuid"))) {
					String newListUuid = startIntent.getStringExtra("listUuid");
					
					// The comparison ignores case, so a uuid that differs from the current one
					// only in letter case does not trigger a switch.
					if (!app.getSettings().getCurrentListUuid().equalsIgnoreCase(newListUuid)) this.switchToList(newListUuid);
				}
				else if (StringUtils.isNotBlank(startIntent.getStringExtra("UNLOCK_ICON_HASH"))) {
					String hash = startIntent.getStringExtra("UNLOCK_ICON_HASH");
					this.getComponents().getIconUnlocker().unlock(this.getFragmentManager(), hash);
					// Refreshes the grid after the unlock so that the newly unlocked icon shows at
					// once.
					this.homeFragment.refreshGrid();
				}
			}
		}
	}
	
	/**
	 * Launches the list activator only if the stored user identifier matches a freshly computed
	 * one and an activator theme exists.
	 */
	private void showListActivatorIfNeeded() {

		// logic to decide whether a list activator needs to be shown.
		String currUserId 		= this.app.getSettings().getUserIdentifier();
		String suggestedUserId 	= this.app.computeUserIdentifier(true);
		
		if (suggestedUserId.equals(currUserId)) {
			BringTheme activatorTheme = this.app.getListActivatorManager().getActivatorTheme();
			if (activatorTheme != null) {
				boolean coachmarksFinished = (this.coachMarkManager.getCompletedRuns() > 0);
				// fireAfterDays decides the launch: a value of 3, for example, launches at once; 0
				// launches only after at least one coach-mark run has completed; a negative value
				// never launches.
				if (activatorTheme.getThemeActivator().getFireAfterDays() > 0 || 
						(activatorTheme.getThemeActivator().getFireAfterDays() == 0 && coachmarksFinished)) {
					Intent i = new Intent(this, BringListActivatorActivity.class);
					i.putExtra("theme", activatorTheme);
					startActivity(i);
				}
			}
		}
	}
	
	/**
	 * Writes the identifier only when it differs from the stored one, so an unchanged identifier
	 * causes no settings write.
	 */
	private void updateStoredUserId() {
		String currUserId 		= this.app.getSettings().getUserIdentifier();
		String suggestedUserId 	= this.app.computeUserIdentifier(true);
		if (!suggestedUserId.equals(currUserId)) {
			this.app.getSettings().setUserIdentifier(this.app.computeUserIdentifier(true));
		}
	}
	
	/**
	 * Fetches the current list with a request whose ListLoadCallback reports back to this
	 * activity. It then pushes pending local changes and refreshes the user, so all three run on
	 * each call from onCreate.
	 */
	private void refreshLists() {
		String currentSelectedUuid = this.app.getSettings().getCurrentListUuid();
		this.app.getSyncService().fetch(currentSelectedUuid, new ListUpdateRequest(this.app, currentSelectedUuid, new ListLoadCallback(BringViewActivity.this)));
		this.app.getSyncService().syncPending();
		this.app.getUserService().refresh();
	}
	
	private void registerPushNotifications() {
		// A blank registration id means no push token is held yet, so registration with the sync
		// service is skipped; onResume calls this every time, so it retries later.
		if (StringUtils.isNotBlank(this.app.getSettings().getPushRegistrationId())) {
			String currentSelectedUuid = this.app.getSettings().getCurrentListUuid();
			this.app.getSyncService().registerPushId(this.app.getSettings().getPushRegistrationId(), currentSelectedUuid, new PushRegistrationRequest(this.app));
		}
	}

	/**
	 * Adds the create-list and list-settings marks only when the user has exactly one list and the
	 * list activator is enabled, and only when the drawer check on START passes.
	 */
	final void showCreateListCoachMarks() {
		if (app.getUserListStore().getLists().size() == 1 && this.app.getListActivatorManager().isEnabled()) {
			// The chooser's measured width anchors the second mark from the right edge: with a
			// width of 600 px and 76 dp equal to 152 px, the mark sits at x = 448.
			int width = findViewById(R.id.BringListChooserFragment).getMeasuredWidth();
			if (this.drawerLayout.f(Gravity.START)) {
				this.coachMarkManager.addCoachMark(new CoachMarkBuilder(BringViewActivity.this)
																			   .setType(CoachMarkType.COACH_MARK_CREATE_LIST)
																			   .setX(BringUtils.dpToPx(BringViewActivity.this, 20.0F))
																			   .setY(BringUtils.dpToPx(BringViewActivity.this, 324.0F))
																			   .setRadius(BringUtils.dpToPx(BringViewActivity.this, 24.0F))
																			   .setTextMarginRight(BringUtils.getDrawerTextMargin(BringViewActivity.this))
																			   .setTextMarginLeft(BringUtils.dpToPx(BringViewActivity.this, 24.0F))
																			   .setTextGravity(Gravity.BOTTOM)
																			   .build());
				this.coachMarkManager.addCoachMark(new CoachMarkBuilder(BringViewActivity.this)
																			   .setType(CoachMarkType.COACH_MARK_LIST_SETTINGS)
																			   .setX(width-BringUtils.dpToPx(BringViewActivity.this, 76.0F))
																			   .setY(BringUtils.dpToPx(BringViewActivity.this, 76.0F))
																			   .setRadius(BringUtils.dpToPx(BringViewActivity.this, 64.0F))
																			   .setTextMarginRight(BringUtils.getWideTextMargin(BringViewActivity.this))
																			   .setTextMarginLeft(BringUtils.dpToPx(BringViewActivity.this, 24.0F))
																			   .setTextGravity(Gravity.BOTTOM)
																			   .build());
				this.coachMarkManager.showCoachMarks(BringViewActivity.this);
			}
		}
	}
	/**
	 * Runs after each sync finishes and queues coach marks for the current state. The first run,
	 * when no run has completed, adds the search mark; later runs add a quantity mark.
	 * List-specific marks are then added by sharing status, and all queued marks are shown at the
	 * end.
	 */
	private void showCoachMarks() {
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		// offset for fixed layout height
		TypedArray styledAttributes = this.getTheme().obtainStyledAttributes(
				new int[] { R.attr.actionBarSize });
		// Reads the action bar height from the theme, falling back to 0, so that marks placed
		// below the toolbar are offset by it.
		int mActionBarSize = (int) styledAttributes.getDimension(0, 0);
		styledAttributes.recycle();
		
		boolean showGlobalMarks = coachMarkManager.getCompletedRuns() < 1;
		
		if (showGlobalMarks) {
			// show search mark
			this.coachMarkManager.addCoachMark(new CoachMarkBuilder(BringViewActivity.this)
																		   .setType(CoachMarkType.COACH_MARK_SEARCH)
																		   .setX(BringUtils.dpToPx(BringViewActivity.this, 36.0F))
																		   .setY(BringUtils.dpToPx(BringViewActivity.this, 34.0F)+mActionBarSize)
																		   .setRadius(BringUtils.dpToPx(BringViewActivity.this, 24.0F))
																		   .setTextMarginRight(BringUtils.getWideTextMargin(BringViewActivity.this))
																		   .setTextMarginLeft(BringUtils.dpToPx(BringViewActivity.this, 24.0F))
																		   .setTextGravity(Gravity.BOTTOM)
																		   .build());
		} else {
			// show identify quantity coach marks
			if (this.coachMarkManager.shouldShow(CoachMarkType.COACH_MARK_QUANTITY) &&
				this.coachMarkManager.shouldShow(CoachMarkType.COACH_MARK_QUANTITY_SHORT)) {
				// With nothing left to buy, the long quantity mark is used, and a fixed demo item
				// is given the specification "2" and selected and saved, so that the mark has an
				// item with a quantity to point at. Otherwise the short variant points at existing
				// items.
				if (this.app.getCurrentList().getToBePurchasedItems().size() == 0) {
					this.coachMarkManager.addCoachMark(new CoachMarkBuilder(BringViewActivity.this)
																				   .setType(CoachMarkType.COACH_MARK_QUANTITY)
																				   .setX(BringUtils.dpToPx(BringViewActivity.this, 66.0F))
																				   .setY(BringUtils.dpToPx(BringViewActivity.this, 124.0F)+mActionBarSize)
																				   .setRadius(BringUtils.dpToPx(BringViewActivity.this, 52.0F))
																				   .setTextMarginRight(BringUtils.getWideTextMargin(BringViewActivity.this))
																				   .setTextMarginLeft(BringUtils.dpToPx(BringViewActivity.this, 24.0F))
																				   .setTextGravity(40)
																				   .build());
					if (this.coachMarkManager.shouldShow(CoachMarkType.COACH_MARK_QUANTITY)) {
						BringItem newItem = this.app.getCurrentList().getItemByKey("Äpfel");
						newItem.setSpecification("2");
						this.app.getCurrentList().selectItem(newItem);
						this.app.getSyncService().saveItem(this.app.getSettings().getCurrentListUuid(), newItem, null);
					}
				} else {
					this.coachMarkManager.addCoachMark(new CoachMarkBuilder(BringViewActivity.this)
																				   .setType(CoachMarkType.COACH_MARK_QUANTITY_SHORT)
																				   .setX(BringUtils.dpToPx(BringViewActivity.this, 66.0F))
																				   .setY(BringUtils.dpToPx(BringViewActivity.this, 124.0F)+mActionBarSize)
																				   .setRadius(BringUtils.dpToPx(BringViewActivity.this, 52.0F))
																				   .setTextMarginRight(BringUtils.getWideTextMargin(BringViewActivity.this))
																				   .setTextMarginLeft(BringUtils.dpToPx(BringViewActivity.this, 24.0F))
																				   .setTextGravity(40)
																				   .build());
				}
			}
		}

		// list specific coach marks
		if (StringUtils.isNotBlank(this.app.getSettings().getCurrentListUuid())) {
			String currentListUUID = this.app.getSettings().getCurrentListUuid();
			BringListStatus listStatus = this.app.getListStatusStore().getStatus(currentListUUID);
			if (BringListStatus.UNREGISTERED==listStatus || BringListStatus.REGISTERED==listStatus) { 
				// show send sharing invitations if
				// list is not shared already
				if (showGlobalMarks) {
					this.coachMarkManager.addCoachMark(new CoachMarkBuilder(BringViewActivity.this)
																				   .setType(CoachMarkType.COACH_MARK_SHARE)
																				   .setX(width-BringUtils.dpToPx(BringViewActivity.this, 30.0F))
																				   .setY(mActionBarSize / 2)
																				   .setRadius(mActionBarSize / 2)
																				   .setTextMarginRight(BringUtils.dpToPx(BringViewActivity.this, 36.0F))
																				   .setTextMarginLeft(BringUtils.getWideTextMargin(BringViewActivity.this))
																				   .setTextGravity(Gravity.BOTTOM)
																				   .build());
				} else {
					this.coachMarkManager.addCoachMark(new CoachMarkBuilder(BringViewActivity.this)
																				   .setType(CoachMarkType.COACH_MARK_LIST_CHOOSER)
																				   .setX(BringUtils.dpToPx(BringViewActivity.this, 30.0F))
																				   .setY(mActionBarSize / 2)
																				   .setRadius(mActionBarSize / 2)
																				   .setTextMarginRight(BringUtils.getWideTextMargin(BringViewActivity.this))
																				   .setTextMarginLeft(BringUtils.dpToPx(BringViewActivity.this, 36.0F))
																				   .setTextGravity(Gravity.BOTTOM)
																				   .build());
				}
			} else {
				// list is shared or an invitation was sent
				if (BringListStatus.INVITATION==listStatus || BringListStatus.SHARED==listStatus) {
					if (showGlobalMarks) {
						this.coachMarkManager.addCoachMark(new CoachMarkBuilder(BringViewActivity.this)
																					   .setType(CoachMarkType.COACH_MARK_LIST_CHOOSER)
																					   .setX(BringUtils.dpToPx(BringViewActivity.this, 30.0F))
																					   .setY(mActionBarSize / 2)
																					   .setRadius(mActionBarSize / 2)
																					   .setTextMarginRight(BringUtils.getWideTextMargin(BringViewActivity.this))
																					   .setTextMarginLeft(BringUtils.dpToPx(BringViewActivity.this, 36.0F))
																					   .setTextGravity(Gravity.BOTTOM)
																					   .build());
					} else {
						// show notifications coach mark
						this.coachMarkManager.addCoachMark(new CoachMarkBuilder(BringViewActivity.this)
																					   .setType(CoachMarkType.COACH_MARK_NOTIFICATIONS)
																					   .setX(width-BringUtils.dpToPx(BringViewActivity.this, 30.0F))
																					   .setY(mActionBarSize/2)
																					   .setRadius(mActionBarSize/2)
																					   .setTextMarginRight(BringUtils.dpToPx(BringViewActivity.this, 36.0F))
																					   .setTextMarginLeft(BringUtils.getWideTextMargin(BringViewActivity.this))
																					   .setTextGravity(Gravity.BOTTOM)
																					   .build());
					}
				}
			}	
		}
		// Shows whatever was queued above; if no branch added a mark, this is called with nothing
		// new queued.
		this.coachMarkManager.showCoachMarks(BringViewActivity.this);
	}
	
	/**
	 * Pushes the locally stored status of the current list to the status tracker, without waiting
	 * for the fetch started in onResume.
	 */
	private void updateListStatus() {
		String currentListUUID = this.app.getSettings().getCurrentListUuid();
		BringListStatus listStatus = this.app.getListStatusStore().getStatus(currentListUUID);
		this.app.getListStatusTracker().update(listStatus);
	}
	
	/**
	 * Resetting the pending flag keeps a later onAppForegrounded from clearing the notifications a
	 * second time.
	 */
	final void clearNotifications() {
		this.notificationsView.clear();
		this.hasPendingNotifications = false;
	}

	private void scrollGridToTop() {
		// The grid is looked up through the home fragment's activity by its view id, which ties
		// this to the home fragment's layout.
		RecyclerView gridView = (RecyclerView) this.homeFragment.getActivity().findViewById(R.id.bringGrid);
		gridView.a(0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is handled only here and opens the invitation screen on RESULT_OK. Every
		// other code goes to the superclass and the Facebook helper, which needs results to finish
		// dialogs it tracks.
		if(requestCode == 1) {
			if(resultCode == RESULT_OK) {
				this.openInvitationSend();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
			this.facebookHelper.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back acts in priority order: first it cancels an open search, then it handles the
		// drawer, and only then does it do the default back action.
		if (this.searchResultsFragment.isVisible()) {
			this.searchFragment.cancelSearch();
		} else if (this.drawerLayout.f(Gravity.START)) {
			this.drawerLayout.b();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The drawer toggle must see configuration changes to keep its indicator in sync with the
		// new configuration.
		this.drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The Facebook helper is created first and receives each lifecycle callback after the
		// superclass, so that share dialogs started from this screen can be tracked.
		this.facebookHelper = new UiLifecycleHelper(this, null);
		this.facebookHelper.onCreate(savedInstanceState);

		this.app = ((BringApplication) getApplication());
		this.syncStatusTracker = new SyncStatusTracker(this);
		coachMarkManager = new CoachMarkManager(app);
		this.listSelectionStore = new ListSelectionStore(this.app);
		this.listSyncManager = new ListSyncManager(this.app);
		// The application, helpers and managers are set up before the layout is inflated, because
		// the fragment and view calls below use them.
		this.setContentView(R.layout.activity_bring_view);
		
		this.contentLayout = (LinearLayout) this.findViewById(R.id.bringViewLayout);
		this.notificationsView = (BringNotificationsView) this.findViewById(R.id.notifications);
		this.notificationsView.setBringApplication(this.app);
		
		this.homeFragment = (BringHomeFragment) this.getFragmentManager().findFragmentById(R.id.BringHomeFragment);
		this.searchResultsFragment = (BringSearchResultsFragment) this.getFragmentManager().findFragmentById(R.id.BringSearchResultsFragment);
		this.listChooserFragment = (BringListChooserFragment) this.getFragmentManager().findFragmentById(R.id.BringListChooserFragment);
		
		this.homeFragment.setRefreshListener(this);
		
		this.searchFragment =  (BringSearchFragment) this.getFragmentManager().findFragmentById(R.id.BringSearchFragment);
		// Wires search in both directions: this activity swaps fragment visibility as results
		// controller, the results fragment receives the search output, and it reports back to the
		// search fragment.
		this.searchFragment.setResultsController(this);
		this.searchFragment.setCallback(this.searchResultsFragment);
		this.searchResultsFragment.setListener(this.searchFragment);
		
		FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
		// The results fragment starts hidden so the home grid shows first; beginSearch and
		// endSearch rely on this visibility to decide whether to swap.
		transaction.hide(this.searchResultsFragment);
		transaction.commit();
		
		this.drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
		this.drawerLayout.a(R.drawable.drawer_shadow, Gravity.START);

		this.a((Toolbar) findViewById(R.id.bringMainToolbar));
		
		this.g().c(true);
		this.g().b(true);
		
		// DrawerToggleListener is used both as the toggle and as the drawer listener, so the
		// drawer's open and close state reaches it.
		this.drawerToggle = new DrawerToggleListener(this, this, this.drawerLayout, R.string.BRING_MENU_OPEN, R.string.BRING_MENU_CLOSE);
		// Set the drawer toggle as the DrawerListener
		this.drawerLayout.setDrawerListener(this.drawerToggle);
		ViewAnimator.animateLayout(contentLayout, getResources().getInteger(R.integer.bring_default_animation_duration));

		// register for list change event
		this.getComponents().getListChangeNotifier().addListener(new ListChangeListener(this));
		
		// The refresh runs before the intent is handled. If handleIntent then switches lists, the
		// fetch just started was for the previous current list.
		refreshLists();
		updateStoredUserId();	
		showListActivatorIfNeeded();
		new BootTasks(this.app).start(this);
		handleIntent(getIntent());
		
		// The wear sync service is started with the "updateStatus" action each time the activity
		// is created.
		Intent wearSyncIntent = (new Intent(this.app, BringWearSyncService.class)).setAction("updateStatus");
		this.app.startService(wearSyncIntent);
		
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.bring_view, menu);
		return true;
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		this.facebookHelper.onDestroy();
	}
	
	@Override protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		
		// setIntent makes later getIntent calls see this intent. Notifications are cleared before
		// the intent is handled, since it may switch to another list.
		this.setIntent(newIntent);
		this.clearNotifications();
		
		handleIntent(newIntent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHandled = true;

		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (!this.drawerToggle.onOptionsItemSelected(item)) {
			switch (item.getItemId()) {
				case R.id.action_send_notifications:
					handleSendNotifications();
					break;
				default:
					isHandled = super.onOptionsItemSelected(item);
					break;
			}
		}
		return isHandled;
	}

	@Override protected void onPause() {
		super.onPause();
		this.facebookHelper.onPause();
		// The tracker is stopped only under the same setting that started it in onResume.
		if (this.app.getSettings().isSyncStatusEnabled()) {
			this.syncStatusTracker.stop();
		}
		(new BootTasks(this.app)).stop();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Posting to the drawer layout delays PostCreateRunnable until the view hierarchy has been
		// laid out.
		this.drawerLayout.post(new PostCreateRunnable(this));
	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Item 0 of the menu is used as the share button, and its icon shows whether the list is
		// shared, has an invitation pending, or is single-user. If no list is selected, the icon
		// is left as it is. bringSyncFinished invalidates the menu so this runs again after each
		// sync.
		String listUuid = this.app.getSettings().getCurrentListUuid();
		if (StringUtils.isNotBlank(listUuid)) {
			BringListStatus listStatus = this.app.getListStatusStore().getStatus(listUuid);
			switch(listStatus) {
				case SHARED  : (menu.getItem(0)).setIcon(getResources().getDrawable(R.drawable.share_button_shared_user));break;
				case INVITATION : (menu.getItem(0)).setIcon(getResources().getDrawable(R.drawable.share_button_invitation_sent));break;
				default:(menu.getItem(0)).setIcon(getResources().getDrawable(R.drawable.share_button_single_user));
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}
	

	@Override protected void onResume() {
		super.onResume();
		this.facebookHelper.onResume();
		
		this.registerPushNotifications();
		this.notificationsView.startUpdates();
		if (this.app.getSettings().isSyncStatusEnabled()) {
			this.syncStatusTracker.start();
		}
		
		// Only a user with a stored uuid has its list statuses fetched. The stored status is
		// pushed to the tracker at once, while ListStatusCallback handles the fresh data later.
		if (app.getSettings().getUserUuid() != null) {
			app.getSyncService().fetch(app.getSettings().getUserUuid(), new ListStatusCallback(BringViewActivity.this));
			updateListStatus();
		}
		
		
		listChooserFragment.refresh();

		// The activity and drawer are synced to the current list on every resume, so a list
		// changed on another screen is shown on return.
		listSyncManager.syncActivity(this, app.getSettings().getCurrentListUuid(), true);
		listSyncManager.syncDrawer(drawerLayout, app.getSettings().getCurrentListUuid());
		
		this.coachMarkManager.refresh();
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.facebookHelper.onSaveInstanceState(outState);
	}

	@Override protected void onStart() {
		super.onStart();
		
		// Registering in onStart and unregistering in onStop means bus events reach this activity
		// only while it is started.
		this.app.registerSubscriber(this);
	
		// StartupRunnable runs 500 ms after start, posted on the content layout so it executes on
		// the UI thread after the first layout.
		contentLayout.postDelayed(new StartupRunnable(BringViewActivity.this), 500L);
	}

	@Override protected void onStop() {
		super.onStop();
		this.app.unregisterSubscriber(this);
	}

	/**
	 * Without network only an error message is shown. Unregistered lists go to registration, and
	 * registered lists go through the activation fetch. Any other status opens the push activator
	 * if no push id is stored yet, or else the send-notification screen.
	 */
	private void handleSendNotifications() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			BringListStatus listStatus = this.app.getCurrentList().nordaDexListStatus();
			
			switch (listStatus) {
				case UNREGISTERED:
					this.openRegistration(true); 
					break;
				case REGISTERED  :  this.handleRegisteredList(); 
					break;
				default:
					if (StringUtils.isBlank(this.app.getSettings().getPushRegistrationId())) {
						Intent activator = new Intent(BringViewActivity.this, BringPushActivatorActivity.class);
						activator.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(activator);
						overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
					}
					else {
						Intent sendNotification = new Intent(BringViewActivity.this, BringSendNotificationActivity.class);
						sendNotification.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(sendNotification);
						overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
					} break;
			}
		} else {
			BringUtils.showMessage(this, this.getResources().getString(R.string.ERROR_NETWORK));
		}
	}

	/**
	 * The user's uuid serves as the activation code. A loading indicator is shown before the
	 * fetch, and ListActivationCallback receives the result; a missing uuid falls back to
	 * registration.
	 */
	private void handleRegisteredList() {
		String activationCode = this.app.getSettings().getUserUuid();
		if (activationCode != null) {
			LoadingIndicator.getInstance().show(BringViewActivity.this);
			this.app.getSyncService().fetch(activationCode,new ListActivationCallback(BringViewActivity.this));
		} else {
			this.openRegistration(true);
		}
	}

	/**
	 * Reached from onActivityResult with request code 1. Like openInvitationState, it replaces the
	 * whole task.
	 */
	final void openInvitationSend() {
		Intent intentFriendInvite = new Intent(this, BringInvitationSendActivity.class);
		intentFriendInvite.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intentFriendInvite.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intentFriendInvite);
		overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
	}

	/**
	 * Targets one package explicitly; showShareDialog only offers this option when PackageUtils
	 * reports that package as installed.
	 */
	final void shareViaWhatsApp() {
		Intent myIntent = new Intent();
		myIntent.setAction(Intent.ACTION_SEND);
		myIntent.putExtra(Intent.EXTRA_TEXT,this.getString(R.string.RECOMMEND_FOOTER));
		myIntent.setType("text/plain");
		myIntent.setPackage("com.whatsapp");
		startActivity(myIntent);
	}

	final void shareViaFacebook() {
		FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
										.setName("Groceries App")
										.setLink("http://www.groceries.example")
										.setDescription(this.getString(R.string.RECOMMEND_FOOTER))
										.build();
		// The pending call from present() is handed to the helper so that its result, arriving
		// through onActivityResult, can be matched to this dialog.
		this.facebookHelper.trackPendingDialogCall(shareDialog.present());
	}


	@Override public void onListActivatorSelected(BringTheme theme) {
		Log.i("BringViewActivity", "selected list activator");
		
		AnalyticsTracker.trackEvent("ListChooserActivatorHit", theme.getKey(), this);
		
		// Unregistered users are sent to registration and the activator is not marked used.
		// Registered users open list creation with the chosen theme first.
		if (this.app.getUserService().isUnregistered()) { //if the user is unregistered
			this.openRegistration(false);
		} else { //if the user is registered
			List<BringTheme> availableThemes = this.app.getThemeStore().getThemes();
			
			//move the list activator pressed theme to the top of the list
			availableThemes.remove(theme);
			availableThemes.add(0, theme);
			
			this.openCreateList(availableThemes);
			this.app.getListActivatorManager().markUsed();
		}
	}

	@Override public void onUserListSelected(BringUserList list) {
		Log.i("BringViewActivity", "selected "+list.getListName());
		
		// The list switch runs 150 ms later, posted on the drawer layout, rather than inside the
		// click callback.
		drawerLayout.postDelayed(new ListSelectedRunnable(BringViewActivity.this, list), 150L);
	}

	@Override public void onListSettingsClicked(BringUserList list) {
		Log.i("BringViewActivity", "onClickedListSettings");
		
		// close the drawer
		this.drawerLayout.b();
		// open the settings activity for the list
		Intent i = new Intent(this, BringListSettingsActivity.class);
		i.putExtra("listUuid", list.getListUuid());
		this.startActivity(i);
	}

	/**
	 * Stores the selection first, then clears notifications of the old list. Both syncs read the
	 * current uuid back from settings rather than using the argument.
	 */
	public void switchToList(String listUuid) {
		this.listSelectionStore.select(listUuid);

		this.clearNotifications();
		this.listSyncManager.syncActivity(this, this.app.getSettings().getCurrentListUuid(), true);
		this.listSyncManager.syncDrawer(this.drawerLayout, this.app.getSettings().getCurrentListUuid());
	}

	@Subscribe public void bringNotificationReceived(NotificationReceivedEvent event) {
		// While backgrounded, no refresh is posted; the flag makes onAppForegrounded clear the
		// notifications instead. Otherwise the refresh is posted to the content layout so that it
		// runs on the UI thread.
		if (!this.paused) {
			this.contentLayout.post(new NotificationRefreshRunnable(BringViewActivity.this));
		}
		else {
			this.hasPendingNotifications = true;
		}
	}

	@Subscribe public void bringSyncErrorListNotFound(ListNotFoundEvent event) {
	}

	/**
	 * Each finished sync rebuilds the coach marks and makes the share icon in onPrepareOptionsMenu
	 * reflect the updated list status.
	 */
	@Subscribe public void bringSyncFinished(SyncFinishedEvent event) {
		this.showCoachMarks();
		this.invalidateOptionsMenu();
	}

	@Override public void onCreateListClicked() {
		Log.i("BringViewActivity", "selected create list");
		
		// The analytics label records whether the user was registered; unregistered users go to
		// registration instead of list creation.
		if (this.app.getUserService().isUnregistered())	{
			this.openRegistration(false);
			AnalyticsTracker.trackEvent("ListChooserCreateList", "Unregistered", BringViewActivity.this);
		}
		else {
			AnalyticsTracker.trackEvent("ListChooserCreateList", "Registered", BringViewActivity.this);
			this.openCreateList(this.app.getThemeStore().getThemes());
		}
	}

	@Override  public void onAddFriendsClicked(BringUserList list) {
		Log.i("BringViewActivity", "onClickedAddFriends");
		
		// close the drawer
		this.drawerLayout.b();
		// open the members activity for the list
		Intent i = new Intent(this, BringListMembersActivity.class);
		i.putExtra(BringListMembersActivity.EXTRA_LIST_UUID, list.getListUuid());
		this.startActivity(i);
	}

	@Override public void openAccountSettings() {
		this.openSettingsPage(1);
	}

	@Override public void sendFeedback() {
			Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","feedback@groceries.example",null));
			email.putExtra(Intent.EXTRA_SUBJECT, "Feedback Groceries App");
			startActivity(Intent.createChooser(email, getResources().getString(R.string.SEND_EMAIL)));
	}

	@Override public void openGeneralSettings() {
		this.openSettingsPage(0);
	}

	@Override
	public void openNotificationSettings() {
		this.openSettingsPage(2);
	}

	@Override
	public void onAppBackgrounded() {
		this.paused = true;
		this.notificationsView.stopUpdates();
	}

	@Override
	public void onAppForegrounded() {
		this.paused = false;
		// Notifications that arrived while backgrounded are cleared here, not refreshed.
		if (this.hasPendingNotifications) this.clearNotifications();
	}
	
	@Override
	public void showShareDialog() {
		// Options depend on what can be presented. The Facebook share dialog and the installed
		// package are each optional, while e-mail is always offered, and the option list is in the
		// order Facebook, E-Mail, then the package.
		boolean canPresentShare = FacebookDialog.canPresentShareDialog(this,
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
		boolean appInstalled = PackageUtils.isPackageInstalled(this, "com.whatsapp");
		// The analytics label is built by appending the available channel names with no separator.
		// With neither optional channel available it is "Mail", which is tracked as "Mail_Mail" in
		// the else branch.
		StringBuilder shareString = new StringBuilder();
		if(canPresentShare) shareString.append("Facebook");
		if(appInstalled) shareString.append("WhatsApp");
		shareString.append("Mail");
		if (canPresentShare || appInstalled) {
			List<String> shareOptions = new ArrayList<String>();
			if(canPresentShare) shareOptions.add("Facebook");
			shareOptions.add("E-Mail");
			if(appInstalled) shareOptions.add("WhatsApp");
			
			com.a.a.g dialog = new com.a.a.g(this);
			dialog.a(this.getString(R.string.RECOMMEND_TITLE));
			dialog.m(R.color.bring_black);
			dialog.a(com.a.a.u.DARK);
			dialog.a(
					FontUtils.getTypeface(this,"Museo_Sans_500.otf"),
					FontUtils.getTypeface(this,"Museo_Sans_300.otf"));
			dialog.a(
				(CharSequence[]) shareOptions.toArray(
					new CharSequence[shareOptions.size()]));
			// The click listener gets the same option list used for the labels, so it can map the
			// picked index back to a channel.
			dialog.a(0, new ShareChooserClickListener(this, shareOptions, shareString));

			dialog.c(this.getString(R.string.NEXT));
			dialog.b();
		} else {
			this.sendRecommendationEmail();
			AnalyticsTracker.trackEvent("SendFriend", "Mail_"+shareString, this);
		}
	}

	@Override 
	public void beginSearch() {
		Log.d("BringViewActivity","begin search");
		// Swaps only if the results are hidden, so repeated calls while searching commit no extra
		// transactions.
		if(!this.searchResultsFragment.isVisible()) {
			FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
			transaction.hide(this.homeFragment);
			transaction.show(this.searchResultsFragment);
			transaction.commit();
		}
	}

	@Override 
	public void endSearch() {
		Log.d("BringViewActivity","end search");
		if(!this.homeFragment.isVisible()) {
			FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
			// The grid is scrolled to the top before the home fragment is shown again, so after a
			// search the list reappears from its start.
			this.scrollGridToTop();
			transaction.hide(this.searchResultsFragment);
			transaction.show(this.homeFragment);
			transaction.commit();
		}
	}
	
}
