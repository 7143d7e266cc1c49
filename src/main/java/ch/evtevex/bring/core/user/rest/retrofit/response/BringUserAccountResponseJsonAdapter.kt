/*
 * Converts between a JSON object and BringUserAccountResponse using Moshi's streaming reader and
 * writer. The constructor fetches the key table and four value adapters from the Moshi instance
 * once, and both directions reuse them. fromJson matches each key by its index in the table and
 * lets the matching adapter parse the value into a nullable local. Only after the whole object is
 * read does it check the three required fields and build the result. toJson writes all seven keys
 * in a fixed order, and the nested locale goes to whatever adapter Moshi supplies for UserLocale.
 */
package ch.evtevex.bring.core.user.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringUserAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringUserAccountResponse>() {

  /**
   * The order of keys here sets the indices that selectName returns, and fromJson's branches 0 to
   * 6 depend on them, so adding or reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userUuid", "publicUserUuid",
      "emailVerified", "userLocale", "email", "name", "photoPath")

  /**
   * This one non-null string adapter serves both userUuid and publicUserUuid; its fromJson can
   * still return null for a JSON null, which fromJson turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "userUuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "emailVerified")

  private val nullableUserLocaleAdapter: JsonAdapter<BringUserAccountResponse.UserLocale?> = moshi.adapter<BringUserAccountResponse.UserLocale?>(
      BringUserAccountResponse.UserLocale::class.java, emptySet(), "userLocale")

  /**
   * Shared by email, name and photoPath, all of which accept a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "email")

  override fun fromJson(reader: JsonReader): BringUserAccountResponse {
    // Every local starts as null so that after the loop a null means the key never appeared;
    // emailVerified is a nullable Boolean for the same reason.
    var userUuid: String? = null
    var publicUserUuid: String? = null
    var emailVerified: Boolean? = null
    var userLocale: BringUserAccountResponse.UserLocale? = null
    var email: String? = null
    var name: String? = null
    var photoPath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, and that key and its whole value are
      // skipped, so extra fields in the payload do not fail the parse.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, which is a
        // different error from the missingProperty thrown later for an absent key.
        0 -> userUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userUuid",
            "userUuid", reader)
        1 -> publicUserUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "publicUserUuid", "publicUserUuid", reader)
        2 -> emailVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "emailVerified", "emailVerified", reader)

        3 -> userLocale = nullableUserLocaleAdapter.fromJson(reader)
        4 -> email = nullableStringAdapter.fromJson(reader)
        5 -> name = nullableStringAdapter.fromJson(reader)
        6 -> photoPath = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required fields are checked only after the object is closed, so keys may come in any order,
    // and a repeated key keeps its last value; for example {"userUuid":"a","emailVerified":true}
    // fails on publicUserUuid.
    reader.endObject()
    return BringUserAccountResponse(
        userUuid = userUuid ?: throw Util.missingProperty("userUuid", "userUuid", reader),
        publicUserUuid = publicUserUuid ?: throw Util.missingProperty("publicUserUuid",
            "publicUserUuid", reader),
        emailVerified = emailVerified ?: throw Util.missingProperty("emailVerified",
            "emailVerified", reader),
        userLocale = userLocale,
        email = email,
        name = name,
        photoPath = photoPath
    )
  }

  override fun toJson(writer: JsonWriter, value: BringUserAccountResponse?) {
    // Only the top-level value has to be non-null; null nested properties are handed to the
    // nullable adapters below.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userUuid")
    stringAdapter.toJson(writer, value.userUuid)
    writer.name("publicUserUuid")
    stringAdapter.toJson(writer, value.publicUserUuid)
    writer.name("emailVerified")
    booleanAdapter.toJson(writer, value.emailVerified)
    writer.name("userLocale")
    nullableUserLocaleAdapter.toJson(writer, value.userLocale)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("photoPath")
    nullableStringAdapter.toJson(writer, value.photoPath)
    writer.endObject()
  }

  /**
   * 46 is the exact length of the result: 21 characters for the prefix, 24 for the type name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("BringUserAccountResponse").append(')')
  }
}
