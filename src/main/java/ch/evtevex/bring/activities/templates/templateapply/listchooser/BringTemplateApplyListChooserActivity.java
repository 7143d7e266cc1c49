/*
 * Shows all of the user's lists in a scrolling list and returns the one the user taps to the
 * calling activity. The adapter reports a tap through onListSelected, which sets RESULT_OK with
 * the list's UUID under the "selectedListUuid" extra and finishes. The up button and the back key
 * both end the screen with RESULT_CANCELED instead. Every way out uses the same back animation.
 */
package ch.evtevex.bring.activities.templates.templateapply.listchooser;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.core.model.BringUserList;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;

import com.google.common.collect.Lists;

import java.util.List;

import javax.inject.Inject;

public class BringTemplateApplyListChooserActivity extends BringBaseActivity
        implements BringTemplateApplyListChooserAdapter.OnListChosenListener {

    @Inject
    BringLocalListStore bringLocalListStore;

    @Inject
    BringGoogleAnalyticsTracker bringGoogleAnalyticsTracker;

    @Inject
    BringThemeManager themeManager;

    @BindView(R.id.rvAvailableBringLists)
    RecyclerView rvAvailableBringLists;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bring_template_apply_list_chooser);

        // The injected fields are set by super.onCreate (dagger-android), before the store and
        // theme manager are used below.
        // Binding runs after setContentView because the toolbar and recycler view are looked up in
        // the layout set above.
        ButterKnife.bind(this);

        toolbar.setTitle(R.string.IMPORT_CHOOSE_LIST_TITLE);
        setSupportActionBar(toolbar);

        // Enabling the up arrow is what makes android.R.id.home reach onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The lists are read once, when the screen is created, and the adapter keeps this list
        // object.
        final List<BringUserList> userLists = bringLocalListStore.getAllUserLists();

        // The activity passes itself twice: once as the context and once as the listener that
        // receives the chosen UUID.
        rvAvailableBringLists.setAdapter(new BringTemplateApplyListChooserAdapter(this, themeManager, this, userLists));
        rvAvailableBringLists.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen from the background logs the event
        // again.
        bringGoogleAnalyticsTracker.trackEvent("TemplateApply", "ListChooser_Open");
    }

    /**
     * The caller reads the chosen list from the "selectedListUuid" extra when the result is
     * RESULT_OK.
     */
    @Override
    public void onListSelected(String listUuid) {
        Intent intent = new Intent();
        intent.putExtra("selectedListUuid", listUuid);
        setResult(RESULT_OK, intent);
        finish();
        applyTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button is handled like back: the screen finishes and reports cancellation, and
        // returning true stops further handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            cancel();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancel();
    }

    /**
     * Sets the cancelled result and plays the same back animation that a selection uses.
     */
    private void cancel() {
        setResult(RESULT_CANCELED);
        applyTransition();
    }

    /**
     * The transition applies to the finish that was just requested, so it is called right after
     * finish().
     */
    private void applyTransition() {
        overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
    }

    @Override
    protected String getScreenTrackingName() {
        return "/TemplateApplyChooseList";
    }
}
