package app.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.kathline.barcode.GraphicOverlay;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A tappable marker on the scanner overlay: its bitmap drawn at the centre of one detected
 * barcode. A tap on the marker tells the listener which barcode it stands for.
 */
public class ConnectionManager extends GraphicOverlay.Graphic {

    /**
     * Told the barcode of the marker that was tapped.
     */
    public interface OnClickListener {
        void onClick(Barcode barcode);
    }

    /** The markers of each overlay that listen for taps, so one touch listener serves them all. */
    private static final Map<GraphicOverlay, WeakReference<List<ConnectionManager>>> CLICKABLE = new WeakHashMap<>();

    private final Barcode barcode;
    private final RectF drawnRect = new RectF();
    private Bitmap bitmap;
    private OnClickListener listener;

    public ConnectionManager(GraphicOverlay overlay, Barcode barcode) {
        super(overlay);
        this.barcode = barcode;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        postInvalidate();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
        GraphicOverlay overlay = getOverlay();
        synchronized (CLICKABLE) {
            WeakReference<List<ConnectionManager>> ref = CLICKABLE.get(overlay);
            List<ConnectionManager> markers = ref == null ? null : ref.get();
            if (markers == null) {
                markers = new ArrayList<>();
                CLICKABLE.put(overlay, new WeakReference<>(markers));
                final List<ConnectionManager> overlayMarkers = markers;
                overlay.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        synchronized (CLICKABLE) {
                            // Markers removed or cleared from the overlay are no longer shown.
                            overlayMarkers.removeIf(marker -> !overlay.contains(marker));
                            for (ConnectionManager marker : overlayMarkers) {
                                if (marker.drawnRect.contains(event.getX(), event.getY())) {
                                    marker.listener.onClick(marker.barcode);
                                    return true;
                                }
                            }
                        }
                    }
                    return true;
                });
            }
            markers.add(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null || barcode == null || barcode.getBoundingBox() == null) {
            return;
        }
        float cx = translateX(barcode.getBoundingBox().exactCenterX());
        float cy = translateY(barcode.getBoundingBox().exactCenterY());
        drawnRect.set(cx - bitmap.getWidth() / 2f, cy - bitmap.getHeight() / 2f,
                cx + bitmap.getWidth() / 2f, cy + bitmap.getHeight() / 2f);
        canvas.drawBitmap(bitmap, null, drawnRect, null);
    }
}
