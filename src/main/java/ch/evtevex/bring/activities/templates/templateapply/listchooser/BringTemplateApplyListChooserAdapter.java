/*
 * Feeds the list chooser's recycler view. Position 0 is a fixed header text, and each later
 * position shows one user list, offset by one into the lists. A tap on a list row passes that
 * row's list UUID to the listener the activity supplied.
 */
package ch.evtevex.bring.activities.templates.templateapply.listchooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.evtevex.bring.R;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.listthemes.common.BringTheme;
import ch.evtevex.bring.core.model.BringUserList;

import java.util.List;

class BringTemplateApplyListChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The header layout's root view must itself be a TextView, because onCreateViewHolder casts it
	 * directly.
	 */
	static class TextViewHolder extends RecyclerView.ViewHolder {

		final TextView mTextView;

		TextViewHolder(TextView view) {
			super(view);
			mTextView = view;
		}
	}

	/**
	 * Each holder remembers the list it last rendered, so a tap reports the UUID of the row that
	 * is showing now.
	 */
	class BringListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private BringUserList userList;
		private final BringThemeManager bringThemeManager;
		private final OnListChosenListener listener;

		@BindView(R.id.bringListName)
		TextView tvBringListName;

		@BindView(R.id.themeImage)
		ImageView ivThemeImage;

		BringListViewHolder(View itemView, BringThemeManager bringThemeManager, OnListChosenListener listener) {
			super(itemView);
			this.bringThemeManager = bringThemeManager;
			this.listener = listener;
			ButterKnife.bind(this, itemView);

			itemView.setOnClickListener(this);
		}

		/**
		 * Called again every time the holder is recycled for another position; it replaces the
		 * stored list and looks up the theme image by the list's theme key.
		 */
		public void render(BringUserList userList) {
			this.userList = userList;
			tvBringListName.setText(userList.getListName());

			BringTheme theme = bringThemeManager.getThemeByKey(userList.getListTheme());
			ivThemeImage.setImageResource(theme.getThemeImage());
		}

		@Override
		public void onClick(View v) {
			listener.onListSelected(userList.getListUuid());
		}
	}

	interface OnListChosenListener {

		void onListSelected(String listUuid);
	}

	private BringThemeManager themeManager;
	private final List<BringUserList> lists;
	private final OnListChosenListener listener;

	BringTemplateApplyListChooserAdapter(Context context, BringThemeManager themeManager, OnListChosenListener listener, List<BringUserList> lists) {
		this.themeManager = themeManager;
		this.lists = lists;
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View v;

		// Type 0 comes only from position 0 in getItemViewType, so exactly one header holder is
		// needed.
		if (viewType == 0) {
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bring_simple_list_item, parent, false);
			return new TextViewHolder((TextView) v);
		} else {
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bring_userlist_item, parent, false);
			// The lambda passes the chosen UUID on to the adapter's listener.
			return new BringListViewHolder(v, themeManager, listUuid -> listener.onListSelected(listUuid));

		}

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Position 0 is the header text; list rows follow it
		if (position == 0) {
			((TextViewHolder) holder).mTextView.setText(R.string.IMPORT_CHOOSE_LIST_TEXT);
		} else {
			((BringListViewHolder) holder).render(lists.get(position - 1));
		}

	}

	@Override
	public int getItemCount() {
		// The extra item is the header: 3 lists give 4 items, and position 2 shows lists.get(1).
		// An empty list still shows the header alone.
		return lists.size() + 1;
	}

	@Override
	public int getItemViewType(final int position) {
		if (position == 0) {
			return 0;
		} else {
			return 1;
		}
	}
}
