/*
 * Holds the string-resource keys and format arguments for a notification's title and body,
 * compared by value. getStringFromResourceName looks a name up as a string resource in the app's
 * own package and formats it with the given arguments. It returns the name itself when that fails.
 */
package ch.evtevex.bring.core.push

import android.content.Context

import timber.log.Timber

class BringUserNotification(
    val titleKey: String,
    val bodyKey: String,
    val titleArguments: List<String>,
    val bodyArguments: List<String>,
) {
    // Equality, hashing and printing use the order titleKey, titleArguments, bodyKey, bodyArguments.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BringUserNotification) {
            return false
        }
        if (titleKey != other.titleKey) {
            return false
        }
        if (titleArguments != other.titleArguments) {
            return false
        }
        if (bodyKey != other.bodyKey) {
            return false
        }
        if (bodyArguments != other.bodyArguments) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = titleKey.hashCode()
        // The hash uses the usual 31-multiplier combine over the same four fields that equals
        // compares, so equal objects hash alike.
        result = result * 31 + titleArguments.hashCode()
        result = result * 31 + bodyKey.hashCode()
        return result * 31 + bodyArguments.hashCode()
    }

    override fun toString(): String =
        "BringUserNotification(titleKey=$titleKey, titleArguments=$titleArguments, bodyKey=$bodyKey, bodyArguments=$bodyArguments)"

    companion object {
        @JvmStatic
        fun getStringFromResourceName(context: Context, resourceName: String, args: List<String>): String {
            val packageName = context.packageName
            // Starts as the name, so a failed lookup or format returns the raw resource name.
            var resourceId = resourceName
            try {
                // getIdentifier returns 0 for an unknown name, and getString(0) then throws
                // Resources.NotFoundException, which lands in the catch below.
                val stringId = context.resources.getIdentifier(resourceName, "string", packageName)
                resourceId = context.getString(stringId, *args.toTypedArray())
            } catch (e: Exception) {
                Timber.Forest.e(e, "Could not find resource with name $resourceName")
            }
            return resourceId
        }
    }
}
