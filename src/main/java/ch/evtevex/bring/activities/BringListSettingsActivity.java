/*
 * Edits one list, chosen by the listUuid extra: renaming and re-theming through a theme selector,
 * deleting or leaving it, and connecting it to another list through a QR scan. onCreate reads the
 * list from the store, fills the selector, picks the delete or exit wording from the list's share
 * status and adds a ListSettingsFragment for the same uuid. Server changes go through the API
 * client, each with its own callback class.
 */
package ch.evtevex.bring.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.util.BringUtils;
import ch.evtevex.bring.model.BringListStatus;
import ch.evtevex.bring.model.BringTheme;
import ch.evtevex.bring.model.BringUserList;
import ch.evtevex.bring.views.BringThemeSelector;
import ch.evtevex.bring.widgets.AlertDialogBuilder;
import ch.evtevex.bring.widgets.LoadingIndicator;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.apache.commons.lang3.StringUtils;

public class BringListSettingsActivity extends BringBaseActivity {

  BringUserList userList;
  private BringThemeSelector themeSelector;
  BringApplication application;
  int requestCode;

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

    // parseActivityResult returns null when the result did not come from a scan started by
    // IntentIntegrator, and then nothing is sent.
    final IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
    if (scanResult != null) {

      final String scanned = scanResult.getContents();
      // A cancelled scan or empty content is blank, so no connect request is made.
      if (StringUtils.isNotBlank(scanned)) {
        nordaDexApplication().getApiClient().connectList(scanned, userList.getListUuid(), new ScanResultCallback(this));
      }
    }
    // super is called in every case, after the scan result has been handled.
    super.onActivityResult(requestCode, resultCode, intent);
  }

  public void onConnect(final View view) {
    IntentIntegrator integrator = new IntentIntegrator(this);
    // Only QR codes are accepted; the scanned content comes back through onActivityResult.
    integrator.initiateScan(IntentIntegrator.QR_CODE_TYPES);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    application = nordaDexApplication();
    g().b(true);
    g().a(true);
    // userList is used without a null check below, so the extra has to name a list that is in the
    // store.
    userList = application.getListStore().getList(getIntent().getStringExtra("listUuid"));
  
    setContentView(R.layout.activity_bring_list_settings);
    applyDefaultFont(new int[]{R.id.listSettingsDelete, R.id.saveListButton});

    final BringTheme theme = application.getThemeManager().getTheme(userList.getListTheme());

    themeSelector = (BringThemeSelector) findViewById(R.id.themeSelector);
    themeSelector.setThemes(application.getThemeManager().getThemes());
    themeSelector.selectTheme(theme);
    themeSelector.setDirty(true);
    themeSelector.setListName(userList.getListName());

    final BringListStatus listStatus = application.getListStatusManager().getListStatus(userList.getListUuid());
    // Only SHARED chooses the exit wording; any other status, null included, gives the delete
    // wording.
    final int textView = BringListStatus.SHARED == listStatus ? R.string.EXIT_LIST_UNDERLINE : R.string.DELETE_LIST_UNDERLINE;
    final TextView listDeleteText = (TextView) findViewById(R.id.listSettingsDelete);
    listDeleteText.setText(textView);

    final ListSettingsFragment fragment = new ListSettingsFragment();

    Bundle args = new Bundle();
    args.putString("listUuid", userList.getListUuid());
    // The fragment gets the list uuid through its arguments.
    fragment.setArguments(args);

    getFragmentManager().beginTransaction().add(R.id.settingsContainer, fragment).commit();
    findViewById(R.id.hiddenClicker).setOnClickListener(new HiddenClickListener(this));
  }

  public void onDeleteClick(View view) {
    // The status is read again at click time, using the same rule as the label in onCreate, to
    // pick both the message and the analytics key.
    final BringListStatus listStatus = application.getListStatusManager().getListStatus(userList.getListUuid());
    AlertDialogBuilder builder = new AlertDialogBuilder(this);

    final int message;
    final String analyticsKey;

    if (BringListStatus.SHARED == listStatus) {
      message = R.string.EXIT_CONFIRM;
      analyticsKey = "Exit";
    } else {
      message = R.string.DELETE_CONFIRM;
      analyticsKey = "Delete";
    }

    // "No" has a null listener and only closes the dialog; "Yes" goes to DeleteConfirmListener2
    // with the chosen analytics key.
    builder.setTitle(R.string.SETTING_LIST_SETTINGS).setMessage(message).
            setPositiveButton(R.string.YES, new DeleteConfirmListener2(this, analyticsKey)).
            setNegativeButton(R.string.NO_CHANGED_MIND, null).show();
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {

    boolean performed = true;
    switch (item.getItemId()) {
      // The action bar home button behaves like back.
      case android.R.id.home:
        onBackPressed();
        break;
      default:
        performed = super.onOptionsItemSelected(item);
        break;
    }
    return performed;
  }

  public void onSave(final View view) {

    final BringTheme theme = themeSelector.getSelectedTheme();
    final String listname = themeSelector.getListname();

    // A name that is null, empty or only whitespace shows an error and sends nothing.
    if (StringUtils.isBlank(listname)) {
      BringUtils.showMessage(this, getString(R.string.ERROR_NO_LISTNAME));
    } else {
      LoadingIndicator.getInstance().show(BringListSettingsActivity.this);
      // SaveListCallback receives the new name and theme along with this activity.
      application.getApiClient().updateList(userList.getListUuid(), listname, theme.getKey(), new SaveListCallback(this, listname, theme));
    }
  }
}
