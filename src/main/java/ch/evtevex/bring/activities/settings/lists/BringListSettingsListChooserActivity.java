package ch.evtevex.bring.activities.settings.lists;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.core.model.BringUserList;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.settings.ui.lists.settings.BringListSettingsActivity;
import ch.evtevex.bring.wallet.R;

import java.util.List;

import javax.inject.Inject;

/**
 * Allows users to choose which of their lists to make related setting changes.
 */
public class BringListSettingsListChooserActivity extends BringBaseActivity {

	private RecyclerView mRecyclerView;

	@Inject
	BringLocalListStore bringLocalListStore;

	/**
	 * The toolbar's Up arrow (android.R.id.home) behaves exactly like Back; any other item goes to
	 * the base class.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bring_simple_recyclerview_with_title);

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
		// getSupportActionBar() only returns the toolbar because setSupportActionBar ran first, so
		// these calls must stay after it.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.LIST_SETTINGS_TEXT);

		mRecyclerView = (RecyclerView) findViewById(R.id.rv_lists);

		// Declares that adapter changes never change the RecyclerView's own size, so it can skip
		// relayout of itself.
		mRecyclerView.setHasFixedSize(true);
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The adapter is rebuilt on every onStart, so returning from the settings screen re-reads
		// the stored lists instead of showing the old ones.
		BringListsAdapter mAdapter = new BringListsAdapter(bringLocalListStore.getAllUserLists(), userList -> {
			final Intent intent = new Intent(BringListSettingsListChooserActivity.this, BringListSettingsActivity.class);
			// The chosen list is handed to the settings screen under the extra key "listUuid".
			intent.putExtra("listUuid", userList.getListUuid());
			BringListSettingsListChooserActivity.this.startActivity(intent);
			// Must run right after startActivity for these animations to apply to that transition.
			BringListSettingsListChooserActivity.this.overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in,
					ch.evtevex.bring.base.R.anim.anim_out);
		});
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	protected String getScreenTrackingName() {
		return "/BringListSettingsChooserView";
	}

	/**
	 * Shows one row per user list, holding the given List as passed; each row shows the list name
	 * and reports clicks.
	 */
	private static class BringListsAdapter extends RecyclerView.Adapter<BringListsAdapter.ViewHolder> {

		private final List<BringUserList> mDataset;

		BringListsAdapter(List<BringUserList> userLists, BringListsAdapterClicks listener) {
			mDataset = userLists;
			this.listener = listener;
		}

		// Provide a reference to the views for each data item
		// Complex data items may need more than one view per item, and
		// you provide access to all the views for a data item in a view holder
		static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			/**
			 * Set on each bind; null until the holder is first bound, in which case a click
			 * reports null.
			 */
			public BringUserList userList;
			private final ViewHolderClicks listener;
			final TextView mTextView;

			public ViewHolder(TextView v, ViewHolderClicks listener) {
				super(v);
				this.listener = listener;
				itemView.setOnClickListener(this);
				mTextView = v;
			}

			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onSelectedUserList(userList);
				}
			}

			interface ViewHolderClicks {
				void onSelectedUserList(BringUserList userList);
			}
		}

		interface BringListsAdapterClicks {
			void onSelectedUserList(BringUserList userList);
		}

		private final BringListsAdapterClicks listener;

		// Create new views (invoked by the layout manager)
		@Override
		public BringListsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			// create a new view
			View v =
					LayoutInflater.from(parent.getContext())
							.inflate(R.layout.view_bring_simple_list_item, parent, false);

			// The inflated layout's root must be a TextView, or this cast throws
			// ClassCastException. A null adapter listener makes clicks do nothing.
			return new ViewHolder((TextView) v, userList -> {
				if (listener != null) {
					listener.onSelectedUserList(userList);
				}
			});
		}

		// Replace the contents of a view (invoked by the layout manager)
		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			// - get element from your dataset at this position
			// - replace the contents of the view with that element
			BringUserList user = mDataset.get(position);
			// Holders are reused across positions, so userList is reassigned each bind; clicks
			// then report the list currently shown.
			holder.userList = user;
			holder.mTextView.setText(user.getListName());
		}

		// Return the size of your dataset (invoked by the layout manager)
		@Override
		public int getItemCount() {
			return mDataset.size();
		}
	}
}
