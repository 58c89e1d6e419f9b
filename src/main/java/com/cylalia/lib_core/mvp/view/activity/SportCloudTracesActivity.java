/*
 * Lets the user build, view and export a sport track on either an AMap map or a Google map;
 * handleIntent sets useAmap and initSavedState reads it to choose which map view to show. The
 * screen has three page modes set by setPageState: 0 is the start page, 1 takes map taps into
 * trackPoints, and 2 shows a finished route with its name, distance and the share, upload and
 * watch-sync actions. Each new tap pair is routed either by the AMap walking route search or by an
 * HTTP request to the Google Directions service on a worker thread. The returned path is appended
 * to routePoints and its length is recorded in segmentListItems, and drawAmapRoute or
 * drawGoogleRoute then redraws the map from these three lists and recomputes the distance strings.
 * Points are stored in WGS-84 and converted to or from GCJ-02 at the map boundary when they lie in
 * China, and saving stores a MyRoute through TrackManager together with a GPX file.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.GPSMapSelectAdapter;
import com.cylalia.lib_core.adapter.MapOfflineSearchAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.map.Bean;
import com.cylalia.lib_core.bean.map.MyRoute;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.common.TrackManager;
import com.cylalia.lib_core.tool.AddressResolver;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.CoordinateUtils;
import com.cylalia.lib_core.tool.EmojiInputFilter;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.GpxWriter;
import com.cylalia.lib_core.tool.ImageUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.MapChoice;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.ThemeUtils;
import com.cylalia.lib_core.widgets.CustomViewDialog;
import com.cylalia.lib_core.widgets.InstallDialog;
import com.cylalia.lib_core.widgets.MapSearchDialog;
import com.cylalia.lib_core.widgets.ProgressDialogBuilder;
import com.cylalia.lib_core.widgets.SportCloudTracesDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Triple;

import org.json.JSONArray;
import org.json.JSONObject;

import app.mvp.Lifecycle2;

import app.device.WearBleManager;

/**
 * Implements AMapLocationListener so that the one-shot fix requested by startAmapLocation arrives
 * in onLocationChanged. The route lists, page mode and the dialog views below are shared between
 * map callbacks, network callbacks and click handlers, and every redraw rebuilds the map from
 * them.
 */
public class SportCloudTracesActivity extends BaseActivity implements AMapLocationListener {
    private TextView latitudeText;
    /**
     * Latitude and longitude of the last fix shown with the positioning marker. It stays null
     * until a fix arrives while pageMode is not 0, and markers are matched to it by exact double
     * equality, so it must hold the very values the marker was placed at.
     */
    private double[] currentLocation;
    private EditText nameEdit;
    private View distanceLayout;
    private TextView syncText;
    /**
     * True only when the route came from TrackManager through the creatTime extra; it hides the
     * positioning marker in both draw methods and makes back in mode 2 reopen the route list.
     */
    private boolean loadedFromRecord;
    private TextView addressText;
    private View routeTypeThreeView;
    private ImageView mapShapeImage;
    private View routeTypeTwoView;
    private View locationInfoLayout;
    private View routeTypeOneView;
    /**
     * Route length in kilometres as a "%.2f" string in the default locale; save, upload and sync
     * parse it back with NumberFormat in the same locale so the decimal separator matches.
     */
    private String distanceText;
    /**
     * Set when the user picks the exercise-record source; handleBackPress uses it to tell a detail
     * page reached from that flow apart from one opened directly.
     */
    private boolean fromExerciseRecord;
    /**
     * Sum of straight-line distances between taps (or first to last point for a loaded route), in
     * kilometres as a "%.2f" string; shown instead of distanceText when routeType is 1.
     */
    private String secondaryDistanceText;
    /**
     * Rebuilt by drawAmapRoute whenever a polyline is drawn; fitAmapBounds builds it, so it must
     * be filled by a draw first.
     */
    private LatLngBounds.Builder amapBoundsBuilder;
    /**
     * Path of the GPX file that share, upload and sync use; it comes from the intent, from a saved
     * route, or from createGpxFile.
     */
    private String gpxPath;
    private ProgressDialogBuilder transferDialog;
    /**
     * Rebuilt by drawRoutePolylines with every displayed point; fitGoogleBounds depends on that
     * draw having run.
     */
    private com.google.android.gms.maps.model.LatLngBounds.Builder googleBoundsBuilder;
    /**
     * True when started through startGpsDetail; initData2 then opens straight into mode 2.
     */
    private boolean isGpsDetail;
    private MapView amapView;
    private int duration;
    private com.google.android.gms.maps.MapView googleMapView;
    private long sportId;
    private AMap aMap;
    /**
     * Read from the "metric" preference with a default of true; false makes updateDistanceDisplay
     * convert kilometres to miles.
     */
    private boolean isMetric;
    private AMapLocationClient locationClient;
    private InstallDialog syncSuccessDialog;
    private String city;
    /**
     * Only ever set to false in this class; while it is true, back from mode 2 returns to mode 0
     * before any other check.
     */
    private boolean resetOnBack;
    private GeocodeSearch geocodeSearch;
    private CustomViewDialog gpsDataMethodDialog;
    private CustomViewDialog mapTypeDialog;
    /**
     * Picks the provider for the whole screen; every draw, location and search call branches on
     * it.
     */
    private boolean useAmap;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private GoogleMap googleMap;
    private CustomViewDialog mapAppDialog;
    private AppCompatImageView mapTypeImage;
    private String sportName;
    private AppCompatImageView mapRouteImage;
    private View shadowLayout;
    private AppCompatImageView sportTypeImage;
    private CustomViewDialog sportTypeQuickDialog;
    private AppCompatImageView locationImage;
    private CustomViewDialog sportTypeDialog;
    private AppCompatImageView searchImage;
    /**
     * Screen y of the bottom panel, measured after mode 2 is laid out; composeShareBitmap draws
     * the panel at this offset under the map snapshot.
     */
    private int mapTopOffset;
    private AppCompatImageView typeImage;
    private MapSearchDialog searchDialog;
    private View stepOneLayout;
    private PlacesClient placesClient;
    private View stepTwoLayout;
    /**
     * The saved route being shown, or null while planning; title edits and type changes are
     * written into it and persisted with TrackManager.saveRoutes.
     */
    private MyRoute currentRoute;
    private View stepThreeLayout;
    private CustomViewDialog routeTypeDialog;
    private View nextButton;
    /**
     * Drawing mode: 0 and 2 draw the planned path in routePoints, 1 draws straight lines through
     * the taps; 1 and 2 add markers on middle taps, and 0 and 1 accept at most two taps.
     */
    private int routeType;
    private TextView routeTypeText;
    private int mapTypeIndex;
    /**
     * 0 shows map labels, any other value hides them; set by the map type dialog.
     */
    private int mapTextMode;
    /**
     * 0 shows start, end and middle markers; any other value hides all but the positioning marker.
     */
    private int markerVisibility;
    private TextView addTipText;
    private CustomViewDialog sportTypeBindDialog;
    private AppCompatImageView sportIconImage;
    private AppCompatTextView sportNameText;
    private View rightTwoView;
    private View rightThreeView;
    /**
     * Index of the tap whose segment showNextSegment plans next; each finished segment advances it
     * by one.
     */
    private int segmentIndex;
    /**
     * Item views of the quick sport-type dialog opened from llt_type, indexed as
     * mapSportTypeToIndex returns; null until that dialog is inflated.
     */
    private View[] sportTypeItems;
    private ShadowLayout saveButton;
    /**
     * Item views of the sport-type dialog opened from the route-edit dialog, indexed the same way
     * as sportTypeItems.
     */
    private View[] secondaryTypeItems;
    private Button backButton;
    /**
     * Choice being made in an open sport-type dialog; it only becomes sportType when the dialog is
     * confirmed.
     */
    private int selectedSportType;
    private TextView distanceValueText;
    private SportCloudTracesDialog typePicker;
    private TextView totalDistanceText;
    /**
     * Icon and name views of the custom slot (index 3); both sport-type dialogs assign these
     * fields, so they point to whichever dialog was bound or reopened last.
     */
    private AppCompatImageView sportTypeIcon;
    private TextView distanceUnitText;
    private AppCompatTextView sportTypeNameText;
    private TextView distanceUnitLabel;
    /**
     * Set by handleBackPress; the next setPageState(0) then drops all route data and the custom
     * sport type.
     */
    private boolean needsReset;
    private TextView lonText;
    private String placeName;
    private boolean isPlaceSet = false;
    /**
     * Map type passed to aMap.setMapType; the map type dialog sets it to 1, 2 or 4.
     */
    private int amapMapType = 1;
    private int sportType = 2;
    /**
     * Current page: 0 start, 1 planning by taps, 2 finished route.
     */
    private int pageMode = 0;
    /**
     * Points the user tapped, in WGS-84. Segments and routePoints refer to these same array
     * objects, and lookups compare them by identity, so an entry must never be replaced by an
     * equal copy.
     */
    private List<double[]> trackPoints = new ArrayList<>();
    /**
     * Full path drawn for the route in WGS-84: each tap followed by the planned points toward the
     * next tap. Its array objects are also compared by identity.
     */
    private List<double[]> routePoints = new ArrayList<>();
    /**
     * Carries the 10-second sync timeout; onMessageEvent cancels it when the watch reports a
     * result.
     */
    private Handler handler = new Handler();
    private String[] sportNames = {AppUtils.getString(R.string.string_run), AppUtils.getString(R.string.string_walk),
            AppUtils.getString(R.string.string_cycling), AppUtils.getString(R.string.string_climb),
            AppUtils.getString(R.string.type193), AppUtils.getString(R.string.app_skiing),
            AppUtils.getString(R.string.type18), AppUtils.getString(R.string.app_other_sports)};
    private GPSMapSelectAdapter gpsMapSelectAdapter = new GPSMapSelectAdapter();
    private MapOfflineSearchAdapter offlineSearchAdapter = new MapOfflineSearchAdapter();
    /**
     * One entry per planned segment: start tap, end tap and length in metres. The tap arrays are
     * stored by reference so computeRouteDistance and removeSegmentByPoint can find them with ==.
     */
    private List<Triple<double[], double[], Integer>> segmentListItems = new ArrayList<>();
    /**
     * Markers added to the Google map, kept so they can be hidden or moved; for AMap the code asks
     * the map with getMapScreenMarkers instead.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Type shown in the custom slot of the sport-type dialogs; setPageState restores this same
     * value on reset.
     */
    private int pendingSportType = 59;

    /**
     * Draws the points as up to size / 50 + 1 polylines so each piece can take its own colour from
     * pickRouteColor, and collects every point into a fresh Google bounds builder. Points are
     * converted to GCJ-02 unless outsideChina is true.
     */
    private void drawRoutePolylines(boolean outsideChina, List<double[]> list) {
        int size = list.size();
        LatLng[] points = new LatLng[size];
        googleBoundsBuilder = com.google.android.gms.maps.model.LatLngBounds.builder();
        for (int i = 0; i < list.size(); i++) {
            double[] point = list.get(i);
            if (!outsideChina) {
                point = CoordinateUtils.wgs84ToGcj02(point[0], point[1]);
            }
            LatLng latLng = points[i] = new LatLng(point[0], point[1]);
            googleBoundsBuilder.include(latLng);
        }
        // Worked example: 120 points give 3 pieces, lastIndex 119 and step 39, so the pieces cover
        // 0–39, 39–78 and 78–119; the last piece always runs to the end so the remainder of the
        // division is not lost.
        int segmentCount = computeSampleStep(size);
        int lastIndex = size - 1;
        int step = lastIndex / segmentCount;
        for (int i = 0; i < segmentCount; i++) {
            int from = i * step;
            int lastSegment = segmentCount - 1;
            int to;
            if (i == lastSegment) {
                to = lastIndex;
            } else {
                to = (i + 1) * step;
            }
            // Skips empty pieces; with a single point, step is 0 and nothing is drawn.
            if (to > from) {
                // copyOfRange has an exclusive end, so to + 1 keeps the shared end point and
                // neighbouring pieces join without a gap.
                List<LatLng> segment = Arrays.asList(Arrays.copyOfRange(points, from, to + 1));
                // Ratio runs from 0 for the first piece to 1 for the last; with one piece the
                // ratio is fixed at 0 to avoid dividing by zero.
                int color = pickRouteColor(lastSegment == 0 ? 0.0F : (float) i / lastSegment);
                googleMap.addPolyline(new PolylineOptions().addAll(segment).color(color).width(14.0F)
                        .startCap(new RoundCap()).endCap(new RoundCap()));
            }
        }
    }

    /**
     * Refreshes both sport-type icons and the type name in the address field from the current
     * sportType.
     */
    private void updateSportTypeIcons() {
        setSportTypeIcon(typeImage);
        setSportTypeIcon(sportTypeImage);
        addressText.setText(SportTypeManager.getInstance().getTypeName(sportType));
    }

    /**
     * Walks routes, then legs, then steps of a Directions JSON reply, adding each step's distance
     * value in metres and decoding its encoded polyline. On any parsing error it returns the
     * points decoded so far and records no segment; on success it posts the segment length to the
     * UI thread.
     */
    private List<double[]> parseDirectionsRoute(JSONObject dataMap, double[] start, double[] end) {
        List<double[]> resultPoints = new ArrayList<>();
        try {
            JSONArray routesArray = dataMap.getJSONArray("routes");
            int totalDistance = 0;
            for (int r = 0; r < routesArray.length(); r++) {
                JSONArray legsArray = routesArray.getJSONObject(r).getJSONArray("legs");
                for (int l = 0; l < legsArray.length(); l++) {
                    JSONArray stepsArray = legsArray.getJSONObject(l).getJSONArray("steps");
                    for (int s = 0; s < stepsArray.length(); s++) {
                        JSONObject stepObj = stepsArray.getJSONObject(s);
                        totalDistance += stepObj.getJSONObject("distance").getInt("value");
                        resultPoints.addAll(decodePolyline(stepObj.getJSONObject("polyline").getString("points")));
                    }
                }
            }
            // Copied into a local that is not reassigned so the lambda may capture it.
            int legDistance = totalDistance;
            runOnUiThread(() -> addRouteSegment(legDistance, start, end));
            return resultPoints;
        } catch (Exception e) {
            e.printStackTrace();
            return resultPoints;
        }
    }

    /**
     * Marks the item at the index for this type in whichever of the two sport-type dialogs has
     * been inflated.
     */
    private void updateSportTypeSelection(int type) {
        if (this.sportTypeItems != null) {
            int index = mapSportTypeToIndex(type);
            for (int i = 0; i < sportTypeItems.length; i++) {
                sportTypeItems[i].setSelected(index == i);
            }
        }
        if (this.secondaryTypeItems != null) {
            int index = mapSportTypeToIndex(type);
            for (int i = 0; i < secondaryTypeItems.length; i++) {
                secondaryTypeItems[i].setSelected(index == i);
            }
        }
    }

    /**
     * Maps a sport type to its dialog slot, e.g. 11 gives 2 and 193 gives 4. Any type not listed
     * goes to 3, the custom slot, which callers fill from pendingSportType.
     */
    private int mapSportTypeToIndex(int sportType) {
        switch (sportType) {
            case 1: return 1;
            case 2: return 0;
            case 4: return 6;
            case 11: return 2;
            case 164: return 5;
            case 193: return 4;
            default: return 3;
        }
    }

    /**
     * Stacks the share panel under the snapshot, writes it as PNG into the "share" subfolder of
     * Downloads under the current time in milliseconds, and opens ShareImageAndFileActivity with
     * the image and GPX path. composeShareBitmap always returns a bitmap, so the null check only
     * guards against later changes.
     */
    private void saveShareImage(Bitmap bitmap) {
        Bitmap shareBitmap = composeShareBitmap(bitmap);
        if (shareBitmap != null) {
            String savePath = FileUtils.getSubDirPath(context, Environment.DIRECTORY_DOWNLOADS, "share") + "/"
                    + System.currentTimeMillis() + ".png";
            File file = new File(savePath);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = null;
            boolean compressed;
            try {
                file.createNewFile();
                fos = new FileOutputStream(file.getPath());
                // compressed stays false if file creation, stream opening or compression throws,
                // which leads to the failure toast; the stream is closed in every case.
                compressed = shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
                compressed = false;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (compressed) {
                ShareImageAndFileActivity.start(context, file.getAbsolutePath(), gpxPath);
            } else {
                showToast("Generation failed");
            }
        }
    }

    /**
     * Inverse of mapSportTypeToIndex for the fixed slots; slots 0 and 3 and any unknown index give
     * type 2, so callers treat slot 3 themselves through pendingSportType.
     */
    private static int mapIndexToSportType(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 11;
            case 4: return 193;
            case 5: return 164;
            case 6: return 4;
            default: return 2;
        }
    }

    /**
     * Builds the success dialog once and reuses it on later syncs.
     */
    private void showSyncSuccessDialog() {
        if (syncSuccessDialog == null) {
            (syncSuccessDialog = new InstallDialog(this)).setTitleText(getString(R.string.app_sync_success));
            syncSuccessDialog.setContentText(getString(R.string.app_tracks_open_tip));
            syncSuccessDialog.setListener(new InstallDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    syncSuccessDialog.dismiss();
                }
            });
        }
        syncSuccessDialog.show();
    }

    /**
     * Names the file after sportId, the map provider and the current time, e.g.
     * "0_googlemap_<millis>.gpx" in Downloads/tracks, and returns the path at once while the
     * routePoints export runs on the shared thread pool, so the file may still be being written
     * when the caller uses the path.
     */
    private String createGpxFile() {
        File gpxDir = new File(FileUtils.getDirPath(MyApp.getInstance(), Environment.DIRECTORY_DOWNLOADS, "tracks"));
        FileUtils.createDirs(gpxDir);
        String filePath = new File(gpxDir, sportId + (useAmap ? "_amap" : "_googlemap") + "_"
                + System.currentTimeMillis() + ".gpx").getPath();
        AppUtils.threadPool.execute(() -> writeGpxFile(filePath));
        return filePath;
    }

    /**
     * Builds the progress dialog once, not cancellable by the user, and updates its value on every
     * progress callback; an exception from show is printed and ignored.
     */
    private void showTransferProgress(int progress) {
        if (transferDialog == null) {
            (transferDialog = new ProgressDialogBuilder(this).build()).setTitle(getString(R.string.app_watch_transmission));
            transferDialog.setDes(getString(R.string.string_transfer_image_hint));
            transferDialog.setCancelable(false);
        }
        transferDialog.setProgress(progress);
        try {
            transferDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops the map snapshot to a centred square, saves it as JPEG in the background and opens the
     * upload screen with the image path, GPX path, route data and first route point. Worked crop:
     * 1080 × 1920 gives a 1080 square taken from y = 420.
     */
    private void uploadTrackImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int minEdge = Math.min(width, height);
        // Square crop from the centre of the snapshot
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, width > height ? (width - height) / 2 : 0,
                width > height ? 0 : (height - width) / 2, minEdge, minEdge, null, false);
        File dir = new File(FileUtils.getDirPath(MyApp.getInstance(), Environment.DIRECTORY_DOWNLOADS, "tracks"));
        FileUtils.createDirs(dir);
        // File name combines sportId, provider and the current map type number, so each provider
        // and map type keeps its own image per sport.
        String imagePath = new File(dir, sportId + (useAmap ? "_amap" : "_googlemap")
                + (useAmap ? aMap.getMapType() : googleMap.getMapType()) + ".jpg").getPath();
        AppUtils.threadPool.execute(() -> ImageUtils.saveAsJpeg(croppedBitmap, imagePath));
        if (!routePoints.isEmpty()) {
            float distanceKm;
            try {
                // distanceText holds kilometres, e.g. "3.25" becomes 3250 metres after the
                // multiplication below; a parse failure sends 0.
                distanceKm = NumberFormat.getInstance(Locale.getDefault()).parse(distanceText).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
                distanceKm = 0.0F;
            }
            SportTracksUploadActivity.start(context, imagePath, gpxPath, sportId, sportType, (int) (distanceKm * 1000.0F),
                    duration, useAmap, routePoints.get(0)[0], routePoints.get(0)[1],
                    nameEdit.getText().toString().trim());
            return;
        }
        // The image has already been queued for saving even when there is no route to upload.
        showToast("gps data is null");
    }

    /**
     * Turns off the map's own location layer because the screen draws its own positioning marker,
     * and drops any earlier callback so only one request is active at a time. Results come on the
     * main looper, so the callback may touch views and the map directly.
     */
    private void requestGoogleLocation() {
        googleMap.setMyLocationEnabled(false);
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        // High accuracy, with updates every 3 s. The callback unregisters itself
        // after the first result that carries a location, so in effect one reading is taken.
        fusedLocationClient.requestLocationUpdates(LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setNumUpdates(1000)
                .setInterval(3000L), locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                Objects.toString(result);
                if (result != null && result.getLastLocation() != null) {
                    Location lastLocation = result.getLastLocation();
                    Objects.toString(lastLocation);
                    double latitude = lastLocation.getLatitude();
                    double longitude = lastLocation.getLongitude();
                    lastLocation.getAccuracy();
                    // In China the map shows GCJ-02, so the WGS-84 fix is shifted before the
                    // marker and camera use it.
                    if (CoordinateUtils.isInChina(context, latitude, longitude)) {
                        double[] converted = CoordinateUtils.wgs84ToGcj02(latitude, longitude);
                        latitude = converted[0];
                        longitude = converted[1];
                    }
                    updateCurrentLocation(latitude, longitude);
                    if (googleMap != null) {
                        LatLng latLng = new LatLng(latitude, longitude);
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));
                    }
                    fusedLocationClient.removeLocationUpdates(this);
                }
            }
        }, Looper.getMainLooper());
    }

    /**
     * Gets the AMap instance on first use and sets the label language to Chinese only when the app
     * language is "zh". It also fixes zoom 15, hides the zoom and location buttons and shows the
     * scale bar.
     */
    private void initAmapSettings() {
        if (aMap == null) {
            aMap = amapView.getMap();
            if ("zh".equals(LanguageUtils.getLanguage())) {
                aMap.setMapLanguage("zh_cn");
            } else {
                aMap.setMapLanguage("en");
            }
        }
        MyLocationStyle locStyle = new MyLocationStyle();
        locStyle.myLocationType(5);
        aMap.setMyLocationStyle(locStyle);
        locStyle.showMyLocation(false);
        aMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.zoomTo(15.0F));
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setLogoPosition(0);
    }

    /**
     * Replaces any previous client with a new one-shot, high-accuracy request whose result goes to
     * onLocationChanged, which then destroys the client.
     */
    private void startAmapLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        try {
            locationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    /**
     * Does nothing until the route-type dialog has been inflated, since the three option views
     * come from it; otherwise it marks the current routeType and sets the matching toolbar icon.
     */
    private void updateRouteTypeViews() {
        if (routeTypeOneView != null && routeTypeTwoView != null && routeTypeThreeView != null) {
            routeTypeOneView.setSelected(routeType == 0);
            routeTypeTwoView.setSelected(routeType == 1);
            routeTypeThreeView.setSelected(routeType == 2);
            if (routeType == 0) {
                mapRouteImage.setImageResource(R.mipmap.zdy_map_contour_line_icon);
                return;
            }
            if (routeType == 1) {
                mapRouteImage.setImageResource(R.mipmap.zdy_map_straight_line_icon);
                return;
            }
            if (routeType == 2) {
                mapRouteImage.setImageResource(R.mipmap.ic_route_type3);
            }
        }
    }

    /**
     * Opens the screen with no extras, so handleIntent leaves it in the empty start state.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, SportCloudTracesActivity.class));
    }

    /**
     * A NameNotFoundException means the package is absent; the answer decides which navigation
     * apps are offered.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The keys "firstlon" and "creatTime" must stay spelled exactly as handleIntent reads them; a
     * createTime of 0 is treated as no route.
     */
    public static void startFromLocation(Context context, double firstLat, double firstLon, long createTime) {
        Intent intent = new Intent(context, SportCloudTracesActivity.class);
        intent.putExtra("firstLat", firstLat);
        intent.putExtra("firstlon", firstLon);
        intent.putExtra("creatTime", createTime);
        context.startActivity(intent);
    }

    /**
     * Any export error is only printed, so the GPX path handed out by createGpxFile may then point
     * to a missing or partial file.
     */
    private void writeGpxFile(String path) {
        try {
            GpxWriter.exportGpx(routePoints, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes null name and GPX path, so handleIntent creates a new GPX file and takes the name
     * from the resolved address.
     */
    public static void startEditor(Context context, boolean isSportGPSDetail, String gpsListJson, long sportId,
            int sportType, int distance, int duration) {
        startGpsDetail(context, isSportGPSDetail, gpsListJson, sportId, sportType, distance, duration, null, null);
    }

    /**
     * Accepts taps only in mode 1, and in routeType 0 or 1 only while fewer than two taps exist.
     * AMap reports GCJ-02 inside China, so the tap is stored as WGS-84; the first tap is only
     * drawn, and each later tap is routed from the tap before it.
     */
    private void handleAmapTap(com.amap.api.maps.model.LatLng latLng) {
        if (pageMode == 1) {
            if (routeType != 0 && routeType != 1 || trackPoints.size() < 2) {
                if (CoordinateUtils.isLatLngInChina(latLng)) {
                    trackPoints.add(CoordinateUtils.gcj02ToWgs84(latLng.latitude, latLng.longitude));
                } else {
                    trackPoints.add(new double[]{latLng.latitude, latLng.longitude});
                }
                if (trackPoints.size() == 1) {
                    drawAmapRoute();
                    return;
                }
                latLng.toString();
                Arrays.toString(trackPoints.get(trackPoints.size() - 2));
                Arrays.toString(trackPoints.get(trackPoints.size() - 1));
                double[] startPoint = trackPoints.get(trackPoints.size() - 2);
                planRoute(startPoint, trackPoints.get(trackPoints.size() - 1));
            }
        }
    }

    /**
     * Name and GPX path are put only when not empty, so handleIntent reads null for them
     * otherwise.
     */
    public static void startGpsDetail(Context context, boolean isSportGPSDetail, String gpsListJson, long sportId,
            int sportType, int distance, int duration, String name, String gpxPath) {
        Intent intent = new Intent(context, SportCloudTracesActivity.class);
        intent.putExtra("isSportGPSDetail", isSportGPSDetail);
        intent.putExtra("gpsListJson", gpsListJson);
        intent.putExtra("sportId", sportId);
        intent.putExtra("sportType", sportType);
        intent.putExtra("distance", distance);
        intent.putExtra("duration", duration);
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("name", name);
        }
        if (!TextUtils.isEmpty(gpxPath)) {
            intent.putExtra("gpxPath", gpxPath);
        }
        context.startActivity(intent);
    }

    /**
     * Redraws the Google route and then runs the callback with an empty message; showNextSegment
     * passes advanceSegmentGoogle here to plan the following segment.
     */
    private void notifyRouteReady(Handler.Callback callback) {
        drawGoogleRoute();
        if (callback != null) {
            callback.handleMessage(new Message());
        }
    }

    // Requests a walking route from the Google Directions API; runs off the main thread
    private void fetchDirections(double[] start, double[] end, Handler.Callback callback) {
        // Without an API key in the manifest the method returns at once: no segment is recorded,
        // nothing is drawn and the tapped end point stays in trackPoints.
        String apiKey = AppUtils.getManifestMetaDataQuiet(this, "com.google.android.geo.API_KEY");
        if (apiKey != null) {
            // Whether to convert is decided from the start point alone; both ends are sent as
            // GCJ-02 inside China, and the returned points are shifted back to WGS-84 below.
            boolean inChina = CoordinateUtils.isInChina(this, start[0], start[1]);
            String originStr = start[0] + "," + start[1];
            String destStr = end[0] + "," + end[1];
            if (inChina) {
                double[] fromGcj = CoordinateUtils.wgs84ToGcj02(start[0], start[1]);
                double[] toGcj = CoordinateUtils.wgs84ToGcj02(end[0], end[1]);
                originStr = fromGcj[0] + "," + fromGcj[1];
                destStr = toGcj[0] + "," + toGcj[1];
            }
            // Origin and destination are sent as "lat,lng" pairs; the reply is read line by line
            // into one string.
            String directionUrl = "https://maps.googleapis.com/maps/api/directions/json?origin=" + originStr
                    + "&destination=" + destStr + "&key=" + apiKey;
            HttpURLConnection connection = null;
            BufferedReader reader = null;
            try {
                connection = (HttpURLConnection) new URL(directionUrl).openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder responseBuilder = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    responseBuilder.append(line);
                }
                reader.close();
                // Parsing runs on this worker thread. parseDirectionsRoute posts addRouteSegment
                // before the lambda below is posted, so the segment length is recorded before
                // routePoints grows and before the redraw.
                List<double[]> points = parseDirectionsRoute(new JSONObject(responseBuilder.toString()), start, end);
                // routePoints is changed on the UI thread, together with the drawing and the
                // callback.
                runOnUiThread(() -> {
                    // remove then add moves the start tap to the end without a duplicate: with [A,
                    // p1, B] and a new segment B→C, B is removed and re-added, giving [A, p1, B,
                    // q1, q2, C]. remove matches the array by identity.
                    if (!inChina) {
                        routePoints.remove(start);
                        routePoints.add(start);
                        routePoints.addAll(points);
                        routePoints.add(end);
                    } else {
                        routePoints.remove(start);
                        routePoints.add(start);
                        for (double[] point : points) {
                            routePoints.add(CoordinateUtils.gcj02ToWgs84(point[0], point[1]));
                        }
                        routePoints.add(end);
                    }
                    notifyRouteReady(callback);
                });
            } catch (Exception e) {
                e.printStackTrace();
                // On a network or parsing error the tapped end point is dropped again and the tip
                // text is refreshed on the UI thread.
                runOnUiThread(() -> trackPoints.remove(end));
                postAddTipUpdate();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * Wires the route-edit dialog: the background closes it, the item opens the sport-type picker,
     * iv_swap rebuilds the route in reverse order and iv_go_back reverses the drawn route in
     * place.
     */
    private void bindSportTypeDialog(View view) {
        sportIconImage = (AppCompatImageView) view.findViewById(R.id.iv_icon);
        sportNameText = (AppCompatTextView) view.findViewById(R.id.tv_name);
        setSportTypeIcon(sportIconImage);
        sportNameText.setText(SportTypeManager.getInstance().getTypeName(sportType));
        view.findViewById(R.id.rl_bg).setOnClickListener(this::dismissSportTypeDialog);
        view.findViewById(R.id.layout_item).setOnClickListener(this::onSportTypeClicked);
        view.findViewById(R.id.iv_swap).setOnClickListener(this::onClearRouteClicked);
        view.findViewById(R.id.iv_go_back).setOnClickListener(this::onUndoRouteClicked);
    }

    /**
     * The snapshot is taken only once the map tiles have loaded; MapLoadedCallback then hands it
     * to uploadTrackImage.
     */
    private void setMapLoadedCallback() {
        googleMap.setOnMapLoadedCallback(new MapLoadedCallback());
    }

    /**
     * Matches the display name chosen in the list against the same string resources used to build
     * that list, so both places must use identical strings.
     */
    private void openMapApp(String mapName) {
        if (mapName.equals(getString(R.string.string_amap))) {
            openAmapNavigation();
            return;
        }
        if (mapName.equals(getString(R.string.app_google_map))) {
            openGoogleMapsNavigation();
            return;
        }
        if (mapName.equals(getString(R.string.app_tencent_map))) {
            openTencentMap();
            return;
        }
        if (mapName.equals(getString(R.string.app_baidu_map))) {
            openBaiduMap();
        }
    }

    private void onShareSnapshot(Bitmap bitmap) {
        saveShareImage(bitmap);
    }

    private void dismissSportTypeDialog(View view) {
        sportTypeBindDialog.dismiss();
    }

    /**
     * Creates the dialog on first use, with the slot of the current type fixed for that first
     * binding; on later opens it rebinds the custom slot views and shows pendingSportType there.
     * If the current type falls into the custom slot, the slot shows the current type instead.
     */
    private void onSportTypeClicked(View view) {
        int selectedIndex = mapSportTypeToIndex(sportType);
        if (this.sportTypeDialog == null) {
            (this.sportTypeDialog = new CustomViewDialog(context))
                    .create(true, R.layout.view_select_sport_type2_dialog, new SportTypeSelectListener(selectedIndex));
        } else {
            View contentView = sportTypeDialog.getContentView();
            if (contentView != null) {
                sportTypeIcon = (AppCompatImageView) contentView.findViewById(R.id.iv_icon4);
                sportTypeNameText = (AppCompatTextView) contentView.findViewById(R.id.tv_name4);
                String name = SportTypeManager.getInstance().getTypeName(pendingSportType);
                Integer icon = SportTypeManager.getInstance().getIcon(pendingSportType);
                sportTypeIcon.setImageResource(icon);
                sportTypeNameText.setText(name);
            }
        }
        // Starting the choice from the saved type means a dialog closed without confirming leaves
        // no pending choice behind.
        updateSportTypeSelection(selectedSportType = sportType);
        if (selectedIndex == 3) {
            pendingSportType = sportType;
            String name = SportTypeManager.getInstance().getTypeName(pendingSportType);
            Integer icon = SportTypeManager.getInstance().getIcon(pendingSportType);
            sportTypeIcon.setImageResource(icon);
            sportTypeNameText.setText(name);
        }
        if (!this.sportTypeDialog.isShowing()) {
            this.sportTypeDialog.show();
        }
    }

    // Rebuilds the planned route with the tapped points in reverse order
    private void onClearRouteClicked(View view) {
        segmentListItems.clear();
        routePoints.clear();
        Collections.reverse(trackPoints);
        // Starts the chain at the first tap; each finished segment's callback moves to the next.
        // With taps A, B, C reversed to C, B, A, it plans C→B, then B→A, then stops.
        segmentIndex = 0;
        showNextSegment();
        sportTypeBindDialog.dismiss();
    }

    /**
     * Reverses the planned path and the taps in place and redraws without asking for a new route;
     * segmentListItems is left as it was.
     */
    private void onUndoRouteClicked(View view) {
        if (!routePoints.isEmpty()) {
            Collections.reverse(routePoints);
            Collections.reverse(trackPoints);
            if (useAmap) {
                drawAmapRoute();
            } else {
                drawGoogleRoute();
            }
        }
        sportTypeBindDialog.dismiss();
    }

    /**
     * Callback for planWalkRoute in the chained rebuild: moves on to the next segment once this
     * one is drawn.
     */
    private boolean advanceSegmentAmap(Message msg) {
        segmentIndex++;
        showNextSegment();
        return false;
    }

    /**
     * Same step for the Google chain; notifyRouteReady calls it after the redraw.
     */
    private boolean advanceSegmentGoogle(Message msg) {
        segmentIndex++;
        showNextSegment();
        return false;
    }

    /**
     * Frames the whole route with 200 px padding; the bounds come from the last drawAmapRoute.
     */
    private void fitAmapBounds() {
        aMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngBounds(amapBoundsBuilder.build(), 200));
    }

    /**
     * Frames the route on the Google map with 200 px padding, using the bounds collected by
     * drawRoutePolylines.
     */
    private void fitGoogleBounds() {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(googleBoundsBuilder.build(), 200));
    }

    /**
     * Needs at least two route points; it draws the route, fits the camera after a 200 ms delay on
     * a view's queue, updates the distance texts and switches to mode 2. A shorter route only
     * shows the "cannot be parsed" toast.
     */
    private void displayRoute() {
        if (routePoints.size() > 1) {
            if (useAmap) {
                drawAmapRoute();
                addressText.postDelayed(this::fitAmapBounds, 200L);
            } else {
                drawGoogleRoute();
                addressText.postDelayed(this::fitGoogleBounds, 200L);
            }
            updateDistanceDisplay();
            setPageState(2);
            return;
        }
        showToast(getString(R.string.app_file_cannot_be_parsed));
    }

    /**
     * The tip hides only when routeType 0 or 1 already has its two taps, since no more taps are
     * accepted then. With no taps the first tip shows and both buttons hide; with one tap undo
     * shows but save stays hidden; with two or more both show.
     */
    private void updateAddTipVisibility() {
        if (routeType != 0 && routeType != 1) {
            addTipText.setVisibility(View.VISIBLE);
        } else if (trackPoints.size() >= 2) {
            addTipText.setVisibility(View.GONE);
        } else {
            addTipText.setVisibility(View.VISIBLE);
        }
        int size = trackPoints.size();
        if (size != 0) {
            if (size != 1) {
                addTipText.setText(R.string.app_sport_cloud_traces_add_tip2);
                backButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                return;
            }
            addTipText.setText(R.string.app_sport_cloud_traces_add_tip2);
            backButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);
            return;
        }
        addTipText.setText(R.string.app_sport_cloud_traces_add_tip1);
        backButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
    }

    /**
     * Appends one fetched place; the adapter is told to refresh when the fetch for the last
     * prediction index succeeds.
     */
    private void addPlaceBean(List list, int index, List predictions, FetchPlaceResponse response) {
        Place place = response.getPlace();
        list.add(new Bean(place.getName(), place.getAddress(), place.getLatLng().latitude, place.getLatLng().longitude));
        if (index == predictions.size() - 1) {
            offlineSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each prediction needs its own fetchPlace to get coordinates. Results are appended as they
     * arrive, and the adapter is notified when the fetch for the last prediction index
     * completes, though replies can come in any order. Other failures are ignored, and an empty
     * prediction list keeps the old results.
     */
    private void handlePredictions(FindAutocompletePredictionsResponse response) {
        List<AutocompletePrediction> predictions = response.getAutocompletePredictions();
        // An empty prediction list returns before the old results are cleared.
        if (predictions.size() != 0) {
            List list = offlineSearchAdapter.getBeans();
            list.clear();
            for (int i = 0; i < predictions.size(); i++) {
                FetchPlaceRequest request = FetchPlaceRequest.newInstance(predictions.get(i).getPlaceId(),
                        Arrays.asList(Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG));
                int index = i;
                placesClient.fetchPlace(request)
                        .addOnSuccessListener(placeResponse -> addPlaceBean(list, index, predictions, placeResponse))
                        .addOnFailureListener(e -> {
                            e.getMessage();
                            if (index == predictions.size() - 1) {
                                offlineSearchAdapter.notifyDataSetChanged();
                            }
                        });
            }
        }
    }

    /**
     * Shows the exception message after a fixed prefix text.
     */
    private void showSearchError(Exception exception) {
        exception.getMessage();
        Toast.makeText(this, "\u641c\u7d22\u5931\u8d25: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Posted from setPageState(2) so the panel has been laid out before its screen position is
     * read.
     */
    private void updateMapTopOffset() {
        int[] location = new int[2];
        shadowLayout.getLocationOnScreen(location);
        mapTopOffset = location[1];
    }

    /**
     * Plans a single segment after a tap, with no follow-up callback.
     */
    private void planRoute(double[] start, double[] end) {
        planWalkRoute(start, end, null);
    }

    // Walking route between two points via the AMap route search
    private void planWalkRoute(double[] start, double[] end, Handler.Callback callback) {
        try {
            // Conversion is decided from the start point alone, as in fetchDirections.
            boolean inChina = CoordinateUtils.isInChina(this, start[0], start[1]);
            boolean outsideChina = !inChina;
            RouteSearch routeSearch = new RouteSearch(context);
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult result, int errorCode) {}

                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {}

                @Override
                public void onRideRouteSearched(RideRouteResult result, int errorCode) {}

                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
                    // Code 1000 is handled as success; a success without any path does nothing and
                    // keeps the tapped end point.
                    if (errorCode == 1000) {
                        if (result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
                            WalkPath walkPath = result.getPaths().get(0);
                            List<WalkStep> steps = walkPath.getSteps();
                            List<LatLonPoint> points = new ArrayList<>();
                            for (WalkStep step : steps) {
                                points.addAll(step.getPolyline());
                            }
                            // Inside China the returned points are GCJ-02 and are shifted back to
                            // WGS-84 so routePoints stays in one system; the remove/add pair joins
                            // the segment to the previous one without duplicating the start tap.
                            if (!outsideChina) {
                                routePoints.remove(start);
                                routePoints.add(start);
                                for (LatLonPoint point : points) {
                                    routePoints.add(CoordinateUtils.gcj02ToWgs84(point.getLatitude(), point.getLongitude()));
                                }
                                routePoints.add(end);
                            } else {
                                routePoints.remove(start);
                                routePoints.add(start);
                                for (LatLonPoint point : points) {
                                    routePoints.add(new double[]{point.getLatitude(), point.getLongitude()});
                                }
                                routePoints.add(end);
                            }
                            // Records the walking distance in metres for this segment before
                            // redrawing, so the distance text includes it.
                            addRouteSegment((int) walkPath.getDistance(), start, end);
                            drawAmapRoute();
                            if (callback != null) {
                                callback.handleMessage(new Message());
                            }
                        }
                        return;
                    }
                    // Code 3003 shows the app_route_fail2 message, the same one the Google path
                    // uses for segments over 100 km; every other code shows the general failure.
                    // Both drop the tapped end point.
                    if (errorCode == 3003) {
                        trackPoints.remove(end);
                        postAddTipUpdate();
                        SportCloudTracesActivity.this.showToast(getString(R.string.app_route_fail2));
                        return;
                    }
                    trackPoints.remove(end);
                    postAddTipUpdate();
                    SportCloudTracesActivity.this.showToast(getString(R.string.app_route_fail));
                }
            });
            double fromLat = start[0];
            double fromLng = start[1];
            double toLat = end[0];
            double toLng = end[1];
            // The request is sent in GCJ-02 inside China, matching the coordinate system of the
            // returned points handled above.
            if (inChina) {
                double[] fromGcj = CoordinateUtils.wgs84ToGcj02(fromLat, fromLng);
                double[] toGcj = CoordinateUtils.wgs84ToGcj02(end[0], end[1]);
                Arrays.toString(fromGcj);
                Arrays.toString(toGcj);
                fromLat = fromGcj[0];
                fromLng = fromGcj[1];
                toLat = toGcj[0];
                toLng = toGcj[1];
            }
            LatLonPoint fromPoint = new LatLonPoint(fromLat, fromLng);
            LatLonPoint toPoint = new LatLonPoint(toLat, toLng);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
            routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo, 0));
        } catch (AMapException e) {
            // An AMapException here drops the tapped end point and refreshes the tip, then is
            // rethrown unchecked.
            trackPoints.remove(end);
            postAddTipUpdate();
            throw new RuntimeException(e);
        }
    }

    /**
     * Plans a single Google segment after a tap, with no follow-up callback.
     */
    private void planDirectionsRoute(double[] start, double[] end) {
        fetchDirectionsAsync(start, end, null);
    }

    /**
     * Runs the blocking HTTP request on the shared thread pool, off the main thread.
     */
    private void fetchDirectionsAsync(double[] start, double[] end, Handler.Callback callback) {
        AppUtils.threadPool.execute(() -> fetchDirections(start, end, callback));
    }

    /**
     * Adds the distance between each pair of neighbouring taps and truncates to whole metres, e.g.
     * 1200.7 + 800.6 = 2001.3 gives 2001. Fewer than two taps give 0.
     */
    private int computeStraightDistance() {
        double total = 0.0;
        if (trackPoints.size() >= 2) {
            int i = 0;
            while (i < trackPoints.size() - 1) {
                double[] from = trackPoints.get(i);
                i++;
                double[] to = trackPoints.get(i);
                total += CoordinateUtils.getDistance(from[0], from[1], to[0], to[1]);
            }
        }
        return (int) total;
    }

    // Sums planned segment lengths up to the segment ending at the last tapped point
    private int computeRouteDistance() {
        // Example: segments (A,B,500), (B,C,700), (C,D,300) with taps [A, B, C] add 500 + 700 =
        // 1200 and stop at (B,C). If no segment has exactly these two array objects, all segments
        // are summed; fewer than two taps give 0, and the draw methods then fall back to the
        // straight-line distance.
        int size = trackPoints.size();
        int total = 0;
        if (size != 0 && size != 1) {
            double[] from = trackPoints.get(trackPoints.size() - 2);
            double[] to = trackPoints.get(trackPoints.size() - 1);
            for (Triple<double[], double[], Integer> segment : segmentListItems) {
                total += segment.getThird();
                if (segment.getFirst() == from && segment.getSecond() == to) {
                    break;
                }
            }
        }
        return total;
    }

    /**
     * In mode 2 the checks run in order: resetOnBack returns to the start page; a detail page not
     * reached from exercise records closes; a route from the record list returns to the start page
     * and reopens that list; otherwise it returns to the start page. Mode 1 goes back to the start
     * page and all modes except 0 mark the data for reset.
     */
    private void handleBackPress() {
        if (pageMode == 2) {
            needsReset = true;
            if (resetOnBack) {
                setPageState(0);
                return;
            }
            if (isGpsDetail && !fromExerciseRecord) {
                finish();
                return;
            }
            if (loadedFromRecord) {
                loadedFromRecord = false;
                setPageState(0);
                SportCloudTracesMyRouteActivity.start(context);
                return;
            }
            setPageState(0);
            return;
        }
        if (pageMode == 1) {
            needsReset = true;
            setPageState(0);
            return;
        }
        finish();
    }

    /**
     * Uses the first route point, converted to GCJ-02, as the destination of a route deep link
     * limited to the AMap app package; if that app cannot take the intent, a toast asks to install
     * it.
     */
    private void openAmapNavigation() {
        try {
            double[] gcjCoords = CoordinateUtils.toGcj02(routePoints.get(0)[0], routePoints.get(0)[1]);
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("androidamap://route?sourceApplication=appname&dlat=" + gcjCoords[0] + "&dlon="
                            + gcjCoords[1] + "&dev=0"));
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.app_please_install_amap), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the first route point converted to BD-09 as a driving destination for the package set
     * on the intent; a missing app ends in the install toast.
     */
    private void openBaiduMap() {
        try {
            double[] bd09Coords = CoordinateUtils.toBd09(routePoints.get(0)[0], routePoints.get(0)[1]);
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("baidumap://map/direction?coord_type= bd09ll&destination=latlng:" + bd09Coords[0] + ","
                            + bd09Coords[1] + "|name:\u76ee\u7684\u5730&mode=driving"));
            intent.setPackage("com.baidu.BaiduMap");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.app_please_install_baidu_map), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a directions URL for the first route point in WGS-84, limited to the Google Maps app
     * package; without that app the install toast shows.
     */
    private void openGoogleMapsNavigation() {
        try {
            double dLat = routePoints.get(0)[0];
            double dLng = routePoints.get(0)[1];
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + dLat + "," + dLng));
            intent.setPackage("com.google.android.apps.maps");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.app_please_install_google_map), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a route-plan deep link from the current location to the first route point in GCJ-02;
     * no package is set, so the system picks whichever app handles the scheme.
     */
    private void openTencentMap() {
        try {
            double[] gcjCoords = CoordinateUtils.toGcj02(routePoints.get(0)[0], routePoints.get(0)[1]);
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&to=\u76ee\u7684\u5730&tocoord="
                            + gcjCoords[0] + "," + gcjCoords[1] + "&referer=myapp")));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.app_please_install_tencent_map), Toast.LENGTH_SHORT).show();
        }
    }

    // Plans the segment starting at segmentIndex, then continues with the next one
    private void showNextSegment() {
        // Stops once no pair is left after segmentIndex, e.g. with 3 taps an index of 2 ends the
        // chain.
        if (trackPoints.size() > segmentIndex + 1) {
            double[] startPoint = trackPoints.get(segmentIndex);
            double[] endPoint = trackPoints.get(segmentIndex + 1);
            if (useAmap) {
                planWalkRoute(startPoint, endPoint, this::advanceSegmentAmap);
                return;
            }
            fetchDirectionsAsync(startPoint, endPoint, this::advanceSegmentGoogle);
        }
    }

    /**
     * Posts to the UI thread because callers include address callbacks and map-ready callbacks.
     */
    private void showRouteOnUi() {
        runOnUiThread(this::displayRoute);
    }

    /**
     * Keeps the start and end arrays by reference so identity lookups can find them later.
     */
    private void addRouteSegment(int distance, double[] start, double[] end) {
        Triple<double[], double[], Integer> segment = new Triple<>(start, end, distance);
        segmentListItems.add(segment);
    }

    private void postAddTipUpdate() {
        runOnUiThread(this::updateAddTipVisibility);
    }

    /**
     * When the theme sets the route colour to the transparent colour, the line fades from cyan (0,
     * 253, 255) at ratio 0 to blue (0, 0, 255) at ratio 1; ratio 0.5 gives green 126. Otherwise
     * every point uses the theme colour.
     */
    private int pickRouteColor(float ratio) {
        int baseColor = ContextCompat.getColor(this, R.color.color_sport_cloud_traces_line);
        if (ContextCompat.getColor(this, R.color.transparent) == baseColor) {
            return Color.argb(255, 0, (int) ((1.0F - ratio) * 253.0F), 255);
        }
        return baseColor;
    }

    /**
     * Searches from the newest segment back and removes at most one, the one ending at that exact
     * array object.
     */
    private void removeSegmentByPoint(double[] point) {
        Triple<double[], double[], Integer> matchedItem = null;
        for (int i = segmentListItems.size() - 1; i >= 0; i--) {
            Triple<double[], double[], Integer> item = segmentListItems.get(i);
            if (item.getSecond() == point) {
                matchedItem = item;
                break;
            }
        }
        if (matchedItem != null) {
            segmentListItems.remove(matchedItem);
        }
    }

    /**
     * Number of polyline pieces: 0–49 points give 1, 50 give 2, 120 give 3.
     */
    private int computeSampleStep(int size) {
        return size / 50 + 1;
    }

    /**
     * Searches points of interest for the keyword with empty type and city, up to 100 per page,
     * and replaces the adapter's results with title, snippet and coordinates; a null result leaves
     * the list empty.
     */
    private void searchAmapPois(String keyword) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(100);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiItemSearched(PoiItem poiItem, int errorCode) {
                    poiItem.getTitle();
                    poiItem.getSnippet();
                    poiItem.getTypeDes();
                }

                @Override
                public void onPoiSearched(PoiResult poiResult, int errorCode) {
                    offlineSearchAdapter.getBeans().clear();
                    ArrayList<PoiItem> items = poiResult != null ? poiResult.getPois() : new ArrayList<>();
                    for (PoiItem item : items) {
                        LatLonPoint latLonPoint = item.getLatLonPoint();
                        String title = item.getTitle();
                        String snippet = item.getSnippet();
                        offlineSearchAdapter.getBeans()
                                .add(new Bean(title, snippet, latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                    }
                    offlineSearchAdapter.notifyDataSetChanged();
                }
            });
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Autocomplete gives only place ids, so handlePredictions fetches each place separately; a
     * failed query shows the error toast.
     */
    private void searchGooglePlaces(String query) {
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder().setQuery(query).build();
        placesClient.findAutocompletePredictions(request).addOnSuccessListener(this::handlePredictions)
                .addOnFailureListener(this::showSearchError);
    }

    // Decodes a Google encoded polyline into latitude/longitude pairs
    private List<double[]> decodePolyline(String encoded) {
        // Each value is split into 5-bit groups, with 63 added to every character and 0x20 marking
        // that another group follows; the lowest bit of the joined value holds the sign, and the
        // values are deltas in 1e-5 degrees. Example: "A@" gives +1 then -1, i.e. the point
        // (0.00001, -0.00001). A cut-off string throws, which parseDirectionsRoute catches.
        List<double[]> decodedPoints = new ArrayList<>();
        int idx = 0;
        int len = encoded.length();
        int lat = 0;
        int lng = 0;
        while (idx < len) {
            int shift = 0;
            int result = 0;
            while (true) {
                int b = encoded.charAt(idx++) - 63;
                result |= (b & 31) << shift;
                shift += 5;
                if (b < 32) break;
            }
            int deltaLat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += deltaLat;
            shift = 0;
            result = 0;
            while (true) {
                int b = encoded.charAt(idx++) - 63;
                result |= (b & 31) << shift;
                shift += 5;
                if (b < 32) break;
            }
            int deltaLng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += deltaLng;
            double latF = lat / 100000.0;
            double lngF = lng / 100000.0;
            decodedPoints.add(new double[]{latF, lngF});
        }
        return decodedPoints;
    }

    /**
     * With no taps yet, the coordinates panel shows the fix. Outside mode 0 the first fix adds a
     * positioning marker and later fixes move it; the old marker is found by exact coordinate
     * equality, and if none matches, neither the marker nor currentLocation changes.
     */
    private void updateCurrentLocation(double latitude, double longitude) {
        if (trackPoints.isEmpty()) {
            locationInfoLayout.setVisibility(View.VISIBLE);
            distanceLayout.setVisibility(View.GONE);
            lonText.setText(longitude + "E");
            latitudeText.setText(latitude + "N");
        }
        if (pageMode != 0) {
            if (currentLocation == null) {
                currentLocation = new double[]{latitude, longitude};
                if (useAmap) {
                    com.amap.api.maps.model.LatLng amapLatLng = new com.amap.api.maps.model.LatLng(latitude, longitude);
                    aMap.addMarker(new MarkerOptions().position(amapLatLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.positioning_icon)).anchor(0.5F, 0.5F));
                    return;
                }
                LatLng googleLatLng = new LatLng(latitude, longitude);
                Marker googleMarker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                        .position(googleLatLng)
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.positioning_icon))
                        .anchor(0.5F, 0.5F));
                markers.add(googleMarker);
                return;
            }
            if (currentLocation[0] != latitude || currentLocation[1] != longitude) {
                if (!useAmap) {
                    for (Marker marker : markers) {
                        LatLng position = marker.getPosition();
                        if (position.latitude == currentLocation[0] && position.longitude == currentLocation[1]) {
                            marker.remove();
                            currentLocation = new double[]{latitude, longitude};
                            LatLng newLatLng = new LatLng(latitude, longitude);
                            Marker newMarker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                                    .position(newLatLng)
                                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.positioning_icon))
                                    .anchor(0.5F, 0.5F));
                            markers.remove(marker);
                            markers.add(newMarker);
                            return;
                        }
                    }
                    return;
                }
                for (com.amap.api.maps.model.Marker marker : aMap.getMapScreenMarkers()) {
                    com.amap.api.maps.model.LatLng position = marker.getPosition();
                    if (position.latitude == currentLocation[0] && position.longitude == currentLocation[1]) {
                        marker.remove();
                        currentLocation = new double[]{latitude, longitude};
                        com.amap.api.maps.model.LatLng amapLatLng = new com.amap.api.maps.model.LatLng(latitude, longitude);
                        aMap.addMarker(new MarkerOptions().position(amapLatLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.positioning_icon))
                                .anchor(0.5F, 0.5F));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Safe to call before the dialog was ever built.
     */
    private void dismissTransferDialog() {
        ProgressDialogBuilder dialog = transferDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Metric shows the strings as they are; imperial parses them and multiplies by 0.62137, so
     * "5.00" km shows "3.11". The distance block hides when the first value reads "0.00", and
     * routeType 1 shows the straight-line value while 0 and 2 show the route value.
     */
    private void updateDistanceDisplay() {
        String displayDist1;
        String displayDist2;
        if (isMetric) {
            displayDist1 = distanceText;
            displayDist2 = secondaryDistanceText;
            distanceUnitText.setText(getString(R.string.string_distance_unit));
            distanceUnitLabel.setText(getString(R.string.string_distance_unit));
        } else {
            float kmDist;
            try {
                kmDist = NumberFormat.getInstance(Locale.getDefault()).parse(distanceText).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
                kmDist = 0.0F;
            }
            float secondaryKmDist;
            try {
                secondaryKmDist = NumberFormat.getInstance(Locale.getDefault()).parse(secondaryDistanceText).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
                secondaryKmDist = 0.0F;
            }
            // Kilometres to miles
            displayDist1 = String.format("%.2f", Double.valueOf(kmDist * 0.62137));
            displayDist2 = String.format("%.2f", Double.valueOf(secondaryKmDist * 0.62137));
            distanceUnitText.setText(getString(R.string.string_distance_unit_metric));
            distanceUnitLabel.setText(getString(R.string.string_distance_unit_metric));
        }
        if ("0.00".equals(displayDist1)) {
            distanceLayout.setVisibility(View.GONE);
        } else {
            distanceLayout.setVisibility(View.VISIBLE);
        }
        totalDistanceText.setText(displayDist1);
        if (routeType != 0 && routeType != 2) {
            distanceValueText.setText(displayDist2);
        } else {
            distanceValueText.setText(displayDist1);
        }
    }

    /**
     * Clears the map and rebuilds everything from trackPoints, routePoints and currentLocation.
     * The first tap decides whether points are converted to GCJ-02; with no taps, conversion is
     * always applied and the panel shows the current fix or hides.
     */
    private void drawAmapRoute() {
        aMap.clear();
        postAddTipUpdate();
        boolean outsideChina;
        if (!trackPoints.isEmpty()) {
            boolean inChina = CoordinateUtils.isInChina(context, trackPoints.get(0)[0], trackPoints.get(0)[1]);
            outsideChina = !inChina;
            locationInfoLayout.setVisibility(View.VISIBLE);
            double[] last = trackPoints.get(trackPoints.size() - 1);
            com.amap.api.maps.model.LatLng lastLatLng = new com.amap.api.maps.model.LatLng(last[0], last[1]);
            if (inChina) {
                lastLatLng = CoordinateUtils.latLngToGcj02(lastLatLng);
            }
            if (trackPoints.size() == 1) {
                distanceText = "0.00";
                secondaryDistanceText = "0.00";
                updateDistanceDisplay();
                lonText.setText(lastLatLng.longitude + "E");
                latitudeText.setText(lastLatLng.latitude + "N");
            } else {
                // With two or more taps the straight distance is always computed; the route
                // distance replaces it only when segments have been recorded, e.g. 1234 m gives
                // "1.23".
                secondaryDistanceText = String.format("%.2f", Float.valueOf(computeStraightDistance() / 1000.0F));
                int routeDistance = computeRouteDistance();
                if (routeDistance == 0) {
                    distanceText = secondaryDistanceText;
                } else {
                    distanceText = String.format("%.2f", Float.valueOf(routeDistance / 1000.0F));
                }
                updateDistanceDisplay();
                lonText.setText(lastLatLng.longitude + "E");
                latitudeText.setText(lastLatLng.latitude + "N");
            }
        } else {
            if (currentLocation != null) {
                distanceText = "0.00";
                secondaryDistanceText = "0.00";
                updateDistanceDisplay();
                lonText.setText(currentLocation[1] + "E");
                latitudeText.setText(currentLocation[0] + "N");
            } else {
                locationInfoLayout.setVisibility(View.GONE);
            }
            outsideChina = false;
        }
        if (routePoints != null && routePoints.size() > 1) {
            List<com.amap.api.maps.model.LatLng> points = new ArrayList<>();
            amapBoundsBuilder = new LatLngBounds.Builder();
            // routeType 1 draws the taps joined by straight lines, the other types draw the
            // planned path.
            if (routeType != 0 && routeType != 2) {
                for (double[] point : trackPoints) {
                    com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(point[0], point[1]);
                    if (!outsideChina) {
                        latLng = CoordinateUtils.latLngToGcj02(latLng);
                    }
                    points.add(latLng);
                    amapBoundsBuilder.include(latLng);
                }
            } else {
                for (int i = 0; i < routePoints.size(); i++) {
                    double[] point = routePoints.get(i);
                    com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(point[0], point[1]);
                    if (!outsideChina) {
                        latLng = CoordinateUtils.latLngToGcj02(latLng);
                    }
                    points.add(latLng);
                    amapBoundsBuilder.include(latLng);
                }
            }
            // One colour per point for the gradient, from ratio 0 at the first point to 1 at the
            // last.
            List<Integer> colors = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                colors.add(Integer.valueOf(pickRouteColor((float) i / (points.size() - 1))));
            }
            com.amap.api.maps.model.PolylineOptions options = new com.amap.api.maps.model.PolylineOptions().width(16.0F)
                    .useGradient(true).colorValues(colors).addAll(points);
            aMap.addPolyline(options);
        }
        // The positioning marker is added with currentLocation as it is, without conversion, and
        // is left out for routes loaded from the record list.
        if (currentLocation != null && !loadedFromRecord) {
            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(currentLocation[0], currentLocation[1]);
            aMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.positioning_icon)).anchor(0.5F, 0.5F));
        }
        // The first tap gets the start icon and the last the end icon; with one tap only the start
        // icon appears, and middle taps get their own icon only in routeType 1 or 2.
        for (int i = 0; i < trackPoints.size(); i++) {
            double[] point = trackPoints.get(i);
            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(point[0], point[1]);
            if (!outsideChina) {
                latLng = CoordinateUtils.latLngToGcj02(latLng);
            }
            if (i == 0) {
                aMap.addMarker(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.starting_point_icon)).anchor(0.5F, 0.5F));
            } else if (i == trackPoints.size() - 1) {
                aMap.addMarker(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.terminal_icon)).anchor(0.5F, 0.5F));
            } else {
                if (routeType == 2 || routeType == 1) {
                    aMap.addMarker(new MarkerOptions().position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.terminal_icon3)).anchor(0.5F, 0.5F));
                }
            }
        }
        // The positioning marker always stays visible; every other marker follows the
        // markerVisibility choice.
        for (com.amap.api.maps.model.Marker marker : aMap.getMapScreenMarkers()) {
            if (currentLocation != null && !loadedFromRecord) {
                com.amap.api.maps.model.LatLng position = marker.getPosition();
                if (position.latitude == currentLocation[0] && position.longitude == currentLocation[1]) {
                    marker.setVisible(true);
                    continue;
                }
            }
            marker.setVisible(markerVisibility == 0);
        }
    }

    /**
     * Switches panels and toolbar icons for the mode. Mode 0 resets routeType to 0 and, when
     * marked, drops all route data and the custom type; modes 0 and 1 clear the map and ask for a
     * new location. Mode 2 measures the panel offset after layout.
     */
    private void setPageState(int pageMode) {
        this.pageMode = pageMode;
        if (pageMode == 0) {
            stepOneLayout.setVisibility(View.VISIBLE);
            stepTwoLayout.setVisibility(View.GONE);
            stepThreeLayout.setVisibility(View.GONE);
            mapTypeImage.setVisibility(View.VISIBLE);
            mapRouteImage.setVisibility(View.GONE);
            sportTypeImage.setVisibility(View.GONE);
            locationImage.setVisibility(View.GONE);
            searchImage.setVisibility(View.GONE);
            routeType = 0;
            mapRouteImage.setImageResource(R.mipmap.zdy_map_contour_line_icon);
            if (needsReset) {
                needsReset = false;
                currentRoute = null;
                trackPoints.clear();
                segmentListItems.clear();
                routePoints.clear();
                currentLocation = null;
                pendingSportType = 59;
                if (sportTypeIcon != null && sportTypeNameText != null) {
                    String name = SportTypeManager.getInstance().getTypeName(pendingSportType);
                    Integer icon = SportTypeManager.getInstance().getIcon(pendingSportType);
                    sportTypeIcon.setImageResource(icon);
                    sportTypeNameText.setText(name);
                }
            }
            if (aMap != null) {
                aMap.clear();
                startAmapLocation();
            }
            if (googleMap != null) {
                googleMap.clear();
                // Google location is asked for only when both the fine and the coarse location
                // permission are granted.
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    requestGoogleLocation();
                }
            }
        } else if (pageMode == 1) {
            stepOneLayout.setVisibility(View.GONE);
            stepTwoLayout.setVisibility(View.VISIBLE);
            stepThreeLayout.setVisibility(View.GONE);
            mapTypeImage.setVisibility(View.VISIBLE);
            mapRouteImage.setVisibility(View.VISIBLE);
            sportTypeImage.setVisibility(View.VISIBLE);
            locationImage.setVisibility(View.VISIBLE);
            searchImage.setVisibility(View.VISIBLE);
            postAddTipUpdate();
            if (aMap != null) {
                aMap.clear();
                startAmapLocation();
            }
            if (googleMap != null) {
                googleMap.clear();
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    requestGoogleLocation();
                }
            }
        } else if (pageMode == 2) {
            stepOneLayout.setVisibility(View.GONE);
            stepTwoLayout.setVisibility(View.GONE);
            stepThreeLayout.setVisibility(View.VISIBLE);
            mapTypeImage.setVisibility(View.VISIBLE);
            mapRouteImage.setVisibility(View.GONE);
            sportTypeImage.setVisibility(View.GONE);
            locationImage.setVisibility(View.GONE);
            searchImage.setVisibility(View.GONE);
            shadowLayout.post(this::updateMapTopOffset);
        }
    }

    /**
     * Google counterpart of drawAmapRoute: clears the map, refreshes the texts and draws the
     * polyline pieces, then rebuilds the markers list so it holds exactly the markers now on the
     * map.
     */
    private void drawGoogleRoute() {
        googleMap.clear();
        postAddTipUpdate();
        boolean outsideChina;
        if (!trackPoints.isEmpty()) {
            boolean inChina = CoordinateUtils.isInChina(context, trackPoints.get(0)[0], trackPoints.get(0)[1]);
            outsideChina = !inChina;
            locationInfoLayout.setVisibility(View.VISIBLE);
            double[] endLatLng = trackPoints.get(trackPoints.size() - 1);
            if (inChina) {
                endLatLng = CoordinateUtils.wgs84ToGcj02(endLatLng[0], endLatLng[1]);
            }
            LatLng currentLatLng = new LatLng(endLatLng[0], endLatLng[1]);
            if (trackPoints.size() == 1) {
                distanceText = "0.00";
                secondaryDistanceText = "0.00";
                updateDistanceDisplay();
                lonText.setText(currentLatLng.longitude + "E");
                latitudeText.setText(currentLatLng.latitude + "N");
            } else {
                secondaryDistanceText = String.format("%.2f", Float.valueOf(computeStraightDistance() / 1000.0F));
                int segmentDistance = computeRouteDistance();
                if (segmentDistance == 0) {
                    distanceText = secondaryDistanceText;
                } else {
                    distanceText = String.format("%.2f", Float.valueOf(segmentDistance / 1000.0F));
                }
                updateDistanceDisplay();
                lonText.setText(currentLatLng.longitude + "E");
                latitudeText.setText(currentLatLng.latitude + "N");
            }
        } else {
            if (currentLocation != null) {
                distanceText = "0.00";
                secondaryDistanceText = "0.00";
                updateDistanceDisplay();
                lonText.setText(currentLocation[1] + "E");
                latitudeText.setText(currentLocation[0] + "N");
            } else {
                locationInfoLayout.setVisibility(View.GONE);
            }
            outsideChina = false;
        }
        if (routePoints != null && routePoints.size() > 1) {
            if (routeType != 0 && routeType != 2) {
                drawRoutePolylines(outsideChina, trackPoints);
            } else {
                drawRoutePolylines(outsideChina, routePoints);
            }
        }
        // Clearing the list right after googleMap.clear keeps the list matching the markers
        // actually on the map.
        markers.clear();
        if (currentLocation != null && !loadedFromRecord) {
            LatLng currentLatLng = new LatLng(currentLocation[0], currentLocation[1]);
            Marker marker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(currentLatLng)
                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.positioning_icon))
                    .anchor(0.5F, 0.5F));
            markers.add(marker);
        }
        new Gson().toJson(trackPoints);
        for (int i = 0; i < trackPoints.size(); i++) {
            double[] point = trackPoints.get(i);
            if (!outsideChina) {
                point = CoordinateUtils.wgs84ToGcj02(point[0], point[1]);
            }
            LatLng latLng = new LatLng(point[0], point[1]);
            if (i == 0) {
                Marker marker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(latLng)
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.starting_point_icon))
                        .anchor(0.5F, 0.5F));
                markers.add(marker);
            } else if (i == trackPoints.size() - 1) {
                Marker marker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(latLng)
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.terminal_icon))
                        .anchor(0.5F, 0.5F));
                markers.add(marker);
            } else {
                if (routeType == 2 || routeType == 1) {
                    Marker marker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(latLng)
                            .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.terminal_icon3))
                            .anchor(0.5F, 0.5F));
                    markers.add(marker);
                }
            }
        }
        // Same visibility rule as on AMap: the positioning marker stays, the rest follow
        // markerVisibility.
        for (Marker marker : markers) {
            if (currentLocation != null && !loadedFromRecord) {
                LatLng position = marker.getPosition();
                if (position.latitude == currentLocation[0] && position.longitude == currentLocation[1]) {
                    marker.setVisible(true);
                    continue;
                }
            }
            marker.setVisible(markerVisibility == 0);
        }
    }

    private void setSportTypeIcon(ImageView view) {
        view.setImageResource(SportTypeManager.getInstance().getIcon(sportType));
    }

    /**
     * Chooses the map provider and units, then loads route data in one of two ways: a GPS list
     * passed as JSON, or a saved route found by its first point and creation time. Both turn the
     * route into two taps and one segment holding the whole distance.
     */
    @Override
    protected void handleIntent(Intent intent) {
        useAmap = MapChoice.shouldUseAMap(context);
        isMetric = (Boolean) SPUtils.get(context, "metric", Boolean.TRUE);
        isGpsDetail = intent.getBooleanExtra("isSportGPSDetail", false);
        long createTime = intent.getLongExtra("creatTime", 0L);
        if (isGpsDetail) {
            String gpsListJson = intent.getStringExtra("gpsListJson");
            sportId = intent.getLongExtra("sportId", 0L);
            sportType = intent.getIntExtra("sportType", 2);
            sportType = SportTypeManager.getInstance().normalizeType(sportType);
            duration = intent.getIntExtra("duration", 0);
            sportName = intent.getStringExtra("name");
            String gpxPathExtra = intent.getStringExtra("gpxPath");
            if (!TextUtils.isEmpty(gpsListJson)) {
                try {
                    // The JSON is a list of [lat, lon] pairs; with more than one point, copies of
                    // the first and last points become the two taps.
                    if ((routePoints = new Gson().fromJson(gpsListJson, new TypeToken<List<double[]>>() {}.getType()))
                            .size() > 1) {
                        int distanceMeters = intent.getIntExtra("distance", 0);
                        trackPoints.clear();
                        trackPoints.add(new double[]{routePoints.get(0)[0], routePoints.get(0)[1]});
                        double[] last = routePoints.get(routePoints.size() - 1);
                        trackPoints.add(new double[]{last[0], last[1]});
                        segmentListItems.clear();
                        // The segment keeps the routePoints arrays while the taps are copies, so
                        // computeRouteDistance finds no identity match and sums every segment,
                        // which here is just this distance.
                        segmentListItems.add(new Triple<>(routePoints.get(0), routePoints.get(routePoints.size() - 1),
                                Integer.valueOf(distanceMeters)));
                    }
                    // A GPX file is written from the points only when the caller gave no path.
                    if (TextUtils.isEmpty(gpxPathExtra)) {
                        gpxPath = createGpxFile();
                    } else {
                        gpxPath = gpxPathExtra;
                    }
                    if (useAmap) {
                        try {
                            // The resolved start address builds the default name; it fills the
                            // name field only when not empty.
                            AddressResolver.resolveByAmap(context, routePoints.get(0)[0], routePoints.get(0)[1],
                                    new AddressResolver.AddressCallback() {
                                @Override
                                public void location(String address) {
                                    placeName = address;
                                    sportName = getString(R.string.app_sport_cloud_traces_name,
                                            TextUtils.isEmpty(address) ? "" : address,
                                            SportTypeManager.getInstance().getTypeName(sportType));
                                    if (!TextUtils.isEmpty(sportName)) {
                                        nameEdit.setText(sportName);
                                    }
                                }
                            });
                        } catch (AMapException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AddressResolver.resolveByGoogle(context, routePoints.get(0)[0], routePoints.get(0)[1],
                                new AddressResolver.AddressCallback() {
                            @Override
                            public void location(String address) {
                                placeName = address;
                                sportName = getString(R.string.app_sport_cloud_traces_name,
                                        TextUtils.isEmpty(address) ? "" : address,
                                        SportTypeManager.getInstance().getTypeName(sportType));
                                if (!TextUtils.isEmpty(sportName)) {
                                    nameEdit.setText(sportName);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (createTime != 0L) {
            double firstLat = intent.getDoubleExtra("firstLat", 0.0);
            double firstLon = intent.getDoubleExtra("firstlon", 0.0);
            // A route that cannot be found leaves currentRoute null and the screen empty.
            MyRoute route = TrackManager.getInstance().findRoute(firstLat, firstLon, createTime);
            currentRoute = route;
            if (route != null) {
                loadedFromRecord = true;
                placeName = route.getLocation();
                int type = currentRoute.getType();
                // A stored type of 0 is replaced by 2 and saved back, so later loads see type 2.
                if (type == 0) {
                    sportType = 2;
                    currentRoute.setType(2);
                    TrackManager.getInstance().saveRoutes();
                } else {
                    sportType = type;
                }
                duration = currentRoute.getTotalTime();
                routePoints = new CopyOnWriteArrayList<>(currentRoute.getGpsList());
                int totalMileage = currentRoute.getTotalMileage();
                // totalMileage is in metres, e.g. 5230 gives "5.23"; the second value is the
                // straight distance from first to last point.
                distanceText = String.format("%.2f", totalMileage / 1000.0F);
                double[] first = routePoints.get(0);
                double[] last = routePoints.get(routePoints.size() - 1);
                secondaryDistanceText = String.format("%.2f",
                        CoordinateUtils.getDistance(first[0], first[1], last[0], last[1]) / 1000.0);
                gpxPath = currentRoute.getGpxPath();
                sportName = currentRoute.getTitle();
                if (routePoints.size() > 1) {
                    trackPoints.clear();
                    trackPoints.add(new double[]{routePoints.get(0)[0], routePoints.get(0)[1]});
                    double[] end = routePoints.get(routePoints.size() - 1);
                    trackPoints.add(new double[]{end[0], end[1]});
                    segmentListItems.clear();
                    segmentListItems.add(new Triple<>(routePoints.get(0), routePoints.get(routePoints.size() - 1),
                            Integer.valueOf(totalMileage)));
                }
            }
        }
    }

    @Override
    protected void initData2() {
        shadowLayout = findViewById(R.id.mShadowLayout);
        View content = findViewById(android.R.id.content);
        // Keeps the bottom panel above the soft keyboard
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                content.getWindowVisibleDisplayFrame(rect);
                // Example: a root of 2400 px with a visible frame of 1500 px and 28 dp = 84 px at
                // density 3 gives 816, above 200, so the panel moves up 816 px; a 2300 px frame
                // gives 16, so the margin goes back to 0.
                int keyboardHeight = content.getRootView().getHeight() - (rect.bottom - rect.top)
                        - (int) AppUtils.dipToPixels(28.0F);
                int bottomMargin = keyboardHeight > 200 ? keyboardHeight : 0;
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) shadowLayout.getLayoutParams();
                // A new layout pass is asked for only when the margin changes, so the layout settles.
                if (params.bottomMargin != bottomMargin) {
                    params.bottomMargin = bottomMargin;
                    shadowLayout.requestLayout();
                }
            }
        });
        stepOneLayout = findViewById(R.id.layout1);
        stepTwoLayout = findViewById(R.id.layout2);
        stepThreeLayout = findViewById(R.id.layout3);
        mapTypeImage = (AppCompatImageView) findViewById(R.id.iv_map_type);
        mapRouteImage = (AppCompatImageView) findViewById(R.id.iv_map_route);
        sportTypeImage = (AppCompatImageView) findViewById(R.id.iv_sport_type);
        locationImage = (AppCompatImageView) findViewById(R.id.iv_location);
        searchImage = (AppCompatImageView) findViewById(R.id.iv_search);
        typeImage = (AppCompatImageView) findViewById(R.id.iv_type);
        addressText = (TextView) findViewById(R.id.tv_address);
        nextButton = findViewById(R.id.btn_next);
        rightTwoView = findViewById(R.id.tv_right2);
        rightThreeView = findViewById(R.id.tv_right3);
        saveButton = (ShadowLayout) findViewById(R.id.btn_save);
        backButton = (Button) findViewById(R.id.btn_back);
        distanceValueText = (TextView) findViewById(R.id.tv_distance);
        distanceUnitText = (TextView) findViewById(R.id.tv_unit);
        totalDistanceText = (TextView) findViewById(R.id.tv_distance3);
        distanceUnitLabel = (TextView) findViewById(R.id.tv_distance_unit);
        lonText = (TextView) findViewById(R.id.tv_lon);
        latitudeText = (TextView) findViewById(R.id.tv_lat);
        nameEdit = (EditText) findViewById(R.id.et_name);
        syncText = (TextView) findViewById(R.id.tv_sync);
        mapShapeImage = (ImageView) findViewById(R.id.iv_shape_map);
        addTipText = (TextView) findViewById(R.id.tv_add_tip);
        distanceLayout = findViewById(R.id.layout_distance);
        (locationInfoLayout = findViewById(R.id.laout_location_info)).setVisibility(View.GONE);
        setPageState(0);
        updateSportTypeIcons();
        postAddTipUpdate();
        nextButton.setOnClickListener(this);
        mapTypeImage.setOnClickListener(this);
        mapRouteImage.setOnClickListener(this);
        sportTypeImage.setOnClickListener(this);
        locationImage.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        rightTwoView.setOnClickListener(this);
        rightThreeView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        syncText.setOnClickListener(this);
        mapShapeImage.setOnClickListener(this);
        findViewById(R.id.iv_back1).setOnClickListener(this);
        findViewById(R.id.iv_back2).setOnClickListener(this);
        findViewById(R.id.iv_back3).setOnClickListener(this);
        findViewById(R.id.llt_type).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        // Blocks emoji and limits names to 100 characters.
        nameEdit.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(100)});
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a saved route is updated, on every keystroke; clearing the field falls back
                // to sportName as the stored title.
                if (currentRoute != null) {
                    String text = s.toString();
                    if (TextUtils.isEmpty(text)) {
                        currentRoute.setTitle(sportName);
                    } else {
                        currentRoute.setTitle(text);
                    }
                    TrackManager.getInstance().saveRoutes();
                }
            }
        });
        // The system back action follows the same page-mode rules as the on-screen back buttons.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });
        if (isGpsDetail) {
            setPageState(2);
        }
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 returns a new name and sport type, with 2 when the type is absent.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String tracksName = data.getStringExtra("tracksName");
            nameEdit.setText(tracksName);
            sportType = data.getIntExtra("sportType", 2);
            updateSportTypeIcons();
        }
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void onClickView(View view) {
        super.onClickView(view);
        int id = view.getId();
        if (id == R.id.iv_share) {
            // Sharing needs a GPX path; the AMap listener acts on the one-argument screenshot
            // callback, while the upload branch uses the two-argument one.
            if (!TextUtils.isEmpty(gpxPath)) {
                if (useAmap) {
                    aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int status) {}

                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {
                            saveShareImage(bitmap);
                        }
                    });
                    return;
                }
                googleMap.snapshot(this::onShareSnapshot);
            }
        } else if (id == R.id.llt_type) {
            // The quick sport-type dialog is built once; its listener keeps the choice in
            // selectedSportType until confirm.
            int selectedIndex = mapSportTypeToIndex(sportType);
            if (sportTypeQuickDialog == null) {
                (sportTypeQuickDialog = new CustomViewDialog(context)).create(true, R.layout.view_select_sport_type2_dialog,
                        new CustomViewDialog.OnViewListener() {
                    private void onCustomTypePicked(int type) {
                        selectedSportType = type;
                        pendingSportType = type;
                        String name = SportTypeManager.getInstance().getTypeName(selectedSportType);
                        Integer icon = SportTypeManager.getInstance().getIcon(selectedSportType);
                        sportTypeIcon.setImageResource(icon);
                        sportTypeNameText.setText(name);
                        typePicker.dismiss();
                    }

                    private void onItemClicked(int index, View itemView) {
                        // Slot 3 opens the full type picker with the custom type preselected; a
                        // picked type fills the custom slot and becomes the pending choice.
                        if (index == 3) {
                            if (typePicker == null) {
                                typePicker = new SportCloudTracesDialog(context);
                                typePicker.build().setSureListener(type -> onCustomTypePicked(type));
                            }
                            selectedSportType = pendingSportType;
                            typePicker.setSelectedType(pendingSportType);
                            if (!typePicker.isShowing()) {
                                typePicker.show();
                            }
                        } else {
                            selectedSportType = mapIndexToSportType(index);
                        }
                        updateSportTypeSelection(selectedSportType);
                    }

                    private void onConfirmClicked(View confirmView) {
                        // The default name is built from the old type before sportType changes, so
                        // it can tell whether the user kept the generated name.
                        String defaultName = getString(R.string.app_sport_cloud_traces_name,
                                TextUtils.isEmpty(placeName) ? "" : placeName,
                                SportTypeManager.getInstance().getTypeName(sportType));
                        sportType = selectedSportType;
                        if (currentRoute != null) {
                            currentRoute.setType(sportType);
                            TrackManager.getInstance().saveRoutes();
                        }
                        // Only replace the name if the user kept the generated one
                        if (nameEdit.getText().toString().trim().equals(defaultName)) {
                            sportName = getString(R.string.app_sport_cloud_traces_name,
                                    !TextUtils.isEmpty(placeName) ? placeName : "",
                                    SportTypeManager.getInstance().getTypeName(sportType));
                            nameEdit.setText(sportName);
                        }
                        updateSportTypeIcons();
                        sportTypeQuickDialog.dismiss();
                    }

                    @Override
                    public void onView(View dialogView) {
                        sportTypeItems = new View[]{dialogView.findViewById(R.id.layout_item1),
                                dialogView.findViewById(R.id.layout_item2), dialogView.findViewById(R.id.layout_item3),
                                dialogView.findViewById(R.id.layout_item4), dialogView.findViewById(R.id.layout_item5),
                                dialogView.findViewById(R.id.layout_item6), dialogView.findViewById(R.id.layout_item7)};
                        sportTypeIcon = (AppCompatImageView) dialogView.findViewById(R.id.iv_icon4);
                        sportTypeNameText = (AppCompatTextView) dialogView.findViewById(R.id.tv_name4);
                        for (int i = 0; i < sportTypeItems.length; i++) {
                            sportTypeItems[i].setSelected(selectedIndex == i);
                        }
                        for (int i = 0; i < sportTypeItems.length; i++) {
                            int index = i;
                            sportTypeItems[i].setOnClickListener(v -> onItemClicked(index, v));
                        }
                        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> sportTypeQuickDialog.dismiss());
                        dialogView.findViewById(R.id.rl_bg).setOnClickListener(v -> sportTypeQuickDialog.dismiss());
                        dialogView.findViewById(R.id.tv_opt).setOnClickListener(this::onConfirmClicked);
                    }
                });
            } else {
                View contentView = sportTypeQuickDialog.getContentView();
                if (contentView != null) {
                    sportTypeIcon = (AppCompatImageView) contentView.findViewById(R.id.iv_icon4);
                    sportTypeNameText = (AppCompatTextView) contentView.findViewById(R.id.tv_name4);
                    String name = SportTypeManager.getInstance().getTypeName(pendingSportType);
                    Integer icon = SportTypeManager.getInstance().getIcon(pendingSportType);
                    sportTypeIcon.setImageResource(icon);
                    sportTypeNameText.setText(name);
                }
            }
            updateSportTypeSelection(selectedSportType = sportType);
            if (selectedIndex == 3) {
                pendingSportType = sportType;
                String name = SportTypeManager.getInstance().getTypeName(pendingSportType);
                Integer icon = SportTypeManager.getInstance().getIcon(pendingSportType);
                sportTypeIcon.setImageResource(icon);
                sportTypeNameText.setText(name);
            }
            if (!sportTypeQuickDialog.isShowing()) {
                sportTypeQuickDialog.show();
            }
        } else if (id == R.id.btn_next) {
            // Asks how to get the GPS data: import opens the route list, custom starts planning in
            // mode 1 with type 2 and a default name, and exercise record opens the sport history.
            if (gpsDataMethodDialog == null) {
                (gpsDataMethodDialog = new CustomViewDialog(context)).inflateView(R.layout.view_select_gps_data_method_dialog,
                        new CustomViewDialog.OnViewListener() {
                    private void onImportClicked(View v) {
                        gpsDataMethodDialog.dismiss();
                        SportCloudTracesMyRouteActivity.start(context);
                    }

                    private void onCustomClicked(View v) {
                        resetOnBack = false;
                        setPageState(1);
                        sportType = 2;
                        updateSportTypeIcons();
                        nameEdit.setText(getString(R.string.app_daily_exercise));
                        locationInfoLayout.setVisibility(View.VISIBLE);
                        gpsDataMethodDialog.dismiss();
                    }

                    private void onExerciseRecordClicked(View v) {
                        resetOnBack = false;
                        fromExerciseRecord = true;
                        SportHistoryActivity2.openSportHistory(context, -1);
                        gpsDataMethodDialog.dismiss();
                    }

                    @Override
                    public void onView(View dialogView) {
                        dialogView.findViewById(R.id.layout_import).setOnClickListener(this::onImportClicked);
                        dialogView.findViewById(R.id.layout_custom).setOnClickListener(this::onCustomClicked);
                        dialogView.findViewById(R.id.layout_exercise_record).setOnClickListener(this::onExerciseRecordClicked);
                        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> gpsDataMethodDialog.dismiss());
                        dialogView.findViewById(R.id.rl_bg).setOnClickListener(v -> gpsDataMethodDialog.dismiss());
                    }
                });
            }
            if (!gpsDataMethodDialog.isShowing()) {
                gpsDataMethodDialog.show();
            }
        } else if (id == R.id.iv_map_type) {
            if (mapTypeDialog == null) {
                (mapTypeDialog = new CustomViewDialog(context)).inflateView(R.layout.view_select_map_type_dialog,
                        new CustomViewDialog.OnViewListener() {
                    // The three choices live in the listener until confirm, so closing the dialog
                    // leaves the map unchanged.
                    private int markerVisibilityChoice;
                    private int mapTextChoice;
                    private int mapTypeChoice;
                    private List<View> mapTypeViews = new ArrayList<>();
                    private List<View> mapTextViews = new ArrayList<>();
                    private List<View> markerViews = new ArrayList<>();

                    private void onConfirmClicked(View v) {
                        mapTypeIndex = mapTypeChoice;
                        mapTextMode = mapTextChoice;
                        markerVisibility = markerVisibilityChoice;
                        // For Google, slot 0 gives 1 (normal), slot 1 gives 4 (hybrid) with labels
                        // or 2 (satellite) without, and any other slot keeps the current type.
                        int googleMapType = 4;
                        if (useAmap) {
                            if (aMap == null) {
                                initAmapSettings();
                            }
                            // AMap slots 0, 1 and 2 set map types 1, 2 and 4; labels are switched
                            // separately with showMapText.
                            if (mapTypeIndex == 0) {
                                amapMapType = 1;
                            } else if (mapTypeIndex == 1) {
                                amapMapType = 2;
                            } else if (mapTypeIndex == 2) {
                                amapMapType = 4;
                            }
                            aMap.setMapType(amapMapType);
                            aMap.setMyLocationType(5);
                            aMap.showMapText(mapTextMode == 0);
                            for (com.amap.api.maps.model.Marker marker : aMap.getMapScreenMarkers()) {
                                if (currentLocation != null && !loadedFromRecord) {
                                    com.amap.api.maps.model.LatLng position = marker.getPosition();
                                    if (position.latitude == currentLocation[0] && position.longitude == currentLocation[1]) {
                                        marker.setVisible(true);
                                        continue;
                                    }
                                }
                                marker.setVisible(markerVisibility == 0);
                            }
                        } else {
                            int currentType = googleMap.getMapType();
                            if (mapTypeIndex == 0) {
                                googleMapType = 1;
                            } else if (mapTypeIndex == 1) {
                                if (mapTextMode != 0) {
                                    googleMapType = 2;
                                }
                            } else {
                                googleMapType = currentType;
                            }
                            googleMap.setMapType(googleMapType);
                            googleMap.setMyLocationEnabled(false);
                            // On the normal Google map, labels are hidden through a raw style
                            // resource and shown again with an empty style.
                            if (mapTypeIndex == 0) {
                                googleMap.setMapStyle(mapTextMode == 0
                                        ? new MapStyleOptions("[]")
                                        : MapStyleOptions.loadRawResourceStyle(context, R.raw.google_map_text_empty));
                            }
                            for (Marker marker : markers) {
                                if (currentLocation != null && !loadedFromRecord) {
                                    LatLng position = marker.getPosition();
                                    if (position.latitude == currentLocation[0] && position.longitude == currentLocation[1]) {
                                        marker.setVisible(true);
                                        continue;
                                    }
                                }
                                marker.setVisible(markerVisibility == 0);
                            }
                        }
                        mapTypeDialog.dismiss();
                    }

                    private void selectMarkerVisibility(int choice) {
                        this.markerVisibilityChoice = choice;
                        for (int i = 0; i < markerViews.size(); i++) {
                            markerViews.get(i).setSelected(i == choice);
                        }
                    }

                    private void selectMapText(int choice) {
                        mapTextChoice = choice;
                        for (int i = 0; i < mapTextViews.size(); i++) {
                            mapTextViews.get(i).setSelected(i == choice);
                        }
                    }

                    private void selectMapType(int choice) {
                        mapTypeChoice = choice;
                        for (int i = 0; i < mapTypeViews.size(); i++) {
                            mapTypeViews.get(i).setSelected(i == choice);
                        }
                    }

                    @Override
                    public void onView(View dialogView) {
                        View cancelView = dialogView.findViewById(R.id.iv_cancel);
                        View mapTypeOne = dialogView.findViewById(R.id.llt_type_1);
                        View mapTypeTwo = dialogView.findViewById(R.id.llt_type_2);
                        View mapTypeThree = dialogView.findViewById(R.id.llt_type_3);
                        View mapTextShow = dialogView.findViewById(R.id.tv_map_markers_show);
                        View mapTextHide = dialogView.findViewById(R.id.tv_map_markers_hide);
                        View markerShow = dialogView.findViewById(R.id.tv_circle_mark_show);
                        View markerHide = dialogView.findViewById(R.id.tv_circle_mark_hide);
                        mapTypeViews.add(mapTypeOne);
                        mapTypeViews.add(mapTypeTwo);
                        mapTypeViews.add(mapTypeThree);
                        mapTextViews.add(mapTextShow);
                        mapTextViews.add(mapTextHide);
                        markerViews.add(markerShow);
                        markerViews.add(markerHide);
                        // The third map type is only offered on AMap
                        if (!useAmap && mapTypeIndex == 2) {
                            mapTypeIndex = 0;
                        }
                        selectMapType(mapTypeIndex);
                        selectMapText(mapTextMode);
                        selectMarkerVisibility(markerVisibility);
                        mapTypeThree.setVisibility(!useAmap ? View.GONE : View.VISIBLE);
                        View confirmView = (TextView) dialogView.findViewById(R.id.tv_pos);
                        mapTypeOne.setOnClickListener(v -> selectMapType(0));
                        mapTypeTwo.setOnClickListener(v -> selectMapType(1));
                        mapTypeThree.setOnClickListener(v -> selectMapType(2));
                        mapTextShow.setOnClickListener(v -> selectMapText(0));
                        mapTextHide.setOnClickListener(v -> selectMapText(1));
                        markerShow.setOnClickListener(v -> selectMarkerVisibility(0));
                        markerHide.setOnClickListener(v -> selectMarkerVisibility(1));
                        confirmView.setOnClickListener(this::onConfirmClicked);
                        cancelView.setOnClickListener(v -> mapTypeDialog.dismiss());
                    }
                });
            }
            if (!mapTypeDialog.isShowing()) {
                mapTypeDialog.show();
            }
        } else if (id == R.id.iv_sport_type) {
            // The route-edit dialog is created once; on later opens its icon and name are
            // refreshed from the current sportType.
            if (sportTypeBindDialog == null) {
                (sportTypeBindDialog = new CustomViewDialog(context))
                        .create(true, R.layout.view_select_sport_type3_dialog, this::bindSportTypeDialog);
            }
            if (sportIconImage != null && sportNameText != null) {
                setSportTypeIcon(sportIconImage);
                sportNameText.setText(SportTypeManager.getInstance().getTypeName(sportType));
            }
            if (!sportTypeBindDialog.isShowing()) {
                sportTypeBindDialog.show();
            }
        } else if (id == R.id.iv_location) {
            // AMap starts a one-shot fix; Google needs both location permissions or nothing
            // happens.
            if (useAmap) {
                startAmapLocation();
                return;
            }
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                requestGoogleLocation();
            }
        } else if (id == R.id.iv_search) {
            if (searchDialog == null) {
                (searchDialog = new MapSearchDialog(this).build()).setAdapter(offlineSearchAdapter);
                searchDialog.setCallback(new MapSearchDialog.SearchCallback() {
                    private void selectSearchResult(int position) {
                        // An empty result list ignores the selection.
                        List beans = offlineSearchAdapter.getBeans();
                        if (beans.isEmpty()) {
                            return;
                        }
                        Bean bean = (Bean) beans.get(position);
                        isPlaceSet = true;
                        double latitude = bean.getLatitude();
                        double longitude = bean.getLongitude();
                        if (useAmap) {
                            updateCurrentLocation(latitude, longitude);
                            aMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLng(
                                    new com.amap.api.maps.model.LatLng(latitude, longitude)));
                        } else {
                            // Google results in China are shifted to GCJ-02 before the marker and
                            // camera use them; AMap results are used as returned.
                            if (CoordinateUtils.isInChina(context, latitude, longitude)) {
                                double[] converted = CoordinateUtils.wgs84ToGcj02(latitude, longitude);
                                latitude = converted[0];
                                longitude = converted[1];
                            }
                            updateCurrentLocation(latitude, longitude);
                            googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
                        }
                        searchDialog.dismiss();
                    }

                    @Override
                    public void onSure(int position) {
                        runOnUiThread(() -> selectSearchResult(position));
                    }

                    @Override
                    public void onTextChanged(String text) {
                        // Empty input starts no search and keeps the last results.
                        if (TextUtils.isEmpty(text)) {
                            return;
                        }
                        if (useAmap) {
                            searchAmapPois(text);
                            return;
                        }
                        searchGooglePlaces(text);
                    }
                });
            }
            // The old query and results are cleared only when the dialog is not already showing.
            if (!searchDialog.isShowing()) {
                searchDialog.clear2();
                searchDialog.show();
            }
        } else if (id != R.id.tv_right2) {
            if (id == R.id.tv_right3) {
                // Upload: AMap gives a screenshot at once; Google waits until the map has loaded
                // before taking its snapshot.
                if (useAmap) {
                    if (aMap != null) {
                        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                            @Override
                            public void onMapScreenShot(Bitmap bitmap) {}

                            @Override
                            public void onMapScreenShot(Bitmap bitmap, int status) {
                                uploadTrackImage(bitmap);
                            }
                        });
                    }
                }
                if (!useAmap && googleMap != null) {
                    runOnUiThread(this::setMapLoadedCallback);
                }
            } else if (id == R.id.iv_back1 || id == R.id.iv_back2 || id == R.id.iv_back3) {
                handleBackPress();
            } else if (id == R.id.btn_save) {
                // Saving needs a planned path; it writes a new GPX file and continues once the
                // start address is resolved.
                if (!routePoints.isEmpty()) {
                    gpxPath = createGpxFile();
                    if (useAmap) {
                        try {
                            AddressResolver.resolveByAmap(context, routePoints.get(0)[0], routePoints.get(0)[1],
                                    new AddressResolver.AddressCallback() {
                                @Override
                                public void location(String address) {
                                    placeName = address;
                                    sportName = getString(R.string.app_sport_cloud_traces_name,
                                            TextUtils.isEmpty(address) ? "" : address,
                                            SportTypeManager.getInstance().getTypeName(sportType));
                                    // A new list is made so the stored route does not share the
                                    // live routePoints list; the point arrays themselves are
                                    // shared.
                                    CopyOnWriteArrayList<double[]> points = new CopyOnWriteArrayList<>(routePoints);
                                    float distanceKm;
                                    try {
                                        distanceKm = NumberFormat.getInstance(Locale.getDefault()).parse(distanceText)
                                                .floatValue();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        distanceKm = 0.0F;
                                    }
                                    currentRoute = new MyRoute(sportType, sportName, (int) (distanceKm * 1000.0F), 0,
                                            System.currentTimeMillis(), address, points, gpxPath, distanceText,
                                            secondaryDistanceText);
                                    // Saved routes are shown as the planned path, not as straight
                                    // lines.
                                    routeType = 0;
                                    if (routePoints != null && routePoints.size() > 1) {
                                        TrackManager.getInstance().addRoute(currentRoute);
                                        showRouteOnUi();
                                        updateSportTypeIcons();
                                        setPageState(2);
                                        if (!TextUtils.isEmpty(sportName)) {
                                            nameEdit.setText(sportName);
                                        }
                                    }
                                }
                            });
                        } catch (AMapException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    AddressResolver.resolveByGoogle(context, routePoints.get(0)[0], routePoints.get(0)[1],
                            new AddressResolver.AddressCallback() {
                        @Override
                        public void location(String address) {
                            placeName = address;
                            sportName = getString(R.string.app_sport_cloud_traces_name,
                                    TextUtils.isEmpty(address) ? "" : address,
                                    SportTypeManager.getInstance().getTypeName(sportType));
                            CopyOnWriteArrayList<double[]> points = new CopyOnWriteArrayList<>(routePoints);
                            float distanceKm;
                            try {
                                distanceKm = NumberFormat.getInstance(Locale.getDefault()).parse(distanceText)
                                        .floatValue();
                            } catch (Exception e) {
                                e.printStackTrace();
                                distanceKm = 0.0F;
                            }
                            currentRoute = new MyRoute(sportType, sportName, (int) (distanceKm * 1000.0F), 0,
                                    System.currentTimeMillis(), address, points, gpxPath, distanceText,
                                    secondaryDistanceText);
                            routeType = 0;
                            if (routePoints != null && routePoints.size() > 1) {
                                TrackManager.getInstance().addRoute(currentRoute);
                                showRouteOnUi();
                                updateSportTypeIcons();
                                setPageState(2);
                                if (!TextUtils.isEmpty(sportName)) {
                                    nameEdit.setText(sportName);
                                }
                            }
                        }
                    });
                }
            } else if (id == R.id.btn_back) {
                // Undoes the last tap: its segment goes first, then the tap. With two or more taps
                // left, routePoints is cut just after the new last tap, e.g. [A, …, B, …, C] minus
                // C becomes [A, …, B]; the search uses array identity.
                if (!trackPoints.isEmpty()) {
                    double[] lastPoint = trackPoints.get(trackPoints.size() - 1);
                    removeSegmentByPoint(lastPoint);
                    trackPoints.remove(lastPoint);
                    if (trackPoints.isEmpty()) {
                        routePoints.clear();
                        if (useAmap) {
                            drawAmapRoute();
                        } else {
                            drawGoogleRoute();
                        }
                    } else if (trackPoints.size() == 1) {
                        routePoints.clear();
                        if (useAmap) {
                            drawAmapRoute();
                        } else {
                            drawGoogleRoute();
                        }
                    } else {
                        double[] endPoint = trackPoints.get(trackPoints.size() - 1);
                        int idx = routePoints.indexOf(endPoint);
                        if (idx != -1) {
                            // subList returns a view backed by the old list, and it becomes the
                            // new routePoints.
                            routePoints = routePoints.subList(0, idx + 1);
                            if (useAmap) {
                                drawAmapRoute();
                            } else {
                                drawGoogleRoute();
                            }
                        }
                    }
                }
                // A single remaining tap needs the tip text and save button refreshed.
                if (trackPoints.size() == 1) {
                    postAddTipUpdate();
                }
            } else if (id == R.id.iv_map_route) {
                // The route-type dialog is built once; its title shows the current sport type and
                // is refreshed on every open.
                if (routeTypeDialog == null) {
                    (routeTypeDialog = new CustomViewDialog(context)).create(true, R.layout.view_select_route_type_dialog,
                            new CustomViewDialog.OnViewListener() {
                        private void onContourLineClicked(View v) {
                            routeType = 0;
                            updateRouteTypeViews();
                            if (useAmap) {
                                drawAmapRoute();
                            } else {
                                drawGoogleRoute();
                            }
                            routeTypeDialog.dismiss();
                        }

                        private void onStraightLineClicked(View v) {
                            routeType = 1;
                            updateRouteTypeViews();
                            if (useAmap) {
                                drawAmapRoute();
                            } else {
                                drawGoogleRoute();
                            }
                            routeTypeDialog.dismiss();
                        }

                        private void onThirdTypeClicked(View v) {
                            routeType = 2;
                            updateRouteTypeViews();
                            if (useAmap) {
                                drawAmapRoute();
                            } else {
                                drawGoogleRoute();
                            }
                            routeTypeDialog.dismiss();
                        }

                        @Override
                        public void onView(View dialogView) {
                            routeTypeOneView = dialogView.findViewById(R.id.llt_type1);
                            routeTypeTwoView = dialogView.findViewById(R.id.llt_type2);
                            routeTypeThreeView = dialogView.findViewById(R.id.llt_type3);
                            routeTypeText = (TextView) dialogView.findViewById(R.id.tv_route_type_title);
                            routeTypeText.setText(getString(R.string.app_route_type1,
                                    SportTypeManager.getInstance().getTypeName(sportType)));
                            updateRouteTypeViews();
                            dialogView.findViewById(R.id.rl_bg).setOnClickListener(v -> routeTypeDialog.dismiss());
                            routeTypeOneView.setOnClickListener(this::onContourLineClicked);
                            routeTypeTwoView.setOnClickListener(this::onStraightLineClicked);
                            routeTypeThreeView.setOnClickListener(this::onThirdTypeClicked);
                        }
                    });
                }
                if (routeTypeText != null) {
                    routeTypeText.setText(getString(R.string.app_route_type1, SportTypeManager.getInstance().getTypeName(sportType)));
                }
                updateRouteTypeViews();
                if (!routeTypeDialog.isShowing()) {
                    routeTypeDialog.show();
                }
            } else if (id == R.id.tv_sync) {
                // Sync needs a non-empty name and connect state 2; the GPX transfer runs only for
                // device type 10 on platform 2, and other devices get no feedback here.
                String trackName = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(trackName)) {
                    showToast(getString(R.string.app_input_sport_track_hint));
                    return;
                }
                if (WearBleManager.getInstance().getConnectState() != 2) {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getPlatform() == 2) {
                    if (TextUtils.isEmpty(gpxPath)) {
                        showToast("The GPX file does not exist");
                        return;
                    }
                    syncText.setEnabled(false);
                    new File(gpxPath).length();
                    // Sends the GPX bytes with transfer type 8; progress and errors are posted to
                    // the UI thread.
                    FileTransferManager.getInstance().sendData(FileUtils.readBytes(gpxPath), 8,
                            new FileTransferManager.TransferCallback() {
                        private void onErrorOnUi(int code) {
                            FileTransferManager.getInstance().showError(code, "The error code is " + code);
                            syncText.setEnabled(true);
                            dismissTransferDialog();
                        }

                        private void onSyncTimeout() {
                            dismissTransferDialog();
                            SportCloudTracesActivity.this.showToast(getString(R.string.string_timeout));
                        }

                        @Override
                        public void onError(int code) {
                            runOnUiThread(() -> onErrorOnUi(code));
                        }

                        @Override
                        public void onProgressChanged(int progress, int current, int total, int state) {
                            runOnUiThread(() -> showTransferProgress(progress));
                        }

                        @Override
                        public void onStarted() {}

                        @Override
                        public void onSuccess(String path) {
                            float distanceKm;
                            try {
                                distanceKm = NumberFormat.getInstance(Locale.getDefault()).parse(distanceText)
                                        .floatValue();
                            } catch (Exception e) {
                                e.printStackTrace();
                                distanceKm = 0.0F;
                            }
                            int distance = (int) (distanceKm * 1000.0F);
                            // After the file is sent, a named payload with distance, name and file
                            // path follows, and a 10-second timeout is armed that onMessageEvent
                            // cancels when the watch answers.
                            handler.postDelayed(() -> onSyncTimeout(), 10000L);
                            WearBleManager.getInstance().getCommandManager().sendNamedPayload(0, distance, trackName, path);
                            runOnUiThread(() -> syncText.setEnabled(true));
                        }
                    });
                }
            } else if (id == R.id.iv_shape_map) {
                // Offers only the navigation apps whose packages are installed; with none, a toast
                // asks the user to install one.
                boolean hasAmap = isPackageInstalled("com.autonavi.minimap");
                boolean hasGoogleMaps = isPackageInstalled("com.google.android.apps.maps");
                boolean hasTencentMap = isPackageInstalled("com.tencent.map");
                boolean hasBaiduMap = isPackageInstalled("com.baidu.BaiduMap");
                List<String> list = new ArrayList<>();
                if (hasAmap) {
                    list.add(getString(R.string.string_amap));
                }
                if (hasGoogleMaps) {
                    list.add(getString(R.string.app_google_map));
                }
                if (hasTencentMap) {
                    list.add(getString(R.string.app_tencent_map));
                }
                if (hasBaiduMap) {
                    list.add(getString(R.string.app_baidu_map));
                }
                if (list.isEmpty()) {
                    AppUtils.showToast(getString(R.string.app_map_install_tip));
                    return;
                }
                gpsMapSelectAdapter.setDatas(list);
                // The list and listener are set before the dialog shows, so a reused dialog shows
                // the current set of apps.
                gpsMapSelectAdapter.setListener(mapName -> openMapApp(mapName));
                if (mapAppDialog == null) {
                    (mapAppDialog = new CustomViewDialog(context)).inflateView(R.layout.view_select_map_dialog,
                            new CustomViewDialog.OnViewListener() {
                        @Override
                        public void onView(View dialogView) {
                            View bgLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_bg);
                            RecyclerView listView = (RecyclerView) dialogView.findViewById(R.id.rv_list);
                            View posView = (TextView) dialogView.findViewById(R.id.tv_pos);
                            listView.setLayoutManager(new LinearLayoutManager(context));
                            listView.setAdapter(gpsMapSelectAdapter);
                            posView.setOnClickListener(v -> mapAppDialog.dismiss());
                            bgLayout.setOnClickListener(v -> mapAppDialog.dismiss());
                        }
                    });
                }
                if (!mapAppDialog.isShowing()) {
                    mapAppDialog.show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        amapView.onDestroy();
        googleMapView.onDestroy();
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
        AMapLocationClient client = locationClient;
        if (client != null) {
            client.onDestroy();
            locationClient = null;
        }
        if (geocodeSearch != null) {
            geocodeSearch = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Objects.toString(location);
        location.getErrorCode();
        if (location.getErrorCode() == 0) {
            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(location.getLatitude(),
                    location.getLongitude());
            city = location.getCity();
            aMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLng(latLng));
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            updateCurrentLocation(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        amapView.onLowMemory();
        googleMapView.onLowMemory();
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        if ("message_gpx".equals(event.getAction())) {
            boolean success = (Boolean) event.getData();
            handler.removeCallbacksAndMessages(null);
            dismissTransferDialog();
            if (success) {
                showSyncSuccessDialog();
                return;
            }
            showToast(getString(R.string.syn_data_fail));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        if (routePoints != null && routePoints.size() > 1) {
            showRouteOnUi();
            updateSportTypeIcons();
            setPageState(2);
            if (!TextUtils.isEmpty(sportName)) {
                nameEdit.setText(sportName);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        amapView.onPause();
        googleMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        amapView.onResume();
        googleMapView.onResume();
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_cloud_traces;
    }

    // Stacks the info panel below the map snapshot for sharing
    public Bitmap composeShareBitmap(Bitmap bitmap) {
        shadowLayout.buildDrawingCache();
        Bitmap drawingCache = shadowLayout.getDrawingCache();
        Bitmap result = Bitmap.createBitmap(drawingCache.getWidth(), mapTopOffset + drawingCache.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        canvas.drawBitmap(drawingCache, 0.0F, mapTopOffset, null);
        shadowLayout.destroyDrawingCache();
        return result;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        amapView = (MapView) findViewById(R.id.mapView);
        googleMapView = (com.google.android.gms.maps.MapView) findViewById(R.id.googleMapView);
        amapView.onCreate(savedInstanceState);
        googleMapView.onCreate(savedInstanceState);
        if (useAmap) {
            aMap = amapView.getMap();
            amapView.setVisibility(View.VISIBLE);
            googleMapView.setVisibility(View.GONE);
            aMap.setOnMapClickListener(this::handleAmapTap);
            initAmapSettings();
            if (routePoints != null && routePoints.size() > 1) {
                showRouteOnUi();
                return;
            }
            startAmapLocation();
            return;
        }
        String apiKey = AppUtils.getManifestMetaDataQuiet(this, "com.google.android.geo.API_KEY");
        // Places is initialised only when the manifest has an API key.
        if (apiKey != null) {
            Places.initialize(this, apiKey);
        }
        placesClient = Places.createClient(this);
        amapView.setVisibility(View.GONE);
        googleMapView.setVisibility(View.VISIBLE);
        googleMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                map.getUiSettings().setZoomControlsEnabled(true);
                // Map taps and the first location request are set up only when both location
                // permissions are granted.
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    if (routePoints != null && routePoints.size() > 1) {
                        showRouteOnUi();
                    } else {
                        requestGoogleLocation();
                    }
                    map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            // Same acceptance rule as handleAmapTap: mode 1 only, and at most two
                            // taps for routeType 0 or 1; taps in China are stored as WGS-84.
                            if (pageMode == 1 && (routeType != 0 && routeType != 1 || trackPoints.size() < 2)) {
                                if (CoordinateUtils.isInChina(context, latLng.latitude, latLng.longitude)) {
                                    trackPoints.add(CoordinateUtils.gcj02ToWgs84(latLng.latitude, latLng.longitude));
                                } else {
                                    trackPoints.add(new double[]{latLng.latitude, latLng.longitude});
                                }
                                if (trackPoints.size() == 1) {
                                    drawGoogleRoute();
                                    return;
                                }
                                double[] startPoint = trackPoints.get(trackPoints.size() - 2);
                                double[] endPoint = trackPoints.get(trackPoints.size() - 1);
                                // Segments longer than 100 km are rejected
                                if (CoordinateUtils.getDistance(startPoint[0], startPoint[1], endPoint[0], endPoint[1])
                                        / 1000.0 > 100.0) {
                                    SportCloudTracesActivity.this.showToast(getString(R.string.app_route_fail2));
                                    trackPoints.remove(endPoint);
                                    postAddTipUpdate();
                                    return;
                                }
                                planDirectionsRoute(startPoint, endPoint);
                            }
                        }
                    });
                }
            }
        });
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    protected void initImmersionBar() {
        if (ThemeUtils.isDarkMode) {
            ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(false)
                    .navigationBarColor(R.color.color_dark_navigationbar).navigationBarDarkIcon(false).init();
            return;
        }
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).navigationBarColor(R.color.color_write)
                .navigationBarDarkIcon(true).init();
    }

    /**
     * Package-level accessors that let other classes in this package read and change the
     * activity's sport-type state, dialogs and views.
     */
    static void processSnapshot(SportCloudTracesActivity activity, Bitmap bitmap) {
        activity.uploadTrackImage(bitmap);
    }

    static GoogleMap getGoogleMap(SportCloudTracesActivity activity) {
        return activity.googleMap;
    }

    static int getSelectedSportType(SportCloudTracesActivity activity) {
        return activity.selectedSportType;
    }

    static void setSelectedSportType(SportCloudTracesActivity activity, int type) {
        activity.selectedSportType = type;
    }

    static int getCustomSportType(SportCloudTracesActivity activity) {
        return activity.pendingSportType;
    }

    static void setCustomSportType(SportCloudTracesActivity activity, int type) {
        activity.pendingSportType = type;
    }

    static int getSportType(SportCloudTracesActivity activity) {
        return activity.sportType;
    }

    static void setSportType(SportCloudTracesActivity activity, int type) {
        activity.sportType = type;
    }

    static AppCompatImageView getCustomIconView(SportCloudTracesActivity activity) {
        return activity.sportTypeIcon;
    }

    static void setCustomIconView(SportCloudTracesActivity activity, AppCompatImageView view) {
        activity.sportTypeIcon = view;
    }

    static AppCompatTextView getCustomNameView(SportCloudTracesActivity activity) {
        return activity.sportTypeNameText;
    }

    static void setCustomNameView(SportCloudTracesActivity activity, AppCompatTextView view) {
        activity.sportTypeNameText = view;
    }

    static SportCloudTracesDialog getSportTypeDialog(SportCloudTracesActivity activity) {
        return activity.typePicker;
    }

    static void setSportTypeDialog(SportCloudTracesActivity activity, SportCloudTracesDialog dialog) {
        activity.typePicker = dialog;
    }

    /**
     * Returns the dialog opened from the route-edit dialog's item, the one onSportTypeClicked
     * creates.
     */
    static CustomViewDialog getSportTypeQuickDialog(SportCloudTracesActivity activity) {
        return activity.sportTypeDialog;
    }

    /**
     * Returns the item views bound by SportTypeSelectListener, not the quick dialog's items.
     */
    static View[] getSportTypeItems(SportCloudTracesActivity activity) {
        return activity.secondaryTypeItems;
    }

    static void setSportTypeItems(SportCloudTracesActivity activity, View[] items) {
        activity.secondaryTypeItems = items;
    }

    static int getSportTypeByIndex(int index) {
        return mapIndexToSportType(index);
    }

    static void updateSportTypeItems(SportCloudTracesActivity activity, int type) {
        activity.updateSportTypeSelection(type);
    }

    static MyRoute getCurrentRoute(SportCloudTracesActivity activity) {
        return activity.currentRoute;
    }

    static void refreshSportType(SportCloudTracesActivity activity) {
        activity.updateSportTypeIcons();
    }

    static AppCompatImageView getFirstTraceItem(SportCloudTracesActivity activity) {
        return activity.sportIconImage;
    }

    /**
     * The bound sport-type dialog shows one icon, so this is the same view as getFirstTraceItem.
     */
    static AppCompatImageView getSecondTraceItem(SportCloudTracesActivity activity) {
        return activity.sportIconImage;
    }

    static void refreshTraceItem(SportCloudTracesActivity activity, ImageView view) {
        activity.setSportTypeIcon(view);
    }

    static AppCompatTextView getSportTypeNameView(SportCloudTracesActivity activity) {
        return activity.sportNameText;
    }

    /**
     * Takes the Google snapshot once the map has finished loading and passes it to
     * uploadTrackImage.
     */
    private class MapLoadedCallback implements GoogleMap.OnMapLoadedCallback {
        @Override
        public void onMapLoaded() {
            googleMap.snapshot(bitmap -> uploadTrackImage(bitmap));
        }
    }

    /**
     * Binds the sport-type dialog opened from the route-edit dialog; the slot to highlight is
     * fixed when the dialog is first created.
     */
    private class SportTypeSelectListener implements CustomViewDialog.OnViewListener {
        private final int selectedIndex;

        SportTypeSelectListener(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        /**
         * Fills the custom slot with the type picked in the full picker and makes it the pending
         * choice.
         */
        private void onCustomTypePicked(int type) {
            selectedSportType = type;
            pendingSportType = type;
            String name = SportTypeManager.getInstance().getTypeName(selectedSportType);
            Integer icon = SportTypeManager.getInstance().getIcon(selectedSportType);
            sportTypeIcon.setImageResource(icon);
            sportTypeNameText.setText(name);
            typePicker.dismiss();
        }

        private void onItemClicked(int index) {
            if (index == 3) {
                if (typePicker == null) {
                    typePicker = new SportCloudTracesDialog(context);
                    typePicker.build().setSureListener(type -> onCustomTypePicked(type));
                }
                selectedSportType = pendingSportType;
                typePicker.setSelectedType(pendingSportType);
                if (!typePicker.isShowing()) {
                    typePicker.show();
                }
            } else {
                selectedSportType = mapIndexToSportType(index);
            }
            updateSportTypeSelection(selectedSportType);
        }

        /**
         * Unlike the quick dialog, confirm here keeps the name as it is; it saves the type into a
         * saved route and refreshes the icons, including the route-edit dialog's own.
         */
        private void onConfirmClicked(View view) {
            sportType = selectedSportType;
            if (currentRoute != null) {
                currentRoute.setType(sportType);
                TrackManager.getInstance().saveRoutes();
            }
            updateSportTypeIcons();
            if (sportIconImage != null && sportNameText != null) {
                setSportTypeIcon(sportIconImage);
                sportNameText.setText(SportTypeManager.getInstance().getTypeName(sportType));
            }
            sportTypeDialog.dismiss();
        }

        @Override
        public void onView(View dialogView) {
            secondaryTypeItems = new View[]{dialogView.findViewById(R.id.layout_item1),
                    dialogView.findViewById(R.id.layout_item2), dialogView.findViewById(R.id.layout_item3),
                    dialogView.findViewById(R.id.layout_item4), dialogView.findViewById(R.id.layout_item5),
                    dialogView.findViewById(R.id.layout_item6), dialogView.findViewById(R.id.layout_item7)};
            sportTypeIcon = (AppCompatImageView) dialogView.findViewById(R.id.iv_icon4);
            sportTypeNameText = (AppCompatTextView) dialogView.findViewById(R.id.tv_name4);
            for (int i = 0; i < secondaryTypeItems.length; i++) {
                secondaryTypeItems[i].setSelected(selectedIndex == i);
            }
            for (int i = 0; i < secondaryTypeItems.length; i++) {
                int index = i;
                secondaryTypeItems[i].setOnClickListener(v -> onItemClicked(index));
            }
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> sportTypeDialog.dismiss());
            dialogView.findViewById(R.id.rl_bg).setOnClickListener(v -> sportTypeDialog.dismiss());
            dialogView.findViewById(R.id.tv_opt).setOnClickListener(this::onConfirmClicked);
        }
    }
}
