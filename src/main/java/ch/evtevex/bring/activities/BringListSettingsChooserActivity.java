/*
 * Lists every list from the store in a RecyclerView so the user can pick the one whose settings to
 * open; selection goes to a ChooserSelectListener bound to this activity, and the action bar home
 * button acts as back.
 */
package ch.evtevex.bring.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;

public class BringListSettingsChooserActivity extends BringBaseActivity {

  private RecyclerView recyclerView;
  private RecyclerView.Adapter adapter;
  private RecyclerView.LayoutManager layoutManager;
  private BringApplication application;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    application = nordaDexApplication();
    g().b(true);
    g().a(true);

    setContentView(R.layout.activity_bring_list_settings_chooser);

    recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
    // The RecyclerView's own size does not depend on its content, which lets it skip a full
    // relayout when items change.
    recyclerView.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);

    // The lists are taken from the store once, when the activity is created.
    adapter = new ListSettingsChooserAdapter(application.getListStore().getLists(),new ChooserSelectListener(this));
    recyclerView.setAdapter(adapter);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    boolean performed = true;
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
      default:
        performed = super.onOptionsItemSelected(item);
    }
    return performed;
  }
}
