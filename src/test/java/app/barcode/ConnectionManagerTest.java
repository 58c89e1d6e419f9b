package app.barcode;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.kathline.barcode.GraphicOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The scanner's tappable markers answer for the barcodes the overlay shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionManagerTest {

    /** After the overlay is cleared for the next barcodes, a tap on a new marker reports the new barcode. */
    @Test
    public void aTapReportsTheBarcodeNowShownThere() {
        GraphicOverlay overlay = new GraphicOverlay(RuntimeEnvironment.getApplication());
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        List<String> tapped = new ArrayList<>();
        for (String value : new String[] {"first", "second"}) {
            overlay.clear();
            ConnectionManager marker = new ConnectionManager(overlay,
                    new Barcode(value, new Point[] {new Point(10, 10), new Point(20, 20)}));
            marker.setBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
            marker.setOnClickListener(barcode -> tapped.add(barcode.getRawValue()));
            overlay.add(marker);
            overlay.draw(canvas);
        }

        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 15, 15, 0));

        assertEquals(List.of("second"), tapped);
    }
}
