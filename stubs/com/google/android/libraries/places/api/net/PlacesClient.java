package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Places SDK: answers searches with the framework's Geocoder (no places of its
 * own) and the details of the places it found.
 */
public class PlacesClient {

    private static final int MAX_RESULTS = 5;
    private static final int STATUS_ERROR = 13;
    private static final int STATUS_NOT_FOUND = 9012;

    private final Context context;
    private final Map<String, Place> found = new HashMap<>();

    public PlacesClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
        new Geocoder(context).getFromLocationName(request.getQuery(), MAX_RESULTS, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (Address address : addresses) {
                    String placeId = address.getLatitude() + "," + address.getLongitude();
                    synchronized (found) {
                        found.put(placeId, new Place(address.getFeatureName(), addressLines(address),
                                new LatLng(address.getLatitude(), address.getLongitude())));
                    }
                    predictions.add(new AutocompletePrediction(placeId));
                }
                source.setResult(new FindAutocompletePredictionsResponse(predictions));
            }

            @Override
            public void onError(String message) {
                source.setException(new ApiException(STATUS_ERROR, String.valueOf(message)));
            }
        });
        return source.getTask();
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        Place place;
        synchronized (found) {
            place = found.get(request.getPlaceId());
        }
        if (place == null) {
            return Tasks.forException(new ApiException(STATUS_NOT_FOUND, "NOT_FOUND"));
        }
        return Tasks.forResult(new FetchPlaceResponse(place));
    }

    private static String addressLines(Address address) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(address.getAddressLine(i));
        }
        return sb.toString();
    }
}
