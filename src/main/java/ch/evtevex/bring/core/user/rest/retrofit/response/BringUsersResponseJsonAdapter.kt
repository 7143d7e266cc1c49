/*
 * Moshi adapter that reads and writes BringUsersResponse, whose only property is the users list.
 * fromJson tracks in one mask bit whether the users key appeared. If the key is absent, it calls
 * the cached defaults constructor so that the declared empty list is used. toJson always writes
 * the users key.
 */
package ch.evtevex.bring.core.user.rest.retrofit.response

import ch.evtevex.bring.core.model.BringUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringUsersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringUsersResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("users")

  /**
   * Built from the parameterized type List<BringUser>, so each element is parsed by whatever
   * adapter Moshi provides for BringUser.
   */
  private val nullableListOfBringUserAdapter: JsonAdapter<List<BringUser>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BringUser::class.java), emptySet(),
      "users")

  @Volatile
  private var constructorRef: Constructor<BringUsersResponse>? = null

  override fun fromJson(reader: JsonReader): BringUsersResponse {
    var users: List<BringUser>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null stores null here and still clears bit 0, so the result holds
          // null rather than the empty default.
          users = nullableListOfBringUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All properties were present, call the constructor directly
      return BringUsersResponse(
          users
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          BringUsersResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // With bit 0 still set, the defaults constructor substitutes listOf() for users, so the
      // input {} yields an empty list.
      return localConstructor.newInstance(
          users,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BringUsersResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("users")
    nullableListOfBringUserAdapter.toJson(writer, value.users)
    writer.endObject()
  }

  /**
   * 40 = the 21-character prefix + the 18-character class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BringUsersResponse").append(')') }
}
