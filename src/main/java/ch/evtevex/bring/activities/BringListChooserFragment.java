/*
 * Lists the user's lists followed by five fixed entries (recommend, feedback, settings, help, fan
 * corner) in a RecyclerView. The fragment registers with the application in onCreate and
 * unregisters in onDestroy, and between those points its @Subscribe methods pass dismissed and
 * received notifications to the adapter. The host activity must implement ListActionListener; it
 * is stored on attach and cleared on detach.
 */
package ch.evtevex.bring.activities;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.event.DismissedNotificationEvent;
import ch.evtevex.bring.event.NotificationReceivedEvent;
import ch.evtevex.bring.model.BringUserList;
import ch.evtevex.bring.views.ChooserItem;
import ch.evtevex.bring.views.ListChooserAdapter;

import com.google.common.collect.Lists;
import com.squareup.otto.Subscribe;

import java.util.List;

public class BringListChooserFragment extends Fragment {

	/**
	 * Set in onAttach and null again after onDetach.
	 */
	ListActionListener listener;
  private RecyclerView recyclerView;
  private RecyclerView.LayoutManager layoutManager;
  ListChooserAdapter adapter;
  BringApplication application;

	/**
	 * Loading runs through LoadListsTask, which is given this fragment.
	 */
	public void loadLists() {
		new LoadListsTask(this).execute();
	}

  public void refreshList() {
    adapter.refresh();
  }

  /**
   * The adapter only exists after onCreateView, while registration happens in onCreate, so these
   * handlers rely on the view having been created.
   */
  @Subscribe
  public void dismissedNotification(DismissedNotificationEvent event) {
    adapter.dismissNotification(event.getNotification());
  }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (ListActionListener) activity;
		} catch (final ClassCastException e) {
			// A host without the interface fails here with a message naming the activity.
			throw new ClassCastException(activity.toString() + " must implement BringListChooserListener");
		}
	}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    application = (BringApplication) getActivity().getApplication();
    application.register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_bring_list_chooser, container, false);
    recyclerView = (RecyclerView) view.findViewById(R.id.listChooserRecyclerView);
    // Up to 15 off-screen item views are kept ready instead of being rebound.
    recyclerView.setItemViewCacheSize(15);

    recyclerView.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    List<BringUserList> lists = application.getListStore().getLists();
    // The same list instance goes to both the adapter and the click listener, so both see these
    // entries in the same order.
    List<ChooserItem> nonListItems = Lists.newArrayList(
            new ChooserItem(getString(R.string.FAN_RECOMMEND), R.drawable.recommend),
            new ChooserItem(getString(R.string.SEND_FEEDBACK)),
            new ChooserItem(getString(R.string.SETTINGS)),
            new ChooserItem(getString(R.string.HELP)),
            new ChooserItem(getString(R.string.FAN_CORNER)));
    adapter = new ListChooserAdapter(application, lists, nonListItems, new ChooserItemClickListener(this, nonListItems));
    recyclerView.setAdapter(adapter);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Undoes the register call from onCreate so events stop reaching this fragment.
    application.unregister(this);
  }

  @Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

  @Subscribe
  public void receivedNotifications(NotificationReceivedEvent event) {
      adapter.setNotifications(event.getNotifications());
  }
}
