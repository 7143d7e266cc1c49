/*
 * Preference list shown inside the list settings activity for the list named by the "listUuid"
 * argument. onCreate injects the user-settings store through the application. onCreatePreferences
 * wires the catalog and sort entries to open their own activities, which receive the same list id.
 * onStart shows the list's article language as the catalog summary.
 */
package ch.evtevex.bring.activities.settings.lists;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.base.helpers.UiUtil;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import javax.inject.Inject;

public class BringListSettingsFragment extends PreferenceFragmentCompat {

	@Inject
	BringLocalUserSettingsStore bringLocalUserSettingsStore;

	private BringApplication bringApplication;
	private Preference catalogPref;

	/**
	 * Injection happens here, before onStart reads bringLocalUserSettingsStore.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bringApplication = ((BringApplication) getActivity().getApplication());
		bringApplication.inject(this);
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		bringApplication = ((BringApplication) getActivity().getApplication());
		// The catalog preference must exist in this XML because it is used without a null check;
		// the sort entry is optional and checked below.
		addPreferencesFromResource(R.xml.bring_menu_settings_list);

		catalogPref = findPreference("bringMenuSettings_catalog");
		// Returning true marks the click as handled.
		catalogPref.setOnPreferenceClickListener(clickedPreference -> {
			openChangeArticleLanguage();
			return true;
		});

		//Reorder Section
		Preference reorderSectionPref = findPreference("bringMenuSettings_sort");
		if (reorderSectionPref != null)
		{
			reorderSectionPref.setOnPreferenceClickListener(clickedPreference -> {
				openReorderSections();
				return true;
			});
		}
	}

	/**
	 * Padding is cleared on the list view the superclass created, so the preferences line up with
	 * the activity's own views.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		getListView().setPadding(0, 0, 0, 0);
		return v;
	}

	/**
	 * The summary is set in onStart rather than once at creation, so it shows a new language after
	 * the user returns from the change-language screen.
	 */
	@Override
	public void onStart() {
		super.onStart();

		final String listUuid = getArguments().getString("listUuid");
		final String listArticleLanguage = bringLocalUserSettingsStore.getListArticleLanguage(listUuid);
		// The stored language value is used as the name of a string resource, and that resource id
		// supplies the label text.
		int summaryLangId = UiUtil.getIdForStringResource(getActivity(), listArticleLanguage);
		catalogPref.setSummary(getString(summaryLangId));
	}

	/**
	 * Forwards the list id so that the language screen edits the same list.
	 */
	private void openChangeArticleLanguage() {
		Intent goChangeArticleLanguage = new Intent(getActivity(), BringChangeArticleLanguageActivity.class);
		goChangeArticleLanguage.putExtra("listUuid", getArguments().getString("listUuid"));
		startActivity(goChangeArticleLanguage);
	}

	private void openReorderSections() {
		Intent toReorderSectionsActivity = new Intent(getActivity(), BringReorderCategoriesActivity.class);
		toReorderSectionsActivity.putExtra("listUuid", getArguments().getString("listUuid"));
		startActivity(toReorderSectionsActivity);
	}
}
