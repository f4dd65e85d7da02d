/*
 * Collects unrelated stateless helpers in a companion object: view shadow offsets, geometry math,
 * an HMAC-based byte expansion, lenient string formatting, list bound checks, copying bytes from a
 * packet into a ByteBuffer, and navigation options. The helpers share no state. The shadow helpers
 * are the one linked group, since refreshShadowOffset hands view backgrounds to
 * updateShadowCompatOffset. Instances also act as a Retrofit Callback<Any> and a
 * ValidateVpaCallback, and they provide chart fill and interpolation overrides that compute small
 * values from their arguments.
 */
package com.payu.gpay.utils

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.j
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.s
import androidx.compose.foundation.text.V
import androidx.compose.ui.g
import androidx.compose.ui.geometry.f
import androidx.compose.ui.graphics.f0
import androidx.compose.ui.graphics.h0
import androidx.compose.ui.text.i
import androidx.compose.ui.text.x
import androidx.core.view.L
import androidx.navigation.D
import androidx.navigation.E
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.RestClient
import com.google.android.material.shape.h
import com.google.android.material.shape.l
import com.nineoldandroids.animation.k
import com.razorpay.ValidateVpaCallback
import com.squareup.picasso.e
import java.io.EOFException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.util.logging.Level
import java.util.logging.Logger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.collections.n
import kotlinx.coroutines.K
import kotlinx.serialization.SerializationException
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * The Retrofit and ValidateVpaCallback overrides below change no state, so an instance registered
 * as one of these callbacks observes results without acting on them.
 */
class CommonUtils : Callback<Any>, e, ValidateVpaCallback, com.github.mikephil.charting.formatter.c, k {

    companion object {


        /**
         * Applies the summed elevation of the view's ancestors to the drawable as its parent
         * elevation when the drawable's elevation overlay is enabled.
         */
        @JvmStatic
        fun updateShadowCompatOffset(view: View, materialShapeDrawable: h) {
            val overlayProvider = materialShapeDrawable.a.b
            // The offset is only recomputed when the drawable's nested value is non-null and its
            // boolean is set; otherwise the method returns before walking the hierarchy.
            val isShadowEnabled =
                overlayProvider != null && overlayProvider.a
            var yOffset = 0f
            if (!isShadowEnabled) {
                return
            }
            var parent = view.parent
            // Adds L.i.i for each ancestor that is a View and stops at the first parent that is
            // not, such as the view root, which is a ViewParent but not a View.
            while (parent is View) {
                yOffset += L.i.i(parent)
                parent = parent.getParent()
            }
            // The value is written and x() is called only when the sum differs, so repeated calls
            // on an unchanged hierarchy skip that work.
            if (materialShapeDrawable.a.m != yOffset) {
                materialShapeDrawable.a.m = yOffset
                materialShapeDrawable.x()
            }
        }

        @JvmStatic
        fun refreshShadowOffset(view: View) {
            val background = view.background
            if (background is h) {
                updateShadowCompatOffset(view, background)
            }
        }

        @JvmStatic
        fun setShadowElevation(view: View, elevation: Float) {
            val background = view.background
            if (background is h) {
                background.n(elevation)
            }
        }

        @JvmStatic
        fun <T : Enum<T>> enumEntriesOf(
            entries: Array<T>,
        ): kotlin.enums.b<T> = kotlin.enums.b(entries)

        @JvmStatic
        fun Long.shrinkSize(px: Float): Long {
            return com.google.android.play.core.appupdate.d.g(
                Math.max(0f, androidx.compose.ui.geometry.a.b(this@shrinkSize) - px),
                Math.max(0f, androidx.compose.ui.geometry.a.c(this@shrinkSize) - px),
            )
        }

        /**
         * Expands the label and seed into [length] bytes using HMAC with the given secret:
         * each round chains the previous MAC output and appends HMAC(chain + label + seed).
         */
        @JvmStatic
        fun prf(secret: SecretKeySpec, label: ByteArray, seed: ByteArray, length: Int): ByteArray {
            val labelAndSeed = V.E(label, seed)
            val mac = Mac.getInstance(secret.algorithm)
            // This check comes after Mac.getInstance, so an unknown algorithm fails first with
            // NoSuchAlgorithmException. A length below 12, such as 8, throws
            // IllegalArgumentException.
            require(length >= 12)
            var result = ByteArray(0)
            var chain = labelAndSeed
            // chain starts as labelAndSeed and is replaced by its own MAC each round. Rounds
            // repeat until result is at least length bytes, and copyOf then drops any overshoot
            // past length.
            while (result.size < length) {
                mac.reset()
                // The secret is re-applied before each of the two MACs per round, so both are
                // keyed the same way.
                mac.init(secret)
                mac.update(chain)
                chain = mac.doFinal()
                mac.reset()
                mac.init(secret)
                mac.update(chain)
                mac.update(labelAndSeed)
                val output = mac.doFinal()
                result = V.E(result, output)
            }
            return result.copyOf(length)
        }

        @JvmStatic
        fun rectOf(offset: Long, size: Long): androidx.compose.ui.geometry.d {
            val left = androidx.compose.ui.geometry.c.d(offset)
            val top = androidx.compose.ui.geometry.c.e(offset)
            val right = f.d(size) + androidx.compose.ui.geometry.c.d(offset)
            val bottom = f.b(size) + androidx.compose.ui.geometry.c.e(offset)
            return androidx.compose.ui.geometry.d(left, top, right, bottom)
        }

        // 0 is a rounded corner, 1 a cut corner; anything else falls back to rounded
        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): androidx.compose.foundation.lazy.layout.d {
            if (cornerFamily != 0) {
                if (cornerFamily != 1) {
                    // Each non-cut branch builds a fresh l, so callers never share a treatment
                    // instance.
                    return l()
                }
                return com.google.android.material.shape.e()
            }
            return l()
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // Math.hypot avoids overflow in the squared terms; (0,0) to (3,4) gives 5.
            return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
        }

        @JvmStatic
        fun distanceToFurthestCorner(pointX: Float, pointY: Float, right: Float, bottom: Float): Float {
            val topLeft = distance(pointX, pointY, 0f, 0f)
            val topRight = distance(pointX, pointY, right, 0f)
            val bottomRight = distance(pointX, pointY, right, bottom)
            val bottomLeft = distance(pointX, pointY, 0f, bottom)
            return if (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) {
                topLeft
            } else if (topRight > bottomRight && topRight > bottomLeft) {
                topRight
            } else if (bottomRight > bottomLeft) {
                bottomRight
            } else {
                bottomLeft
            }
        }

        @JvmStatic
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        fun androidx.core.provider.e.serializerForType(type: kotlin.reflect.l): kotlinx.serialization.b<Any?> {
            // A null from s.w is turned into a SerializationException that names the class derived
            // from type, so callers never receive null.
            val serializer = s.w(this, type, true)
            if (serializer == null) {
                val kClass = kotlinx.serialization.internal.V.c(type)
                throw SerializationException(
                    "Serializer for class '" + kClass.c() +
                            "' is not found.\nMark the class as @Serializable or provide the serializer explicitly."
                )
            }
            return serializer
        }


        @JvmStatic
        fun getAppScopedInstance(context: Context, modelClass: Class<*>): Any? {
            val untypedAppContext = context.applicationContext
            val app =
                when (untypedAppContext) {
                    is Application -> untypedAppContext
                    else -> {
                        var appContext = untypedAppContext
                        // Unwraps nested ContextWrappers until an Application is reached. If none
                        // is found, error throws IllegalStateException with the original context
                        // in the message.
                        while (appContext is ContextWrapper && appContext !is Application) {
                            appContext = appContext.baseContext
                        }
                        (appContext as? Application)
                            ?: error(
                                "Could not find an Application in the given context: $untypedAppContext"
                            )
                    }
                }
            return androidx.compose.foundation.lazy.layout.d.V(app as Application, modelClass)
        }


        // Horizontal position of the offset, measured in the direction of its bidi run
        @JvmStatic
        fun getCursorHorizontalPosition(
            layoutResult: x,
            offset: Int,
            cursorAnchor: Boolean,
            rtl: Boolean
        ): Float {
            val offsetToCheck =
                if (cursorAnchor && !rtl || !cursorAnchor && rtl) offset else Math.max(offset - 1, 0)
            val isStartAnchor = layoutResult.a(offsetToCheck) == layoutResult.m(offset)
            val multiParagraph = layoutResult.b
            multiParagraph.c(offset)
            val allTextLength = multiParagraph.a.a.a.length
            val paragraphs = multiParagraph.h
            // An offset equal to the full text length lies past the last character, so it takes
            // the n.L branch instead of the j.t lookup.
            val isOffsetBeyondTextHint = offset == allTextLength
            val index = if (isOffsetBeyondTextHint) n.L(paragraphs) else j.t(offset, paragraphs)
            val segment = paragraphs[index] as i
            return segment.a.t(
                segment.a(offset),
                isStartAnchor
            )
        }


        @JvmStatic
        fun okio.e.isProbablyUtf8(): Boolean {
            try {
                val prefix = okio.e()
                // At most 64 bytes are copied into prefix, and the receiver is only read through
                // f. The loop then inspects at most 16 values.
                val byteCount = minOf(this.b, 64L)
                this.f(
                    prefix,
                    0L,
                    byteCount
                )
                for (i in 0 until 16) {
                    if (prefix.I()) {
                        break
                    }
                    val codePoint = prefix.y()
                    // Tabs and newlines pass because they count as whitespace. Other control
                    // characters, such as NUL, make the result false.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (ignored: EOFException) {
                return false // Truncated UTF-8 sequence.
            }
        }

        @JvmStatic
        fun String.toCharArray(): CharArray {
            var index = 0
            // index is captured by the lambda and incremented on each call. This relies on
            // CharArray calling its initializer in order from 0 to length-1.
            return CharArray(this.length) { this[index++] }
        }

        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {  // template is actually @Nullable, but we check it
            // A null template becomes the text "null" rather than throwing.
            val template = template.toString()

            // replace each argument by its string form; a failing toString() is logged and described instead
            @Suppress("UNCHECKED_CAST")
            val argValues = args as Array<Any?>
            for (argIndex in argValues.indices) {
                val arg = argValues[argIndex]
                if (arg == null) {
                    argValues[argIndex] = "null"
                } else {
                    try {
                        argValues[argIndex] = arg.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        argValues[argIndex] = "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * argValues.size)
            var templateStart = 0
            var i = 0
            // Arguments are consumed in order, one per placeholder. If arguments run out first,
            // the remaining "%s" tokens stay literal: "%s and %s" with "a" gives "a and %s".
            while (i < argValues.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(argValues[i])
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < argValues.size) {
                builder.append(" [")
                builder.append(argValues[i++])
                while (i < argValues.size) {
                    builder.append(", ")
                    builder.append(argValues[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        inline fun checkElementIndex(index: Int, list: List<*>) {
            val size = list.size
            // Valid indices run from 0 to size-1, so an empty list rejects every index.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        /**
         * Checks that `fromIndex` and `toIndex` are in the range and throws an exception otherwise.
         *
         * @throws IllegalArgumentException if `toIndex < fromIndex`
         * @throws IndexOutOfBoundsException if `fromIndex < 0 || toIndex > size`
         */
        @JvmStatic
        inline fun checkRangeBounds(fromIndex: Int, list: List<*>, toIndex: Int) {
            val size = list.size
            // Order matters: fromIndex 5 and toIndex 3 on an empty list throw
            // IllegalArgumentException, not IndexOutOfBoundsException. fromIndex equal to toIndex
            // equal to size passes as an empty range.
            when {
                fromIndex > toIndex -> throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
                fromIndex < 0 -> throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
                toIndex > size -> throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        @JvmStatic
        fun matchesKeyCode(keyCode: Int, event: KeyEvent): Boolean {
            // Only the upper 32 bits of the Long returned by K.a are compared with keyCode.
            return (K.a(event.keyCode) shr 32).toInt() == keyCode
        }

        @JvmStatic
        fun interleave(s: String, t: String): String {
            // s must be as long as t or one longer. "ace" and "bd" give "abcde", "ab" and "abc"
            // throw, and two empty strings give "".
            val diff = s.length - t.length
            if (diff < 0 || diff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val stringBuilder = StringBuilder(s.length + t.length)
            for (i in s.indices) {
                stringBuilder.append(s[i])
                if (t.length > i) {
                    stringBuilder.append(t[i])
                }
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        fun g.applyBorder(width: Float, color: Long, shape: f0): g =
            this.c(
                BorderModifierNodeElement(
                    width,
                    h0(color),
                    shape
                )
            )

        @JvmStatic
        @Synchronized
        fun logVerbose(message: String) {
            // By default, isLoggable reports only INFO and above, so these messages are dropped
            // unless the PAYU tag's level is raised.
            if (Log.isLoggable("PAYU", Log.VERBOSE)) {
                Log.v("PAYU", message)
            }
        }

        // Copies as many bytes as the packet holds into the buffer and returns their count
        @JvmStatic
        fun readAvailable(packet: io.ktor.utils.io.core.j, buffer: ByteBuffer): Int {
            var copied = 0
            while (buffer.hasRemaining()) {
                // A null chunk means the packet is exhausted, and the count copied so far is
                // returned even if the buffer still has room.
                val chunk = packet.l() ?: return copied
                val remaining = buffer.remaining()
                val state = chunk.b
                val available = state.c - state.b
                // A chunk larger than the space left is copied only partly and is not passed to
                // packet.o. For example, a 10-byte buffer and chunks of 6 and 8 bytes take all 6,
                // then 4 of the 8, and return 10.
                if (remaining < available) {
                    j.E(chunk, buffer, remaining)
                    packet.b.c = state.b
                    return copied + remaining
                }
                j.E(chunk, buffer, available)
                packet.o(chunk)
                copied += available
            }
            return copied
        }

        @JvmStatic
        fun io.ktor.utils.io.core.j.readFully(buffer: ByteBuffer) {
            readAvailable(this, buffer)
            // Bytes already copied stay consumed from the packet when this throws.
            if (buffer.hasRemaining()) {
                throw EOFException(
                    "Not enough data in packet to fill buffer: " + buffer.remaining() + " more bytes required"
                )
            }
        }

        @JvmStatic
        fun buildNavOptions(optionsBuilder: E.() -> Unit): D {
            // The lambda configures the builder first, and its fields are read only afterwards.
            // The fourth D argument is always false regardless of the builder.
            val builder = E()
            optionsBuilder(builder)
            val animBuilder = builder.a
            return D(
                builder.b,
                builder.c,
                builder.d,
                false,
                builder.e,
                animBuilder.a,
                animBuilder.b,
                animBuilder.c,
                animBuilder.d
            )
        }
    }

    override fun f(exception: Exception?) {
        // A null exception throws NullPointerException from the !! before anything is printed.
        exception!!.printStackTrace()
    }

    /**
     * A VPA validation response is received and ignored.
     */
    override fun onResponse(response: JSONObject?) {

    }

    override fun onFailure() {

    }

    override fun i(
        dataSet: com.github.mikephil.charting.interfaces.datasets.f?,
        dataProvider: com.github.mikephil.charting.interfaces.dataprovider.g?,
    ): Float {

        // Both arguments are dereferenced with !!, so null throws NullPointerException.
        val max = dataProvider!!.yChartMax
        val min = dataProvider.yChartMin

        val data = dataProvider.lineData

        var dataRef = 0f

        // Returns 0 when dataSet.l() is positive and dataSet.z() is negative. Otherwise z() >= 0
        // selects minRef and a negative z() selects maxRef. For example, z() 2 with data.b -5
        // gives 0, and with data.b 3 gives yChartMin.
        if (dataSet!!.l() > 0 && dataSet.z() < 0) {

            dataRef = 0f

        } else {

            // a chart bound that the data crosses is replaced by zero
            val maxRef = if (data.a > 0) 0f else max
            val minRef = if (data.b < 0) 0f else min

            dataRef = if (dataSet.z() >= 0) minRef else maxRef
        }

        return dataRef
    }

    override fun b(
        fraction: Float,
        startValue: Number?,
        endValue: Number?,
    ): Any {

        // Linear interpolation: fraction 0.25 from 10 to 30 gives 10 + 0.25 × 20 = 15, returned as
        // a boxed Float.
        val startFloat = startValue!!.toFloat()
        return startFloat + fraction * (endValue!!.toFloat() - startFloat)

    }

    // This is the only onFailure that accepts two arguments.

    override fun onFailure(call: Call<Any>, t: Throwable) {
       // Only the message is read, and the failure leaves no state behind.
       t.message
    }

    /**
     * The response is turned into a string and discarded.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        response.toString()
    }

    /**
     * Empty body: calling it has no effect.
     */
    override fun c() {

    }

}
