package ch.evtevex.bring.connect.ui.productdetails

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import android.text.style.StyleSpan
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.views.CustomTypefaceSpan
import ch.evtevex.bring.utils.extensions.dip2px
import org.xml.sax.XMLReader

/**
 * Turns HTML into a Spannable with bundled fonts. Headers, strong text and table rows get their
 * own handling.
 *
 * The old version built this on net.nightwhistler htmlspanner + htmlcleaner, which no package
 * serves; this one keeps its rules on the platform's HTML parser (HtmlCompat): script, style,
 * title and br are pruned, h1 (18dp) and h2 (16dp) start on their own line in museo 700, strong/b
 * is museo 500, the rest museo 300, and each table row is indented by two spaces and drawn as a
 * list item (bullet) ending in a newline.
 */
class BringHtmlSpanner(private val context: Context) {

	private val headerTypeface: Typeface by lazy { getTypeface(R.font.museo_sans_700) }
	private val regularTypeface: Typeface by lazy { getTypeface(R.font.museo_sans_300) }
	private val boldTypeface: Typeface by lazy { getTypeface(R.font.museo_sans_500) }

	private fun getTypeface(@FontRes family: Int): Typeface {
		// Throws if the font resource cannot be loaded.
		return ResourcesCompat.getFont(context, family)!!
	}

	fun fromHtml(html: String): Spannable {
		// h1/h2/tr are renamed so that the platform parser hands them to our tag handler instead of
		// applying its own header sizes (it knows no table rows at all).
		val prepared = html
			.replace(PRUNED_WITH_CONTENT, "")
			.replace(BREAKS, "")
			.replace(OWN_TAGS) { "<" + it.groupValues[1] + TAG_PREFIX + it.groupValues[2].lowercase() }

		val builder = SpannableStringBuilder(
			HtmlCompat.fromHtml(prepared, HtmlCompat.FROM_HTML_MODE_COMPACT, null, BringTagHandler())
		)

		// strong/b: the bold face of the museo family instead of a synthetic bold
		builder.getSpans(0, builder.length, StyleSpan::class.java)
			.filter { it.style == Typeface.BOLD }
			.forEach { span ->
				val start = builder.getSpanStart(span)
				val end = builder.getSpanEnd(span)
				builder.removeSpan(span)
				builder.setSpan(CustomTypefaceSpan(boldTypeface), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
			}

		// the default font: highest priority, so it is applied first and the header/bold faces win
		builder.setSpan(
			CustomTypefaceSpan(regularTypeface),
			0,
			builder.length,
			Spanned.SPAN_INCLUSIVE_INCLUSIVE or (Spanned.SPAN_PRIORITY)
		)
		return builder
	}

	private inner class BringTagHandler : Html.TagHandler {

		override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
			when (tag.lowercase()) {
				TAG_PREFIX + "h1" -> header(opening, output, 18f)
				TAG_PREFIX + "h2" -> header(opening, output, 16f)
				TAG_PREFIX + "tr" -> tableRow(opening, output)
			}
		}

		private fun header(opening: Boolean, output: Editable, size: Float) {
			if (opening) {
				// Starts the header on its own line unless the text is empty or already ends in a
				// newline, so no blank line is added.
				if (output.isNotEmpty() && output[output.length - 1] != '\n') {
					output.append("\n")
				}
				mark(output, HeaderMark())
			} else {
				val start = popMark(output, HeaderMark::class.java) ?: return
				output.setSpan(CustomTypefaceSpan(headerTypeface), start, output.length, SPAN_EXCLUSIVE_EXCLUSIVE)
				// AbsoluteSizeSpan takes whole pixels, so the converted size is truncated.
				output.setSpan(AbsoluteSizeSpan(size.dip2px()), start, output.length, SPAN_EXCLUSIVE_EXCLUSIVE)
				appendNewLine(output)
			}
		}

		private fun tableRow(opening: Boolean, output: Editable) {
			if (opening) {
				// Indents each table row by two spaces before its cells.
				mark(output, RowMark())
				output.append("  ")
			} else {
				val start = popMark(output, RowMark::class.java) ?: return
				// Each row becomes a list item and ends with a newline.
				output.setSpan(BulletSpan(), start, output.length, SPAN_EXCLUSIVE_EXCLUSIVE)
				appendNewLine(output)
			}
		}

		private fun mark(output: Editable, mark: Any) {
			output.setSpan(mark, output.length, output.length, Spanned.SPAN_MARK_MARK)
		}

		private fun <T> popMark(output: Editable, kind: Class<T>): Int? {
			val mark = output.getSpans(0, output.length, kind).lastOrNull() ?: return null
			val start = output.getSpanStart(mark)
			output.removeSpan(mark)
			return start
		}

		private fun appendNewLine(output: Editable) {
			if (output.isEmpty() || output[output.length - 1] != '\n') {
				output.append("\n")
			}
		}
	}

	private class HeaderMark
	private class RowMark

	private companion object {
		const val TAG_PREFIX = "bring"
		val PRUNED_WITH_CONTENT = Regex("<(script|style|title)\\b[^>]*>.*?</\\1\\s*>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
		val BREAKS = Regex("<br\\s*/?>", RegexOption.IGNORE_CASE)
		val OWN_TAGS = Regex("<(/?)(h1|h2|tr)(?=[\\s>/])", RegexOption.IGNORE_CASE)
	}
}
