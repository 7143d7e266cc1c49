/*
 * Runs the screen for creating or editing a template as an MVI view: user actions go out through
 * the subjects and relays as intents to the presenter, and the presenter's states come back
 * through render. render draws the name, description, image and the two ingredient sections, then
 * keeps the state in previousViewState. That stored state is read later to save, to decide whether
 * back needs the unsaved-changes dialog, and to seed the item and image picker screens. The
 * pickers' results return through the two activity-result callbacks and are pushed into the
 * matching relays.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.EditText

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.base.recyclerview.decorators.GridDividerDecoration
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.layoutmananger.BringItemGridLayoutManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.templates.databinding.ActivityBringTemplateCreateBinding
import ch.evtevex.bring.templates.ui.common.BringTemplateIntentData
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.templates.ui.templatecreate.ItemsViewModel
import ch.evtevex.bring.templates.ui.templatecreate.selectimage.BringTemplateSelectImageActivity
import ch.evtevex.bring.templates.ui.templatecreate.selectitem.BringTemplateSelectItemActivity
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.bring.utils.extensions.watchEditTextTextChanges
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import ch.evtevex.common.presentation.getDefaultToolbarHeight

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Optional

import dagger.Module
import dagger.Provides
import javax.inject.Inject

import kotlin.math.abs

class BringTemplateCreateActivity : BringMviBaseActivity<BringTemplateCreateView, BringTemplateCreatePresenter>(), BringTemplateCreateView {

	@Inject lateinit var bringIconLoader: BringIconLoader
	@Inject lateinit var picasso: Picasso
	@Inject lateinit var userSettings: BringUserSettings

	/**
	 * Lazy because the adapter needs the lateinit injected fields, which are still unset while the
	 * activity is being constructed; it is built on first use in onCreate.
	 */
	private val adapter: BringTemplateCreateAdapter by lazy { BringTemplateCreateAdapter(bringIconLoader, userSettings) }

	override val loadTemplateIntent = PublishSubject.create<Optional<BringTemplateIntentData>>()
	override val saveTemplateIntent = PublishSubject.create<BringTemplateCreateViewState>()
	override val addLinkIntent = PublishSubject.create<String>()
	override val updateMandatoryIngredientsList = PublishRelay.create<List<TemplateItemViewModel>>()
	override val updateOnStockIngredientsList = PublishRelay.create<List<TemplateItemViewModel>>()
	override val updateImageIntent = PublishRelay.create<Optional<Uri>>()
	/**
	 * Emits true just before a picker screen is launched from either the image buttons or the
	 * ingredient sections.
	 */
	val clearTransientStateIntent = PublishSubject.create<Boolean>()

	/**
	 * Null when the activity was started without the edit extra; onCreate wraps this in Optional,
	 * so an absent extra reaches the presenter as Optional.empty.
	 */
	private val bringTemplateIntentData: BringTemplateIntentData? by lazy {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableExtra("bringTemplateEditIntentData", BringTemplateIntentData::class.java)
		} else {
			intent.getParcelableExtra<Parcelable>("bringTemplateEditIntentData") as? BringTemplateIntentData
		}
	}

	override val screenTrackingName = "/TemplateCreate"

	/**
	 * Last state passed to render, or null before the first render; save, back handling, the link
	 * dialog prefill and the item picker all read from it.
	 */
	private var previousViewState: BringTemplateCreateViewState? = null

	/**
	 * NONE skips synchronization, so the binding must only be touched from a single thread.
	 */
	private val viewBinding: ActivityBringTemplateCreateBinding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityBringTemplateCreateBinding.inflate(layoutInflater)
	}

	/**
	 * Registered as a field initializer because activity-result launchers have to be registered
	 * before the activity reaches STARTED.
	 */
	private val onActivityResultSelectItemCallback: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		val resultCode = result.resultCode
		val data = result.data
		if (resultCode == Activity.RESULT_OK && data != null) {
			requireLifecycleAtLeastStarted {
				// A missing "ingredients" extra, a null list or any exception while reading it all
				// become an empty list, so such a result still replaces the section with nothing.
				val itemList: List<TemplateItemViewModel> = runCatching<List<TemplateItemViewModel>?> {
					if (data.hasExtra("ingredients")) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
							data.getParcelableArrayListExtra("ingredients", TemplateItemViewModel::class.java)
						} else {
							data.getParcelableArrayListExtra<TemplateItemViewModel>("ingredients")
						}?.toList()
					} else {
						emptyList()
					}
				}.getOrNull() ?: emptyList()
				// The flag picks the target list; when the extra is absent it defaults to false
				// and the on-stock list is updated.
				if (data.getBooleanExtra("isMandatoryIngredientsChangeIntent", false)) {
					updateMandatoryIngredientsList.accept(itemList)
				} else {
					updateOnStockIngredientsList.accept(itemList)
				}
			}
		}
	}

	private val onActivityResultSelectImageCallback: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		val resultCode = result.resultCode
		val data = result.data
		if (resultCode == Activity.RESULT_OK && data != null) {
			requireLifecycleAtLeastStarted {
				// Deletion takes priority over any returned URI; if neither is set, nothing is
				// emitted and the image stays as it was.
				val imageDeleted = data.getBooleanExtra("imageDeleted", false)
				val imageUrl: Uri? = data.data
				if (imageDeleted) {
					updateImageIntent.accept(Optional.empty())
				} else if (imageUrl != null) {
					updateImageIntent.accept(Optional.of(imageUrl))
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(viewBinding)
		setToolbar("", R.drawable.ic_close)
		viewBinding.appbarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
			// Captured on the first offset callback and reused afterwards, so later changes to the
			// scroll range are not picked up.
			private var scrollRange = -1

			override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
				if (scrollRange == -1) {
					scrollRange = appBarLayout.totalScrollRange
				}
				// Hides the keyboard once the app bar has collapsed past half its range; with a
				// range of 400 px, an offset of -250 gives 0.625 and closes it, while -150 gives
				// 0.375 and leaves it open.
				if (((abs(verticalOffset) / scrollRange.toFloat()) > 0.5)) {
					val windowToken = appBarLayout.windowToken
					(getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)
				}
			}
		})
		viewBinding.rvTemplateItems.adapter = adapter
		val gridLayoutManager = BringItemGridLayoutManager(this, adapter, setOf(BringTemplateCreateViewType.MAIN_INGREDIENT_TILE, BringTemplateCreateViewType.STOCK_INGREDIENT_TILE))
		viewBinding.rvTemplateItems.layoutManager = gridLayoutManager
		// Adds 1.5 dp dividers, laid out with the grid's span size, only around
		// TemplateCreateItemViewHolder cells.
		viewBinding.rvTemplateItems.addItemDecoration(GridDividerDecoration(1.5f.dip2px(), gridLayoutManager.spanSize, setOf(TemplateCreateItemViewHolder::class.java)))
		viewBinding.rvTemplateItems.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
		// The toolbar gets the top inset as padding and grows by the same amount, so its content
		// keeps the default height below the status area.
		ViewCompat.setOnApplyWindowInsetsListener(viewBinding.collapsingToolbar) { _, windowInsets ->
			// system bars, display cutout and system overlays
			val insets = windowInsets.getInsetsIgnoringVisibility(647)
			viewBinding.toolbar.updatePadding(top = insets.top)
			viewBinding.toolbar.updateLayoutParams {
				height = getDefaultToolbarHeight() + insets.top
			}
			// The insets are returned unchanged, so child views still receive them.
			windowInsets
		}
		requireLifecycleAtLeastStarted {
			// Sends the initial load request through the same lifecycle wrapper used by the result
			// callbacks.
			loadTemplateIntent.onNext(Optional.ofNullable(bringTemplateIntentData))
		}
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.bring_template_create_menu, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when {
			item.itemId == R.id.saveTemplate -> {
				// Focus is cleared first so the edit texts finish their pending edits before the
				// stored state is emitted.
				clearEditTextFocus()
				// Nothing is saved until at least one state has been rendered.
				previousViewState
					?.let(saveTemplateIntent::onNext)
				return true
			}
			item.itemId == android.R.id.home -> {
				onBackPressed()
				return true
			}
			else -> return false
		}
	}

	private fun clearEditTextFocus() {
		viewBinding.etTemplateName.clearFocus()
		viewBinding.etTemplateDescription.clearFocus()
	}

	override fun onBackPressed() {
		clearEditTextFocus()
		// Leaves without asking when the state store shows no change from its initial state, or
		// when nothing has been rendered yet.
		val currentState = presenter.interactor.templateStateStore.currentState
		val initialState = presenter.interactor.templateStateStore.initialState
		val viewState = previousViewState
		if ((currentState == initialState) || (viewState == null)) {
			setResult(Activity.RESULT_CANCELED)
			finish()
		} else {
			BringDialog.DialogBuilder(this).apply {
				titleText = getString(R.string.DIALOG_UNSAVED_CHANGES_TITLE)
				// Saving from the dialog only emits the state; it does not finish the activity
				// itself.
				setPrimaryButton(R.string.DIALOG_UNSAVED_CHANGES_OPTION_SAVE) {
					clearEditTextFocus()
					saveTemplateIntent.onNext(viewState)
				}
				setDestructiveButton(R.string.DIALOG_UNSAVED_CHANGES_OPTION_DISCARD) {
					setResult(Activity.RESULT_CANCELED)
					finish()
				}
			}.show()
		}
	}

	override fun onStart() {
		super.onStart()

		// Both the image view and the add-image button open the same image picker.
		addDisposable(
			viewBinding.ivRecipeImageBtn.clicks()
				.mergeWith(viewBinding.btnAddImage.clicks())
				.doOnNext { clearEditTextFocus() }
				.doOnNext { clearTransientStateIntent.onNext(true) }
				.subscribe {
					onActivityResultSelectImageCallback.launch(Intent(this, BringTemplateSelectImageActivity::class.java))
				}
		)
		// Main-ingredient clicks map to true and stock clicks to false, so one subscriber handles
		// both sections.
		addDisposable(
			Observable.merge(
					adapter.mainIngredientsClick.map { true },
					adapter.stockIngredientsClick.map { false })
				.doOnNext { clearEditTextFocus() }
				.doOnNext { clearTransientStateIntent.onNext(true) }
				.subscribe { isMainIngredientClick ->
					val mainIngredients = previousViewState?.templateState?.itemsViewModel?.mandatory
					val stockIngredients = previousViewState?.templateState?.itemsViewModel?.stock

					// A section with no rendered state sends an empty list to the picker.
					val ingredients = when {
						isMainIngredientClick -> mainIngredients
						else                  -> stockIngredients
					} ?: emptyList()

					// The picker starts from the section's current items, and its result comes
					// back through onActivityResultSelectItemCallback.
					val intent = Intent(this, BringTemplateSelectItemActivity::class.java)
						.putExtra("forMainIngredient", isMainIngredientClick)
						.putParcelableArrayListExtra("ingredients", ArrayList(ingredients))
					onActivityResultSelectItemCallback.launch(intent)
				}
		)
		addDisposable(viewBinding.btnAddLink.clicks().subscribe {
			clearEditTextFocus()
			MaterialDialog(this).show {
				title(R.string.TEMPLATE_CREATE_ADD_LINK_DIALOG_TITLE)
				val link = previousViewState?.templateState?.templateLink ?: ""
				fun getCorrectUrl(url: String): String =
					if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
						url
					} else {
						"http://$url"
					}

				// blank input is allowed, anything else has to be a web URL
				fun updateActionEnabled(materialDialog: MaterialDialog, url: CharSequence) {
					// Non-blank input is validated after adding the scheme, so a bare domain such
					// as "example.org" still passes.
					materialDialog.setActionButtonEnabled(WhichButton.POSITIVE,
						if (url.isBlank()) true else Patterns.WEB_URL.matcher(getCorrectUrl(url.toString())).matches())
				}

				// With waitForPositiveButton false, the callback runs on every text change and
				// keeps the OK button state current as the user types.
				input(
					inputType = InputType.TYPE_CLASS_TEXT,
					prefill = link,
					hint = "https://",
					waitForPositiveButton = false,
					callback = { materialDialog, inputUrl -> updateActionEnabled(materialDialog, inputUrl) }
				)
				positiveButton(android.R.string.ok) {
					var inputUrl = getInputField().text.toString()
					// Blank input is sent as an empty string, which lets the user clear an
					// existing link.
					inputUrl = if (inputUrl.isBlank()) "" else getCorrectUrl(inputUrl)
					addLinkIntent.onNext(inputUrl)
				}
				negativeButton(R.string.CANCEL)
			}
		})
	}

	/**
	 * distinctUntilChanged drops consecutive identical texts, so the presenter sees only real
	 * edits.
	 */
	override fun templateNameIntent() = viewBinding.etTemplateName.watchEditTextTextChanges().distinctUntilChanged()

	override fun templateDescriptionIntent() = viewBinding.etTemplateDescription.watchEditTextTextChanges().distinctUntilChanged()

	override fun render(viewState: BringTemplateCreateViewState) {
		// Any progress dialog is closed as soon as a new state arrives.
		dismissProgressDialog()

		val templateState = viewState.templateState
		// Only fills empty fields, so text the user has already typed is never overwritten by a
		// rendered state.
		viewBinding.etTemplateName.setTextWithFocusAwareness(templateState.templateName)
		viewBinding.etTemplateDescription.setTextWithFocusAwareness(templateState.templateDescription)

		val templateImageUrl = templateState.templateImageUri
		// The image view and the add-image button are shown in turn, never both at once.
		viewBinding.ivRecipeImage.isVisible = templateImageUrl.isNotNullOrBlank()
		viewBinding.btnAddImage.isVisible = !templateImageUrl.isNotNullOrBlank()
		if (templateImageUrl.isNotNullOrBlank()) {
			picasso.load(Uri.parse(templateImageUrl))
				.into(viewBinding.ivRecipeImage)
		}

		adapter.render(templateState.itemsViewModel.toBringViewModels(viewState.listModeEnabled))
		// Stored after the adapter update, so the click handlers always read the state that is
		// currently on screen.
		this.previousViewState = viewState
	}

	/**
	 * Produces, in order, a main section header, then the main items or a placeholder, then a
	 * stock header, then the stock items or a placeholder; for example, no main items and two
	 * stock items give 5 cells.
	 */
	private fun ItemsViewModel.toBringViewModels(listModeEnabled: Boolean) = buildList {
		val stockIngredients = this@toBringViewModels.stock
		val mainIngredients = this@toBringViewModels.mandatory

		add(IngredientsSectionCell(
			isSectionEmpty = mainIngredients.isEmpty(),
			type = BringTemplateCreateViewType.MAIN_INGREDIENTS_SECTION,
		))
		addAll(
			if (mainIngredients.isEmpty()) {
				listOf(TextResourceCell(BringTemplateCreateViewType.MAIN_INGREDIENT_EMPTY, R.string.TEMPLATE_CREATE_ADD_MANDATORY_ITEMS))
			} else {
				// List mode chooses row cells; otherwise tile cells are used, which are the types
				// handed to the grid layout manager.
				val viewType = if (listModeEnabled) BringTemplateCreateViewType.MAIN_INGREDIENT_LIST else BringTemplateCreateViewType.MAIN_INGREDIENT_TILE
				mainIngredients.map { ItemCell(it, viewType) }
			}
		)
		add(IngredientsSectionCell(
			isSectionEmpty = stockIngredients.isEmpty(),
			type = BringTemplateCreateViewType.STOCK_INGREDIENTS_SECTION,
		))
		addAll(
			if (stockIngredients.isEmpty()) {
				listOf(TextResourceCell(BringTemplateCreateViewType.STOCK_INGREDIENT_EMPTY, R.string.TEMPLATE_CREATE_ADD_STOCK_ITEMS))
			} else {
				val viewType = if (listModeEnabled) BringTemplateCreateViewType.STOCK_INGREDIENT_LIST else BringTemplateCreateViewType.STOCK_INGREDIENT_TILE
				stockIngredients.map { ItemCell(it, viewType) }
			}
		)
	}

	companion object {
		/**
		 * Writes the text only when the field is empty, and moves the cursor to the end if the
		 * field has focus; once the field has content, later renders leave it alone.
		 */
		private fun EditText.setTextWithFocusAwareness(text: String) {
			if (this.text.isEmpty()) {
				setText(text)
				if (hasFocus()) {
					setSelection(text.length)
				}
			}
		}
	}

	/**
	 * Screen-scoped bindings of the activity's injector: the navigator works on this activity.
	 */
	@Module
	object TemplateCreateBindingModule {
		/**
		 * Builds the navigator on the injected activity instance, so it is scoped to this screen.
		 */
		@JvmStatic
		@Provides
		fun providesNavigator(activity: BringTemplateCreateActivity): BringTemplateCreateNavigator = BringTemplateCreateNavigator(activity)
	}
}
