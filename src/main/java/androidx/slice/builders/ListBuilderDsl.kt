/*
 * Subclass that exposes ListBuilder's constructor unchanged and adds no members.
 */
package androidx.slice.builders

import android.content.Context
import android.net.Uri

class ListBuilderDsl(
        context: Context,
        uri: Uri,
        ttl: Long
) : ListBuilder(context, uri, ttl)
