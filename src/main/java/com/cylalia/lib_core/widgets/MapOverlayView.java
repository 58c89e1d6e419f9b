/*
 * Draws a dimmed layer over an AMap or Google map with a clear rounded square in the middle,
 * labels the square's top and left edges with its ground width, and moves the camera back whenever
 * that width leaves the 5 to 50 km range. Camera callbacks from the attached map re-project the
 * square's four screen corners to coordinates, measure the top edge, refresh the label and redraw.
 * A settled AMap camera, or each Google move, starts one clamp pass, gated by the animating flag,
 * which may animate the camera to fit a 5 or 50 km box into the square. When both maps are set,
 * every branch uses AMap.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.google.android.gms.maps.GoogleMap;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.CoordinateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapOverlayView extends View implements AMap.OnCameraChangeListener, GoogleMap.OnCameraMoveListener {
    /**
     * Side of the clear square in pixels; the same value sizes the cut-out in onDraw, the
     * projected corners, the vertical ruler and the camera fit, so they stay aligned.
     */
    private int radius;
    /**
     * Text drawn on both rulers, rewritten by the camera callbacks and by a finished clamp
     * animation; it reads "0km" until the first of those runs.
     */
    private String distanceText = "0km";
    private int[] screenCenter;
    /**
     * Order is top-left, top-right, bottom-right, bottom-left. Entries stay null until the first
     * camera event or corner request.
     */
    private Object[] cornerCoords = new Object[4]; // AMap: LatLng, Google: com.google.android.gms.maps.model.LatLng
    private AMap aMap;
    private GoogleMap googleMap;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set before a clamp pass and cleared when the size is already in range, when the animation
     * finishes or is cancelled, by the 500 ms fallback, or on an exception, so camera events from
     * the corrective animation cannot start another pass meanwhile.
     */
    private boolean animating = false;
    /**
     * Defaults to false, so miles are shown until setMetric(true); it only affects text formatted
     * after it changes.
     */
    private boolean metric;

    public MapOverlayView(Context context) {
        this(context, null);
    }

    public MapOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Drawing into the view's own software layer makes the CLEAR in onDraw erase only this
        // view's pixels, so the map beneath shows through the square.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // At a display density of 3, for example, this gives 900 px.
        radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
    }

    public void setAMap(AMap aMap) {
        this.aMap = aMap;
        if (aMap != null) {
            aMap.addOnCameraChangeListener(this);
        }
    }

    public void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (googleMap != null) {
            googleMap.setOnCameraMoveListener(this);
        }
    }

    private void updateCornerCoords() {
        // Without a map the corners keep their previous values, which stay null if no map was ever
        // set.
        if (aMap == null && googleMap == null) return;

        screenCenter = new int[2];
        screenCenter[0] += getWidth() / 2;
        screenCenter[1] += getHeight() / 2;

        Point[] corners = new Point[4];
        int halfRadius = radius / 2;

        // With a 1080 x 1920 view and radius 900, the centre is (540, 960) and the top-left corner
        // is (90, 510), the same left and top that onDraw uses for the cut-out.
        corners[0] = new Point(screenCenter[0] - halfRadius, screenCenter[1] - halfRadius);
        corners[1] = new Point(screenCenter[0] + halfRadius, screenCenter[1] - halfRadius);
        corners[2] = new Point(screenCenter[0] + halfRadius, screenCenter[1] + halfRadius);
        corners[3] = new Point(screenCenter[0] - halfRadius, screenCenter[1] + halfRadius);

        if (aMap != null) {
            Projection projection = aMap.getProjection();
            for (int i = 0; i < 4; i++) {
                // The stored objects are AMap LatLng here and Google LatLng in the other branch,
                // so readers must cast by the same aMap check.
                cornerCoords[i] = projection.fromScreenLocation(corners[i]);
            }
        } else {
            com.google.android.gms.maps.Projection projection = googleMap.getProjection();
            for (int i = 0; i < 4; i++) {
                cornerCoords[i] = projection.fromScreenLocation(corners[i]);
            }
        }
    }

    private float calculateSideDistance() {
        // Returns 0 before any corner update, which clampAndZoom would read as smaller than 5 km.
        if (cornerCoords[0] == null || cornerCoords[1] == null) return 0f;
        LatLng aStart, aEnd;
        if (aMap != null) {
            aStart = (LatLng) cornerCoords[0];
            aEnd = (LatLng) cornerCoords[1];
        } else {
            com.google.android.gms.maps.model.LatLng gStart =
                    (com.google.android.gms.maps.model.LatLng) cornerCoords[0];
            com.google.android.gms.maps.model.LatLng gEnd =

                    (com.google.android.gms.maps.model.LatLng) cornerCoords[1];
            // Google points are copied into AMap LatLng so one distance routine measures both
            // maps.
            aStart = new LatLng(gStart.latitude, gStart.longitude);
            aEnd = new LatLng(gEnd.latitude, gEnd.longitude);
        }
        // The result is the ground length in metres of the square's top edge, from top-left to
        // top-right.
        return AMapUtils.calculateLineDistance(aStart, aEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // 半透明背景
        Paint overlayPaint = new Paint();
        overlayPaint.setColor(Color.parseColor("#70000000"));
        canvas.drawRect(0, 0, width, height, overlayPaint);

        // 中间透明矩形区域
        int left = (width - radius) / 2;
        int top = (height - radius) / 2;
        int right = left + radius;
        int bottom = top + radius;

        // 构造圆角矩形路径
        Path clipPath = new Path();
        RectF rect = new RectF(left, top, right, bottom);
        // This local shadows the radius field for the rest of onDraw, so it only sets the 40 px
        // corner rounding; the square's size above comes from the field.
        float radius = 40f; // 圆角半径（像素）
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);

        // 裁剪圆角矩形
        canvas.save();
        canvas.clipPath(clipPath);
        // Save and restore keep the rounded clip to this erase step only, so the labels drawn next
        // are not clipped to the square.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.restore();

        // 绘制距离标识
        drawDistanceLabels(canvas, left, top, right, bottom);
    }

    //绘制距离
    private void drawDistanceLabels(Canvas canvas, int left, int top, int right, int bottom) {
        Paint textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_map_overlay));
        textPaint.setTextSize(42f);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_map_overlay));
        linePaint.setStrokeWidth(3f);
        linePaint.setAntiAlias(true);

        int centerX = (left + right) / 2;
        int centerY = (top + bottom) / 2;

        // 顶部水平标尺
        String hText = distanceText;
        // The text baseline sits 20 px above the square's top edge.
        float hY = top - 20;
        Rect hBounds = new Rect();
        textPaint.getTextBounds(hText, 0, hText.length(), hBounds);
        float hTextWidth = hBounds.width();
        float hTextHeight = hBounds.height();

        // 分割线
        float lineY = hY - hTextHeight / 2f;
        canvas.drawLine(left, lineY, centerX - hTextWidth / 2 - 15, lineY, linePaint);
        canvas.drawLine(centerX + hTextWidth / 2 + 15, lineY, right, lineY, linePaint);

        // 水平文字
        canvas.drawText(hText, centerX, hY, textPaint);

        // 左侧垂直标尺
        String vText = distanceText;
        canvas.save();
        float vX = left - 20;
        float vY = centerY;

        // 旋转文字
        canvas.rotate(-90, vX, vY);

        // 计算文字矩形，便于绘制分割线
        Rect vBounds = new Rect();
        textPaint.getTextBounds(vText, 0, vText.length(), vBounds);
        float vTextWidth = vBounds.width();
        float vTextHeight = vBounds.height();

        // 分割线（保持和文字轴一致）
        float vLineY = vY - vTextHeight / 2f;
        // Here radius is the int field, so the segments reach half the square side from the label
        // point, e.g. 450 px each way for a 900 px square, ending level with the square's top and
        // bottom.
        canvas.drawLine(vX - vTextWidth / 2 - 15, vLineY, vX - radius / 2, vLineY, linePaint);
        canvas.drawLine(vX + vTextWidth / 2 + 15, vLineY, vX + radius / 2, vLineY, linePaint);


        // 居中绘制文字
        canvas.drawText(vText, vX, vY, textPaint);
        canvas.restore();
    }


    private void resetAnimating() {
        animating = false;
    }

    //控制地图边界范围限制在5km 到 50km
    private void clampAndZoom() {
        // Converts metres to km; e.g. 3.2 km zooms to 5, 62 km zooms to 50, and anything from 5 to
        // 50 clears animating at once.
        float distanceKm = calculateSideDistance() / 1000f;

        if (distanceKm < 5 || distanceKm > 50) {
            float targetDistance = distanceKm < 5 ? 5 : 50;

            zoomToDistance(targetDistance);
        } else {
            animating = false;
        }
    }

    //缩放至自定义的边界
    private void zoomToDistance(float targetKm) {
        double centerLat, centerLon;
        if (aMap != null) {
            LatLng center = aMap.getCameraPosition().target;
            centerLat = center.latitude;
            centerLon = center.longitude;
        } else {
            com.google.android.gms.maps.model.LatLng center = googleMap.getCameraPosition().target;
            centerLat = center.latitude;
            centerLon = center.longitude;
        }

        // 距离转经纬度偏移
        double deltaLat = (targetKm * 1000) / 111320.0; // 纬度方向
        // Metres per degree of longitude shrink with the cosine of latitude; at 60 degrees that is
        // 55660 m, giving about 0.0898 degrees for 5 km.
        double lonMeters = 111320.0 * Math.cos(Math.toRadians(centerLat));

        // 避免除以0
        if (Math.abs(lonMeters) < 100) lonMeters = 100;
        double deltaLon = (targetKm * 1000) / lonMeters; // 经度方向

        // 确保纬度/经度在有效范围
        deltaLat = Math.min(deltaLat, 180.0);
        deltaLon = Math.min(deltaLon, 360.0);

        // The box is centred on the camera target with the full deltas as its height and width,
        // then clipped to valid latitude and longitude.
        double latMin = centerLat - deltaLat / 2;
        double latMax = centerLat + deltaLat / 2;
        double lonMin = centerLon - deltaLon / 2;
        double lonMax = centerLon + deltaLon / 2;

        // 限制纬度经度范围
        latMin = Math.max(latMin, -90.0);
        latMax = Math.min(latMax, 90.0);
        lonMin = Math.max(lonMin, -180.0);
        lonMax = Math.min(lonMax, 180.0);

        try {
            // Clears animating after 500 ms if no callback has run by then; the callbacks and the
            // catch call removeCallbacksAndMessages(null), which drops every pending message on
            // this handler.
            handler.postDelayed(() -> MapOverlayView.this.resetAnimating(), 500);
            if (aMap != null) {

                LatLng ne = new LatLng(latMax, lonMax);
                LatLng sw = new LatLng(latMin, lonMin);
                LatLngBounds bounds = new LatLngBounds(sw, ne);

                // Fits the box into a radius by radius area with no padding, matching the clear
                // square, so afterwards the square's edge spans about targetKm.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, radius, radius, 0);
                aMap.animateCamera(cameraUpdate, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        handler.removeCallbacksAndMessages(null);
                        animating = false;
                        if (metric) {
                            // The label shows the clamped target, not a new measurement; for a 5
                            // km target in miles that is 5 x 0.62137, shown as "3.11MI".
                            distanceText = String.format(Locale.US, "%.2fKM", targetKm);

                        } else {
                            distanceText = String.format(Locale.US, "%.2fMI", targetKm * 0.62137);
                        }
                        invalidate();
                    }

                    @Override
                    public void onCancel() {
                        handler.removeCallbacksAndMessages(null);
                        animating = false;
                    }
                });
            } else {

                com.google.android.gms.maps.model.LatLng ne = new com.google.android.gms.maps.model.LatLng(latMax, lonMax);
                com.google.android.gms.maps.model.LatLng sw = new com.google.android.gms.maps.model.LatLng(latMin, lonMin);
                com.google.android.gms.maps.model.LatLngBounds bounds = new com.google.android.gms.maps.model.LatLngBounds(sw, ne);

                com.google.android.gms.maps.CameraUpdate cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds, radius, radius, 0);
                googleMap.animateCamera(cameraUpdate, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        handler.removeCallbacksAndMessages(null);
                        animating = false;
                        if (metric) {
                            distanceText = String.format(Locale.US, "%.2fKM", targetKm);

                        } else {
                            distanceText = String.format(Locale.US, "%.2fMI", targetKm * 0.62137);
                        }
                        invalidate();
                    }

                    @Override
                    public void onCancel() {
                        handler.removeCallbacksAndMessages(null);
                        animating = false;
                    }
                });
            }
        } catch (Throwable throwable) {
            // Any failure building the bounds or starting the animation drops the fallback and
            // clears animating, so a later camera event can clamp again.
            throwable.printStackTrace();
            handler.removeCallbacksAndMessages(null);
            animating = false;
        }
    }

    //中点
    public double[] getCenterLatlng() {
        double latitude, longitude;
        if (aMap != null) {
            LatLng center = aMap.getCameraPosition().target;
            latitude = center.latitude;
            longitude = center.longitude;
        } else {
            com.google.android.gms.maps.model.LatLng center = googleMap.getCameraPosition().target;
            latitude = center.latitude;
            longitude = center.longitude;
        }
        return new double[]{latitude, longitude};
    }

    //4个点
    public List<double[]> getCornerLatLngs() {
        List<double[]> list = new ArrayList<>();
        // Computes the corners on demand when no camera event has filled them yet.
        if (cornerCoords[0] == null) updateCornerCoords();
        if (aMap != null) {
            for (Object obj : cornerCoords) {
                LatLng target = (LatLng) obj;
                double[] latlng = new double[2];
                boolean inChina = CoordinateUtils.isInChina(target);
                latlng[0] = target.latitude;
                latlng[1] = target.longitude;
                // Only AMap corners for which isInChina is true are replaced with convertToGcj02's
                // result; the others, and every Google corner, keep the projected values.
                if (inChina) {
                    latlng = CoordinateUtils.convertToGcj02(latlng[0], latlng[1]);
                }
                list.add(latlng);
            }
        } else {
            // If no map was ever set the entries are null, the first field access throws, and the
            // catch returns the list built so far, here empty.
            try {
                for (Object obj : cornerCoords) {
                    com.google.android.gms.maps.model.LatLng target = (com.google.android.gms.maps.model.LatLng) obj;
                    double[] latlng = new double[2];
                    latlng[0] = target.latitude;
                    latlng[1] = target.longitude;
                    list.add(latlng);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    //边长距离
    public float getCurrentSideDistance() {
        return calculateSideDistance();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // E.g. a top edge of 8000 m becomes "8.00KM", or in miles 8 x 0.62137, shown as "4.97MI".
        updateCornerCoords();
        float distance = calculateSideDistance();
        if (metric) {
            distanceText = String.format(Locale.US, "%.2fKM", distance / 1000f);
        } else {
            distanceText = String.format(Locale.US, "%.2fMI", distance / 1000f * 0.62137);
        }
        invalidate();
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        updateCornerCoords();
        // Only a settled AMap camera starts a clamp, and only when no pass is already running.
        if (!animating) {
            animating = true;
            clampAndZoom();
        }
    }

    @Override
    public void onCameraMove() {
        updateCornerCoords();
        float distance = calculateSideDistance();
        if (metric) {
            distanceText = String.format(Locale.US, "%.2fKM", distance / 1000f);
        } else {
            distanceText = String.format(Locale.US, "%.2fMI", distance / 1000f * 0.62137);
        }
        invalidate();
        // Google gives no finish event here, so the clamp check runs on each move whenever
        // animating is clear.
        if (!animating) {
            animating = true;
            clampAndZoom();
        }
    }

    public void setMetric(boolean metric) {
        this.metric = metric;
    }
}
