package ch.evtevex.bring.helpers

import android.net.Uri
import ch.evtevex.bring.activities.templates.BringTemplateViewModelType
import ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportParameters
import ch.evtevex.bring.utils.extensions.nullIfBlank
import com.google.common.base.Optional
import com.google.common.io.BaseEncoding
import com.google.gson.Gson
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

@Singleton
class BringDeeplinkValidator(private val expectedDeeplinkHost: String, private val gson: Gson) {

    /**
     * The injected constructor pins the expected host, while the primary constructor accepts any
     * host string.
     */
    @Inject
    constructor(gson: Gson) : this("links.shoppinglist.example", gson)

    /**
     * The comparison is exact and case-sensitive, so a null URI, a URI without a host, or any
     * other host gives false.
     */
    fun isBringDeeplink(deeplinkUri: Uri?): Boolean {
        return deeplinkUri != null && deeplinkUri.host != null && expectedDeeplinkHost == deeplinkUri.host
    }

    /**
     * matches() must cover the whole path, so ".+" needs at least one character after the slash:
     * "/view/x" passes and "/view/" fails. The ".*" patterns in the methods below do accept a bare
     * "/invitations/".
     */
    fun isViewDeeplink(deeplinkUri: Uri): Boolean {
        return isBringDeeplink(deeplinkUri) && deeplinkUri.path != null && (
                deeplinkUri.path!!.matches("/view/.+".toRegex())
                        || deeplinkUri.path!!.matches("/connect/.+".toRegex()))
    }

    fun isMagicLoginLinkDeeplink(deeplinkUri: Uri): Boolean {
        return isBringDeeplink(deeplinkUri) && deeplinkUri.path != null && deeplinkUri.path!!.matches("/login/magic.*".toRegex())
    }

    fun isAddStickersDeeplink(deeplinkUri: Uri): Boolean {
        return isBringDeeplink(deeplinkUri) && deeplinkUri.path != null && deeplinkUri.path!!.matches("/stickerpacks.*".toRegex())
    }

    fun isLoadInvitationLinkDeeplink(deeplinkUri: Uri): Boolean {
        return isBringDeeplink(deeplinkUri) && deeplinkUri.path != null && deeplinkUri.path!!.matches("/invitationlinks/.*".toRegex())
    }

    fun isLoadInvitationDeeplink(deeplinkUri: Uri): Boolean {
        return isBringDeeplink(deeplinkUri) && deeplinkUri.path != null && deeplinkUri.path!!.matches("/invitations/.*".toRegex())
    }

    fun isCreateListDeepLink(deeplinkUri: Uri): Boolean {
        return isBringDeeplink(deeplinkUri) && deeplinkUri.path != null && deeplinkUri.path!!.matches("/lists/create/.+".toRegex())
    }

    fun isPurchaseItemDeeplink(deeplinkUri: Uri): Boolean {
        return isBringDeeplink(deeplinkUri) && deeplinkUri.path != null && deeplinkUri.path!!.matches("/items/purchase/.+".toRegex())
    }

    fun isPurchaseItemWithDetailsDeeplink(deeplinkUri: Uri): Boolean {
        return isBringDeeplink(deeplinkUri) && deeplinkUri.path != null && deeplinkUri.path!!.matches("/items/purchase/details".toRegex())
    }

    fun isUnlockItemDeeplink(deeplinkUri: Uri): Boolean {
        return isBringDeeplink(deeplinkUri) && deeplinkUri.path != null && deeplinkUri.path!!.matches("/items/unlock/.+".toRegex())
    }

    fun isImportForDeeplink(deeplinkUri: Uri): Boolean {
        return isBringDeeplink(deeplinkUri) && deeplinkUri.path != null && deeplinkUri.path!!.matches("/import".toRegex())
    }

    /**
     * Throws if the path is null. The group captures the rest of the path, including slashes, so
     * "/lists/create/a/b" yields "a/b".
     */
    fun getThemeFromCreateListDeepLink(deeplinkUri: Uri): Optional<String> {
        val matcher: Matcher = Pattern.compile("/lists/create/(.+)").matcher(deeplinkUri.path!!)
        return if (matcher.matches()) {
            Optional.of(matcher.group(1))
        } else Optional.absent()
    }

    fun getMurmurhashForUnlockItemDeeplink(deeplinkUri: Uri): Optional<String> {
        val matcher: Matcher = Pattern.compile("/items/unlock/(.+)").matcher(deeplinkUri.path!!)
        return if (matcher.matches()) {
            Optional.of(matcher.group(1))
        } else Optional.absent()
    }

    /**
     * trimToNull turns a missing, empty or whitespace-only email into absent and trims surrounding
     * spaces otherwise.
     */
    fun getInvitationEmail(deeplinkUri: Uri): Optional<String> {
        return Optional.fromNullable(StringUtils.trimToNull(deeplinkUri.getQueryParameter("email")))
    }

    /**
     * Only the segment count is checked, not the first segment's value: "/invitations/abc" has
     * segments [invitations, abc] and yields "abc".
     */
    fun getInvitationUuid(deeplinkUri: Uri): Optional<String> {
        return if (deeplinkUri.pathSegments.size != 2) {
            Optional.absent()
        } else Optional.fromNullable(deeplinkUri.lastPathSegment)
    }

    /**
     * Used both as the Gson target for the encoded payload and as the result; utmMedium and
     * utmCampaign are private, so outside code cannot read them.
     */
    data class BringAddItemParameters(
            val deeplinkUrl: Uri,
            val itemId: String,
            val spec: String? = null,
            val imgDetailUrl: String? = null,
            val altIcon: String? = null,
            val altSection: String? = null,
            val listName: String? = null,
            val createListIfNotExists: Boolean = false,
            val utmSource: String? = null,
            private val utmMedium: String? = null,
            private val utmCampaign: String? = null,
    )

    fun parseAddItemParameters(deeplinkUri: Uri): BringAddItemParameters? {
        /**
         * The details check must run first, because "/items/purchase/details" also matches the
         * generic "/items/purchase/.+" pattern and would otherwise be read as item id "details".
         */
        if (isPurchaseItemWithDetailsDeeplink(deeplinkUri)) {
            val itemDataEncoded = deeplinkUri.getQueryParameter("data") ?: return null
            return try {
                // Malformed base64url throws IllegalArgumentException, and invalid JSON throws
                // from Gson. Both reach the catch below and give null.
                val itemDataAsJsonBytes = BaseEncoding.base64Url().decode(itemDataEncoded)
                val itemDataAsJan = String(itemDataAsJsonBytes!!, Charsets.UTF_8)
                val itemData: BringAddItemParameters = gson.fromJson(itemDataAsJan, BringAddItemParameters::class.java)
                // Gson fills fields reflectively, so itemId can arrive null even though its type
                // is non-null; a null or blank id rejects the link.
                if (itemData.itemId == null || itemData.itemId!!.isBlank()) {
                    return null
                }
                // The result is rebuilt rather than returned as parsed. deeplinkUrl is the real
                // URI, optional strings go through nullIfBlank, and the utm values come from the
                // link's query, not from the payload.
                BringAddItemParameters(
                        deeplinkUrl = deeplinkUri,
                        itemId = itemData.itemId!!,
                        spec = nullIfBlank(itemData.spec),
                        imgDetailUrl = nullIfBlank(itemData.imgDetailUrl),
                        altIcon = nullIfBlank(itemData.altIcon),
                        altSection = nullIfBlank(itemData.altSection),
                        listName = nullIfBlank(itemData.listName),
                        createListIfNotExists = itemData.createListIfNotExists,
                        utmSource = deeplinkUri.getQueryParameter("utm_source"),
                        utmMedium = deeplinkUri.getQueryParameter("utm_medium"),
                        utmCampaign = deeplinkUri.getQueryParameter("utm_campaign")
                )
            } catch (ex: Throwable) {
                Timber.e(ex, "failed to parse add item paramtgers")
                null
            }
        } else if (isPurchaseItemDeeplink(deeplinkUri)) {
            val matcher: Matcher = Pattern.compile("/items/purchase/(.+)").matcher(deeplinkUri.path!!)
            return if (matcher.matches()) {
                val itemId: String? = matcher.group(1)
                // This form uses the bring_source and bring_campaign parameters, which map to
                // utmSource and utmCampaign; utmMedium stays null.
                val bringSource = deeplinkUri.getQueryParameter("bring_source")
                val bringCampaign = deeplinkUri.getQueryParameter("bring_campaign")

                BringAddItemParameters(
                        deeplinkUrl = deeplinkUri,
                        itemId = itemId!!,
                        utmSource = bringSource,
                        utmCampaign = bringCampaign
                )
            } else {
                null
            }
        } else {
            return null
        }
    }

    // Expects /import?type=<template type>&v=<version>&src=<base64url encoded url>
    fun parseTemplateImportParameters(deeplinkUri: Uri): Optional<BringTemplateImportParameters> {
        // A missing v gives version 0 and v=2 gives 2L. A non-numeric v throws
        // NumberFormatException, which this method does not catch.
        val version = StringUtils.defaultString(deeplinkUri.getQueryParameter("v"), "0").toLong()
        val base64UrlEncodedSrc = deeplinkUri.getQueryParameter("src")
        val templateType = deeplinkUri.getQueryParameter("type")
        var type = BringTemplateViewModelType.RECIPE
        if (StringUtils.isNotBlank(templateType)) {
            // The type is uppercased with the default locale before lookup; a missing or blank
            // type keeps RECIPE.
            type = BringTemplateViewModelType.from(templateType!!.uppercase(Locale.getDefault()))
        }

        // A missing or blank src gives absent, and a decode failure is logged and also gives
        // absent.
        if (StringUtils.isNotBlank(base64UrlEncodedSrc)) {
            return try {
                val decodedBytes = BaseEncoding.base64Url().decode(base64UrlEncodedSrc!!)
                val decodedUrl = String(decodedBytes!!, Charsets.UTF_8)
                Timber.d("decoded jsonUrl to %s", decodedUrl)

                Optional.of(BringTemplateImportParameters.forDeeplinkImport(version, type, decodedUrl))
            } catch (ex: Throwable) {
                Timber.e(ex, "failed to decode recipeJsonUrl")
                Optional.absent()
            }
        } else {
            return Optional.absent()
        }
    }

}
