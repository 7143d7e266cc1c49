/*
 * An MVI screen that lists pantry cells in a grid and turns user gestures into observable intent
 * streams for its presenter. onCreate builds the binding, adapter and grid layout. onStart either
 * opens the pantry intro on a first visit or subscribes to the adapter's per-item action clicks,
 * which open a two-entry dialog that feeds the hide and unsubscribe subjects. render pushes each
 * view state into the adapter. The load intent merges one initial emission with swipe refreshes
 * and adapter reload requests.
 */
package ch.evtevex.bring.pantry.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.GridLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.recyclerview.decorators.GridDividerDecoration
import ch.evtevex.bring.base.views.dialog.BringMaterialSimpleListAdapter
import ch.evtevex.bring.base.views.dialog.BringMaterialSimpleListItem
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.intro.activities.BringIntroActivity
import ch.evtevex.bring.pantry.databinding.ActivityBringPantryBinding
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject
import timber.log.Timber

class BringPantryActivity : BringMviBaseActivity<BringPantryView, BringPantryPresenter>(), BringPantryView {

	@Inject
	lateinit var bringIconLoader: BringIconLoader

	@Inject
	lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

	@Inject
	lateinit var userBehaviourTracker: BringUserBehaviourTracking

	@Inject
	lateinit var localizationSystem: BringLocalizationSystem

	@Inject
	lateinit var userSettings: BringUserSettings

	/**
	 * Holds the most recently shown action dialog so onPause and the list callback can dismiss it;
	 * each new action click overwrites it.
	 */
	private var dialog: MaterialDialog? = null

	private lateinit var pantryAdapter: BringPantryAdapter

	override val screenTrackingName: String = "/PantryView"

	/**
	 * Inflated on first access, which is setContentView in onCreate; NONE mode adds no locking, so
	 * it must only be read from one thread.
	 */
	private val viewBinding by lazy(mode = LazyThreadSafetyMode.NONE) { ActivityBringPantryBinding.inflate(layoutInflater) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(viewBinding)

		setToolbar(R.string.PANTRY_VIEW_TITLE)

		// The same column count feeds both the divider decoration and the layout manager, so
		// dividers line up with the grid.
		val spans = resources.getInteger(R.integer.bring_column_count)
		pantryAdapter = BringPantryAdapter(this, bringIconLoader, localizationSystem)
		viewBinding.rvPantryView.apply {
			adapter = pantryAdapter
			addItemDecoration(
				GridDividerDecoration(
					2f.dip2px(),
					spans,
					setOf(BringPantryItemViewHolder::class.java)
				))
			layoutManager = GridLayoutManager(this@BringPantryActivity, spans).apply {
				spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
					// With spans = 3, a view-type-2 cell fills one of three columns, so three such
					// cells share a row, while any other cell takes all three.
					override fun getSpanSize(position: Int): Int {
						// items of view type 2 take a single column, all other cells span the full row
						return if (pantryAdapter.getItemViewType(position) == 2) 1 else spans
					}
				}
			}
		}

		viewBinding.appbar.toolbar.applySystemInset(this)
		viewBinding.rvPantryView.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
	}

	override fun onPause() {
		super.onPause()
		// Closes an open action dialog when the screen leaves the foreground, so it is not left
		// attached to a paused activity.
		dialog?.dismiss()
	}

	override fun onStart() {
		super.onStart()

		// On the first visit the flag is false, so the intro opens and the flag is stored as true.
		// The early return skips the action-click subscription for this start; it is set up on the
		// next onStart, for example after returning from the intro.
		if (!presenter.userSettings.preferences.readBooleanPreference(BringPreferenceKey.SHOWN_PANTRY_VIEW_INTRO)) {
			showPantryIntro()
			userSettings.preferences
				.writeBooleanPreference(BringPreferenceKey.SHOWN_PANTRY_VIEW_INTRO, true)
			return
		}
		addDisposable(
			pantryAdapter.itemActionsClicked
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { pantryItem ->
					val dialogAdapter = BringMaterialSimpleListAdapter(object : BringMaterialSimpleListAdapter.Callback {
						override fun onMaterialListItemSelected(position: Int, item: BringMaterialSimpleListItem) {

							// Positions follow the order of the add calls below: 0 is the
							// unsubscribe entry, 1 is hide. Any other position emits nothing, but
							// the dialog is still dismissed.
							when (position) {
								0 -> {
									dontShowAgainIntent.onNext(pantryItem)
								}

								1 -> {
									hideIntent.onNext(pantryItem)
								}
							}
							dialog?.dismiss()
						}
					}).apply {
						add(BringMaterialSimpleListItem(
							icon = VectorDrawableCompat.create(resources, R.drawable.ic_pantry_bell_slash, null)!!,
							content = getString(R.string.PANTRY_ITEM_ACTION_UNSUBSCRIBE),
							contentColor = getColor(R.color.textcolor_primary),
							backgroundColor = getColor(R.color.popup_background)))
						add(BringMaterialSimpleListItem(
							icon = VectorDrawableCompat.create(resources, R.drawable.ic_pantry_arrow_backward, null)!!,
							content = getString(R.string.PANTRY_ITEM_ACTION_HIDE),
							contentColor = getColor(R.color.textcolor_primary),
							backgroundColor = getColor(R.color.popup_background)))
					}
					// show both builds and displays the dialog; keeping the result lets the
					// selection callback and onPause dismiss it.
					dialog = MaterialDialog(this@BringPantryActivity).show {
						title(res = R.string.PANTRY_ITEM_ACTION_DIALOG_TITLE_NEW)
						negativeButton(R.string.CANCEL)
						customListAdapter(dialogAdapter)
					}
				})
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		val inflater = menuInflater
		inflater.inflate(R.menu.bring_pantry_view_menu, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Only the intro item is handled here; returning false for the rest leaves them to the
		// default menu handling.
		return if (item.itemId == R.id.showPantryIntro) {
			showPantryIntro()
			firebaseAnalyticsTracker.trackGAEvent("PantryView", "START_INTRO", null)
			true
		} else false
	}

	private fun showPantryIntro() {
		val introIntent = Intent(this, BringIntroActivity::class.java)
		introIntent.putExtra("introMode", BringIntroActivity.IntroMode.INTRO_PANTRY.name)
		// The cast gives null a type so Kotlin can pick a single putExtra overload.
		introIntent.putExtra("customEndIntent", null as Parcelable?)
		// NO_HISTORY keeps the intro out of the back stack once the user leaves it.
		introIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
		startActivity(introIntent)
	}

	override fun render(viewState: BringPantryViewState) {
		Timber.i("rendering $viewState")
		// Every state, including Error, stops the refresh spinner and shows the list. An Error
		// also shows a toast, but its cells are still rendered.
		viewBinding.pantrySwipeRefreshLayout.isRefreshing = false
		viewBinding.rvPantryView.visibility = View.VISIBLE
		if (viewState is BringPantryViewState.Error) {
			showToastDialog(ToastDialogType.GENERIC_ERROR)
		}

		// Decorations are recomputed twice: once when the adapter reports the update and again 50
		// ms later from the view's message queue.
		pantryAdapter.render(viewState.pantryViewCells) {
			viewBinding.rvPantryView.invalidateItemDecorations()
			viewBinding.rvPantryView.postDelayed({
				viewBinding.rvPantryView.invalidateItemDecorations()
			}, 50)
		}

	}

	/**
	 * just(true) emits once at subscription to trigger the first load. Swipe refreshes and adapter
	 * reload requests are mapped to true, and share lets several subscribers use one upstream.
	 */
	override fun loadPantryIntent(): Observable<Boolean> =
		Observable.merge(
			Observable.just(true)
				.doOnComplete {
					Timber.d("loading pantry completed")
				},
			Observable.merge(
				viewBinding.pantrySwipeRefreshLayout.refreshes()
					.doOnNext { Timber.d("refreshing pantry view") },
				pantryAdapter.reloadPantryIntent
			).map { true }
		).share()

	/**
	 * doOnNext sits after share, so the tracking call and the confirmation snackbar run once for
	 * each subscriber of the returned stream.
	 */
	override fun selectPantryItemIntent(): Observable<BringPantryItemViewModel> =
		pantryAdapter.itemClicked
			.share()
			.doOnNext { pantryItem ->
				userBehaviourTracker.trackPredictionsAddedItemPrediction()
				val snackbar = Snackbar.make(viewBinding.clPantryView, getString(R.string.PANTRY_VIEW_ADDED_TO_LIST, pantryItem.itemName), Snackbar.LENGTH_SHORT)
				snackbar
					.view
					.setBackgroundColor(getColor(R.color.popup_background))
				snackbar.show()
			}

	/**
	 * PublishSubject only delivers to current subscribers, so a dialog choice made before the
	 * presenter subscribes is dropped.
	 */
	private val hideIntent: PublishSubject<BringPantryItemViewModel> = PublishSubject.create()
	override fun hideIntent(): Observable<BringPantryItemViewModel> = hideIntent
		.doOnNext { Timber.d("activity hideIntent") }
		.share()

	private val dontShowAgainIntent: PublishSubject<BringPantryItemViewModel> = PublishSubject.create()
	/**
	 * Backed by the subject that dialog position 0 (unsubscribe) emits to.
	 */
	override fun unsubscribeIntent(): Observable<BringPantryItemViewModel> = dontShowAgainIntent.share()

	private val okShownIntent: PublishSubject<Boolean> = PublishSubject.create()
	override fun okShownIntent(): Observable<Boolean> = okShownIntent

	/**
	 * External deep links get a task stack built for this activity, while internal ones get a
	 * plain intent. JvmStatic exposes both as static methods on the object's class.
	 */
	object DeeplinkIntents {

		@Deeplink
		@JvmStatic
		fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
			return context.buildTaskStackForDeeplink(BringPantryActivity::class.java)
		}

		@InternalDeeplink
		@JvmStatic
		fun intentForDeepLinkMethodInternal(context: Context): Intent {
			return Intent(context, BringPantryActivity::class.java)
		}
	}
}
