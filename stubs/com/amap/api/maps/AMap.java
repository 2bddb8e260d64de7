// Stand-in for AMap's map controller: no tiles are drawn; it keeps the camera, markers and lines, tells
// its listeners the map has loaded and the camera moved, and starts and stops its LocationSource.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> lines = new ArrayList<Polyline>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90403, 116.407525), 10);
    private LocationSource locationSource;
    private OnCameraChangeListener cameraListener;
    private OnMapClickListener clickListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() { return uiSettings; }
    /**
     * Gives every added marker, live, not only the ones on screen as AMap does.
     */
    public List<Marker> getMapScreenMarkers() { return markers; }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, markers);
        markers.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, lines);
        lines.add(line);
        return line;
    }

    /** Test hook: the lines drawn on the map. */
    public List<Polyline> getPolylines() { return lines; }

    public void clear() {
        markers.clear();
        lines.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * Moves at once and calls onFinish before returning, where AMap animates and calls back later.
     */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public void setLocationSource(LocationSource source) { locationSource = source; }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) return;
        if (enabled) {
            // The listener handed to the source drops each location, so no position dot is drawn,
            // unlike AMap.
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                public void onLocationChanged(android.location.Location location) {}
            });
        } else {
            locationSource.deactivate();
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {}
    public void setMyLocationType(int type) {}
    public void setMyLocationRotateAngle(float angle) {}
    public void setOnMapClickListener(OnMapClickListener l) { clickListener = l; }

    /** Test hook: the user taps the map at the given point. */
    public void performMapClick(LatLng point) {
        if (clickListener != null) clickListener.onMapClick(point);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {}
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {}
    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraListener = l; }

    public void setOnMapLoadedListener(final OnMapLoadedListener l) {
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { l.onMapLoaded(); }
        });
    }

    /**
     * Answers at once with a blank bitmap of the view's size (at least 1 by 1); AMap captures the
     * drawn map.
     */
    public void getMapScreenShot(OnMapScreenShotListener l) {
        int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        l.onMapScreenShot(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
    }

    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnMapLoadedListener { void onMapLoaded(); }
    public interface OnMapScreenShotListener { void onMapScreenShot(Bitmap bitmap); }
    public interface CancelableCallback { void onFinish(); void onCancel(); }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
}
