/*
 * Turns a user's list and its sorted purchase items into shareable output in two forms. One is a
 * plain-text message passed to createShareTextWithEmbeddedDeeplink along with the URL shortener
 * and a fixed deeplink path. The other is a standalone HTML page that escapes user text and shows
 * the items as a checkbox list. Both methods return a Single and keep no state between calls.
 */
package ch.evtevex.bring.helpers

import android.content.Context
import android.text.TextUtils
import ch.evtevex.bring.R
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.firebase.rest.service.BringDynamicLinkUrlShortenerService
import ch.evtevex.bring.misc.intenthelpers.createShareTextWithEmbeddedDeeplink
import io.reactivex.Single
import javax.inject.Inject

class BringShareListAsTextHelper @Inject constructor(
    private val context: Context,
    private val dynamicLinkUrlShortenerService: BringDynamicLinkUrlShortenerService,
) {

    fun createListAsText(list: BringUserList, listContent: BringListContent): Single<String> {
        // Each item becomes one line prefixed with " - ", and lines are joined by newlines; an
        // empty purchase list leaves an empty block between intro and outro.
        val purchaseAsText = listContent.purchaseSorted.joinToString(separator = "\n") { item ->
            val itemSpecification = item.specification
            // Null or blank specifications are dropped, so "Milk" with "2 l" becomes " - Milk, 2
            // l", while "Milk" with "  " becomes " - Milk".
            val specificationSuffix = if (!itemSpecification.isNullOrBlank()) {
                ", $itemSpecification"
            } else {
                ""
            }

            " - ${item.name}$specificationSuffix"
        }

        // Passing "%s" as the outro's format argument leaves a literal %s in the text that goes on
        // to createShareTextWithEmbeddedDeeplink.
        val shareText = context.getString(R.string.SHARE_LIST_AS_TEXT_INTRO, list.listName) + "\n\n" +
            purchaseAsText + "\n\n" +
            context.getString(R.string.SHARE_LIST_AS_TEXT_OUTRO, "%s")

        return createShareTextWithEmbeddedDeeplink(
            dynamicLinkUrlShortenerService,
            shareText,
            "/view/bringview?bring_source=shareListAsText&bring_campaign=ShareAllContent"
        )
    }

    fun createListAsHtml(list: BringUserList, listContent: BringListContent): Single<String> {
        // fromCallable defers building the markup until subscription and delivers any thrown error
        // through the Single.
        return Single.fromCallable {
            // user-entered text is HTML-escaped before being embedded into the markup
            val purchaseAsHtml = listContent.purchaseSorted.joinToString(separator = "") { item ->
                val itemSpecification = item.specification
                // Uses the same blank-specification rule as the text version; items are
                // concatenated without a separator because each is its own li element.
                val specificationSuffix = if (!itemSpecification.isNullOrBlank()) {
                    ", ${TextUtils.htmlEncode(itemSpecification)}"
                } else {
                    ""
                }

                "<li>${TextUtils.htmlEncode(item.name)}$specificationSuffix</li>"
            }

            """<html>
            <style type="text/css">
            @font-face {
                font-family: bring_500;
                src: url('file:///android_res/font/museo_sans_500.otf');
            }
            @font-face {
                font-family: bring_700;
                src: url('file:///android_res/font/museo_sans_700.otf');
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
                <h1>${context.getString(R.string.PRINT_LIST_INTRO, TextUtils.htmlEncode(list.listName))}</h1>
                <ul>$purchaseAsHtml</ul> 
                <p>${context.getString(R.string.PRINT_LIST_OUTRO)}</p>
            </body>
            </html>"""
        }
    }
}
