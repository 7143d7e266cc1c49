/*
 * Shows one template item and, depending on mode, lets the user edit it, following an MVI loop:
 * the presenter pushes view states into render, while the activity turns lifecycle events and user
 * actions into streams the presenter consumes. The mode extra picks the single pager page (0
 * general, 1 settings) and whether the spec text and icons are editable. Icon and section pickers
 * are started for result; their answers are kept in fields by onActivityResult and only emitted on
 * the next onResume. Up and back both return the presenter's current item view model as the
 * result.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.Henson;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.base.activities.base.BringMviBaseActivity;
import ch.evtevex.bring.base.helpers.RxUiUtils;
import ch.evtevex.bring.base.helpers.UiUtil;
import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.helpers.MathUtils;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.lib.utils.rx.OperatorDoAfterOnNext2;
import ch.evtevex.bring.utils.extensions.BringIntExtensionsKt;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.Lists;
import com.jakewharton.rxbinding2.view.RxView;

import icepick.State;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class BringTemplateItemDetailActivity
        extends BringMviBaseActivity<BringTemplateItemDetailView, BringTemplateItemDetailPresenter>
        implements BringTemplateItemDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btnClearSpecification)
    ImageButton btnClearSpecification;

    @BindView(R.id.etSpecificationText)
    EditText etSpecificationText;

    @BindView(R.id.ivIconSmaller)
    ImageView ivIconSmaller;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    @BindView(R.id.layoutIconWithSelect)
    ViewGroup layoutIconWithSelect;

    @BindView(R.id.itemDetailTabs)
    TabLayout itemDetailTabs;

    @BindView(R.id.itemDetailPager)
    ViewPager itemDetailPager;

    @BindView(R.id.tvItemName)
    TextView tvItemName;

    /**
     * Saved and restored through the instance-state Bundle, so a recreated activity asks the
     * presenter to restore state instead of loading again.
     */
    @State
    boolean consumedIntent;

    private GeneralTemplateItemDetailPage general;
    private SettingsTemplateItemDetailPage settings;

    @Inject
    BringTemplateItemDetailPresenter presenter;

    /**
     * Pending picker results, set in onActivityResult and emitted then cleared in onResume; null
     * means nothing is pending.
     */
    private String assignedSection;

    private String assignedIcon;

    /**
     * PublishSubject delivers only to current subscribers, so a value emitted before the presenter
     * subscribes is lost rather than replayed.
     */
    private final PublishSubject<TemplateItemDetailViewState> initialLoadIntent$ = PublishSubject.create();
    private final PublishSubject<Boolean> restoreViewState$ = PublishSubject.create();
    private final PublishSubject<String> assignedIconIntent$ = PublishSubject.create();
    private final PublishSubject<String> assignedSectionIntent$ = PublishSubject.create();
    private final PublishSubject<Boolean> loadGeneraInformation$ = PublishSubject.create();

    /**
     * Filled from launch extras. In onCreate, 0 shows the general page read-only and 1 shows the
     * settings page editable; any other value gives an empty pager with editing disabled.
     */
    int templateItemDetailMode;

    String bringListUuid;

    TemplateItemViewModel templateItemViewModel;

    @Inject
    BringIconLoader iconLoader;
    @Inject
    BringLocalizationSystem localizationSystem;

    @dagger.Module
    static class BringTemplateItemDetailModule {
    }

    @Override
    public BringTemplateItemDetailPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();

        /** consume intent */
        if (!isLaunchedFromHistory() && !consumedIntent) {
            consumedIntent = true;

            // render ignores loading states, so nothing is drawn from this seed; the screen
            // updates once the presenter emits a non-loading state.
            initialLoadIntent$.onNext(ImmutableTemplateItemDetailViewState.builder()
                    .loading(true)
                    .templateItemViewModel(templateItemViewModel)
                    .itemDetailGeneralViewModel(ItemDetailGeneralViewModel.forLoading())
                    .currentListUuid(bringListUuid)
                    .build());
        } else {
            restoreViewState$.onNext(true);
        }

        // Mode 0 requests general information again on every resume, not just the first.
        if (templateItemDetailMode == 0) {
            loadGeneraInformation$.onNext(true);
        }

        if (this.assignedIcon != null) {
            Timber.d("assigned icon: %s", this.assignedIcon);
            // The field is cleared after emitting so the same picker result is not sent again on
            // later resumes.
            assignedIconIntent$.onNext(this.assignedIcon);
            this.assignedIcon = null;
        }
        if (this.assignedSection != null) {
            Timber.d("assigned section: %s", this.assignedSection);
            assignedSectionIntent$.onNext(this.assignedSection);
            this.assignedSection = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bring_template_item_detail);
        setSupportActionBar(toolbar);

        // Add back button to the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Both pages are built whatever the mode, because onStart subscribes to settings click
        // streams and render calls both pages, even though the pager holds only one.
        settings = new SettingsTemplateItemDetailPage(this, R.string.ITEM_DETAIL_SETTINGS_TAB, R.layout.view_bring_template_item_detail_settings, templateItemDetailMode, localizationSystem);
        general = new GeneralTemplateItemDetailPage(this, R.string.ITEM_DETAIL_GENERAL_TAB, R.layout.view_bring_template_item_detail_general);

        List<TemplateItemDetailPage> list = Lists.newLinkedList();

        // mode 0 shows the general page, mode 1 the settings page
        switch (templateItemDetailMode) {
            case 0:
                list.add(general);
                break;
            case 1:
                list.add(settings);
                break;
            default:
                break;

        }

        BringTemplateItemDetailPager pager = new BringTemplateItemDetailPager(this, list);

        itemDetailPager.setAdapter(pager);
        itemDetailTabs.setupWithViewPager(itemDetailPager);

        // Editing the spec and tapping icons are possible only in mode 1; the clear button is
        // hidden in every other mode.
        etSpecificationText.setEnabled(templateItemDetailMode == 1);
        ivIcon.setEnabled(templateItemDetailMode == 1);
        ivIconSmaller.setEnabled(templateItemDetailMode == 1);
        btnClearSpecification.setVisibility(templateItemDetailMode == 1 ? View.VISIBLE : View.GONE);

        setupCollapsingToolbar();
    }

    private CollapsingToolbarLayout collapsingToolbarLayout;
    private TemplateItemDetailViewState previousViewState;

    @Override
    protected void onStart() {
        super.onStart();
        // render compares each new state with this snapshot by reference, so seeding it with the
        // presenter's current state avoids redrawing parts that are unchanged.
        previousViewState = presenter.getCurrentViewState();

        final BringTemplateItemDetailActivity activity = this;

        // Icon clicks, clicks on the selector layout and the settings page's change-icon clicks
        // all open the same picker. The spec field loses focus first so its focus-change stream
        // sees it before the picker opens.
        addDisposable(Observable.merge(RxView.clicks(ivIcon), RxView.clicks(layoutIconWithSelect), settings.getChangeIconClicks())
                .doOnNext(unit -> activity.etSpecificationText.clearFocus())
                .subscribe(unit -> {
                    TemplateItemViewModel curVm = activity.presenter.getCurrentViewState().templateItemViewModel();
                    activity.startActivityForResult(Henson.with(activity).gotoBringAssignIconActivity()
                            .currentIconKey(curVm.hasAltIcon() ? curVm.getAltIcon() : curVm.getItemId())
                            .itemKey(curVm.getItemId())
                            .itemName(curVm.getName())
                            .listUuid("")
                            .selectOnly(true)
                            .build(), 1);
                }));

        addDisposable(settings.getChangeSectionClicks()
                .doOnNext(unit -> activity.etSpecificationText.clearFocus())
                .subscribe(unit -> {
                    TemplateItemViewModel curVm = activity.presenter.getCurrentViewState().templateItemViewModel();
                    // defaultIfBlank picks the alternative section unless it is null or blank; for
                    // example, an alt section of "" falls back to sectionKey.
                    String currentSection = StringUtils.defaultIfBlank(curVm.getAltSection(), curVm.sectionKey());
                    activity.startActivityForResult(Henson.with(activity)
                            .gotoBringAssignSectionActivity()
                            .bringItemKey(curVm.getItemId())
                            .bringItemName(curVm.getName())
                            .bringListUuid("")
                            .currentSectionKey(currentSection)
                            .currentSectionName(activity.localizationSystem.getLocalizedString(currentSection))
                            .selectOnly(true)
                            .build(), 2);
                    activity.overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in,
                            ch.evtevex.bring.base.R.anim.anim_out);
                }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Up behaves like back, returning the current item as the result; other menu items are
        // reported as unhandled.
        if (id == android.R.id.home) {
            setResultAndFinish();
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so setResultAndFinish is the only way back leaves the screen.
        setResultAndFinish();
    }

    @Override
    protected String getScreenTrackingName() {
        return "/TemplateItemDetails";
    }

    protected List<Object> getModulesForScope() {
        return Lists.<Object>newArrayList(new BringTemplateItemDetailModule());
    }

    @Override
    public Observable<String> specificationIntent$() {
        final BringTemplateItemDetailActivity activity = this;
        // Emits spec text from both the done action and focus changes. Done events are lifted with
        // an operator given setResultAndFinish, so pressing done can close the screen. share()
        // lets several subscribers use one watch.
        return Observable.merge(RxUiUtils.watchEdittextDone(etSpecificationText)
                .lift(new OperatorDoAfterOnNext2<>(founded -> activity.setResultAndFinish())), RxUiUtils.watchEdittextFocusChange(etSpecificationText))
                .share();
    }

    @Override
    public Observable<Boolean> loadGeneraInformation$() {
        return loadGeneraInformation$.share();
    }

    @Override
    public Observable<Boolean> clearSpecificationIntent$() {
        return RxView.clicks(btnClearSpecification)
                .map(ignore -> true)
                .share();
    }

    @Override
    public void render(TemplateItemDetailViewState viewState) {
        // Loading states return before previousViewState is updated, so the next real state is
        // compared with the last one actually drawn.
        if (viewState.loading()) {
            return;
        }

        // This is a reference comparison: a new but equal view model still redraws, while the same
        // instance is skipped.
        if (previousViewState.templateItemViewModel() != viewState.templateItemViewModel()) {
            TemplateItemViewModel itemViewModel = viewState.templateItemViewModel();

            tvItemName.setText(itemViewModel.getName());

            if (templateItemDetailMode == 0) {
                etSpecificationText.setHint("");
            }

            etSpecificationText.setText(itemViewModel.getSpec());

            iconLoader.loadIconWithAlternativeOrUserIconInto(itemViewModel.getItemId(), itemViewModel.getAltIcon(), ivIcon);
            iconLoader.loadIconWithAlternativeOrUserIconInto(itemViewModel.getItemId(), itemViewModel.getAltIcon(), ivIconSmaller);

            // A user item without an alternative icon shows the selectable icon layout in place of
            // the plain large icon.
            if (itemViewModel.isUserItem() && !itemViewModel.hasAltIcon()) {
                layoutIconWithSelect.setVisibility(View.VISIBLE);
                ivIcon.setVisibility(View.GONE);
            } else {
                layoutIconWithSelect.setVisibility(View.GONE);
                ivIcon.setVisibility(View.VISIBLE);
            }

            settings.render(itemViewModel);
        }

        if (previousViewState.itemDetailGeneralViewModel() != viewState.itemDetailGeneralViewModel()) {
            ItemDetailGeneralViewModel generalInformationViewModel = viewState.itemDetailGeneralViewModel();

            general.render(generalInformationViewModel);
        }

        this.previousViewState = viewState;
    }

    @Override
    public Observable<TemplateItemDetailViewState> initialLoadIntent$() {
        return initialLoadIntent$;
    }

    @Override
    public PublishSubject<Boolean> restoreViewStateIntent$() {
        return restoreViewState$;
    }

    @Override
    public Observable<String> assignedIconIntent$() {
        return assignedIconIntent$;
    }

    @Override
    public Observable<String> assignedSectionIntent$() {
        return assignedSectionIntent$;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed pickers change nothing; data is read only on RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1:
                String assignedIcon = data.getStringExtra("ASSIGNED_ICON");
                this.assignedIcon = assignedIcon;
                break;
            case 2:
                String selectedSection = data.getStringExtra("ASSIGNED_SECTION");
                this.assignedSection = selectedSection;
                break;
            default:
                break;
        }
    }

    /**
     * Every exit through up, back or done ends here and reports RESULT_OK with the presenter's
     * current item under CHANGED_ITEM_DETAILS, even if nothing was edited.
     */
    private void setResultAndFinish() {
        clearEdittextFocus();
        UiUtil.hideSoftKeyboard(BringTemplateItemDetailActivity.this, etSpecificationText.getWindowToken());
        TemplateItemViewModel curVm = presenter.getCurrentViewState().templateItemViewModel();
        Intent intent = new Intent();
        intent.putExtra("CHANGED_ITEM_DETAILS", curVm);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void clearEdittextFocus() {
        etSpecificationText.clearFocus();
    }

    private void setupCollapsingToolbar() {
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setExpandedTitleMarginStart(BringIntExtensionsKt.dip2px(72));
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        collapsingToolbarLayout.setScrimAnimationDuration(250);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            // -1 marks the range as unread; it is read once, on the first offset callback, and
            // then reused.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }

                // alpha is the collapsed fraction. For example, an offset of -300 with a range of
                // 400 gives 0.75.
                double alpha = (float) Math.abs(verticalOffset) / scrollRange;
                // light is computed from alpha with the bounds 0.66–1 and 0–255, and serves as the
                // alpha of the white collapsed title.
                double light = MathUtils.scale(alpha, 0.66, 1, 0, 255);
                if (alpha >= 0.66) {
                    collapsingToolbarLayout.setCollapsedTitleTextColor(Color.argb((int) light, 255, 255, 255));
                }

                // Once the bar is more than 10% collapsed, the keyboard is hidden on each offset
                // change.
                if (alpha > 0.1) {
                    UiUtil.hideSoftKeyboard(BringTemplateItemDetailActivity.this, etSpecificationText.getWindowToken());
                }

                // The title appears at 0.66 or more but clears only below 0.5. Between those
                // values it keeps its state, so a bar resting at 0.6 does not make the title
                // flicker.
                if (alpha >= 0.66 && !isShow) {
                    // React to coming out
                    if (previousViewState != null) {
                        collapsingToolbarLayout.setTitle(previousViewState.templateItemViewModel().getName());
                    }
                    isShow = true;
                } else if (alpha < 0.5 && isShow) {
                    // React to coming in
                    collapsingToolbarLayout.setTitle("");
                    isShow = false;
                }
            }
        });
    }
}
