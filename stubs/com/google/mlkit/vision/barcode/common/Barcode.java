package com.google.mlkit.vision.barcode.common;

import android.graphics.Point;
import android.graphics.Rect;

/** Stand-in for ML Kit barcode scanning: one barcode found in an image. */
public class Barcode {

    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_AZTEC = 4096;

    private final String rawValue;
    private final Point[] cornerPoints;
    private final Rect boundingBox;

    public Barcode(String rawValue, Point[] cornerPoints) {
        this.rawValue = rawValue;
        this.cornerPoints = cornerPoints;
        Rect box = new Rect();
        for (int i = 0; i < cornerPoints.length; i++) {
            if (i == 0) {
                box.set(cornerPoints[i].x, cornerPoints[i].y, cornerPoints[i].x, cornerPoints[i].y);
            } else {
                box.union(cornerPoints[i].x, cornerPoints[i].y);
            }
        }
        this.boundingBox = box;
    }

    public String getRawValue() {
        return rawValue;
    }

    public String getDisplayValue() {
        return rawValue;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public Point[] getCornerPoints() {
        return cornerPoints;
    }

    /** Driver licence fields are not parsed by this stand-in. */
    public DriverLicense getDriverLicense() {
        return null;
    }

    /** The fields of a driver licence barcode. */
    public static class DriverLicense {

        private DriverLicense() {
        }

        public String getAddressCity() { return null; }

        public String getAddressState() { return null; }

        public String getAddressStreet() { return null; }

        public String getAddressZip() { return null; }

        public String getBirthDate() { return null; }

        public String getDocumentType() { return null; }

        public String getExpiryDate() { return null; }

        public String getFirstName() { return null; }

        public String getMiddleName() { return null; }

        public String getLastName() { return null; }

        public String getGender() { return null; }

        public String getIssueDate() { return null; }

        public String getIssuingCountry() { return null; }

        public String getLicenseNumber() { return null; }
    }
}
