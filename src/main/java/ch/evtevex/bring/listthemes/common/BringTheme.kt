/*
 * Holds a list theme's drawables, colours, validity window, country restriction and activation
 * settings, and makes the theme Parcelable. BringTheme writes its own fields in a fixed order and
 * has the nested BringThemeActivator write its fields into the same Parcel partway through.
 * CREATOR reads everything back in exactly that order. Any field that is added, removed or
 * reordered must change writeToParcel and createFromParcel together, or every later read shifts.
 */
package ch.evtevex.bring.listthemes.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import org.joda.time.LocalDateTime

/**
 * Only key and themeActivator are required. Drawable ids and colours default to 0, which is never
 * a valid resource id and, as a colour, is fully transparent.
 */
data class BringTheme(val key: String,
                      val placeholderName: String? = null,
                      @param:DrawableRes val createListImage: Int = 0,
                      @param:DrawableRes val themeImage: Int = 0,
                      @param:DrawableRes val inviteImage: Int = 0,
                      @param:DrawableRes val inviteImageOverlay: Int = 0,
                      @param:DrawableRes val headerImage: Int = 0,
                      @param:ColorInt val statusBarColor: Int = 0,
                      @param:ColorInt val headerColor: Int = 0,
                      val validFrom: LocalDateTime? = null,
                      val validTo: LocalDateTime? = null,
                      val countryRestriction: List<String> = emptyList(),
                      val isActiveForUser: Boolean = true,
                      val themeActivator: BringThemeActivator,
                      /** Whether the list header is injected (set for the xmas2019 audience "AldiSued"). */
                      val usesInjectHeader: Boolean = false) : Parcelable {

	/**
	 * No file descriptors are written, so no special contents are flagged.
	 */
	override fun describeContents() = 0

	/**
	 * flags is ignored, and the activator always receives 0.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(key)
		dest.writeString(placeholderName)
		dest.writeInt(createListImage)
		dest.writeInt(themeImage)
		dest.writeInt(inviteImage)
		dest.writeInt(inviteImageOverlay)
		dest.writeInt(headerImage)
		dest.writeInt(statusBarColor)
		dest.writeInt(headerColor)
		// Each date is written as a Java-serialized object, and null is allowed; the reader casts
		// it back to LocalDateTime or null.
		dest.writeSerializable(validFrom)
		dest.writeSerializable(validTo)
		dest.writeStringList(countryRestriction)
		// Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
		// non-zero value as true.
		dest.writeInt(if (isActiveForUser) 1 else 0)
		// The activator's fields sit between isActiveForUser and usesInjectHeader, so the reader
		// must parse the activator at that same position.
		themeActivator.writeToParcel(dest, 0)
		dest.writeInt(if (usesInjectHeader) 1 else 0)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<BringTheme> {
			// The reads follow the write order exactly. readString()!! throws if key comes back
			// null, which can only happen with a parcel of a different layout. A written empty
			// country list comes back empty, so the emptyList fallback only applies when a null
			// list was written.
			override fun createFromParcel(parcel: Parcel) = with(parcel) {
				BringTheme(readString()!!,
					readString(),
					readInt(),
					readInt(),
					readInt(),
					readInt(),
					readInt(),
					readInt(),
					readInt(),
					readSerializable() as LocalDateTime?,
					readSerializable() as LocalDateTime?,
					createStringArrayList() ?: emptyList(),
					readInt() != 0,
					BringThemeActivator.CREATOR.createFromParcel(this),
					readInt() != 0)
			}

			// Required by Parcelable.Creator for typed arrays; all entries start as null.
			override fun newArray(size: Int): Array<BringTheme?> = arrayOfNulls(size)
		}
	}

	/**
	 * Groups a theme's inline and fullscreen presentation settings, priority and flags. Every
	 * string defaults to empty rather than null, and the reader maps any null string back to "",
	 * so callers never see null here.
	 */
	class BringThemeActivator(val inlineActivator: String = "",
	                          val inlineActivatorListname: String = "",
	                          val isInlineFeature: Boolean = false,
	                          val fireAfterDays: Int = 0,
	                          val fullscreenTitle: String = "",
	                          val fullscreenText: String = "",
	                          val fullscreenButton: String = "",
	                          @param:DrawableRes val fullscreenImage: Int = 0,
	                          @param:DrawableRes val fullscreenBackground: Int = 0,
	                          val isFullscreenFeature: Boolean = false,
	                          val isPromoted: Boolean = false,
	                          val campaign: String = "",
	                          /** Sort priority of the activator; lower comes first. */
	                          val priority: Int = 0,
	                          /** The activator lets the user name the list (custom placeholder). */
	                          val customPlaceholder: Boolean = false,
	                          val showInThemeChooser: Boolean = false,
	                          /** Url name of the referral list the theme belongs to, if any. */
	                          val referralListUrlName: String = "") : Parcelable {

		override fun describeContents() = 0

		/**
		 * When nested in BringTheme, these fields form part of that parcel. The order here must
		 * match createFromParcel field for field.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(inlineActivator)
			dest.writeString(inlineActivatorListname)
			dest.writeInt(if (isInlineFeature) 1 else 0)
			dest.writeInt(fireAfterDays)
			dest.writeString(fullscreenTitle)
			dest.writeString(fullscreenText)
			dest.writeString(fullscreenButton)
			dest.writeInt(fullscreenImage)
			dest.writeInt(fullscreenBackground)
			dest.writeInt(if (isFullscreenFeature) 1 else 0)
			dest.writeInt(if (isPromoted) 1 else 0)
			dest.writeString(campaign)
			dest.writeInt(priority)
			dest.writeInt(if (customPlaceholder) 1 else 0)
			dest.writeInt(if (showInThemeChooser) 1 else 0)
			dest.writeString(referralListUrlName)
		}

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<BringThemeActivator> {
				override fun createFromParcel(parcel: Parcel) = with(parcel) {
					// The named arguments label the mapping but do not change evaluation order.
					// The reads run top to bottom, so each argument must stay in the position of
					// its matching write.
					BringThemeActivator(inlineActivator = readString() ?: "",
						inlineActivatorListname = readString() ?: "",
						isInlineFeature = readInt() != 0,
						fireAfterDays = readInt(),
						fullscreenTitle = readString() ?: "",
						fullscreenText = readString() ?: "",
						fullscreenButton = readString() ?: "",
						fullscreenImage = readInt(),
						fullscreenBackground = readInt(),
						isFullscreenFeature = readInt() != 0,
						isPromoted = readInt() != 0,
						campaign = readString() ?: "",
						priority = readInt(),
						customPlaceholder = readInt() != 0,
						showInThemeChooser = readInt() != 0,
						referralListUrlName = readString() ?: "")
				}

				// Required by Parcelable.Creator; all entries start as null.
				override fun newArray(size: Int): Array<BringThemeActivator?> = arrayOfNulls(size)
			}
		}
	}
}
