/*
 * Builds a printable HTML page for a list. Each item of purchaseSorted becomes an li through
 * ItemSpecificationFormatter, and the items are joined without separators inside a ul. The page
 * adds a heading and a closing line taken from string resources through the helper's Context. All
 * work happens inside call.
 */
package ch.evtevex.bring.homeview.helpers

import android.text.TextUtils
import ch.evtevex.bring.R
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.model.BringUserList
import java.util.concurrent.Callable

class ShareListTextCallable(
	private val content: BringListContent,
	private val helper: BringShareListAsTextHelper,
	private val list: BringUserList
) : Callable<String> {
	/**
	 * The list name is HTML-escaped before it is formatted into the intro string; item names and
	 * specifications are escaped by the formatter. The li:before rule draws a checkbox glyph,
	 * pulled left by a negative margin, in place of bullets.
	 */
	override fun call() =
		content.purchaseSorted
			.joinToString(
				separator = "",
				transform = ItemSpecificationFormatter()
			)
			.let {
				"""<html>
            <style type="text/css">
            @font-face {
                font-family: bring_500;
                src: url('file:///android_res/font/museo_sans_rounded_500.otf');
            }
            @font-face {
                font-family: bring_700;
                src: url('file:///android_res/font/museo_sans_rounded_700.otf');
            }
            body {
                font-family: "bring_500";
            }
            h1 {
                font-family: "bring_700";
            }
            li {
                list-style-type:none;
                padding-bottom : 8px;
            }
            li:before {
                content: '☐';
                margin-left: -20px;
                margin-right: 10px;
            }
            </style>
            <head>
            </head>
            <body>
                <h1>${helper.context.getString(R.string.PRINT_LIST_INTRO, TextUtils.htmlEncode(list.listName))}</h1>
                <ul>$it</ul> 
                <p>${helper.context.getString(R.string.PRINT_LIST_OUTRO)}</p>
            </body>
            </html>"""
			}
}
