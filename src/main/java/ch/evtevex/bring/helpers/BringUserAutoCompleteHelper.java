/*
 * Builds the autocomplete candidates for a text field in the background and then attaches an
 * adapter for them. App users from the local store come first, followed by the device's
 * address-book contacts. Contact pictures are not read here: each contact gets a fetcher that the
 * adapter calls when a row is shown.
 */
package ch.evtevex.bring.helpers;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.AutoCompleteTextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.helpers.BringAddressBookHelper.Contact;
import ch.evtevex.bring.helpers.BringUserAutoCompleteAdapter.BringAutoCompleteUser;
import ch.evtevex.bring.helpers.BringUserAutoCompleteAdapter.BringAutoCompleteUser.ProfileImageFetcher;
import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.lib.model.ProfilePictureStorage;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.List;

public class BringUserAutoCompleteHelper {

	/**
	 * Each call starts its own task; whichever task finishes last sets the adapter that stays on
	 * the field.
	 */
	public static void enable(final BringBaseActivity activity, final BringLocalUserStore bringLocalUserStore,
			final AutoCompleteTextView autoCompleteEditText, final ProfilePictureStorage profilePictureStorage) {

		new AsyncTask<Void, Void, List<BringAutoCompleteUser>>() {

			@Override
			protected List<BringAutoCompleteUser> doInBackground(Void... params) {

				// `Lists.transform` returns lazy views, and `newArrayList` runs every conversion
				// now, on the background thread.
				List<BringAutoCompleteUser> arrayList = Lists
						.newArrayList(Iterables
								.concat(Lists.transform(
										bringLocalUserStore.getAllUsers(),
										new Function<BringUser, BringAutoCompleteUser>() {
											@Override
											public BringAutoCompleteUser apply(BringUser user) {
												return new BringAutoCompleteUser(user, profilePictureStorage);
											}
										}), Lists
										.transform(BringAddressBookHelper.fetchContacts(activity),
												new Function<Contact, BringAutoCompleteUser>() {

													@Override
													public BringAutoCompleteUser apply(final Contact input) {

														// Captures the contact's photo id and looks up the
														// content resolver only when called, which happens
														// in the adapter's background task.
														ProfileImageFetcher profileImageFetcher = new ProfileImageFetcher() {

															@Override
															public Bitmap fetchImage() {
																return BringAddressBookHelper.fetchProfilePhoto(
																		input.photoId, autoCompleteEditText
																				.getContext().getContentResolver());
															}
														};

														return new BringAutoCompleteUser(input.name, input.email,
																profileImageFetcher, profilePictureStorage);
													}
												})));

				return arrayList;
			}

			@Override
			protected void onPostExecute(List<BringAutoCompleteUser> result) {
				// `onPostExecute` runs on the UI thread, where changing the view's adapter must
				// happen.
				BringUserAutoCompleteAdapter adapter = new BringUserAutoCompleteAdapter(autoCompleteEditText
						.getContext(), R.layout.autocomplete_row, result);
				autoCompleteEditText.setAdapter(adapter);
			}
		}.execute();
	}
}
