/*
 * Shows every user list from the local list store in a RecyclerView, each row with the list name
 * and the localized name of its article language. Tapping a row starts the imported
 * BringChangeArticleLanguageActivity with that list's UUID under the extra listUuid. The activity
 * gives the adapter this click callback. onResume redraws all rows so that a language changed in
 * the other screen shows on return.
 */
package ch.evtevex.bring.activities.settings.lists;

import android.content.Context;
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
import ch.evtevex.bring.base.helpers.UiUtil;
import ch.evtevex.bring.core.model.BringUserList;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.settings.ui.lists.BringChangeArticleLanguageActivity;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.wallet.R;

import java.util.List;

import javax.inject.Inject;

public class BringChangeArticleLanguageListChooserActivity extends BringBaseActivity {

	@Inject BringLocalListStore bringLocalListStore;
	@Inject BringLocalUserSettingsStore bringLocalUserSettingsStore;
	private RecyclerView.Adapter mAdapter;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow closes this screen the same way back does.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebinding every row rereads each list's article language from the settings store.
		// mAdapter is set in onCreate, which runs before onResume.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bring_simple_recyclerview_with_title);

		Toolbar mToolbar = findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		((TextView) findViewById(R.id.tvTitle)).setText(R.string.TITLE_CHANGE_ARTICLE_LANGUAGE);

		RecyclerView mRecyclerView = findViewById(R.id.my_recycler_view);
		mRecyclerView.setHasFixedSize(true);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);
		// The adapter keeps the List returned here as its data set; the callback sends only the
		// tapped list's UUID.
		mAdapter = new BringListsAdapter(this,
				bringLocalListStore.getAllUserLists(),
				userList -> {
					Intent intent = new Intent(this, BringChangeArticleLanguageActivity.class);
					intent.putExtra("listUuid", userList.getListUuid());
					startActivity(intent);
				}, bringLocalUserSettingsStore);
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	protected String getScreenTrackingName() {
		return "/ChangeArticleLanguageListChooser";
	}

	/**
	 * Binds each BringUserList to a row and forwards row taps to the BringListsAdapterClicks
	 * callback; the settings store is queried on every bind instead of being cached.
	 */
	private static class BringListsAdapter extends RecyclerView.Adapter<BringListsAdapter.ViewHolder> {

		private final Context context;
		private final List<BringUserList> mDataset;
		private final BringListsAdapterClicks listener;
		private final BringLocalUserSettingsStore bringLocalUserSettingsStore;

		static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			final TextView mTextView;
			final TextView mDetailTextView;
			/**
			 * Set in onBindViewHolder, so a tap reports whichever list the recycled row currently
			 * shows.
			 */
			public BringUserList userList;
			private final ViewHolderClicks listener;

			public ViewHolder(View itemView, ViewHolderClicks listener) {
				super(itemView);
				this.listener = listener;
				itemView.setOnClickListener(this);
				mTextView = itemView.findViewById(ch.evtevex.bring.R.id.text);
				mDetailTextView = itemView.findViewById(ch.evtevex.bring.R.id.detail);
			}

			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onSelectedUserList(userList);
				}
			}

			interface ViewHolderClicks {

				void onSelectedUserList(BringUserList user);
			}
		}

		BringListsAdapter(Context context, List<BringUserList> myDataset, BringListsAdapterClicks listener, BringLocalUserSettingsStore bringLocalUserSettingsStore) {
			this.context = context;
			this.mDataset = myDataset;
			this.listener = listener;
			this.bringLocalUserSettingsStore = bringLocalUserSettingsStore;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			final View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.view_bring_simple_list_item_with_switch, parent, false);
			// Each holder's callback forwards to the adapter's listener and drops the tap when
			// that listener is null.
			return new ViewHolder(view, userList -> {
				if (listener != null) {
					listener.onSelectedUserList(userList);
				}
			});
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			BringUserList userList = mDataset.get(position);
			holder.userList = userList;
			holder.mTextView.setText(userList.getListName());
			// The language identifier becomes a string resource id through
			// UiUtil.getIdForStringResource, the same lookup the language screen in this package
			// uses for its row names.
			String listArticleLanguage = bringLocalUserSettingsStore.getBringUserSettings().getListArticleLanguageOrDefault(userList.getListUuid());
			int idForStringResource = UiUtil.getIdForStringResource(context, listArticleLanguage);
			holder.mDetailTextView.setText(context.getString(idForStringResource));
		}

		@Override
		public int getItemCount() {
			return mDataset.size();
		}

		interface BringListsAdapterClicks {

			void onSelectedUserList(BringUserList user);
		}

	}

}
