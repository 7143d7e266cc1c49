/*
 * Converts item rows between SQLite cursors and ContentValues. Reading builds a
 * BringServerListItem from one cursor row. Writing serializes either a server item or a BringItem,
 * and a deprecated legacy path also stores a BringItem's user flag. All paths share one lazily
 * created Moshi adapter that stores attributes as a JSON array, so what is written is read back
 * with the same mapping.
 */
package ch.evtevex.bring.core.listcontent.persistence.mapper

import android.content.ContentValues
import android.database.Cursor

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute
import ch.evtevex.bring.core.listcontent.model.BringServerListItem
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.common.persistence.dao.RowMapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types

import org.joda.time.DateTime

class BringItemMapper : RowMapper<BringServerListItem>() {
    override fun mapWithoutClosing(c: Cursor): BringServerListItem? {
        // The newItem column is optional: when the cursor lacks it the item counts as not new, and
        // only the stored value 1 marks it as new.
        val isNewItem = c.getColumnIndex("newItem") >= 0 && c.getInt(c.getColumnIndex("newItem")) == 1
        // A row without a key cannot be mapped and yields null.
        val itemId = c.getString(c.getColumnIndex("key")) ?: return null

        val uuid = c.getString(c.getColumnIndex("uuid")).nullIfBlank()
        val specification = c.getString(c.getColumnIndex("specification")).orDefaultIfBlank("")
        val lastModification = DateTime(c.getLong(c.getColumnIndex("lastModification")))

        // A blank attributes column is read as "[]", and JSON that does not match the expected
        // shape gives an empty list instead of failing the whole row.
        val attributes: List<BringItemAttribute> = try {
            itemAttributesAdapter.value.fromJson(
                    c.getString(c.getColumnIndex("attributes")).orDefaultIfBlank("[]")) ?: emptyList()
        } catch (ignored: JsonDataException) {
            emptyList()
        }

        return BringServerListItem(uuid, itemId, specification, isNewItem, lastModification, attributes)
    }

    /**
     * Built on first use and then reused; the parameterized List type lets Moshi handle the
     * generic element type.
     */
    private val itemAttributesAdapter: Lazy<JsonAdapter<List<BringItemAttribute>>> = lazy {
        itemAttributeMoshi()
            .adapter<List<BringItemAttribute>>(Types.newParameterizedType(List::class.java, BringItemAttribute::class.java))
    }

    fun mapToContentValues(row: BringServerListItem): ContentValues {
        val values = ContentValues()

        values.put("uuid", row.uuid)
        values.put("key", row.itemId)
        values.put("specification", row.specification)
        values.put("attributes", itemAttributesAdapter.value.toJson(row.attributes))
        values.put("lastModification", row.lastModification.millis)

        // Server items carry no name, so rows written here get an empty name and are always
        // written with userItem 0.
        values.put("userItem", 0)
        values.put("name", "")

        return values
    }

    internal fun mapToContentValues(row: BringItem): ContentValues {
        val values = ContentValues()

        values.put("uuid", row.uuid)
        values.put("key", row.itemId)
        values.put("specification", row.specification)
        values.put("attributes", itemAttributesAdapter.value.toJson(row.attributes))
        values.put("name", row.name)
        // Unlike the server path, this stamps the current time rather than a time taken from the
        // item.
        values.put("lastModification", DateTime.now().millis)

        values.put("userItem", 0)

        return values
    }

    @Deprecated("")
    internal fun mapToContentValuesLegacy(bringItem: BringItem): ContentValues {
        val values = ContentValues()

        values.put("uuid", "")
        values.put("key", bringItem.itemId)
        values.put("name", bringItem.name)
        values.put("specification", bringItem.specification)
        values.put("attributes", itemAttributesAdapter.value.toJson(bringItem.attributes))
        values.put("lastModification", DateTime.now().millis)
        values.put("userItem", if (bringItem.isUserItem) 1 else 0)

        return values
    }
}
