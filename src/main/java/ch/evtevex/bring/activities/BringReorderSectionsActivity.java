/*
 * Lets the user reorder the sections of one list. onCreate reads the "listUuid" extra, stores the
 * value of getListLocale in currentSection and loads the saved order for that pair. If none is
 * saved, it first builds a default order from the model. The same sectionNames list is handed to
 * the DynamicListView and the DynamicAdapter, and onBackPressed logs, saves and, for the current
 * list, applies that list.
 */
package ch.evtevex.bring.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.helpers.AnalyticsTracker;
import ch.evtevex.bring.helpers.BringUserSession;
import ch.evtevex.bring.localization.LocalizationSystem;
import ch.evtevex.bring.model.BringModelLoader;
import ch.evtevex.bring.model.BringSection;
import ch.evtevex.bring.widgets.AlertDialogBuilder;
import ch.evtevex.bring.widgets.DynamicAdapter;
import ch.evtevex.bring.widgets.DynamicListView;
import ch.evtevex.bring.widgets.SortListener;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class BringReorderSectionsActivity extends BringBaseActivity implements SortListener {

    private static final String logTag = BringReorderSectionsActivity.class.getSimpleName();

    DynamicListView listView;

    /**
     * Holds the user session, which keeps the saved section order per list uuid and locale.
     */
    BringUserSession sectionOrderManager;

    String listUuid;
    /**
     * Holds the list's locale as returned by getListLocale; it is used as the second key for the
     * section order.
     */
    String currentSection;

    private BringApplication bringApplication;

    List<String> sectionNames;

    /**
     * Loads the model's sections with items for the locale and lets the session store the initial
     * order from them. Parser and I/O errors are only printed, so the session may still have no
     * order when the caller reads it again.
     */
    private void loadSectionsFromModel(String locale) {
        LocalizationSystem localizationSystem = new LocalizationSystem(this,
                locale);
        BringModelLoader modelLoader = new BringModelLoader(this, localizationSystem,nordaDexApplication().getModelSettings());
        try {
            List<BringSection> bringSections = modelLoader
                    .loadBringSectionsWithItems(locale);
            sectionOrderManager.initSectionOrder(bringSections, locale);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Analytics label of all section names, each cut to its first six characters and followed by
     * ';'. For example "Vegetables" and "Bread" give "Vegeta;Bread;".
     */
    private void logSectionOrder() {
        StringBuilder sb = new StringBuilder();
        for (String section : sectionNames) {
            if (section.length() > 6) {
                sb.append(section.substring(0, 6)).append(";");
            } else {
                sb.append(section).append(";");
            }
        }

        AnalyticsTracker.trackEvent("CategorySort",
                sb.toString(), this);
    }

    @Override
    public void onItemSwapped(List array, int indexA, int indexB) {
        // Only logs the list after a swap; saving waits until back is pressed.
        Log.i(logTag, "did swap: " + array);
    }

    @Override
    public void onBackPressed() {
        AnalyticsTracker.trackEvent("CategorySort", "Close", this);
        logSectionOrder();
        // Saved before super.onBackPressed finishes the activity, under the same list uuid and
        // locale keys used to load it.
        sectionOrderManager.saveSectionOrder(listUuid, currentSection, sectionNames);
        // The in-memory list is reordered only when the edited list is the session's current one;
        // any other list picks up the saved order when it is loaded.
        if (sectionOrderManager.getCurrentListUuid().equals(listUuid)) {
            bringApplication.getCurrentList().reorderSections(sectionNames);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bringApplication = nordaDexApplication();
        sectionOrderManager = bringApplication.getUserSession();
        g().b(true);
        g().a(true);
        overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        setContentView(R.layout.activity_bring_reorder_sections);
        listView = (DynamicListView) findViewById(R.id.bringReorderSectionsListView);

        listUuid = getIntent().getStringExtra("listUuid");

        currentSection = sectionOrderManager.getListLocale(listUuid);
        sectionNames = sectionOrderManager.getSectionOrder(listUuid, currentSection);

        // A null or empty order means nothing is saved for this list and locale yet, so the
        // default from the model is stored and read back.
        if (sectionNames == null || sectionNames.isEmpty()) {
            loadSectionsFromModel(currentSection);
            sectionNames = sectionOrderManager.getSectionOrder(listUuid,
                    currentSection);
        }

        // The list view and the adapter get the same list instance that onBackPressed later saves.
        listView.setSortableObjectList(sectionNames);
        listView.setListener(this);

        DynamicAdapter adapter = new DynamicAdapter(this, R.layout.view_bring_reorder_list_item, sectionNames);
        listView.setAdapter(adapter);

        AnalyticsTracker.trackEvent("CategorySort", "Open", this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean superHandled;
        switch (item.getItemId()) {
        case android.R.id.home:
            onBackPressed();
            superHandled = true;
            break;
        default:
            superHandled = super.onOptionsItemSelected(item);
        }
        return superHandled;
    }

    public void resetOrder(View view) {
        // Asks for confirmation first; the outcome of each button is handled by the listeners
        // given a reference to this activity.
        new AlertDialogBuilder(this).setTitle(R.string.RESET_ORDER)
                .setMessage(R.string.RESET_ORDER_TEXT)
                .setPositiveButton(R.string.YES, new ResetOrderYesListener(this))
                .setNegativeButton(R.string.NO, new ResetOrderNoListener(this)).show();
    }
}
