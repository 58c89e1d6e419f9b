/*
 * Plugs ML Kit barcode scanning into the VisionProcessorBase pipeline: detectInImage hands each
 * InputImage to the scanner, and the base class later calls onSuccess or onFailure with the
 * outcome. onSuccess casts the result to a list of barcodes and passes it to showResults, which
 * either draws the barcodes on the overlay or forwards them to the MLKit scan listener. Failures
 * reach the same listener through onFail. The scanner is created once in the constructor and
 * released in stop.
 */
package app.barcode;

import android.content.Context;
import android.graphics.Point;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.kathline.barcode.GraphicOverlay;
import com.kathline.barcode.MLKit;
import com.kathline.barcode.VisionProcessorBase;

import java.util.List;

public class BarcodeScannerProcessor extends VisionProcessorBase {

    /**
     * Owned by this processor: it is created in the constructor and closed in stop, after which it
     * must not be given more images.
     */
    private final BarcodeScanner scanner;

    private MLKit mlKit;

    public BarcodeScannerProcessor(Context context, MLKit mlKit) {
        super(context);

        // The constructor dereferences mlKit, so it must not be null. A non-null mlKit.options
        // selects the getClient overload that takes it; otherwise the default client is used.
        if (mlKit.options != null) {
            this.scanner = BarcodeScanning.getClient(mlKit.options);
        } else {
            this.scanner = BarcodeScanning.getClient();
        }

        this.mlKit = mlKit;
    }

    @Override
    public void stop() {
        super.stop();
        scanner.close();
    }

    @Override
    protected Task detectInImage(InputImage image) {
        // The returned Task's result is what the base class later passes to onSuccess as results.
        return scanner.process(image);
    }

    @Override
    protected void onFailure(Exception e) {
        if (mlKit != null && mlKit.onScanListener != null) {
            // Failures are reported with the fixed code 1 together with the exception; with no
            // listener they are dropped.
            mlKit.onScanListener.onFail(1, e);
        }
    }

    @Override
    protected void onSuccess(Object results, GraphicOverlay graphicOverlay, InputImage image) {
        // Unchecked cast: this relies on the scanner's Task producing a List of Barcode objects.
        showResults((List<Barcode>) results, graphicOverlay, image);
    }

    /**
     * Without mlKit, every barcode is drawn and logged. With mlKit, nothing is drawn here, and
     * results reach the callback only while mlKit.isAnalyze() returns true.
     */
    protected void showResults(List<Barcode> barcodes, GraphicOverlay graphicOverlay, InputImage image) {
        if (mlKit == null) {
            for (int i = 0; i < barcodes.size(); ++i) {
                Barcode barcode = barcodes.get(i);
                // Each barcode gets its own graphic added to the overlay; the overlay is not
                // cleared here.
                graphicOverlay.add(new BarcodeGraphic(graphicOverlay, barcode));
                logBarcode(barcode);
            }
        } else if (mlKit.isAnalyze()) {
            // Without a listener, results are dropped even while analysis is on.
            if (mlKit.onScanListener != null) {
                // mlKit.playBeepAndVibrate() runs only for a non-empty list, but the callback still
                // receives empty lists.
                if (!barcodes.isEmpty()) {
                    mlKit.playBeepAndVibrate();
                }

                mlKit.onScanListener.onSuccess(barcodes, graphicOverlay, image);
            }
        }
    }

    private static void logBarcode(Barcode barcode) {
        if (barcode == null) {
            return;
        }
        String.format(
                "Detected barcode's bounding box: %s", barcode.getBoundingBox().flattenToString());
        String.format("Expected corner point size is 4, get %d", barcode.getCornerPoints().length);
        for (Point point : barcode.getCornerPoints()) {
            String.format("Corner point is located at: x = %d, y = %d", point.x, point.y);
        }
        barcode.getDisplayValue();
        barcode.getRawValue();
        Barcode.DriverLicense dl = barcode.getDriverLicense();
        if (dl != null) {
            dl.getAddressCity();
            dl.getAddressState();
            dl.getAddressStreet();
            dl.getAddressZip();
            dl.getBirthDate();
            dl.getDocumentType();
            dl.getExpiryDate();
            dl.getFirstName();
            dl.getMiddleName();
            dl.getLastName();
            dl.getGender();
            dl.getIssueDate();
            dl.getIssuingCountry();
            dl.getLicenseNumber();
        }
    }
}
