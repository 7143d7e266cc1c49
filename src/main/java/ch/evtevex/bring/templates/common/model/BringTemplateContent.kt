/*
 * Bundles a template's display fields, nutrition values and ingredient list into immutable value
 * objects that can cross Android component boundaries through a Parcel. Each of the three classes
 * writes its fields in a fixed order in writeToParcel, and its CREATOR reads them back in exactly
 * that order, so the two sides must always change together. The outer class hands nested Nutrition
 * and Item writing to their own methods and puts a 1/0 presence int before each optional part.
 */
package ch.evtevex.bring.templates.common.model

import android.os.Parcel
import android.os.Parcelable

data class BringTemplateContent(	val title: String = "",
	val tagline: String? = null,
	val attribution: String? = null,
	val attributionSubtitle: String? = null,
	val attributionIcon: String? = null,
	val linkOutUrl: String? = null,
	val likeCount: Int = 0,
	val recipeUrl: String? = null,
	val imageUrl: String? = null,
	val imageWidth: Int = 0,
	val imageHeight: Int = 0,
	val servings: String? = null,
	val time: String? = null,
	val baseQuantity: Int = 4,
	val tags: List<String> = emptyList(),
	val nutrition: Nutrition? = Nutrition(null, null),
	val ingredients: List<Item> = emptyList(),
	val enableQuantityChange: Boolean? = true) : Parcelable {

	/**
	 * Both fields may be null; writeString and readString carry null through, so the default
	 * Nutrition(null, null) round-trips unchanged.
	 */
	data class Nutrition(val calories: String?,
		val fat: String?) : Parcelable {

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(calories)
			dest.writeString(fat)
		}

		override fun describeContents() = 0

		companion object CREATOR : Parcelable.Creator<Nutrition> {
			override fun createFromParcel(parcel: Parcel): Nutrition {
				return Nutrition(
						parcel.readString(),
						parcel.readString())
			}

			override fun newArray(size: Int): Array<Nutrition?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * itemId is the only required string, and createFromParcel asserts it with !!, so a parcel
	 * holding null there throws. stock travels as an int: true is written as 1, and any nonzero
	 * value reads back as true.
	 */
	data class Item(val spec: String?,
		val itemId: String,
		val altIcon: String?,
		val altSection: String?,
		val stock: Boolean) : Parcelable {

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(spec)
			dest.writeString(itemId)
			dest.writeString(altIcon)
			dest.writeString(altSection)
			dest.writeInt(if (stock) 1 else 0)
		}

		override fun describeContents() = 0

		companion object CREATOR : Parcelable.Creator<Item> {
			override fun createFromParcel(parcel: Parcel): Item {
				return Item(
						parcel.readString(),
						parcel.readString()!!,
						parcel.readString(),
						parcel.readString(),
						parcel.readInt() != 0)
			}

			override fun newArray(size: Int): Array<Item?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(title)
		dest.writeString(tagline)
		dest.writeString(attribution)
		dest.writeString(attributionSubtitle)
		dest.writeString(attributionIcon)
		dest.writeString(linkOutUrl)
		dest.writeInt(likeCount)
		dest.writeString(recipeUrl)
		dest.writeString(imageUrl)
		dest.writeInt(imageWidth)
		dest.writeInt(imageHeight)
		dest.writeString(servings)
		dest.writeString(time)
		dest.writeInt(baseQuantity)
		dest.writeStringList(tags)

		// A presence int comes first: a lone 0 means null, while 1 is followed by calories and
		// fat; createFromParcel checks the same flag before calling Nutrition.CREATOR.
		nutrition?.let {
			dest.writeInt(1)
			it.writeToParcel(dest, flags)
		} ?: dest.writeInt(0)

		// The count is written first so the reader knows how many Item blocks to decode; two
		// ingredients write 2 and then two blocks of five values each.
		dest.writeInt(ingredients.size)
		ingredients.forEach { it.writeToParcel(dest, flags) }

		// The nullable Boolean takes two ints: 0 alone for null, otherwise 1 and then the value,
		// so false is written as 1, 0.
		enableQuantityChange?.let {
			dest.writeInt(1)
			dest.writeInt(if (it) 1 else 0)
		} ?: dest.writeInt(0)
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<BringTemplateContent> {
		override fun createFromParcel(parcel: Parcel): BringTemplateContent {
			// Arguments are positional and must mirror writeToParcel field for field; a single
			// shift makes every later read take the wrong value type.
			return BringTemplateContent(
					parcel.readString()!!,
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readInt(),
					parcel.readString(),
					parcel.readString(),
					parcel.readInt(),
					parcel.readInt(),
					parcel.readString(),
					parcel.readString(),
					parcel.readInt(),
					parcel.createStringArrayList()!!,
					if (parcel.readInt() == 0) null else Nutrition.CREATOR.createFromParcel(parcel),
					parcel.readInt().let { size -> ArrayList<Item>(size).apply { repeat(size) { add(Item.CREATOR.createFromParcel(parcel)) } } },
					if (parcel.readInt() == 0) null else parcel.readInt() != 0)
		}

		override fun newArray(size: Int): Array<BringTemplateContent?> {
			return arrayOfNulls(size)
		}
	}
}
