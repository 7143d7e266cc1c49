// Stand-in for AndroidX Slice's Kotlin builder DSL (slice-builders-ktx; androidx.slice is served by no registry; see README, "Stand-ins").
package androidx.slice.builders

import android.content.Context
import android.net.Uri

/**
 * The list builder the DSL works on (slice-builders-ktx's ListBuilderDsl): a [ListBuilder] that
 * the header/row blocks below add to.
 */
class ListBuilderDsl(
    context: Context,
    uri: Uri,
    ttl: Long,
) : ListBuilder(context, uri, ttl)

/**
 * Header block of the list DSL: `header { title = ...; primaryAction = ... }`.
 */
class HeaderBuilderDsl {
    val builder = ListBuilder.HeaderBuilder()

    var title: CharSequence? = null
        set(value) {
            field = value
            builder.setTitle(value)
        }

    var subtitle: CharSequence? = null
        set(value) {
            field = value
            builder.setSubtitle(value)
        }

    var summary: CharSequence? = null
        set(value) {
            field = value
            builder.setSummary(value)
        }

    var primaryAction: SliceAction? = null
        set(value) {
            field = value
            builder.setPrimaryAction(value)
        }
}

/**
 * Row block of the list DSL: `row { title = ...; addEndItem(...) }`.
 */
class RowBuilderDsl {
    val builder = ListBuilder.RowBuilder()

    var title: CharSequence? = null
        set(value) {
            field = value
            builder.setTitle(value)
        }

    var subtitle: CharSequence? = null
        set(value) {
            field = value
            builder.setSubtitle(value)
        }

    var primaryAction: SliceAction? = null
        set(value) {
            field = value
            builder.setPrimaryAction(value)
        }

    fun addEndItem(action: SliceAction) {
        builder.addEndItem(action)
    }
}

inline fun ListBuilder.header(buildHeader: HeaderBuilderDsl.() -> Unit): ListBuilder =
    setHeader(HeaderBuilderDsl().apply(buildHeader).builder)

inline fun ListBuilder.row(buildRow: RowBuilderDsl.() -> Unit): ListBuilder =
    addRow(RowBuilderDsl().apply(buildRow).builder)
