/*
 * Displays autocomplete candidates, each either an app user or an address-book contact, as rows
 * with name, email, an app-user indicator and a profile picture. Pictures load in a background
 * task per row. The filter prefix-matches input against a snapshot of all candidates taken at
 * construction, and `publishResults` swaps `data`. `getCount`, `getItem` and `getView` read `data`
 * rather than the `ArrayAdapter` storage, so `data` alone decides which rows appear.
 */
package ch.evtevex.bring.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.views.BringProfilePictureView;
import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.lib.model.ProfilePictureStorage;
import ch.evtevex.bring.ui.FontUtil;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BringUserAutoCompleteAdapter extends ArrayAdapter<BringUserAutoCompleteAdapter.BringAutoCompleteUser> {

	/**
	 * Wraps either a `BringUser` or loose name, email and image-fetcher values; a non-null `user`
	 * field selects the first form in every getter.
	 */
	public static class BringAutoCompleteUser {

		private BringUser user;
		private ProfileImageFetcher profileImageFetcher;
		private String name;
		private String email;
		private ProfilePictureStorage profilePictureStorage;

		public interface ProfileImageFetcher {
			Bitmap fetchImage();
		}

		public BringAutoCompleteUser(BringUser user, ProfilePictureStorage profilePictureStorage) {
			this.user = user;
			this.profilePictureStorage = profilePictureStorage;
		}

		public BringAutoCompleteUser(String name, String email, ProfileImageFetcher profileImageFetcher,
				ProfilePictureStorage profilePictureStorage) {
			this.name = name;
			this.email = email;
			this.profileImageFetcher = profileImageFetcher;
			this.profilePictureStorage = profilePictureStorage;
		}

		public String getName() {
			if (isBringUser()) {
				return this.user.getName();
			} else {
				return this.name;
			}
		}

		public String getEmail() {
			if (isBringUser()) {
				return this.user.getEmail();
			} else {
				return this.email;
			}
		}

		/**
		 * Runs on a background thread from `getView` and may block. App users' pictures are read
		 * from storage by public UUID; contacts' pictures come from their fetcher.
		 */
		public Bitmap getProfile() {

			if (isBringUser()) {
				return this.profilePictureStorage.loadBitMapFromStorage(this.user.getPublicUuid());
			} else {
				return this.profileImageFetcher.fetchImage();
			}

		}

		public boolean isBringUser() {
			return this.user != null;
		}

		/**
		 * `AutoCompleteTextView` turns a chosen entry into text through `toString` by default, so
		 * selecting a row inserts the email.
		 */
		@Override
		public String toString() {
			return getEmail();
		}

	}

	private final int resource;
	/**
	 * A copy taken at construction, so every search starts from all candidates: narrowing from "a"
	 * to "ab" still searches everyone, and clearing `data` leaves it intact.
	 */
	private final List<BringAutoCompleteUser> original;
	/**
	 * Starts as the list passed in, also held by `ArrayAdapter`, and is replaced by each non-empty
	 * filter result.
	 */
	private List<BringAutoCompleteUser> data;

	public BringUserAutoCompleteAdapter(Context context, int resource, List<BringAutoCompleteUser> results) {
		super(context, resource, results);
		this.resource = resource;
		this.data = results;

		this.original = Lists.newArrayList(results);
	}

	@Override
	public int getCount() {
		return this.data.size();
	}

	@Override
	public BringAutoCompleteUser getItem(int i) {
		return this.data.get(i);
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		// A recycled row keeps its inflated layout, so all fields below are reset for the new
		// item.
		if (convertView == null) {
			convertView = LayoutInflater.from(viewGroup.getContext()).inflate(this.resource, viewGroup, false);
		}

		final BringAutoCompleteUser objectItem = this.data.get(i);

		final TextView nameTextView = (TextView) convertView.findViewById(R.id.name);
		nameTextView.setText(objectItem.getName());
		FontUtil.setCustomFont(nameTextView, convertView.getContext(), "Museo_Sans_500.otf");

		final TextView emailTextView = (TextView) convertView.findViewById(R.id.email);
		emailTextView.setText(objectItem.getEmail());

		convertView.findViewById(R.id.bringUserIndicator).setVisibility(
				objectItem.isBringUser() ? View.VISIBLE : View.GONE);

		final BringProfilePictureView profilePictureView = (BringProfilePictureView) convertView
				.findViewById(R.id.profile);

		// Records which entry this view now shows; the background task compares it before writing,
		// because a recycled view may have moved on to another entry.
		profilePictureView.setTag(R.id.profile, objectItem);
		// The placeholder is set before loading so a recycled row does not keep showing the
		// previous person's picture.
		profilePictureView.setImageDrawable(convertView.getResources().getDrawable(
				ch.evtevex.bring.ad.R.drawable.profilepicturedummy));

		final View finalConvertView = convertView;
		// Starts a new load on each bind; nothing is cached, so scrolling back reloads pictures.
		new AsyncTask<Void, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... params) {
				return objectItem.getProfile();
			}

			@Override
			protected void onPostExecute(Bitmap result) {

				// Compared by identity: a result for an entry the view no longer shows is dropped.
				if (profilePictureView.getTag(R.id.profile) != objectItem) {
					return;
				}
				if (result != null) {
					profilePictureView.setImageBitmap(result);
				} else {
					profilePictureView.setImageDrawable(finalConvertView.getResources().getDrawable(
							ch.evtevex.bring.ad.R.drawable.profilepicturedummy));
				}
			}
		}.execute();
		return convertView;
	}

	@Override
	public Filter getFilter() {
		final Filter customFilter = new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				final FilterResults filterResults = new FilterResults();

				// A null constraint leaves the count at 0, which `publishResults` handles as no
				// matches.
				if (constraint != null) {

					final List<BringAutoCompleteUser> filtered = BringUserAutoCompleteAdapter.this
							.autocomplete(constraint.toString());

					filterResults.values = filtered;
					filterResults.count = filtered.size();
				}

				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				if (results != null && results.count > 0) {
					BringUserAutoCompleteAdapter.this.data = (List<BringAutoCompleteUser>) results.values;
					BringUserAutoCompleteAdapter.this.notifyDataSetChanged();
				} else {
					// Empties the current list in place and invalidates, so the dropdown shows no
					// rows until a later query matches.
					BringUserAutoCompleteAdapter.this.data.clear();
					BringUserAutoCompleteAdapter.this.notifyDataSetInvalidated();
				}
			}
		};

		return customFilter;
	}

	/**
	 * Lowercases the input and the fields with the default locale and treats a null name or email
	 * as empty. Input "Jo" matches name "John" or an email starting with "jo", and empty input
	 * matches every candidate.
	 */
	private List<BringAutoCompleteUser> autocomplete(String input) {

		input = input.toLowerCase();
		final String filteringInput = input;

		final Iterable<BringAutoCompleteUser> filtered = Iterables.filter(this.original,
				new Predicate<BringAutoCompleteUser>() {

					@Override
					public boolean apply(BringAutoCompleteUser user) {
						final String email = StringUtils.defaultString(user.getEmail()).toLowerCase();
						final String name = StringUtils.defaultString(user.getName()).toLowerCase();

						return email.startsWith(filteringInput) || name.startsWith(filteringInput);
					}
				});

		return Lists.newArrayList(filtered);
	}
}
