/*
 * Screen for picking items into a template, shown as a grid with a search field. It runs an MVI
 * loop: user actions and lifecycle events leave as observables that the presenter consumes. These
 * come from subjects, the adapter's streams, and the text and click bindings. The presenter
 * answers by calling render with a SelectItemViewState, which updates the adapter and the search
 * field. Item details are edited in a second screen, and its result is held until onResume
 * forwards it.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.Henson;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.activities.templates.common.TemplateSectionViewModel;
import ch.evtevex.bring.activities.templates.templatecreate.TemplateSelectItemViewHolder;
import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore;
import ch.evtevex.bring.ad.nativeAds.BringAdManager;
import ch.evtevex.bring.base.activities.base.BringMviBaseActivity;
import ch.evtevex.bring.base.dagger.BringAppGson;
import ch.evtevex.bring.base.helpers.UiUtil;
import ch.evtevex.bring.core.featuretoggle.TogglePersonalizedSearch;
import ch.evtevex.bring.core.itemsearch.BringItemSearchManager;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.helpers.BringSpecificationExtractor;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.ui.recyclerview.GridDividerDecoration;
import ch.evtevex.bring.utils.extensions.BringFloatExtensionsKt;
import ch.evtevex.bring.views.RoundedBackgroundSpan;

import com.f2prateek.dart.InjectExtra;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import icepick.State;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class BringTemplateSelectItemActivity extends BringMviBaseActivity<BringTemplateSelectItemView, BringTemplateSelectItemPresenter>
  implements BringTemplateSelectItemView {

  @Inject BringTemplateSelectItemPresenter presenter;
  @Inject BringIconLoader bringIconLoader;
  @Inject BringModel bringModel;
  @Inject BringUserSettings userSettings;
  @Inject BringCrashReporting crashReporting;
  @Inject Picasso picasso;

  /**
   * Filled from the launch Intent by the extra injector. True selects the mandatory title and
   * false the stock title, and the value is sent with every init or restore event.
   */
  @InjectExtra boolean forMainIngredient;
  /**
   * Kept across recreation by the state helper, so the init event fires only once and later
   * resumes send restore instead.
   */
  @State boolean consumedIntent;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.selectItemRecyclerView) RecyclerView rvSelectItem;
  @BindView(R.id.selectItemSearch) EditText selectItemSearch;
  @BindView(R.id.btnClearSearch) ImageButton btnClearSearch;

  /**
   * The activity pushes lifecycle and menu events into these subjects, and the getters below hand
   * them out as shared observables. A PublishSubject does not replay, so anything emitted before a
   * subscriber exists is lost.
   */
  private final PublishSubject<Boolean> initWithIngredientMode$ = PublishSubject.create();
  private final PublishSubject<Boolean> restoreWithIngredientMode$ = PublishSubject.create();
  private final PublishSubject<Boolean> doneIntent$ = PublishSubject.create();
  private final PublishSubject<TemplateItemViewModel> itemDetailsUpdated$ = PublishSubject.create();
  private final PublishSubject<Boolean> cancelIntent$ = PublishSubject.create();

  private BringSelectItemAdapter bringSelectItemAdapter;
  /**
   * Set in onActivityResult, which runs before onResume, then emitted and cleared in onResume, so
   * each returned result reaches the presenter exactly once.
   */
  private TemplateItemViewModel updatedTemplateItemViewModelFromItemDetail;
  /**
   * True only while render is updating the views. The search streams check it to drop text changes
   * and editor actions caused by render's own setText, instead of sending them back to the
   * presenter as user searches.
   */
  private boolean rendering;

  @Override
  public Observable<Boolean> restoreWithIngredientMode$() {
    return restoreWithIngredientMode$.share();
  }

  @Override
  public Observable<Boolean> initWithIngredientMode$() {
    return initWithIngredientMode$.share();
  }

  @Override
  public Observable<Boolean> doneIntent$() {
    return doneIntent$.share();
  }

  @Override
  public Observable<Boolean> cancelIntent$() {
    return cancelIntent$.share();
  }

  @Override
  public Observable<TemplateItemViewModel> itemDetailsUpdated$() {
    return itemDetailsUpdated$.share();
  }

  @Override
  public Observable<TemplateSectionViewModel> sectionOpenCloseIntent$() {
    // This reads bringSelectItemAdapter, so this stream and itemSelectedIntent$ can only be
    // obtained after onCreate has created the adapter.
    return bringSelectItemAdapter.getSectionOpenCloseIntent$().share();
  }

  @Override
  public Observable<TemplateItemViewModel> itemSelectedIntent$() {
    return bringSelectItemAdapter.selectBringItemIntent$().share();
  }

  @Override
  public Observable<String> searchItemIntent$() {
    // RxTextView emits the current text on subscribe and on each change. While not rendering, the
    // clear button is shown only for non-blank text, so "  " hides it and "milk" shows it.
    return RxTextView.textChanges(selectItemSearch)
      .filter(sequence -> !rendering)
      .map(CharSequence::toString)
      .doOnNext(s -> btnClearSearch.setVisibility(StringUtils.isBlank(s) ? View.GONE : View.VISIBLE))
      .share();
  }

  @Override
  public Observable<Boolean> clearSearchIntent$() {
    return RxView.clicks(btnClearSearch)
      .map(o -> true)
      .share();
  }

  @Override
  public Observable<Integer> searchItemEnterIntent$() {
    // Emits the IME action id whenever the keyboard action key is pressed in the search field,
    // except while rendering.
    return RxTextView.editorActions(selectItemSearch)
      .filter(integer -> !rendering)
      .share();
  }

  @Override
  public void render(SelectItemViewState selectItemViewState) {
    Timber.d("render() called with: selectItemViewState = [" + selectItemViewState + "]");
    // Set before any view change, so every text change caused by this method is filtered out.
    rendering = true;

    bringSelectItemAdapter.render(selectItemViewState);
    invalidateItemDecorations();

    if (!selectItemViewState.isSearching()) {
      // Clearing the field fires a text change; the rendering flag keeps that change from reaching
      // the presenter as a new search.
      selectItemSearch.setText("");
    }

    BringSpecificationExtractor.BringSpecificationExtractorResult specificationExtractorResult = selectItemViewState.specificationExtractorResult();
    // Highlights the extracted specification at the start of the search text. For example, a
    // specification of length 4 gets a rounded background over characters 0 to 3. Old spans in
    // that range are removed first, so repeated renders do not stack backgrounds.
    if (specificationExtractorResult.specification.length() > 0) {
      Editable text = selectItemSearch.getText();
      RoundedBackgroundSpan[] spans = text.getSpans(0, specificationExtractorResult.specification.length(), RoundedBackgroundSpan.class);
      for (RoundedBackgroundSpan span : spans) {
        text.removeSpan(span);
      }
      // EXCLUSIVE_EXCLUSIVE stops the span from growing over characters typed at either of its
      // edges.
      text.setSpan(new RoundedBackgroundSpan(this), 0, specificationExtractorResult.specification.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    rendering = false;
  }

  /**
   * Redraws the dividers now and once more 50 ms later on this thread's looper, which also catches
   * layout changes that land after this call.
   */
  public void invalidateItemDecorations() {
    rvSelectItem.invalidateItemDecorations();

    // Invalidate once more after a short delay.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        rvSelectItem.invalidateItemDecorations();
      }
    }, 50);
  }

  @Override
  public BringTemplateSelectItemPresenter createPresenter() {
    // Returns the injected presenter instead of building one, so it carries the dependencies
    // supplied by the screen's module.
    return presenter;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A launch that is not from history and has not yet been consumed sends init. Every other
    // resume sends restore, including one after recreation or after returning from item details.
    if (!isLaunchedFromHistory() && !consumedIntent) {
      consumedIntent = true;
      initWithIngredientMode$.onNext(forMainIngredient);
    } else {
      restoreWithIngredientMode$.onNext(forMainIngredient);
    }

    if (updatedTemplateItemViewModelFromItemDetail != null) {
      itemDetailsUpdated$.onNext(updatedTemplateItemViewModelFromItemDetail);
      updatedTemplateItemViewModelFromItemDetail = null;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bring_template_select_item);
    setSupportActionBar(toolbar);
    if (forMainIngredient) {
      getSupportActionBar().setTitle(getText(R.string.TEMPLATE_CREATE_SELECT_ITEM_MANDATORY_TITLE));
    } else {
      getSupportActionBar().setTitle(getText(R.string.TEMPLATE_CREATE_SELECT_ITEM_STOCK_TITLE));
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(ch.evtevex.bring.base.R.drawable.bring_ic_close_white);

    // The column count comes from resources and can differ by device configuration. The module
    // passes the same value to the presenter.
    int columnCount = getResources().getInteger(ch.evtevex.bring.wallet.R.integer.bring_column_count);
    bringSelectItemAdapter = new BringSelectItemAdapter(bringIconLoader, picasso);
    rvSelectItem.setAdapter(bringSelectItemAdapter);
    // The grid divider width is 1.5 dp converted to pixels for the current screen density.
    rvSelectItem.addItemDecoration(new GridDividerDecoration(BringFloatExtensionsKt.dip2px(1.5f), columnCount,
      Sets.newHashSet(TemplateSelectItemViewHolder.class)));
    rvSelectItem.addItemDecoration(new BringSelectItemDecoration(this));
    RecyclerView.ItemAnimator itemAnimator = rvSelectItem.getItemAnimator();
    // With change animations off, item updates on each render are redrawn in place rather than
    // cross-faded.
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }

    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnCount);
    rvSelectItem.setLayoutManager(gridLayoutManager);
    // The adapter decides how many of columnCount columns each position takes. With 4 columns, a
    // span of 4 fills a whole row and a span of 1 takes a quarter of it.
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return bringSelectItemAdapter.getSpanSize(position, columnCount);
      }
    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Opening item details starts the detail screen in mode 1 with request code 1, which
    // onActivityResult matches.
    addDisposable(bringSelectItemAdapter.openItemDetailsIntent$()
      .subscribe(templateItemViewModel -> {
        Intent intent = Henson.with(BringTemplateSelectItemActivity.this)
          .gotoBringTemplateItemDetailActivity()
          .bringListUuid(userSettings.nordaDexListUUID())
          .templateItemDetailMode(1)
          .templateItemViewModel(templateItemViewModel)
          .build();
        startActivityForResult(intent, 1);
      }));

    // Once the adapter reports that rendering is done, the decorations are redrawn to fit the new
    // rows.
    addDisposable(bringSelectItemAdapter.getRenderingDone$()
      .subscribe(aBoolean -> rvSelectItem.invalidateItemDecorations()));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.bring_template_select_item_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menuSaveSelectedItems:
        // Sends the done event, sets RESULT_OK and finishes, then hides the keyboard using the
        // search field's window token.
        saveSelectedItemsAndFinish();
        UiUtil.hideSoftKeyboard(this, selectItemSearch.getWindowToken());
        return true;
      case android.R.id.home:
        cancel();
        return true;
    }
    return false;
  }

  @Override
  public void onBackPressed() {
    // Back behaves like the close button: it sends a cancel event and finishes with
    // RESULT_CANCELED.
    cancel();
  }

  protected List<Object> getModulesForScope() {
    // Adds this screen's module to its scope, which makes the presenter binding available for
    // injection.
    return Lists.newArrayList(new BringTemplateSelectItemModule());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result other than RESULT_OK, such as a dismissed detail screen, leaves no pending
    // update.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case 1:
        // Only request code 1 is handled; the edited item is read from the "CHANGED_ITEM_DETAILS"
        // extra.
        updatedTemplateItemViewModelFromItemDetail = data.getParcelableExtra("CHANGED_ITEM_DETAILS");
        break;
    }
  }

  private void cancel() {
    // Emitted before finish, so subscribers receive the event while the activity is still running.
    cancelIntent$.onNext(true);
    setResult(RESULT_CANCELED);
    finish();
  }

  private void saveSelectedItemsAndFinish() {
    doneIntent$.onNext(true);
    setResult(RESULT_OK);
    finish();
  }

  @Override
  protected String getScreenTrackingName() {
    return "/TemplateSelectItem";
  }

  @Module
  static class BringTemplateSelectItemModule {

    @Provides
    BringTemplateSelectItemPresenter providesTemplateSelectItemPresenter(Context context, TemplateStateStore templateStateStore,
      BringModel bringModel,
      BringAdManager bringAdManager, @TogglePersonalizedSearch boolean personalizedSearchEnabled,
      BringItemSearchManager bringItemSearchManager,
      @BringAppGson Gson gson, BringCrashReporting crashReporting) {
      // The presenter gets the same resource column count that onCreate uses for the grid, so both
      // work with the same number of columns.
      return new BringTemplateSelectItemPresenter(templateStateStore, bringModel, bringAdManager, bringItemSearchManager,
        personalizedSearchEnabled, crashReporting,
        context.getResources().getInteger(ch.evtevex.bring.wallet.R.integer.bring_column_count), gson);
    }
  }

}
