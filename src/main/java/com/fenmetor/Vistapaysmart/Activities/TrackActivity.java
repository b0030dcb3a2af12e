/*
 * Shows the latest reported position of each device under the Firebase "Devices" node as markers
 * on a Google Map. Once the map is ready, deviceListener watches the whole node. On each change it
 * clears the map and runs a one-off query for the newest child of each device. That entry becomes
 * a marker tagged with a DeviceModel. Tapping a marker's info window reads that tag back and opens
 * showUserDetails in a popup. The listener is added when the map becomes ready or on a later
 * start, and removed in onStop.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.fenmetor.Vistapaysmart.Models.Other.DeviceModel;
import com.fenmetor.Vistapaysmart.R;

import java.util.Map;

public class TrackActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private String customerId = "";

    private FusedLocationProviderClient mFusedLocationClient;
    DatabaseReference refDevices;
    LocationRequest mLocationRequest;
    Location mLastLocation;

    /**
     * Every change redraws the map from scratch. The per-device queries are asynchronous, so
     * markers appear one at a time and the camera ends on whichever device answered last.
     */
    ValueEventListener deviceListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            mMap.clear();
            if (dataSnapshot.exists()) {
                try {
                    // Each top-level key is taken as a device id. Its value is not used here,
                    // because the newest entry is fetched again by the query below.
                    Map<String,Object> Devices = (Map<String,Object>) dataSnapshot.getValue();
                    for (String deviceId : Devices.keySet()) {

                        // Keys are sorted in order and limitToLast(1) keeps only the greatest key,
                        // so one entry per device is drawn.
                        Query lastQuery = refDevices.child(deviceId).orderByKey().limitToLast(1);
                        lastQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()) {
                                    Map<String,Object> devicesById = (Map<String,Object>) dataSnapshot.getValue();
                                    for (String key : devicesById.keySet()) {
                                        // A missing "lat" or "lon" stays 0, so such a device is
                                        // drawn on the 0 line for that coordinate.
                                        double locationLat=0, locationLng=0;
                                        Map<String,Object> device = (Map<String,Object>) devicesById.get(key);
                                        if (device.get("lat")!=null){
                                            locationLat = ((Number) device.get("lat")).doubleValue();
                                        }
                                        if (device.get("lon")!=null){
                                            locationLng = ((Number) device.get("lon")).doubleValue();
                                        }
                                        LatLng pointer = new LatLng(locationLat, locationLng);
                                        Marker marker = mMap.addMarker(new MarkerOptions()
                                                .position(pointer)
                                                .title((String) device.get("name"))
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.user)));
                                        // The tag carries what the info-window click needs later.
                                        // The 0 passed first is a fixed value here, not a value
                                        // read from the device.
                                        marker.setTag(new DeviceModel(0, (String) device.get("name"), locationLat, locationLng, (String) device.get("location"), (String) device.get("time")));
                                        marker.showInfoWindow();
                                        // Zooms to level 13 around this device. Each later device
                                        // moves the camera again.
                                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                                new LatLng(locationLat, locationLng), 13));
                                    }
                                }
                            }
                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                            }
                        });
                    }

                } catch (Exception ex) {
                    // Errors while reading the snapshot, such as a cast that fails on an
                    // unexpected structure, are only logged.
                    ex.printStackTrace();
                }
            }
        }
        @Override
        public void onCancelled(DatabaseError databaseError) {
        }
    };

    /**
     * Fills the popup with the device details, for example lat 12.5 and lon 77.25 shown as "12.5 -
     * 77.25", and the time shown as "@ " followed by the time.
     */
    private void showUserDetails(String name, String time, Double lat, Double lon, String location) {
        Dialog dialog = new Dialog(TrackActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_user_details);
        TextView tv_name = (TextView) dialog.findViewById(R.id.tv_name);
        TextView tv_time = (TextView) dialog.findViewById(R.id.tv_time);
        TextView tv_coOrdinates = (TextView) dialog.findViewById(R.id.tv_coOrdinates);
        TextView tv_address = (TextView) dialog.findViewById(R.id.tv_address);
        tv_name.setText(name);
        tv_time.setText("@ " + time);
        tv_coOrdinates.setText(lat.toString() + " - " + lon.toString());
        tv_address.setText(location);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private SupportMapFragment mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady, and the listener cannot be added before
        // then because it draws on mMap.
        mapFragment.getMapAsync(this);
        refDevices = FirebaseDatabase.getInstance().getReference("Devices");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first start the map is usually not ready, so onMapReady adds the listener
        // instead. After a stop and restart, mMap is set and the listener is added again here.
        if (mMap != null) {
            refDevices.addValueEventListener(deviceListener);
        }
    }

    @Override
    protected void onStop() {
        // Removing the listener stops redraws while the activity is not visible.
        refDevices.removeEventListener(deviceListener);
        super.onStop();
    }

    /**
     * Called once the map is available; the devices are listened to from then on, and tapping a
     * marker's info window opens a popup with that device's details.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        refDevices.addValueEventListener(deviceListener);
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Markers are added with a DeviceModel tag in deviceListener, which is what this
                // cast reads back.
                DeviceModel deviceModel = (DeviceModel) marker.getTag();
                showUserDetails(deviceModel.getName(), deviceModel.getTime(), deviceModel.getLat(), deviceModel.getLon(), deviceModel.getLocation());
            }
        });
    }
}
