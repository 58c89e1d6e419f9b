/*
 * Draws one ML Kit barcode onto a GraphicOverlay: a white outline around its bounding box, mapped
 * into overlay coordinates, and a black label on a white band showing the box's top-left corner in
 * image coordinates. The three paints are built once in the constructor and reused on every draw
 * call.
 */
package app.barcode;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.kathline.barcode.GraphicOverlay;

public class BarcodeGraphic extends GraphicOverlay.Graphic {

    private static final int TEXT_COLOR = 0xFF000000;

    private final Paint boxPaint;
    private final Paint textPaint;
    private final Paint backgroundPaint;

    private final Barcode barcode;

    public BarcodeGraphic(GraphicOverlay overlay, Barcode barcode) {
        super(overlay);

        this.barcode = barcode;

        boxPaint = new Paint();
        boxPaint.setColor(0xffffffff);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(4.0f);

        textPaint = new Paint();
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(54.0f);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xffffffff);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    /** Draws the barcode's bounding box and its top-left position on the supplied canvas. */
    @Override
    public void draw(Canvas canvas) {
        // A graphic built with a null barcode fails only when it is drawn, not when it is
        // constructed.
        if (barcode == null) {
            throw new IllegalStateException("Attempting to draw a null barcode.");
        }

        // Draws the bounding box around the BarcodeBlock.
        RectF rect = new RectF(barcode.getBoundingBox());
        // The x translation may mirror the box, so keep left <= right.
        float x0 = translateX(rect.left);
        float x1 = translateX(rect.right);
        rect.left = Math.min(x0, x1);
        rect.right = Math.max(x0, x1);
        rect.top = translateY(rect.top);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, boxPaint);

        // Renders labels at the part above the point
        String text = String.format("(%d,%d)",
                barcode.getBoundingBox().left,
                barcode.getBoundingBox().top);
        // The white band runs from 4 px left of the box to 8 px past the end of the text, and
        // covers the 62 px above the box top. For example, left 100, top 300 and a text width of
        // 200 give a band from (96,238) to (308,300), with the text baseline at y 296, inside the
        // band for the 54 px text size.
        float textWidth = textPaint.measureText(text);
        canvas.drawRect(
                rect.left - 4,
                rect.top - 62,
                rect.left + textWidth + 8,
                rect.top,
                backgroundPaint);
        canvas.drawText(text, rect.left, rect.top - 4, textPaint);
    }
}
