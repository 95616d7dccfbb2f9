/*
 * decode checks the string's length against its size digit and turns each component into linear
 * RGB floats. It then hands them to composeBitmap, which sums the cosine-weighted components for
 * every pixel and converts the result back to sRGB. Cosine tables come from cosines and are cached
 * by size and component count in a map guarded by its own lock; clearCache empties that map.
 */
package com.velrodor.base.util

import android.graphics.Bitmap
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

/**
 * Decodes BlurHash strings (the compact image placeholders the back end sends in `blurhash`
 * fields) into bitmaps, following the published BlurHash format: one base-83 digit with the
 * number of components, one with the quantised maximum AC value, four with the average colour
 * (DC, sRGB) and two per further component. Invalid strings give null.
 */
object BlurHashDecoder {

    /**
     * A digit's value is its index in this string; any character outside it makes decode83 return
     * null.
     */
    private const val CHARACTERS =
        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

    /**
     * Cosine tables by image size and component count; lists reuse the same few sizes, so the
     * tables are shared until clearCache.
     */
    private val cosinesCache = HashMap<Long, DoubleArray>()

    /**
     * @param punch scales the AC components: above 1 gives more contrast, below 1 less.
     */
    fun decode(blurHash: String?, width: Int, height: Int, punch: Float = 1f): Bitmap? {
        // Six characters are the minimum a hash can have: one size digit, one maximum AC digit and
        // four DC digits.
        if (blurHash == null || blurHash.length < 6 || width <= 0 || height <= 0) return null
        val sizeFlag = decode83(blurHash, 0, 1) ?: return null
        // Example: size digit 21 gives numX 4 and numY 3, so the length check expects 4 + 2 * 12 =
        // 28 characters.
        val numX = sizeFlag % 9 + 1
        val numY = sizeFlag / 9 + 1
        if (blurHash.length != 4 + 2 * numX * numY) return null
        val quantisedMaxAc = decode83(blurHash, 1, 2) ?: return null
        // Digit values 0 to 82 give a maxAc from 1/166 up to 0.5.
        val maxAc = (quantisedMaxAc + 1) / 166f
        val colors = ArrayList<FloatArray>(numX * numY)
        colors += decodeDc(decode83(blurHash, 2, 6) ?: return null)
        for (index in 1 until numX * numY) {
            // AC component number index starts at character 4 + 2 * index; for example, index 1
            // uses characters 6 and 7.
            val from = 4 + index * 2
            colors += decodeAc(decode83(blurHash, from, from + 2) ?: return null, maxAc * punch)
        }
        return composeBitmap(width, height, numX, numY, colors)
    }

    fun clearCache() {
        synchronized(cosinesCache) { cosinesCache.clear() }
    }

    /**
     * Reads text from index from up to, but not including, to as big-endian base 83; for example,
     * digits 1 then 0 give 83.
     */
    private fun decode83(text: String, from: Int, to: Int): Int? {
        var value = 0
        for (index in from until to) {
            val digit = CHARACTERS.indexOf(text[index])
            if (digit == -1) return null
            value = value * 83 + digit
        }
        return value
    }

    /**
     * Splits the value into red, green and blue bytes and converts them to linear values, so the
     * sums in composeBitmap happen in linear light.
     */
    private fun decodeDc(value: Int) = floatArrayOf(
        srgbToLinear(value shr 16),
        srgbToLinear((value shr 8) and 255),
        srgbToLinear(value and 255)
    )

    /**
     * The value holds three base-19 digits. Each digit d becomes (d - 9) / 9, in the range -1 to
     * 1, then is squared with its sign kept and scaled: 18 gives maxAc, 9 gives 0 and 0 gives
     * -maxAc.
     */
    private fun decodeAc(value: Int, maxAc: Float) = floatArrayOf(
        signedSquare((value / (19 * 19) - 9) / 9f) * maxAc,
        signedSquare(((value / 19) % 19 - 9) / 9f) * maxAc,
        signedSquare((value % 19 - 9) / 9f) * maxAc
    )

    /**
     * Example: -0.5 gives -0.25.
     */
    private fun signedSquare(value: Float) = (value * value).withSign(value)

    /**
     * The sRGB decoding curve: 0 maps to 0 and 255 maps to 1.
     */
    private fun srgbToLinear(channel: Int): Float {
        val value = channel / 255f
        return if (value <= 0.04045f) value / 12.92f else ((value + 0.055f) / 1.055f).pow(2.4f)
    }

    /**
     * Clamps first because summed components can fall outside 0 to 1; adding 0.5 before toInt
     * rounds to the nearest value from 0 to 255.
     */
    private fun linearToSrgb(value: Float): Int {
        val clamped = value.coerceIn(0f, 1f)
        return if (clamped <= 0.0031308f) {
            (clamped * 12.92f * 255f + 0.5f).toInt()
        } else {
            ((1.055f * clamped.pow(1 / 2.4f) - 0.055f) * 255 + 0.5f).toInt()
        }
    }

    private fun composeBitmap(
        width: Int,
        height: Int,
        numX: Int,
        numY: Int,
        colors: List<FloatArray>
    ): Bitmap {
        val cosinesX = cosines(width, numX)
        val cosinesY = cosines(height, numY)
        val pixels = IntArray(width * height)
        // The work is width * height * numX * numY multiply-adds, so the cost grows with the
        // bitmap's pixel count.
        for (y in 0 until height) {
            for (x in 0 until width) {
                var r = 0f
                var g = 0f
                var b = 0f
                for (j in 0 until numY) {
                    for (i in 0 until numX) {
                        // The tables are position-major, so component i of column x sits at x *
                        // numX + i.
                        val basis = (cosinesX[x * numX + i] * cosinesY[y * numY + j]).toFloat()
                        val color = colors[j * numX + i]
                        r += color[0] * basis
                        g += color[1] * basis
                        b += color[2] * basis
                    }
                }
                // Alpha is always 255, so the image is opaque.
                pixels[y * width + x] =
                    (255 shl 24) or (linearToSrgb(r) shl 16) or (linearToSrgb(g) shl 8) or linearToSrgb(b)
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * cos(PI * position * component / size) for every position and component, position-major.
     */
    private fun cosines(size: Int, components: Int): DoubleArray {
        // Size goes in the upper 32 bits and the component count in the lower 32, so size 32 with
        // 4 components gets a different key from size 4 with 32.
        val key = (size.toLong() shl 32) or components.toLong()
        // The lock covers both the lookup and the fill, as in clearCache, so calls from different
        // threads never touch the map at the same time.
        return synchronized(cosinesCache) {
            cosinesCache.getOrPut(key) {
                // index / components is the position and index % components is the component; for
                // example, 4 components and index 9 give cos(PI * 2 * 1 / size).
                DoubleArray(size * components) { index ->
                    cos(PI * (index / components) * (index % components) / size)
                }
            }
        }
    }
}
