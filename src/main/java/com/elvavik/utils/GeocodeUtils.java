package com.elvavik.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * Finds the device's last known position and, when asked, the province and city it lies in.
 */
public class GeocodeUtils {

    private static final String TAG = GeocodeUtils.class.getSimpleName();

    public interface GeocodeCallBack {
        /**
         * location is null when no position is known (or location access is not granted);
         * address, province and city are null unless they were asked for and found.
         */
        void onGetLocation(Location location, Address address, String province, String city);
    }

    private GeocodeCallBack callBack;

    public void setGeocodeCallBackListener(GeocodeCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The answer comes on the main thread; the address lookup runs in the background.
     */
    public void getLocation(final Context context, final boolean withAddress) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Location location = lastKnownLocation(context);
                Address address = null;
                if (withAddress && location != null && Geocoder.isPresent()) {
                    try {
                        List<Address> addresses = new Geocoder(context, Locale.getDefault())
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            address = addresses.get(0);
                        }
                    } catch (Exception e) {
                        Logger.w(TAG, "getLocation :: " + e.getMessage());
                    }
                }
                final Address found = address;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onGetLocation(location, found,
                                    found == null ? null : found.getAdminArea(),
                                    found == null ? null : found.getLocality());
                        }
                    }
                });
            }
        }).start();
    }

    private static Location lastKnownLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            Logger.w(TAG, "lastKnownLocation :: " + e.getMessage());
        }
        return best;
    }
}
