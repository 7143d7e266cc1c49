/*
 * Connects template callers to the backend: each method calls one of the Retrofit services and
 * turns the reply into a domain model or a Boolean. Content loads either straight from a core-API
 * URL or, for any other URL, through a backend parse of the url-safe base64 encoded address. Most
 * public write methods reduce their NetworkResult to a Boolean through a success-filter object
 * that yields true only for NetworkResult.Success. The companion holds the static mappers between
 * payloads and domain models, shared with UpdateTemplateWithImageMapper and
 * TemplateResponseMapper.
 */
package ch.evtevex.bring.templates.common.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.templates.common.model.BringContentOrigin
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.common.model.BringUserTemplate
import ch.evtevex.bring.templates.common.rest.retrofit.common.BringTemplateContentPayload
import ch.evtevex.bring.templates.common.rest.retrofit.requests.StoreTemplateContentRequest
import ch.evtevex.bring.templates.common.rest.retrofit.responses.BringTemplateResponse
import ch.evtevex.bring.templates.common.rest.retrofit.service.RetrofitBringTemplateContentService
import ch.evtevex.bring.templates.common.rest.retrofit.service.RetrofitBringTemplateService
import ch.evtevex.bring.utils.encodeToUrlSafeBase64
import ch.evtevex.bring.utils.extensions.nullIfBlank


import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * retrofitBringTemplateService must stay publicly readable, because UpdateTemplateWithImageMapper
 * receives this service and calls its updateTemplateWithImage directly. updateTemplateWithImage
 * builds the PNG request body first and then flatMaps into that mapper, so the image is converted
 * before the request is built.
 */
class BringTemplateService @Inject constructor(
    val retrofitBringTemplateService: RetrofitBringTemplateService,
    val retrofitTemplateContentService: RetrofitBringTemplateContentService,
    val bringEndpoints: BringEndpoints
) {

  /**
   * The choice is a plain substring test against bringEndpoints.coreApi, so a match anywhere in
   * the URL selects the direct load. Any URL that contains that string is loaded through
   * retrofitTemplateContentService, and every other URL goes to parseTemplateFromUrl.
   */
  fun loadTemplateContentFromUrl(templateContentSrcUrl: String): Single<NetworkResult<BringTemplateContent>> =
      if (templateContentSrcUrl.contains(bringEndpoints.coreApi)) {
        // Both branches end in mapTemplateContent, so callers get the same BringTemplateContent
        // shape wherever the content came from.
        retrofitTemplateContentService.loadTemplateContentFromUrl(templateContentSrcUrl).mapNetworkResponse(::mapTemplateContent)
      } else {
        // content outside of the core api is parsed by the backend from the base64 encoded url
        parseTemplateFromUrl(templateContentSrcUrl)
      }

  /**
   * Lets the backend parse the page at [url] (sent url-safe base64 encoded) into template content.
   */
  fun parseTemplateFromUrl(url: String): Single<NetworkResult<BringTemplateContent>> =
      retrofitBringTemplateService.parseRecipeUrl(url.encodeToUrlSafeBase64()).mapNetworkResponse(::mapTemplateContent)

  /**
   * The result always has contentOrigin OTHER, because mapTemplateResponse sets that value for
   * every response, fetched or stored.
   */
  fun loadTemplate(templateUuid: String): Single<NetworkResult<BringUserTemplate>> =
      retrofitBringTemplateService.getTemplate(templateUuid).mapNetworkResponse { mapTemplateResponse(this) }

  /**
   * Saves content without an image. The content version is always 1, and originSrc is sent as the
   * origin source.
   */
  internal fun storeTemplateContentOnly(
      userUuid: String,
      originSrc: String,
      type: String,
      templateContent: BringTemplateContent
  ): Single<NetworkResult<BringUserTemplate>> {
    // storeNewTemplate calls this with type TEMPLATE and an empty origin, then reduces the mapped
    // BringUserTemplate result to a Boolean.
    return retrofitBringTemplateService.storeTemplateContent(
        StoreTemplateContentRequest(
            type = type,
            userUuid = userUuid,
            contentVersion = 1,
            originSource = originSrc,
            content = templateContent.mapTemplateContentRequest()
        )
    ).mapNetworkResponse { mapTemplateResponse(this) }
  }

  /**
   * Saves a new user template with its image (PNG bytes). True when the server stored it.
   */
  fun storeTemplateWithImage(userUuid: String, templateContent: BringTemplateContent, image: ByteArray): Single<Boolean> =
      retrofitBringTemplateService.storeTemplateContent(
          newTemplateRequest(userUuid, templateContent),
          TemplateImageRequestBodyMapper.apply(image)
      )
          .mapNetworkResponse({ this }, "")
          .map(StoreTemplateWithImageSuccessFilter)

  /**
   * Saves a new user template without an image. True when the server stored it.
   */
  fun storeNewTemplate(userUuid: String, templateContent: BringTemplateContent): Single<Boolean> =
      storeTemplateContentOnly(userUuid, "", "TEMPLATE", templateContent)
          .map { NewUserTemplateSuccessFilter.apply(it) }

  /**
   * Replaces the content and the image of the user's template [templateUuid].
   */
  fun updateTemplateWithImage(userUuid: String, templateUuid: String, templateContent: BringTemplateContent, image: ByteArray): Single<Boolean> =
      Single.just(image)
          .map(TemplateImageRequestBodyMapper)
          .flatMap(UpdateTemplateWithImageMapper(userUuid, this, templateContent, templateUuid))
          .mapNetworkResponse({ this }, "")
          .map(UpdateTemplateWithImageSuccessFilter)

  /**
   * Replaces the content of the user's template [templateUuid], keeping its image.
   */
  fun updateTemplateContentOnly(userUuid: String, templateUuid: String, templateContent: BringTemplateContent): Single<Boolean> =
      retrofitBringTemplateService.updateTemplate(templateUuid, newTemplateRequest(userUuid, templateContent))
          .mapNetworkResponse({ this }, "")
          .map(UpdateTemplateContentOnlySuccessFilter)

  /**
   * Removes the image of the user's template [templateUuid].
   */
  fun deleteUserTemplateImage(templateUuid: String): Single<Boolean> =
      retrofitBringTemplateService.deleteUserTemplateImage(templateUuid)
          .mapNetworkResponse({ this }, "")
          .map(DeleteUserTemplateImageSuccessFilter)

  /** A user's own template: type TEMPLATE, content version 1, no origin. */
  private fun newTemplateRequest(userUuid: String, templateContent: BringTemplateContent) =
      StoreTemplateContentRequest(
          type = "TEMPLATE",
          userUuid = userUuid,
          contentVersion = 1,
          originSource = "",
          content = templateContent.mapTemplateContentRequest()
      )

  /**
   * True when the server deleted the template.
   */
  fun deleteTemplate(templateUuid: String): Single<Boolean> =
      retrofitBringTemplateService.deleteTemplate(templateUuid)
          .mapNetworkResponse({ this }, "")
          .map(DeleteTemplateListSuccessFilter)

  /**
   * mapTemplateContentRequest is an extension declared inside the companion, so code outside the
   * class reaches it only within with(BringTemplateService), as UpdateTemplateWithImageMapper
   * does.
   */
  companion object {
    // @JvmStatic exposes each mapper as a static method of BringTemplateService for Java callers.
    @JvmStatic
    fun mapTemplateContent(payload: BringTemplateContentPayload): BringTemplateContent {
      // Falls back to ingredients when items is null or empty. For example, items = [] with
      // ingredients = [milk] gives [milk], and items = [eggs] ignores ingredients entirely. When
      // both are null, items stays null and orEmpty below turns it into an empty list.
      val items = payload.items?.takeIf { it.isNotEmpty() } ?: payload.ingredients
      // A missing image width, image height or likeCount becomes 0, a missing baseQuantity becomes
      // 4, and a missing name becomes an empty title. Nutrition is always created and holds null
      // calories and fat when the payload has no nutrition. The !! on itemId depends on the
      // preceding filter, which lets only non-null, non-blank ids through.
      return BringTemplateContent(
          title = payload.name.orEmpty(),
          tagline = payload.tagline.nullIfBlank(),
          attribution = payload.author.nullIfBlank(),
          attributionSubtitle = payload.attributionSubtitle.nullIfBlank(),
          attributionIcon = payload.attributionIcon.nullIfBlank(),
          linkOutUrl = payload.linkOutUrl.nullIfBlank(),
          recipeUrl = payload.recipeUrl.nullIfBlank(),
          imageUrl = payload.imageUrl.nullIfBlank(),
          imageWidth = payload.imageWidth ?: 0,
          imageHeight = payload.imageHeight ?: 0,
          likeCount = payload.likeCount ?: 0,
          servings = payload.servings.nullIfBlank(),
          time = payload.time.nullIfBlank(),
          nutrition = BringTemplateContent.Nutrition(payload.nutrition?.calories, payload.nutrition?.fat),
          baseQuantity = payload.baseQuantity ?: 4,
          enableQuantityChange = payload.enableQuantityChange,
          tags = payload.tags.orEmpty(),
          ingredients = items.orEmpty().asSequence()
              // trim beginning and ending whitespaces of the item ids; blank ids are dropped
              .filter { !it.itemId?.trim().isNullOrBlank() }
              .map {
                // A missing stock becomes false.
                BringTemplateContent.Item(
                    spec = it.spec,
                    itemId = it.itemId!!.trim(),
                    altIcon = it.altIcon,
                    altSection = it.altSection,
                    stock = it.stock ?: false
                )
              }
              .toList()
      )
    }

    // Mirrors mapTemplateContent with two differences. Items that were read from the payload's
    // items field are written back under ingredients. Defaults filled in on load (0 sizes,
    // baseQuantity 4, empty title) are sent as real values.
    @JvmStatic
    fun BringTemplateContent.mapTemplateContentRequest(): BringTemplateContentPayload {
      return BringTemplateContentPayload(
          name = title,
          tagline = tagline.nullIfBlank(),
          author = attribution.nullIfBlank(),
          attributionSubtitle = attributionSubtitle.nullIfBlank(),
          attributionIcon = attributionIcon.nullIfBlank(),
          linkOutUrl = linkOutUrl.nullIfBlank(),
          recipeUrl = recipeUrl.nullIfBlank(),
          likeCount = likeCount,
          imageUrl = imageUrl.nullIfBlank(),
          imageWidth = imageWidth,
          imageHeight = imageHeight,
          servings = servings.nullIfBlank(),
          time = time.nullIfBlank(),
          nutrition = BringTemplateContentPayload.Nutrition(nutrition?.calories, nutrition?.fat),
          tags = tags,
          ingredients = ingredients.map {
            // Items are copied as held. itemId is not trimmed again here, so trimmed ids depend on
            // the content having passed through mapTemplateContent.
            BringTemplateContentPayload.Item(
                spec = it.spec,
                itemId = it.itemId,
                altIcon = it.altIcon,
                altSection = it.altSection,
                stock = it.stock
            )
          },
          baseQuantity = baseQuantity,
          enableQuantityChange = enableQuantityChange
      )
    }

    // Shared by loadTemplate, storeTemplateContentOnly and TemplateResponseMapper, so a change to
    // these defaults affects all three.
    @JvmStatic
    fun mapTemplateResponse(response: BringTemplateResponse): BringUserTemplate {
      // A missing likeCount becomes 0 and missing tags become an empty list. A stored template is
      // the user's own, so its origin is OTHER.
      return BringUserTemplate(
          uuid = response.uuid,
          type = response.type,
          contentSrcUrl = response.contentSrcUrl,
          contentOrigin = BringContentOrigin.OTHER,
          likeCount = response.likeCount ?: 0,
          tags = response.tags.orEmpty(),
      )
    }
  }
}
