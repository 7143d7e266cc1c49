/*
 * Turns the events of one search field into Rx streams: text as it is typed, Enter presses as
 * searches, presses of the clear button, and a watcher that highlights part of the text. Typed and
 * entered text are both trimmed and split by BringQuantitySpecificationExtractor. The Enter stream
 * also clears the field after each search. Enter on a blank field goes out on
 * closeThroughEnterIntent instead of the search stream. The small Function, Predicate and Consumer
 * classes below are the steps of these pipelines. The streams are cold, while the decoration
 * watcher is subscribed at once and handed back for disposal.
 */
package ch.evtevex.bring.search.front.ui

import android.text.Spanned
import ch.evtevex.bring.base.views.BringEditText
import ch.evtevex.bring.base.views.RoundedBackgroundSpan
import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractionResult
import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractor
import ch.evtevex.bring.templates.ui.templatecreate.selectitem.BringTemplateSelectItemActivity
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChangeEvents
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import timber.log.Timber

internal class BringSearchEditTextHandler(
    val editText: BringEditText
) {

    /**
     * Emits true for each Enter press on a blank field (see BlankSearchConsumer); as a relay it
     * never terminates and reaches only subscribers present at emission time.
     */
    val closeThroughEnterIntent: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * What the user types, split into item name and quantity specification (e.g. "2l Milch").
     */
    fun getSearchTypingIntent(): Observable<BringQuantitySpecificationExtractionResult> {
        // skipInitialValue drops the text already in the field at subscription, so only edits
        // emit; the clearing after each search also passes through here as an empty-string
        // extraction.
        return editText.textChangeEvents()
            .skipInitialValue()
            .map(TypingQuantitySpecificationFunction(this))
            .doOnNext(TypingResultLogger)
    }

    /**
     * Enter (the keyboard's action key) with a non-blank text: the text as search, after which the
     * field is cleared for the next item. Enter on a blank field asks to close the sheet instead.
     */
    fun getSearchIntent(): Observable<BringQuantitySpecificationExtractionResult> {
        // Per Enter press the steps run in this order: read the text (null becomes ""), report
        // blank text on closeThroughEnterIntent, drop it, extract from the trimmed text, then
        // clear the field. Clearing must come last because the text is captured before it is
        // wiped: "2l Milch" is extracted first, and only then does the field become empty.
        return editText.editorActions()
            .map { editText.text?.toString().orEmpty() }
            .doOnNext(BlankSearchConsumer(this))
            .filter(NotBlankPredicate)
            .map(QuantitySpecificationFunction(this))
            .doOnNext(ClearTextConsumer(this))
    }

    /** The field's clear button. */
    fun clearSearchIntent(): Observable<Boolean> {
        return editText.textClears.map(ClearSearchIntentFunction)
    }

    /** Highlights the quantity specification at the start of the typed text. */
    fun specificationDecorationsExtractorEventsWatcher(): Disposable {
        // Runs after every edit on non-blank text; the returned Disposable belongs to the caller,
        // who must dispose it to stop the highlighting.
        return editText.afterTextChangeEvents()
            .filter(NonBlankEditablePredicate)
            .subscribe(SpecificationDecorationsWatcher(this))
    }
    

    private class TypingQuantitySpecificationFunction(private val enclosingHandler: BringSearchEditTextHandler) : Function<TextViewTextChangeEvent, BringQuantitySpecificationExtractionResult> {
        
        override fun apply(changeEvent: TextViewTextChangeEvent): BringQuantitySpecificationExtractionResult {
            // Trims before extraction, so leading or trailing spaces never reach the item name or
            // the specification.
            return BringQuantitySpecificationExtractor.extractQuantitySpecification(changeEvent.text.toString().trim())
        }
    }
    
    private object NonBlankEditablePredicate : Predicate<TextViewAfterTextChangeEvent> {
        
        override fun test(afterTextChangeEvent: TextViewAfterTextChangeEvent): Boolean {
            val editable = afterTextChangeEvent.editable
            // Null or whitespace-only text is dropped here, which is what lets
            // SpecificationDecorationsWatcher.accept use editable!!.
            return editable != null && !editable.isBlank()
        }
    }
    
    // Shared callback: as a consumer it highlights the quantity specification of the search handler's text,
    // as a predicate it lets events through only while the template activity is not rendering.
    private class SpecificationDecorationsWatcher(private val owner: Any) : Consumer<TextViewAfterTextChangeEvent>, Predicate<Int> {
        
        override fun accept(afterTextChangeEvent: TextViewAfterTextChangeEvent) {
            val editable = afterTextChangeEvent.editable
            // Extracts from the untrimmed text, so the specification length is counted on the same
            // characters that the span is placed on.
            val specification = BringQuantitySpecificationExtractor.extractQuantitySpecification(editable!!.toString()).quantitySpecification
            val length = specification.length
            if (length > 0) {
                val enclosingHandler = owner as BringSearchEditTextHandler
                // Old rounded spans in the range are removed before a new one is set, so repeated
                // edits don't stack highlights; a specification of length 2 replaces any span
                // touching characters 0 to 2 with one covering [0, 2). With length 0 the text is
                // left as is.
                for (roundedSpan in editable.getSpans(0, length, RoundedBackgroundSpan::class.java)) {
                    editable.removeSpan(roundedSpan)
                }
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right at either edge out of the
                // highlight; setting a span changes no characters, so it starts no new text
                // change.
                editable.setSpan(
                        RoundedBackgroundSpan(enclosingHandler.editText.context, 2.dip2px(), 4.dip2px()),
                        0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Used as a predicate by the template item selection: lets events through only while
        // that screen is not rendering.
        override fun test(changeEvent: Int): Boolean {
            return !(owner as BringTemplateSelectItemActivity).rendering
        }
    }

    internal object NotBlankPredicate : Predicate<String> {
        override fun test(text: String): Boolean {
            // Runs after BlankSearchConsumer has already reported blank text, so only searches
            // with visible characters go on.
            return text.isNotNullOrBlank()
        }
    }

    private class QuantitySpecificationFunction(private val enclosingHandler: BringSearchEditTextHandler) : Function<String, BringQuantitySpecificationExtractionResult> {
        
        override fun apply(text: String): BringQuantitySpecificationExtractionResult {
            return BringQuantitySpecificationExtractor.extractQuantitySpecification(text.trim())
        }
    }

    internal object ClearSearchIntentFunction : Function<Unit, Boolean> {
        override fun apply(unit: Unit): Boolean {
            // Every press of the clear button maps to true; the value carries nothing else.
            return true
        }
    }
    
    private class ClearTextConsumer(private val enclosingHandler: BringSearchEditTextHandler) : Consumer<BringQuantitySpecificationExtractionResult> {
        
        override fun accept(result: BringQuantitySpecificationExtractionResult) {
            // Setting empty text fires the field's change events again, so typing observers get an
            // empty extraction after each search.
            this.enclosingHandler.editText.setText("")
        }
    }
    
    private class BlankSearchConsumer(private val enclosingHandler: BringSearchEditTextHandler) : Consumer<String> {
        
        override fun accept(text: String) {
            if (text.isBlank()) {
                // Fires before NotBlankPredicate drops the text, so a blank Enter yields a close
                // request and no search.
                this.enclosingHandler.closeThroughEnterIntent.accept(true)
            }
        }
    }
    
    private object TypingResultLogger : Consumer<BringQuantitySpecificationExtractionResult> {
        override fun accept(extractResult: BringQuantitySpecificationExtractionResult) {
            Timber.d("filter bring items: $extractResult")
        }
    }
}
