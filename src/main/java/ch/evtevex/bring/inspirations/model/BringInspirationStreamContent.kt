/*
 * Models the two kinds of item an inspiration stream can hold, templates and posts, as a sealed
 * hierarchy that shares one identifier accessor. Each subclass is an Android Parcelable. Its
 * writeToParcel flattens the properties in a fixed order, and its CREATOR.createFromParcel reads
 * them back in exactly that order, so any change to one list must be mirrored in the other. Enum
 * values travel as their names, booleans as 0/1 ints, tags as a string list, and tracking as a
 * nested Parcelable.
 */
package ch.evtevex.bring.inspirations.model

import android.os.Parcel
import android.os.Parcelable
import ch.evtevex.bring.templates.common.model.BringCommonTemplate
import ch.evtevex.bring.templates.common.model.BringContentOrigin
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

/**
 * Because the class is sealed, a when over an instance can be exhaustive over the two nested
 * subclasses without an else branch.
 */
sealed class BringInspirationStreamContent {

	/**
	 * Both subclasses return their uuid here, so callers can key or diff stream items without
	 * checking the subtype.
	 */
	abstract fun getIdentifier(): String

	/**
	 * Besides being stream content, this type is a BringCommonTemplate, which is why seven of its
	 * properties are overrides.
	 */
	data class BringInspirationStreamTemplate(override val uuid: String,
	                                          override val type: String,
	                                          override val contentSrcUrl: String,
	                                          val title: String,
	                                          val attributionSubtitle: String?,
	                                          val campaign: String,
	                                          val linkOutUrl: String?,
	                                          val imageUrl: String?,
	                                          val imageHeight: Int,
	                                          val imageWidth: Int,
	                                          override val likeCount: Int,
	                                          val attributionIcon: String?,
	                                          val text: String?,
	                                          override val contentOrigin: BringContentOrigin,
	                                          val attribution: String?,
	                                          override val tags: List<String>,
	                                          override val tracking: TrackingConfigurationResponse?)
		: BringInspirationStreamContent(), BringCommonTemplate, Parcelable {

		override fun getIdentifier(): String = uuid

		companion object CREATOR : Parcelable.Creator<BringInspirationStreamTemplate> {
			/**
			 * Reads values in the same order writeToParcel writes them. A null in a property read
			 * with !! throws NullPointerException, and an origin name that matches no
			 * BringContentOrigin constant makes valueOf throw IllegalArgumentException.
			 */
			override fun createFromParcel(parcel: Parcel): BringInspirationStreamTemplate {
				return BringInspirationStreamTemplate(
						uuid = parcel.readString()!!,
						type = parcel.readString()!!,
						contentSrcUrl = parcel.readString()!!,
						title = parcel.readString()!!,
						attributionSubtitle = parcel.readString(),
						campaign = parcel.readString()!!,
						linkOutUrl = parcel.readString(),
						imageUrl = parcel.readString(),
						imageHeight = parcel.readInt(),
						imageWidth = parcel.readInt(),
						likeCount = parcel.readInt(),
						attributionIcon = parcel.readString(),
						text = parcel.readString(),
						contentOrigin = BringContentOrigin.valueOf(parcel.readString()!!),
						attribution = parcel.readString(),
						tags = parcel.createStringArrayList()!!,
						tracking = parcel.readParcelable(BringInspirationStreamTemplate::class.java.classLoader))
			}

			/**
			 * Parcelable.Creator requires this to build typed arrays, and the slots start out
			 * null.
			 */
			override fun newArray(size: Int): Array<BringInspirationStreamTemplate?> =
					arrayOfNulls(size)
		}

		/**
		 * Checks reference identity first, then the subtype, then every constructor property in
		 * turn. For example, two templates that differ only in likeCount are not equal.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is BringInspirationStreamTemplate) return false

			if (uuid != other.uuid) return false
			if (type != other.type) return false
			if (contentSrcUrl != other.contentSrcUrl) return false
			if (title != other.title) return false
			if (attributionSubtitle != other.attributionSubtitle) return false
			if (campaign != other.campaign) return false
			if (linkOutUrl != other.linkOutUrl) return false
			if (imageUrl != other.imageUrl) return false
			if (imageHeight != other.imageHeight) return false
			if (imageWidth != other.imageWidth) return false
			if (likeCount != other.likeCount) return false
			if (attributionIcon != other.attributionIcon) return false
			if (text != other.text) return false
			if (contentOrigin != other.contentOrigin) return false
			if (attribution != other.attribution) return false
			if (tags != other.tags) return false
			if (tracking != other.tracking) return false

			return true
		}

		/**
		 * Folds the same properties that equals compares into one value, multiplying by 31 at each
		 * step and counting a null as 0, so equal templates get equal hashes. Int properties are
		 * added as they are: with a running result r and imageHeight 200, the step gives 31 * r +
		 * 200.
		 */
		override fun hashCode(): Int {
			var result = uuid.hashCode()
			result = 31 * result + type.hashCode()
			result = 31 * result + contentSrcUrl.hashCode()
			result = 31 * result + title.hashCode()
			result = 31 * result + (attributionSubtitle?.hashCode() ?: 0)
			result = 31 * result + campaign.hashCode()
			result = 31 * result + (linkOutUrl?.hashCode() ?: 0)
			result = 31 * result + (imageUrl?.hashCode() ?: 0)
			result = 31 * result + imageHeight
			result = 31 * result + imageWidth
			result = 31 * result + likeCount
			result = 31 * result + (attributionIcon?.hashCode() ?: 0)
			result = 31 * result + (text?.hashCode() ?: 0)
			result = 31 * result + contentOrigin.hashCode()
			result = 31 * result + (attribution?.hashCode() ?: 0)
			result = 31 * result + tags.hashCode()
			result = 31 * result + (tracking?.hashCode() ?: 0)
			return result
		}

		/**
		 * Returning 0 declares that the parcel carries no file descriptors or other special
		 * objects.
		 */
		override fun describeContents(): Int = 0

		/**
		 * The order of writes here is the order createFromParcel reads, and the two must stay
		 * aligned.
		 */
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(uuid)
			parcel.writeString(type)
			parcel.writeString(contentSrcUrl)
			parcel.writeString(title)
			parcel.writeString(attributionSubtitle)
			parcel.writeString(campaign)
			parcel.writeString(linkOutUrl)
			parcel.writeString(imageUrl)
			parcel.writeInt(imageHeight)
			parcel.writeInt(imageWidth)
			parcel.writeInt(likeCount)
			parcel.writeString(attributionIcon)
			parcel.writeString(text)
			// The enum is written by name, so the reading side matches constants by name rather
			// than by ordinal.
			parcel.writeString(contentOrigin.name)
			parcel.writeString(attribution)
			parcel.writeStringList(tags)
			// Passes flags on to the nested Parcelable. A null tracking is written as null, and
			// readParcelable then returns null on the other side.
			parcel.writeParcelable(tracking, flags)
		}
	}

	/**
	 * Unlike the template, this is not a BringCommonTemplate. It adds a nullable title, video
	 * sources, dismissal flags and two action buttons, each with a text, a link and a deeplink.
	 */
	data class BringInspirationStreamPost(val uuid: String,
	                                      val campaign: String,
	                                      val contentOrigin: BringContentOrigin,
	                                      val attribution: String?,
	                                      val attributionSubtitle: String?,
	                                      val attributionIcon: String?,
	                                      val text: String?,
	                                      val title: String?,
	                                      val closable: Boolean,
	                                      val dismissOnPrimary: Boolean,
	                                      val dismissOnSecondary: Boolean,
	                                      val imageUrl: String?,
	                                      val imageHeight: Int,
	                                      val imageWidth: Int,
	                                      val videoUrl: String?,
	                                      val videoDASHStreamUrl: String?,
	                                      val primaryActionText: String?,
	                                      val primaryActionLink: String?,
	                                      val primaryActionDeeplink: String?,
	                                      val secondaryActionText: String?,
	                                      val secondaryActionLink: String?,
	                                      val secondaryActionDeeplink: String?,
	                                      val tags: List<String>,
	                                      val tracking: TrackingConfigurationResponse?)
		: BringInspirationStreamContent(), Parcelable {

		override fun getIdentifier(): String = uuid

		// Deeplinks take precedence over plain links
		val primaryLink = primaryActionDeeplink ?: primaryActionLink
		// Both links are body properties, so they are left out of equals, hashCode and copy, and
		// they are never parceled; they are recomputed from the constructor values after
		// unparceling. For example, a null secondaryActionDeeplink with a secondaryActionLink of
		// "x" gives "x", and if both are null the result is null.
		val secondaryLink = secondaryActionDeeplink ?: secondaryActionLink

		companion object CREATOR : Parcelable.Creator<BringInspirationStreamPost> {
			/**
			 * Follows the write order in writeToParcel exactly. Booleans are restored with
			 * readInt() != 0, so any nonzero int reads as true.
			 */
			override fun createFromParcel(parcel: Parcel): BringInspirationStreamPost {
				return BringInspirationStreamPost(
						uuid = parcel.readString()!!,
						campaign = parcel.readString()!!,
						contentOrigin = BringContentOrigin.valueOf(parcel.readString()!!),
						attribution = parcel.readString(),
						attributionSubtitle = parcel.readString(),
						attributionIcon = parcel.readString(),
						text = parcel.readString(),
						title = parcel.readString(),
						closable = parcel.readInt() != 0,
						dismissOnPrimary = parcel.readInt() != 0,
						dismissOnSecondary = parcel.readInt() != 0,
						imageUrl = parcel.readString(),
						imageHeight = parcel.readInt(),
						imageWidth = parcel.readInt(),
						videoUrl = parcel.readString(),
						videoDASHStreamUrl = parcel.readString(),
						primaryActionText = parcel.readString(),
						primaryActionLink = parcel.readString(),
						primaryActionDeeplink = parcel.readString(),
						secondaryActionText = parcel.readString(),
						secondaryActionLink = parcel.readString(),
						secondaryActionDeeplink = parcel.readString(),
						tags = parcel.createStringArrayList()!!,
						tracking = parcel.readParcelable(BringInspirationStreamPost::class.java.classLoader)
				)
			}

			/**
			 * Parcelable.Creator requires this for typed arrays, and every slot starts null.
			 */
			override fun newArray(size: Int): Array<BringInspirationStreamPost?> = arrayOfNulls(size)
		}

		override fun describeContents(): Int = 0

		// Writes in the order createFromParcel reads. primaryLink and secondaryLink are not
		// written because they are derived on construction.
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(uuid)
			parcel.writeString(campaign)
			parcel.writeString(contentOrigin.name)
			parcel.writeString(attribution)
			parcel.writeString(attributionSubtitle)
			parcel.writeString(attributionIcon)
			parcel.writeString(text)
			parcel.writeString(title)
			// Booleans have no direct write call here, so each flag is written as an int, 1 for
			// true and 0 for false.
			parcel.writeInt(if (closable) 1 else 0)
			parcel.writeInt(if (dismissOnPrimary) 1 else 0)
			parcel.writeInt(if (dismissOnSecondary) 1 else 0)
			parcel.writeString(imageUrl)
			parcel.writeInt(imageHeight)
			parcel.writeInt(imageWidth)
			parcel.writeString(videoUrl)
			parcel.writeString(videoDASHStreamUrl)
			parcel.writeString(primaryActionText)
			parcel.writeString(primaryActionLink)
			parcel.writeString(primaryActionDeeplink)
			parcel.writeString(secondaryActionText)
			parcel.writeString(secondaryActionLink)
			parcel.writeString(secondaryActionDeeplink)
			parcel.writeStringList(tags)
			parcel.writeParcelable(tracking, flags)
		}
	}

}
