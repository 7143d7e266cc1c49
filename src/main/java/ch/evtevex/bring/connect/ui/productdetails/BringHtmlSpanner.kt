package ch.evtevex.bring.connect.ui.productdetails

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.views.CustomTypefaceSpan
import ch.evtevex.bring.utils.extensions.dip2px
import net.nightwhistler.htmlspanner.FontFamily
import net.nightwhistler.htmlspanner.HtmlSpanner
import net.nightwhistler.htmlspanner.TagNodeHandler
import net.nightwhistler.htmlspanner.handlers.BoldHandler
import net.nightwhistler.htmlspanner.spans.ListItemSpan
import org.htmlcleaner.CleanerProperties
import org.htmlcleaner.HtmlCleaner
import org.htmlcleaner.TagNode

/**
 * Turns HTML into a Spannable with bundled fonts. Headers, strong text and table rows get their
 * own handlers.
 */
class BringHtmlSpanner(private val context: Context) {

	/**
	 * Header handlers are built once per instance and reused by every fromHtml call. h1 gets size
	 * 18 and h2 gets 16, both converted with dip2px when applied.
	 */
	private val h1Handler = BringHeaderHandler(typeface = getTypeface(R.font.museo_sans_700), size = 18f)
	private val h2Handler = BringHeaderHandler(typeface = getTypeface(R.font.museo_sans_700), size = 16f)

	private fun getTypeface(@FontRes family: Int): Typeface {
		// Throws if the font resource cannot be loaded.
		return ResourcesCompat.getFont(context, family)!!
	}

	fun fromHtml(html: String): Spannable {
		// A new spanner and cleaner are built on each call, so handler registrations never pile up
		// across calls.
		val htmlSpanner = HtmlSpanner(getHtmlCleaner())
		htmlSpanner.registerHandler("h1", h1Handler)
		htmlSpanner.registerHandler("h2", h2Handler)
		htmlSpanner.registerHandler("strong", BoldHandler())
		htmlSpanner.registerHandler("tr", BringTableSectionHandler)

		val fontFamily = FontFamily("museo", getTypeface(R.font.museo_sans_300))
		fontFamily.setBoldTypeface(getTypeface(R.font.museo_sans_500))
		htmlSpanner.setDefaultFont(fontFamily)

		return htmlSpanner.fromHtml(html)
	}

	private fun getHtmlCleaner(): HtmlCleaner {
		val cleanerProperties = CleanerProperties()
		cleanerProperties.advancedXmlEscape = true
		cleanerProperties.omitXmlDeclaration = true
		cleanerProperties.omitDoctypeDeclaration = false
		cleanerProperties.translateSpecialEntities = true
		cleanerProperties.transResCharsToNCR = true
		cleanerProperties.recognizeUnicodeChars = true
		cleanerProperties.isIgnoreQuestAndExclam = true
		cleanerProperties.useEmptyElementTags = false

		//tags to prune
		cleanerProperties.pruneTags = "script,style,title,br"
		return HtmlCleaner(cleanerProperties)
	}

	private class BringHeaderHandler(private val typeface: Typeface, private val size: Float) : TagNodeHandler() {
		override fun beforeChildren(node: TagNode?, builder: SpannableStringBuilder?) {
			// Starts the header on its own line unless the text is empty or already ends in a
			// newline, so no blank line is added.
			if (builder != null && builder.isNotEmpty() && builder[builder.length - 1] != '\n') {
				builder.append("\n")
			}
		}

		override fun handleTagNode(tagNode: TagNode, builder: SpannableStringBuilder, start: Int, end: Int) {
			builder.setSpan(CustomTypefaceSpan(typeface), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
			// AbsoluteSizeSpan takes whole pixels, so the converted size is truncated.
			builder.setSpan(AbsoluteSizeSpan(size.dip2px().toInt()), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
			appendNewLine(builder)
		}
	}

	/**
	 * Holds no state, so one object serves every spanner.
	 */
	private object BringTableSectionHandler : TagNodeHandler() {
		override fun beforeChildren(node: TagNode?, builder: SpannableStringBuilder?) {
			super.beforeChildren(node, builder)
			// Indents each table row by two spaces before its cells.
			builder?.append("  ")
		}

		override fun handleTagNode(node: TagNode?, builder: SpannableStringBuilder?, start: Int, end: Int) {
			// Each row becomes a list item and ends with a newline.
			builder?.setSpan(ListItemSpan(), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
			appendNewLine(builder)
		}
	}
}
