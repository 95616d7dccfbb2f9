/*
 * Draws a camera scanner guide over the preview: a half-transparent scrim across the whole
 * overlay, a rounded square hole cleared out of it, a faint outline, four corner brackets and a
 * hint line underneath. The hole rectangle is computed once at construction from the overlay's
 * size. Every draw recomputes the centre and uses a separate bracket width based on margin_24 for
 * the brackets and the text, while the hole uses margin_36. Which hint is drawn depends on the
 * scanner type given to the constructor.
 */
package com.velrodor.feature.camera.base.frame

import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimen
import com.velrodor.base.extension.getFont
import com.velrodor.base.extension.getString
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerType
import com.velrodor.feature.camera.base.camerax.GraphicOverlay

/**
 *  A custom paint for a [Canvas] that draws the scanner guide on a [GraphicOverlay].
 */
class ScanFrame(
    private val overlay: GraphicOverlay,
    private val type: BarcodeScannerType
) : GraphicOverlay.Graphic(overlay) {

    private val cornerArrowPaint: Paint
    private val scrimPaint: Paint
    private val eraserPaint: Paint
    private val boxPaint: Paint
    private val cornerArrowSize = overlay.getDimen(R.dimen.barcode_corner_arrow_size)
    private val boxCornerRadius = overlay.getDimen(R.dimen.barcode_box_corner_radius)
    /**
     * Property initializers and init blocks run in source order, so this runs before init, using
     * the overlay's width and height at construction; later size changes do not move it.
     */
    val boxRect: RectF = getBarcodeBox()

    init {
        cornerArrowPaint = Paint().apply {
            color = overlay.getColor(R.color.white)
            style = Paint.Style.STROKE
            strokeWidth = overlay.getDimen(R.dimen.barcode_corner_arrow_stroke_width)
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            pathEffect = CornerPathEffect(10f)
            isAntiAlias = true
        }
        boxPaint = Paint().apply {
            color = overlay.getColor(R.color.white)
            style = Paint.Style.STROKE
            // Alpha is set after color because setting the color also replaces the alpha; in the
            // other order the outline would be opaque white.
            alpha = 50
            strokeWidth = overlay.getDimen(R.dimen.barcode_box_stroke_width)
            isAntiAlias = true
        }

        scrimPaint = Paint().apply {
            color = overlay.getColor(R.color.black_alpha_50)
        }

        // CLEAR writes transparent pixels instead of painting, so drawing with this paint punches
        // the scrim open and lets the preview show through; its style is set before each use in
        // draw.
        eraserPaint = Paint().apply {
            strokeWidth = boxPaint.strokeWidth
            alpha = 255
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    /**
     * Example: a 1080 x 2340 overlay with margin_36 at 36 px gives centre (540, about 1013) and
     * half side (1080 - 72) / 2 = 504, so the square spans 36..1044 horizontally and about
     * 509..1517 vertically.
     */
    private fun getBarcodeBox(): RectF {
        val canvasWidth = overlay.width.toFloat()
        val canvasHeight = overlay.height.toFloat()

        val left = canvasWidth / 2
        val top = canvasHeight / 2.31f

        // Half the side length of the square frame
        val frameSize =
            ((canvasWidth - (overlay.getDimen(R.dimen.margin_36) * 2)) / 2)
        return RectF(left - frameSize, top - frameSize, left + frameSize, top + frameSize)
    }

    override fun draw(canvas: Canvas) {
        val canvasWidth = overlay.width.toFloat()
        val canvasHeight = overlay.height.toFloat()

        // This square is centred on the same point as boxRect but differs from it by margin_36
        // minus margin_24 on each side; the brackets and text follow this width, not boxRect.
        val boxWidth = canvasWidth - (overlay.getDimen(R.dimen.margin_24) * 2)

        val xCenter = canvasWidth / 2
        val yCenter = canvasHeight / 2.31f

        // Draw Camera Overlay
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), scrimPaint)

        // The fill pass clears the inside; the stroke pass, using the outline's stroke width, also
        // clears the band that straddles the edge, so the faint outline is not darkened by scrim
        // beneath it.
        eraserPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(boxRect, boxCornerRadius, boxCornerRadius, eraserPaint)

        eraserPaint.style = Paint.Style.STROKE
        canvas.drawRoundRect(boxRect, boxCornerRadius, boxCornerRadius, eraserPaint)

        // Draw Camera Center Box
        canvas.drawRoundRect(boxRect, boxCornerRadius, boxCornerRadius, boxPaint)

        // Draw Arrows
        drawTopLeftArrow(canvas, xCenter, yCenter, boxWidth)

        drawTopRightArrow(canvas, xCenter, yCenter, boxWidth)

        drawBottomLeftArrow(canvas, xCenter, yCenter, boxWidth)

        drawBottomRightArrow(canvas, xCenter, yCenter, boxWidth)

        drawInfoText(canvas, xCenter, yCenter, boxWidth)
    }

    /**
     * Each leg starts 1 px from the corner point and runs cornerArrowSize along one edge; with a
     * size of 40 and left at 24, the top leg goes from x 25 to 64. The other three brackets mirror
     * this with signs flipped.
     */
    private fun drawTopLeftArrow(
        canvas: Canvas,
        xCenter: Float,
        yCenter: Float,
        boxWidth: Float
    ) {
        val left = xCenter - (boxWidth / 2)
        val top = yCenter - (boxWidth / 2)
        canvas.drawLine(left + 1, top, left + cornerArrowSize, top, cornerArrowPaint)
        canvas.drawLine(left, top + 1, left, top + cornerArrowSize, cornerArrowPaint)
    }

    private fun drawTopRightArrow(
        canvas: Canvas,
        xCenter: Float,
        yCenter: Float,
        boxWidth: Float
    ) {
        val right = xCenter + (boxWidth / 2)
        val top = yCenter - (boxWidth / 2)
        canvas.drawLine(right - 1, top, right - cornerArrowSize, top, cornerArrowPaint)
        canvas.drawLine(right, top + 1, right, top + cornerArrowSize, cornerArrowPaint)
    }

    private fun drawBottomLeftArrow(
        canvas: Canvas,
        xCenter: Float,
        yCenter: Float,
        boxWidth: Float
    ) {
        val left = xCenter - (boxWidth / 2)
        val bottom = yCenter + (boxWidth / 2)
        canvas.drawLine(left + 1, bottom, left + cornerArrowSize, bottom, cornerArrowPaint)
        canvas.drawLine(left, bottom - 1, left, bottom - cornerArrowSize, cornerArrowPaint)
    }

    private fun drawBottomRightArrow(
        canvas: Canvas,
        xCenter: Float,
        yCenter: Float,
        boxWidth: Float
    ) {
        val right = xCenter + (boxWidth / 2)
        val bottom = yCenter + (boxWidth / 2)
        canvas.drawLine(right - 1, bottom, right - cornerArrowSize, bottom, cornerArrowPaint)
        canvas.drawLine(right, bottom - 1, right, bottom - cornerArrowSize, cornerArrowPaint)
    }

    private fun drawInfoText(
        canvas: Canvas,
        xCenter: Float,
        yCenter: Float,
        boxWidth: Float
    ) {
        // A new TextPaint is built on every draw call.
        val textPaint =
            TextPaint().apply {
                textSize = overlay.getDimen(R.dimen.text_size_15)
                color = overlay.getColor(R.color.white)
                typeface = overlay.getFont(R.font.open_sans_semi_bold)
                flags = Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG
            }

        // Compares the enum constant's name as a string; every type other than BARCODE takes the
        // QR hint branch.
        if (type.name == "BARCODE") {
            val barcodeInfoText = overlay.getString(R.string.align_barcode_inside_of_cutout)
            val barcodeInfoTextWidth: Float = textPaint.measureText(barcodeInfoText)
            // The single line is centred on xCenter using its measured width, with its baseline
            // one margin below the bracket square; it is not wrapped.
            canvas.drawText(
                barcodeInfoText,
                xCenter - (barcodeInfoTextWidth / 2),
                yCenter + (boxWidth / 2) + overlay.getDimen(R.dimen.barcode_info_text_margin_top),
                textPaint
            )
        } else {
            val qrCodeInfoText = overlay.getString(R.string.align_qr_code_inside_of_cutout)
            // Wrap width is the canvas width minus twice the margin plus 10; for example, 1080 -
            // (2 * 40 + 10) = 990 px.
            val staticLayout = StaticLayout.Builder.obtain(
                qrCodeInfoText,
                0,
                qrCodeInfoText.length,
                textPaint,
                (canvas.width - (overlay.getDimen(R.dimen.barcode_info_text_margin_top) * 2 + 10)).toInt()
            )
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build()

            // Moves the origin so the layout's top-left corner is horizontally centred and its top
            // edge sits where the barcode branch puts its baseline.
            canvas.translate(
                (canvas.width / 2 - staticLayout.width / 2).toFloat(),
                yCenter + (boxWidth / 2) + overlay.getDimen(R.dimen.barcode_info_text_margin_top)
            )
            staticLayout.draw(canvas)
        }
    }
}
