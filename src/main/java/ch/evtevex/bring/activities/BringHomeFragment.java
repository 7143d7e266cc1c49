/*
 * Shows the selected list's items in a sectioned grid and turns taps into moves between the to-buy
 * and recent states, persisting each move through the backend. It listens both to the model and to
 * events on the application's bus. syncTracker acts as a gate: once a sync or local sync has
 * reloaded the grid, per-change runnables are posted; a list switch clears the gate again. Long
 * presses open a specification dialog, and only one can be open at a time. Pull-to-refresh starts
 * a backend sync only when the device is online.
 */
package ch.evtevex.bring.activities;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.events.ArticleLanguageChangedEvent;
import ch.evtevex.bring.events.ListSwitchEvent;
import ch.evtevex.bring.events.LocalSyncFinishedEvent;
import ch.evtevex.bring.events.SyncFinishedEvent;
import ch.evtevex.bring.helpers.AnalyticsTracker;
import ch.evtevex.bring.helpers.BringUtils;
import ch.evtevex.bring.helpers.NetworkUtils;
import ch.evtevex.bring.helpers.SyncTracker;
import ch.evtevex.bring.helpers.UserPreferences;
import ch.evtevex.bring.model.BringItem;
import ch.evtevex.bring.model.BringModel;
import ch.evtevex.bring.model.BringModelListener;
import ch.evtevex.bring.views.BringHeaderTransformer;
import ch.evtevex.bring.views.GridSection;
import ch.evtevex.bring.views.ItemGridAdapter;
import ch.evtevex.bring.views.ItemGridListener;
import ch.evtevex.bring.views.ItemViewHolder;
import ch.evtevex.bring.views.SpacingDecoration;

import com.squareup.otto.Subscribe;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class BringHomeFragment extends Fragment implements SearchQueryListener, BringModelListener, ItemGridListener,
		uk.co.senab.actionbarpulltorefresh.library.a.b_2 {

	private static final String logTag = BringHomeFragment.class.getSimpleName();

	private ListChooserListener refreshListener;

	BringModel model;
	RecyclerView recyclerView;
	ItemGridAdapter itemAdapter;
	PullToRefreshLayout pullToRefreshLayout;
	SyncTracker syncTracker;
	android.support.v7.widget.ar layoutManager;
	private BringApplication application;
	private UserPreferences helper;

	/**
	 * This is a snapshot taken in onCreate; onStart compares it with the model's date to decide
	 * whether the adapter must reload.
	 */
	private DateTime modificationDate;

	private android.support.v7.widget.ci scrollListener = new SpecificationScrollListener(this);

	/**
	 * Set when the specification dialog opens and cleared in onDetailsDismissed, which blocks a
	 * second dialog while one is showing.
	 */
	private boolean specificationViewOpen;

	/**
	 * A new GridTouchListener carrying the flag replaces whatever touch listener was there before.
	 */
	private void setTouchEnabled(final boolean toSet) {
		recyclerView.setOnTouchListener(new GridTouchListener(this, toSet));
	}

	/**
	 * The model is updated first; selectItem returns an item, and that item is passed to moveItem
	 * together with the tapped one. The tapped item is then saved. Both backend calls use the
	 * currently selected list.
	 */
	private void updateItemSelection(final BringItem item) {
		final String listUuid = application.getUserSettings().getSelectedListUuid();
		final BringItem selectedItem = application.getModel().selectItem(item);
		application.getBackend().moveItem(listUuid, item, selectedItem);
		application.getBackend().saveItem(listUuid, item);
	}

	/**
	 * The new tracker is what makes modelChanged, userItemAdded and userItemRemoved post their
	 * runnables. The grid reload itself is queued on the RecyclerView rather than run inline.
	 */
	private void reloadGrid() {
		syncTracker = new SyncTracker();
		syncTracker.track(model);
		recyclerView.post(new ReloadGridRunnable(this));
	}

	/**
	 * Builds the label from the key, prefixed by the specification when there is one. For example,
	 * key "Milk" with specification "2L" gives "2L Milk". Callers run this before
	 * updateItemSelection, so the event name reflects where the item was before the move.
	 */
	private void trackItemEvent(final BringItem item) {
		String statString = item.getKey();
		if (StringUtils.isNotBlank(item.getSpecification())) {
			statString = item.getSpecification() + " " + item.getKey();
		}
		if (application.getModel().isInToBePurchased(item)) {
			AnalyticsTracker.trackEvent("toRecently", statString, getActivity());
		} else {
			AnalyticsTracker.trackEvent("toPurchase", statString, getActivity());
		}
	}

	@Override
	public void onDetailsDismissed() {
		specificationViewOpen = false;
		itemAdapter.d();
		recyclerView.b(scrollListener);

		if (refreshListener != null) {
			refreshListener.onDetailsHidden();
		}

		setTouchEnabled(false);
	}

	// pull-to-refresh started
	@Override
	public void a(final View view) {
		// When offline, only a log line is written and no sync starts. When online, the new-item
		// flags on purchase items are reset before the sync request.
		if (!NetworkUtils.isOnline(getActivity())) {
			Log.d(logTag, "Offline, NOT SYNCING...");
			pullToRefreshLayout.a();
		} else {
			model.resetNewItemFlagOnPurchaseItems();
			((BringApplication) getActivity().getApplication()).getBackend().sync();
		}
	}

	@Override
	public void onItemSpecificationRequested(final View view, final ItemViewHolder holder, final int position) {

		if (!specificationViewOpen) {
			specificationViewOpen = true;

			itemAdapter.e(position);

			recyclerView.a(scrollListener);

			// The offset is the tapped cell's vertical distance from the grid's top on screen. For
			// example, a grid top at y=200 and a cell at y=560 give 360. The scroll runs 100 ms
			// later via ScrollToOffsetRunnable.
			final int[] parentLocation = { 0, 0 };
			recyclerView.getLocationOnScreen(parentLocation);
			final int[] childLocation = { 0, 0 };
			view.getLocationOnScreen(childLocation);
			final int offset = childLocation[1] - parentLocation[1];

			recyclerView.postDelayed(new ScrollToOffsetRunnable(this, offset), 100);

			final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			final BringSpecificationDialog dialog = BringSpecificationDialog.newInstance(holder.item);
			dialog.setListener(this);
			dialog.show(fragmentTransaction, "Specification View");

			if (refreshListener != null) {
				refreshListener.onDetailsShown();
			}
		}
	}

	public void setRefreshListener(final ListChooserListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void openAssignSection(final BringItem item) {
		final Intent intent = new Intent(getActivity(), BringAssignSectionActivity.class);
		intent.putExtra("bringItem", item.getKey());
		startActivity(intent);
	}

	@Override
	public void onSpecificationChanged(final BringItem item, final String oldSpecification) {
		final BringApplication application = (BringApplication) getActivity().getApplication();
		model.updateSpecification(item.getKey(), oldSpecification);
		if (model.isInToBePurchased(item)) {
			application.getBackend().saveSpecification(application.getUserSettings().getSelectedListUuid(), item);
		} else {
			trackItemEvent(item);
			updateItemSelection(item);
		}
	}

	@Override
	public void onItemClick(final ItemViewHolder holder) {
		final BringItem item = holder.item;
		Log.d(logTag, "item clicked: " + item.getName());
		trackItemEvent(item);
		updateItemSelection(item);
	}

	@Override
	public void onSectionChanged(final GridSection section) {
	}

	public void scrollToStart() {
		itemAdapter.a(0, itemAdapter.a());
	}

	@Override
	public void onSectionScrolled(final GridSection section) {
		recyclerView.post(new SectionScrollRunnable(this, section));
	}

	@Subscribe
	public void bringChangedArticleLanguage(final ArticleLanguageChangedEvent event) {
		itemAdapter.reload(model);
	}

	/**
	 * Clearing the tracker stops the model-change runnables from posting until the next reloadGrid
	 * creates a new one.
	 */
	@Subscribe
	public void bringGetReadyForListSwitch(final ListSwitchEvent event) {
		syncTracker = null;
	}

	@Subscribe
	public void bringLocalSyncFinished(final LocalSyncFinishedEvent event) {
		Log.d(logTag, "localSyncFinished");
		reloadGrid();
	}

	@Subscribe
	public void bringSyncFinished(final SyncFinishedEvent event) {
		// The Handler binds to the calling thread's looper. When the tracker is null (for example
		// right after a list switch), the grid is reloaded, which also re-arms the tracker.
		new Handler().post(new SyncFinishedRunnable(this));

		if (syncTracker == null) {
			reloadGrid();
		}
	}

	@Override
	public void modelChanged() {
		if (syncTracker != null) {
			recyclerView.post(new ModelChangedRunnable(this));
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Model-listener and bus registration made here are undone in onDestroy; the two must stay
		// paired.
		application = (BringApplication) getActivity().getApplication();
		model = application.getModel();
		model.addModelListener(this);

		helper = UserPreferences.getInstance(application);

		application.register(this);

		modificationDate = model.getModificationDate();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.fragment_bring_home, container, false);

		pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.bringPullToRefreshLayout);

		uk.co.senab.actionbarpulltorefresh.library.a_2.a(getActivity())
				.a(uk.co.senab.actionbarpulltorefresh.library.i.a().a(0.5f).a(R.layout.view_bring_pull_refresh_header)
				.a(new BringHeaderTransformer(application)).a()).a().a(this)
				.a(RecyclerView.class, new RecyclerViewDelegate(this)).a(pullToRefreshLayout);

		// The same column count feeds both the grid layout manager and GridSpanSizeLookup, so span
		// calculations match the grid's width.
		final int columnCount = getActivity().getResources().getInteger(R.integer.bring_column_count);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.bringGrid);
		layoutManager = new android.support.v7.widget.ar(getActivity(), columnCount);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.a(new SpacingDecoration(BringUtils.dpToPx(getActivity(), 1.5f)));
		recyclerView.setHasFixedSize(true);
		recyclerView.getItemAnimator().a(false);

		itemAdapter = new ItemGridAdapter(application, model, helper, this);
		recyclerView.setAdapter(itemAdapter);

		layoutManager.a(new GridSpanSizeLookup(this, columnCount));

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		model.removeModelListener(this);
		application.unregister(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reloads only when the model changed while the fragment was not visible. The snapshot
		// itself is not refreshed here.
		if (!modificationDate.isEqual(model.getModificationDate())) {
			itemAdapter.reload(model);
		}
	}

	@Override
	public void userItemAdded(final BringItem item) {
		if (syncTracker != null) {
			recyclerView.post(new ItemAddedRunnable(this));
		}
	}

	@Override
	public void userItemRemoved(final BringItem item) {
		if (syncTracker != null) {
			recyclerView.post(new ItemRemovedRunnable(this));
		}
	}

}
