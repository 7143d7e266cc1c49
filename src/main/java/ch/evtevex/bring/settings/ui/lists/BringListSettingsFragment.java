/*
 * Shows a preference screen for one list, identified by the listUuid string in the fragment
 * arguments. onCreatePreferences inflates the XML and wires click handlers that open the
 * article-language and section-order activities for the same list. onStart refreshes the catalog
 * preference's summary from the injected local user-settings store, so the store must be injected
 * before onStart runs.
 */
package ch.evtevex.bring.settings.ui.lists;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import ch.evtevex.bring.base.activities.base.BringBasePreferenceFragment;
import ch.evtevex.bring.base.helpers.UiUtil;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.settings.R;

import javax.inject.Inject;

public class BringListSettingsFragment extends BringBasePreferenceFragment {
    @Inject
    BringLocalUserSettingsStore bringLocalUserSettingsStore;

    private Preference catalogPref;

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        // The preferences must be inflated first, because findPreference returns null for keys not
        // in the loaded hierarchy.
        addPreferencesFromResource(R.xml.listsettingspreferences);

        catalogPref = findPreference("bringMenuSettings_catalog");
        catalogPref.setOnPreferenceClickListener(clickedPreference -> {
            openChangeArticleLanguage();
            return true;
        });

        Preference sectionsPref = findPreference("bringMenuSettings_sections");
        // The sections preference is optional, and its handler is attached only when the XML
        // defines that key.
        if (sectionsPref != null) {
            sectionsPref.setOnPreferenceClickListener(clickedPreference -> {
                openSectionsSettings();
                return true;
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreatedView = super.onCreateView(inflater, container, savedInstanceState);

        View list = getListView();
        // Removes the list view's own padding. The view returned by super is passed back
        // unchanged.
        list.setPadding(0, 0, 0, 0);

        return onCreatedView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on each start, so after returning from the language screen the summary shows the
        // language now stored for this list.
        final String listuuid = getArguments().getString("listUuid");

        final String articleLanguageCode = bringLocalUserSettingsStore.getListArticleLanguage(listuuid);
        // Turns the stored language code into a string resource id, which getString then resolves
        // to the displayed text.
        final int articleLanguageStringResId = UiUtil.INSTANCE.getIdForStringResource(getActivity(), articleLanguageCode);
        catalogPref.setSummary(getString(articleLanguageStringResId));
    }

    private void openChangeArticleLanguage() {
        Intent intent = new Intent(getActivity(), BringChangeArticleLanguageActivity.class);
        // Passes the same listUuid on so the opened screen works on this list.
        intent.putExtra("listUuid", getArguments().getString("listUuid"));
        startActivity(intent);
    }

    private void openSectionsSettings() {
        Intent intent = new Intent(getActivity(), BringReorderSectionsActivity.class);
        intent.putExtra("listUuid", getArguments().getString("listUuid"));
        startActivity(intent);
    }


    @Override
    protected String getScreenTrackingName() {
        return null;
    }
}
