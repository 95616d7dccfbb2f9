/*
 * Checks BlurHashDecoder.decode, which turns a base-83 hash into a Bitmap of the requested width
 * and height, or returns null when the hash can't be read. Three hashes of growing detail test the
 * colours: one with only the average colour, one with a single horizontal variation, and the full
 * example hash, whose mean must stay near its average colour. The decoder also keeps a cache that
 * clearCache empties, and a decode after clearing must give the same pixels.
 */
package com.velrodor.base.util

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BlurHashDecoderTest {

    // The example hash of the BlurHash format; its average colour "HV6n" is 0x979695.
    private val hash = "LEHV6nWB2yk8pyo0adR*.7kCMdnj"
    /**
     * The red, green and blue of the average colour, which decoded pixels are compared against
     * within a tolerance.
     */
    private val average = intArrayOf(0x97, 0x96, 0x95)

    @Test
    fun decodesToTheEncodedColours() {
        // Only the average colour (1 x 1 component): every pixel has it.
        val flat = BlurHashDecoder.decode("00HV6n", 4, 3)!!
        assertEquals(4, flat.width)
        assertEquals(3, flat.height)
        // Any pixel would do, because with a single component every position decodes to the same
        // colour.
        val pixel = flat.getPixel(2, 1)
        // A tolerance of 1 allows for rounding when the channels are turned back into bytes.
        assertChannelsNear(average, pixel, 1)

        // Two horizontal components, the second one full red and no blue: red falls and blue
        // rises from left to right, and nothing changes from top to bottom.
        val gradient = BlurHashDecoder.decode("1~HV6n|T", 8, 8)!!
        // Columns 0 and 7 of one row are compared; the margin of 50 demands a clear slope, not
        // just rounding noise.
        assertTrue(Color.red(gradient.getPixel(0, 4)) > Color.red(gradient.getPixel(7, 4)) + 50)
        assertTrue(Color.blue(gradient.getPixel(0, 4)) + 50 < Color.blue(gradient.getPixel(7, 4)))
        // The same column in the top and bottom rows must match: with no vertical component, the
        // colour depends only on x.
        assertEquals(gradient.getPixel(3, 0), gradient.getPixel(3, 7))

        // With its AC components the picture varies, but its mean stays near the average colour.
        val bitmap = BlurHashDecoder.decode(hash, 32, 32)!!
        // getPixels with stride 32 fills the array row by row, starting at the top-left pixel.
        val pixels = IntArray(32 * 32).also { bitmap.getPixels(it, 0, 32, 0, 0, 32, 32) }
        val mean = intArrayOf(
            pixels.map { Color.red(it) }.average().toInt(),
            pixels.map { Color.green(it) }.average().toInt(),
            pixels.map { Color.blue(it) }.average().toInt()
        )
        // Each channel is averaged over all 1024 pixels. The cosine terms of the AC components
        // roughly cancel across the image, so the mean must land within 12 of the average colour.
        assertChannelsNear(average, Color.rgb(mean[0], mean[1], mean[2]), 12)
        // More than 100 distinct colours shows that the AC components are applied and not dropped.
        assertTrue(pixels.distinct().size > 100)

        BlurHashDecoder.clearCache()
        // After clearCache the bitmap is decoded again, and the same pixel must come out, so the
        // cache cannot change results.
        assertEquals(bitmap.getPixel(5, 7), BlurHashDecoder.decode(hash, 32, 32)!!.getPixel(5, 7))

        // Wrong length for the component count, a character outside base 83, or nothing at all.
        assertNull(BlurHashDecoder.decode(hash.dropLast(1), 32, 32))
        assertNull(BlurHashDecoder.decode("00HV6\"", 4, 4))
        // A null hash yields null instead of throwing.
        assertNull(BlurHashDecoder.decode(null, 4, 4))
    }

    /**
     * Compares red, green and blue with the expected values one by one and ignores alpha; on
     * failure the message shows both triples.
     */
    private fun assertChannelsNear(expected: IntArray, pixel: Int, tolerance: Int) {
        val actual = intArrayOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel))
        assertTrue(
            "expected ${expected.toList()} ± $tolerance, was ${actual.toList()}",
            expected.indices.all { abs(expected[it] - actual[it]) <= tolerance }
        )
    }
}
