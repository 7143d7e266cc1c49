/*
 * Connects the search field to the screen's relays and renders a SearchCell into it. User typing
 * goes to searchChanged, or to searchClearClicked when the text is blank, and the keyboard done
 * action sends the cell's enter item to searchEnd. The rendering flag is shared between render and
 * the text-change stream, so text set by render is not reported back as user input.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.search

import android.os.Bundle
import android.text.Spanned
import android.view.inputmethod.EditorInfo
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.views.RoundedBackgroundSpan
import ch.evtevex.bring.onboarding.databinding.ViewListCompilationSearchFieldBinding
import ch.evtevex.bring.onboarding.listcompilation.ui.SearchCell
import ch.evtevex.bring.search.common.BringItemSearchManager
import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractor
import ch.evtevex.bring.utils.extensions.dip2px
import com.jakewharton.rxbinding4.widget.editorActionEvents
import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

class ListCompilationSearchFieldViewHolder(binding: ViewListCompilationSearchFieldBinding,
										   searchChanged: PublishRelay<String>,
										   searchClearClicked: PublishRelay<Boolean>,
										   searchEnd: PublishRelay<BringItemSearchManager.BringSearchItem>) : BringBaseViewHolder<SearchCell>(binding) {

	private val binding: ViewListCompilationSearchFieldBinding = binding

	private var cell: SearchCell? = null
	/**
	 * True only while render runs; the text-change filter drops every event raised in that window.
	 */
	private var rendering = false

	init {
		binding.etSearch
				.textChanges().filter { !rendering }
				.map { obj: CharSequence -> obj.toString() }
				.subscribe(Consumer { searchTerm: String ->
					if (searchTerm.isNotBlank()) {
						searchChanged.accept(searchTerm)
					} else {
						// Blank or whitespace-only text counts as clearing the search, not as a
						// query.
						searchClearClicked.accept(true)
					}
				}, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
		// The item comes from the last rendered cell, so nothing is sent before the first render
		// or when that cell has no enter item.
		binding.etSearch.editorActionEvents()
				.filter { it.actionId == EditorInfo.IME_ACTION_DONE && cell != null }
				.subscribe { cell?.itemToAddOnEnter?.let { searchEnd.accept(it) } }
	}

	override fun render(cellItem: SearchCell, payloads: Bundle) {
		rendering = true
		// While the user is typing, the field already holds their text, so it is overwritten only
		// when not searching or when the query came from a tapped example.
		if (!cellItem.isSearching || cellItem.searchQueryFromExamples) {
			binding.etSearch.setText(cellItem.searchQuery)
		}
		val editable = binding.etSearch.editableText
		val matchQuantitySpecification = BringQuantitySpecificationExtractor.extractQuantitySpecification(editable.toString())
		val quantitySpec = matchQuantitySpecification.quantitySpecification
		// The highlight runs from index 0 for the spec's length, so it marks the start of the
		// field's text; an empty spec leaves the text unstyled.
		if (quantitySpec.isNotEmpty()) {
			// Old rounded spans in that range are removed first, so repeated renders do not stack
			// highlights.
			for (span in editable.getSpans(0, quantitySpec.length, RoundedBackgroundSpan::class.java)) {
				editable.removeSpan(span)
			}
			editable.setSpan(RoundedBackgroundSpan(
					binding.etSearch.context, 2.dip2px(), 2.dip2px()),
					0, quantitySpec.length,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		}
		rendering = false
		// Stored after rendering so the done-action handler reads the latest cell.
		this.cell = cellItem
	}
}
