/*
 * Holds the look of a list theme: images, empty-state texts, foreground color, validity window,
 * country limits and an optional inline activator. It passes between Android components as a
 * Parcelable. Its writeToParcel and Creator must agree on field order, and the nested activator is
 * written inline into the same parcel. Equality and hashing use the key alone, so two themes with
 * the same key count as one in sets and maps.
 */
package ch.evtevex.bring.listthemes.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.evtevex.bring.R
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import org.joda.time.LocalDateTime

data class BringListTheme(
		val key: String,
		val placeholderName: String,
		@param:DrawableRes
		val headerImage: Int,
		@param:DrawableRes
		val themeImage: Int,
		@param:DrawableRes
		val inviteImage: Int,
		@param:DrawableRes
		val inviteImageOverlay: Int,
		@param:DrawableRes
		val nothingToPurchaseImage: Int,
		@param:StringRes
		val nothingToPurchaseTitleNewOrEmptyList: Int,
		@param:StringRes
		val nothingToPurchaseHintNewOrEmptyList: Int,
		@param:StringRes
		val nothingToPurchaseTitleAfterShopping: Int,
		@param:StringRes
		val nothingToPurchaseHintAfterShopping: Int,
		@param:ColorInt
		val foregroundColor: Int,
		val validFrom: LocalDateTime?,
		val validTo: LocalDateTime?,
		val countryRestriction: List<String>,
		val isActiveForUser: Boolean,
		val themeActivator: BringThemeActivator) : Parcelable {

	/**
	 * Short form for bundled themes. It fills the invite overlay and both new-or-empty-list texts
	 * with fixed resources and uses -0x1 (0xFFFFFFFF, opaque white as an ARGB color int) as
	 * foreground. It also leaves the validity window open, sets no country restriction and marks
	 * the theme active for the user.
	 */
	constructor(key: String,
	            placeholderName: String,
	            @DrawableRes headerImage: Int,
	            @DrawableRes themeImage: Int,
	            @DrawableRes inviteImage: Int,
	            @DrawableRes nothingToPurchaseImage: Int,
	            @StringRes nothingToPurchaseTitleAfterShopping: Int,
	            @StringRes nothingToPurchaseHintAfterShopping: Int,
	            themeActivator: BringThemeActivator = BringThemeActivator()
	) : this(key,
			placeholderName,
			headerImage,
			themeImage,
			inviteImage,
			R.drawable.no_invite_overlay,
			nothingToPurchaseImage,
			R.string.EMPTY_STATE_AFTER_SHOPPING_TITLE_5,
			R.string.EMPTY_STATE_AFTER_SHOPPING_SUBTITLE_NEW_OR_EMPTY_LIST,
			nothingToPurchaseTitleAfterShopping,
			nothingToPurchaseHintAfterShopping,
			-0x1,
			null, null,
			emptyList(),
			true,
			themeActivator)

	// Themes are identified by their key only
	override fun equals(other: Any?): Boolean {
		return other is BringListTheme && other.key == key
	}

	/**
	 * Hashes the key only, which keeps hashCode consistent with equals; copies that differ in any
	 * other field still collide and compare equal.
	 */
	override fun hashCode(): Int {
		return key.hashCode()
	}

	/**
	 * Describes the inline activator for a theme. showInline is not parcelled; both constructors
	 * derive it, so it is true only for a non-blank list name together with a nonzero image
	 * resource.
	 */
	class BringThemeActivator : Parcelable {

		val inlineActivatorListName: String
		val campaign: String
		@get:DrawableRes
		val inlineActivatorImage: Int
		@get:ColorInt
		val inlineForegroundColor: Int
		val isAd: Boolean
		val showInline: Boolean

		/**
		 * Generates no-argument and one-argument overloads for Java callers. With the defaults,
		 * the name is empty and the image is 0, so showInline is false.
		 */
		@JvmOverloads
		constructor(inlineActivatorListName: String = "", @DrawableRes inlineActivatorImage: Int = 0) {
			this.inlineActivatorListName = inlineActivatorListName
			this.campaign = ""
			this.inlineActivatorImage = inlineActivatorImage
			// Same white ARGB value as the theme's short-form default.
			this.inlineForegroundColor = -0x1
			isAd = false
			showInline = inlineActivatorListName.isNotNullOrBlank() && inlineActivatorImage != 0
		}

		constructor(inlineActivatorListName: String, campaign: String, isAd: Boolean, @DrawableRes inlineActivatorImage: Int, @ColorInt inlineForegroundColor: Int) {
			this.inlineActivatorListName = inlineActivatorListName
			this.inlineActivatorImage = inlineActivatorImage
			this.inlineForegroundColor = inlineForegroundColor
			this.isAd = isAd
			this.campaign = campaign
			this.showInline = inlineActivatorListName.isNotNullOrBlank() && inlineActivatorImage != 0
		}

		override fun describeContents(): Int {
			return 0
		}

		/**
		 * Writes name, image, color, the ad flag as 1 or 0, then campaign. Creator reads fields in
		 * exactly this order, so adding a field means changing both places.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(inlineActivatorListName)
			dest.writeInt(inlineActivatorImage)
			dest.writeInt(inlineForegroundColor)
			dest.writeInt(if (isAd) 1 else 0)
			dest.writeString(campaign)
		}

		class Creator : Parcelable.Creator<BringThemeActivator> {
			override fun createFromParcel(parcel: Parcel): BringThemeActivator {
				// Read in the order written by writeToParcel
				val inlineActivatorListName = parcel.readString()!!
				val inlineActivatorImage = parcel.readInt()
				val inlineForegroundColor = parcel.readInt()
				val isAd = parcel.readInt() != 0
				val campaign = parcel.readString()!!
				return BringThemeActivator(
						inlineActivatorListName,
						campaign,
						isAd,
						inlineActivatorImage,
						inlineForegroundColor)
			}

			override fun newArray(size: Int): Array<BringThemeActivator?> {
				return arrayOfNulls(size)
			}
		}

		companion object {
			@JvmField val CREATOR: Parcelable.Creator<BringThemeActivator> = Creator()
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The field order here must match the positional arguments in Creator.createFromParcel. For
	 * example, the ten ints run from headerImage to foregroundColor and are read back by ten
	 * readInt calls in the same order.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(key)
		dest.writeString(placeholderName)
		dest.writeInt(headerImage)
		dest.writeInt(themeImage)
		dest.writeInt(inviteImage)
		dest.writeInt(inviteImageOverlay)
		dest.writeInt(nothingToPurchaseImage)
		dest.writeInt(nothingToPurchaseTitleNewOrEmptyList)
		dest.writeInt(nothingToPurchaseHintNewOrEmptyList)
		dest.writeInt(nothingToPurchaseTitleAfterShopping)
		dest.writeInt(nothingToPurchaseHintAfterShopping)
		dest.writeInt(foregroundColor)
		// writeSerializable accepts null, so an open validity bound comes back as null.
		dest.writeSerializable(validFrom)
		dest.writeSerializable(validTo)
		dest.writeStringList(countryRestriction)
		dest.writeInt(if (isActiveForUser) 1 else 0)
		// The activator is written inline with no class header, so it can only be read back by
		// calling its CREATOR directly at this position.
		themeActivator.writeToParcel(dest, flags)
	}

	class Creator : Parcelable.Creator<BringListTheme> {
		override fun createFromParcel(parcel: Parcel): BringListTheme {
			// Arguments follow the primary constructor's order, which mirrors writeToParcel.
			// Reading any field out of order shifts every later field.
			return BringListTheme(
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readInt(),
					parcel.readInt(),
					parcel.readInt(),
					parcel.readInt(),
					parcel.readInt(),
					parcel.readInt(),
					parcel.readInt(),
					parcel.readInt(),
					parcel.readInt(),
					parcel.readInt(),
					parcel.readSerializable() as LocalDateTime?,
					parcel.readSerializable() as LocalDateTime?,
					parcel.createStringArrayList() as List<String>,
					parcel.readInt() != 0,
					BringThemeActivator.CREATOR.createFromParcel(parcel))
		}

		override fun newArray(size: Int): Array<BringListTheme?> {
			return arrayOfNulls(size)
		}
	}

	companion object {

		@JvmField val CREATOR: Parcelable.Creator<BringListTheme> = Creator()
	}
}
