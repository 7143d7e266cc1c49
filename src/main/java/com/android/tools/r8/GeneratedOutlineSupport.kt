@file:JvmName("GeneratedOutlineSupport")

package com.android.tools.r8

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.networking.sync.BringSyncable
import ch.evtevex.bring.offers.manager.brochureLog
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.tracking.BringScreenTracker_Factory
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker

import com.drew.lang.Rational
import com.google.android.exoplayer2.Format
import com.jakewharton.rxbinding4.view.ViewClickObservable
import com.squareup.moshi.JsonReader

import dagger.internal.SingleCheck

import io.reactivex.rxjava3.core.Single

import `j$`.util.Optional

import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.text.DecimalFormat
import java.util.Arrays
import java.util.Objects

import javax.inject.Provider

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Reflection
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

import okhttp3.OkHttpClient

import org.xmlpull.v1.XmlPullParser

import retrofit2.Retrofit

public fun outline0(value: Float, origin: Float, scale: Float, base: Float): Float = (value - origin) * scale + base

public fun outline1(a: Int, b: Int, scale: Int, offset: Int): Int = (a + b) * scale + offset

public fun outline2(a: Int, b: Int, divisor: Int, offset: Int): Int = a * b / divisor + offset

public fun outline3(text: String?, offset: Int): Int {
    return text.toString().length + offset
}

public fun outline4(text: String, offset: Int, scale: Int): Int {
    return (text.hashCode() + offset) * scale
}

public fun outline5(list: List<*>, offset: Int, scale: Int): Int {
    return (list.hashCode() + offset) * scale
}

public fun outline6(map: Map<*, *>, offset: Int, scale: Int): Int {
    return (map.hashCode() + offset) * scale
}

public fun outline7(context: Context?, message: String?, packageContext: Context, target: Class<*>): Intent {
    Intrinsics.checkNotNullParameter(context, message)
    return Intent(packageContext, target)
}

public fun outline8(key: String?, value: String?): Bundle = Bundle().apply { putString(key, value) }

public fun outline9(parent: ViewGroup, inflaterMessage: String?, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View {
    val inflater = LayoutInflater.from(parent.getContext())
    Intrinsics.checkNotNullExpressionValue(inflater, inflaterMessage)
    return inflater.inflate(layoutRes, root, attachToRoot)
}

public fun outline10(parent: ViewGroup, inflaterMessage: String?, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean, viewMessage: String?): View {
    val inflater = LayoutInflater.from(parent.getContext())
    Intrinsics.checkNotNullExpressionValue(inflater, inflaterMessage)
    val view: View? = inflater.inflate(layoutRes, root, attachToRoot)
    Objects.requireNonNull(view, viewMessage)
    return view!!
}

public fun outline11(id: Int): Format.Builder = Format.Builder().setId(id)

public fun outline12(view: View?, viewMessage: String?, other: View?, otherMessage: String?, target: View): ViewClickObservable {
    Intrinsics.checkNotNullExpressionValue(view, viewMessage)
    Intrinsics.checkParameterIsNotNull(other, otherMessage)
    return ViewClickObservable(target)
}

public fun outline13(button: Button?, buttonMessage: String?, other: Button?, otherMessage: String?, target: Button): ViewClickObservable {
    Intrinsics.checkNotNullExpressionValue(button, buttonMessage)
    Intrinsics.checkParameterIsNotNull(other, otherMessage)
    return ViewClickObservable(target)
}

public fun outline14(view: TextView?, viewMessage: String?, other: TextView?, otherMessage: String?, target: TextView): ViewClickObservable {
    Intrinsics.checkNotNullExpressionValue(view, viewMessage)
    Intrinsics.checkParameterIsNotNull(other, otherMessage)
    return ViewClickObservable(target)
}

public fun outline15(message: String?): Single<*> {
    val single: Single<*> = Single.just(Optional.empty<Any>())
    Intrinsics.checkNotNullExpressionValue(single, message)
    return single
}

// Boxes the value before the reader enters the JSON object.
@Throws(IOException::class)
public fun outline16(reader: JsonReader?, message: String?, value: Int): Int? {
    Intrinsics.checkNotNullParameter(reader, message)
    val result: Int? = value
    reader!!.beginObject()
    return result
}

public fun <T : Any> outline17(retrofit: Retrofit?, retrofitMessage: String?, serviceClass: Class<T>, serviceMessage: String?): T {
    Intrinsics.checkNotNullParameter(retrofit, retrofitMessage)
    val service = retrofit!!.create(serviceClass)
    Intrinsics.checkNotNullExpressionValue(service, serviceMessage)
    return service
}

public fun outline18(capacity: Int, text: String?, number: Int): String {
    return StringBuilder(capacity).append(text).append(number).toString()
}

public fun outline19(capacity: Int, text: String?, number: Int, suffix: String?, suffixNumber: Int): String {
    return StringBuilder(capacity).append(text).append(number).append(suffix).append(suffixNumber).toString()
}

public fun outline20(capacity: Int, first: String?, second: String?, separator: Char, message: String?): String {
    val result: String = StringBuilder(capacity).append(first).append(second).append(separator).toString()
    Intrinsics.checkNotNullExpressionValue(result, message)
    return result
}

public fun outline21(view: RecyclerView, builder: StringBuilder): String {
    return builder.append(view.exceptionLabel()).toString()
}

public fun outline22(syncable: BringSyncable, builder: StringBuilder, suffix: String?): String {
    return builder.append(syncable.syncedEntityName).append(suffix).toString()
}

public fun outline23(brochure: BringBrochure, builder: StringBuilder, suffix: String?): String {
    return builder.append(brochureLog(brochure)).append(suffix).toString()
}

public fun outline24(rational: Rational, format: DecimalFormat, builder: StringBuilder, suffix: String?): String {
    return builder.append(format.format(rational.toDouble())).append(suffix).toString()
}

public fun outline25(e: IOException, builder: StringBuilder): String {
    return builder.append(e.message).toString()
}

public fun outline26(type: Class<*>, builder: StringBuilder): String {
    return builder.append(type.getName()).toString()
}

public fun outline27(type: Class<*>, builder: StringBuilder, separator: String?, suffix: String?): String {
    return builder.append(type.getSimpleName()).append(separator).append(type.getSimpleName()).append(suffix).toString()
}

public fun outline28(first: String?, separator: Char, second: String?): String {
    return first + separator + second
}

public fun outline29(text: String?, number: Int): String {
    return text + number
}

public fun outline30(text: String?, number: Int, suffix: String?): String {
    return text + number + suffix
}

public fun outline31(text: String?, number: Int, suffix: String?, otherNumber: Int): String {
    return text + number + suffix + otherNumber
}

public fun outline32(text: String?, number: Long): String {
    return text + number
}

public fun outline33(text: String?, number: Long, suffix: String?): String {
    return text + number + suffix
}

public fun outline34(text: String?, fragment: Fragment?, suffix: String?): String {
    return text + fragment + suffix
}

public fun outline35(text: String?, file: File?): String {
    return text + file
}

public fun outline36(text: String?, file: File?, suffix: String?): String {
    return text + file + suffix
}

public fun outline37(text: String?, value: Int?, suffix: String?): String {
    return text + value + suffix
}

public fun outline38(text: String?, value: Any?): String {
    return text + value
}

public fun outline39(text: String?, suffix: String?): String {
    return text + suffix
}

public fun outline40(text: String?, middle: String?, suffix: String?): String {
    return text + middle + suffix
}

public fun outline41(text: String?, type: Type?): String {
    return text + type
}

public fun outline42(builder: StringBuilder, number: Int, separator: Char): String {
    return builder.append(number).append(separator).toString()
}

public fun outline43(builder: StringBuilder, number: Int, suffix: String?): String {
    return builder.append(number).append(suffix).toString()
}

public fun outline44(builder: StringBuilder, number: Long, suffix: String?): String {
    return builder.append(number).append(suffix).toString()
}

public fun outline45(builder: StringBuilder, source: BringOnboardingFlowTracker.ViewSource?, separator: Char): String {
    return builder.append(source).append(separator).toString()
}

public fun outline46(builder: StringBuilder, text: String?, separator: Char): String {
    return builder.append(text).append(separator).toString()
}

public fun outline47(builder: StringBuilder, text: String?, separator: Char): String {
    return builder.append(text).append(separator).toString()
}

public fun outline48(builder: StringBuilder, first: String?, second: String?): String {
    return builder.append(first).append(second).toString()
}

public fun outline49(builder: StringBuilder, first: String?, second: String?, third: String?): String {
    return builder.append(first).append(second).append(third).toString()
}

public fun outline50(builder: StringBuilder, list: List<*>?, separator: Char): String {
    return builder.append(list).append(separator).toString()
}

public fun outline51(builder: StringBuilder, map: Map<*, *>?, separator: Char): String {
    return builder.append(map).append(separator).toString()
}

public fun outline52(builder: StringBuilder, flag: Boolean, separator: Char): String {
    return builder.append(flag).append(separator).toString()
}

public fun outline53(list: List<*>, builder: StringBuilder, suffix: String?): String {
    return builder.append(list.size).append(suffix).toString()
}

public fun outline54(marker: SimpleTypeMarker, builder: StringBuilder): String {
    return builder.append(Reflection.getOrCreateKotlinClass(marker.javaClass)).toString()
}

public fun outline55(marker: TypeConstructorMarker, builder: StringBuilder): String {
    return builder.append(Reflection.getOrCreateKotlinClass(marker.javaClass)).toString()
}

public fun outline56(parser: XmlPullParser, builder: StringBuilder, suffix: String?): String {
    return builder.append(parser.getPositionDescription()).append(suffix).toString()
}

public fun outline57(args: Array<Any?>, count: Int, pattern: String, message: String?): String {
    val result: String = String.format(pattern, *Arrays.copyOf(args, count))
    Intrinsics.checkNotNullExpressionValue(result, message)
    return result
}

public fun outline58(c: Char): StringBuilder = StringBuilder().append(c)

public fun outline59(brochure: BringBrochure?, message: String?, text: String?): StringBuilder {
    Intrinsics.checkNotNullParameter(brochure, message)
    return StringBuilder().append(text)
}

public fun outline60(text: String?): StringBuilder {
    return StringBuilder().append(text)
}

public fun outline61(text: String?, number: Int, suffix: String?): StringBuilder {
    return StringBuilder().append(text).append(number).append(suffix)
}

public fun outline62(text: String?, number: Long, suffix: String?): StringBuilder {
    return StringBuilder().append(text).append(number).append(suffix)
}

public fun outline63(first: String?, second: String?): StringBuilder {
    return StringBuilder().append(first).append(second)
}

public fun outline64(first: String?, second: String?, third: String?): StringBuilder {
    return StringBuilder().append(first).append(second).append(third)
}

public fun outline65(text: String?, marker: SimpleTypeMarker?, suffix: String?): StringBuilder {
    return StringBuilder().append(text).append(marker).append(suffix)
}

public fun outline66(text: String?, marker: TypeConstructorMarker?, suffix: String?): StringBuilder {
    return StringBuilder().append(text).append(marker).append(suffix)
}

// Registers a new empty list under the key and returns it.
public fun <T> outline67(map: LinkedHashMap<String?, ArrayList<T>>, key: String?): ArrayList<T> {
    val list = ArrayList<T>()
    map.put(key, list)
    return list
}

public fun outline68(list: List<*>?, message: String?): ArrayList<Any?> {
    Intrinsics.checkNotNullExpressionValue(list, message)
    return ArrayList()
}

public fun outline69(provider: Provider<*>): Provider<*> = SingleCheck.provider(BringScreenTracker_Factory(provider))

public fun outline70(base: ProtoBuf.Type, other: ProtoBuf.Type): ProtoBuf.Type = ProtoBuf.Type.newBuilder(base).mergeFrom(other).buildPartial()

public fun outline71(builder: OkHttpClient.Builder, retrofit: Retrofit?, message: String?): OkHttpClient {
    val client = OkHttpClient(builder)
    Intrinsics.checkNotNullParameter(retrofit, message)
    return client
}

public fun outline72(retrofit: Retrofit?, message: String?, other: Retrofit): Retrofit.Builder {
    Intrinsics.checkNotNullParameter(retrofit, message)
    return Retrofit.Builder(other)
}

public fun outline73(
    key0: Int, map: HashMap<Int, String?>, value0: String?,
    key1: Int, value1: String?,
    key2: Int, value2: String?,
    key3: Int, value3: String?
) {
    map.put(key0, value0)
    map.put(key1, value1)
    map.put(key2, value2)
    map.put(key3, value3)
}

public fun outline74(value0: Int, map: HashMap<String?, Int>, key0: String?, value1: Int, key1: String?, value2: Int, key2: String?, value3: Int, key3: String?) {
    map.put(key0, value0)
    map.put(key1, value1)
    map.put(key2, value2)
    map.put(key3, value3)
}

public fun outline75(value0: Int, map: HashMap<String?, Int>, key0: String?, value1: Int, key1: String?, value2: Int, key2: String?, value3: Int, key3: String?) {
    map.put(key0, value0)
    map.put(key1, value1)
    map.put(key2, value2)
    map.put(key3, value3)
}

public fun outline76(text: String?, number: Int, tag: String?) {
    Log.w(tag, text + number)
}

public fun outline77(text: String?, suffix: String?, tag: String?) {
    Log.w(tag, text + suffix)
}

public fun outline78(first: String?, firstMessage: String?, second: String?, secondMessage: String?, third: String?, thirdMessage: String?) {
    Intrinsics.checkNotNullParameter(first, firstMessage)
    Intrinsics.checkNotNullParameter(second, secondMessage)
    Intrinsics.checkNotNullParameter(third, thirdMessage)
}

public fun outline79(builder: StringBuilder, text: String?, tag: String?) {
    builder.append(text)
    Log.w(tag, builder.toString())
}

public fun outline80(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
    builder.append(first).append(second).append(third).append(fourth)
}

public fun outline81(builder: StringBuilder, first: String?, second: String?, third: String?, tag: String?) {
    builder.append(first).append(second).append(third)
    Log.w(tag, builder.toString())
}

public fun outline82(args: Array<Any?>, count: Int, pattern: String, message: String?, tracker: BringFirebaseAnalyticsTracker, category: String?, label: String?) {
    val formatted = String.format(pattern, *Arrays.copyOf(args, count))
    Intrinsics.checkNotNullExpressionValue(formatted, message)
    tracker.trackGAEvent(category, formatted, label)
}

public fun outline83(field: Flags.BooleanFlagField, index: Int, message: String?): Boolean {
    val value: Boolean? = field.get(index)
    Intrinsics.checkNotNullExpressionValue(value, message)
    return value!!
}
