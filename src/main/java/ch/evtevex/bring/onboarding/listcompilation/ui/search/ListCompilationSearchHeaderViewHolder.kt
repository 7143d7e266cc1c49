/*
 * Renders the search header sentence with the first two search examples formatted into a string
 * resource. Each example is marked as a rounded chip and made tappable, and a tap pushes that
 * example's text into searchExampleClicked. All spans are set on a new SpannableString that
 * replaces the view's text.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.search

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.views.RoundedBackgroundSpan
import ch.evtevex.bring.onboarding.databinding.ViewListCompilationSearchHeaderBinding
import ch.evtevex.bring.onboarding.listcompilation.ui.SearchHeaderCell
import ch.evtevex.bring.utils.extensions.dip2px
import com.jakewharton.rxrelay3.PublishRelay
import timber.log.Timber

class ListCompilationSearchHeaderViewHolder(private val binding: ViewListCompilationSearchHeaderBinding,
											private val searchExampleClicked: PublishRelay<String>) : BringBaseViewHolder<SearchHeaderCell>(binding) {

	override fun render(cellItem: SearchHeaderCell, payloads: Bundle) {
		val itemSearchExamples = cellItem.itemSearchExamples
		// The examples are spread as format arguments; indices 0 and 1 are read below, so at least
		// two examples are required.
		val examplesToDisplay = itemSearchExamples
				.toList()
				.toTypedArray()
		val text = viewHolderView.context
				.getString(R.string.LIST_COMPILATION_SEARCH_HEADER_TEXT, *examplesToDisplay)

		// Removes rounded spans left on the view's editable text, when it has one.
		val editable = binding.tvSearchText.editableText
		if (editable != null) {
			editable.getSpans(0, text.length, RoundedBackgroundSpan::class.java)?.forEach {
				editable.removeSpan(it)
			}
		}
		val spannable = SpannableString(text)

		// The range comes from the first occurrence of the example, e.g. "milk" in "Try milk or
		// bread" gives 4 to 8; the same word earlier in the sentence would be marked instead.
		val exampleNumber1Index = text.indexOf(examplesToDisplay[0])
		val exampleNumber1EndIndex = exampleNumber1Index + examplesToDisplay[0].length
		spannable.setSpan(RoundedBackgroundSpan(binding.tvSearchText.context, 8.dip2px(), 8.dip2px()),
				exampleNumber1Index,
				exampleNumber1EndIndex,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE
		)
		// The click span shares the chip's range, so tapping the chip sends the example.
		spannable.setSpan(object : ClickableSpan() {
			override fun onClick(widget: View) {
				Timber.d("search example 1 clicked")
				searchExampleClicked.accept(examplesToDisplay[0])
			}
		},
				exampleNumber1Index,
				exampleNumber1EndIndex,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE
		)

		// Same steps for the second example; if both examples are equal, indexOf returns the first
		// one's position for both.
		val exampleNumber2Index = text.indexOf(examplesToDisplay[1])
		val exampleNumber2EndIndex = exampleNumber2Index + examplesToDisplay[1].length
		spannable.setSpan(RoundedBackgroundSpan(binding.tvSearchText.context, 8.dip2px(), 8.dip2px()),
				exampleNumber2Index,
				exampleNumber2EndIndex,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE
		)
		spannable.setSpan(object : ClickableSpan() {
			override fun onClick(widget: View) {
				Timber.d("search example 2 clicked")
				searchExampleClicked.accept(examplesToDisplay[1])
			}
		}, exampleNumber2Index, exampleNumber2EndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

		// Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
		binding.tvSearchText.movementMethod = LinkMovementMethod.getInstance()
		binding.tvSearchText.text = spannable
	}
}
