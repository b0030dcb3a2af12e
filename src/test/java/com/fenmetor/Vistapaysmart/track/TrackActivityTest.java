/*
 * Checks that the tracking screen turns positions pushed under "Devices" in Firebase into one
 * marker per device, placed at that device's newest report. The map fragment's view lists each
 * marker as a text row, so child counts and row text stand for markers and their labels. Tapping a
 * row acts as tapping that marker's info window, which opens the details dialog.
 */
package com.fenmetor.Vistapaysmart.track;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.TrackActivity;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TrackActivityTest {

    static void report(String deviceId, String name, Object lat, Object lon, String time) {
        Map<String, Object> position = new HashMap<>();
        position.put("name", name);
        position.put("lat", lat);
        position.put("lon", lon);
        position.put("location", "MG Road");
        position.put("time", time);
        // push() adds a new child on each call, so a device builds up a history of reports rather
        // than one overwritten position.
        FirebaseDatabase.getInstance().getReference("Devices").child(deviceId).push().setValue(position);
    }

    @Test
    public void devicesAppearAsMarkersWithTheirLastPosition() {
        report("7", "Device seven", 12.97, 77.59, "10:00");
        report("7", "Device seven", 12.98, 77.6, "10:05");
        ActivityController<TrackActivity> controller = Robolectric.buildActivity(TrackActivity.class).setup();
        TrackActivity track = controller.get();
        ViewGroup map = (ViewGroup) track.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // Two reports from device 7 must still give a single row.
        Servers.waitFor(() -> map.getChildCount() == 1);

        // a device whose coordinates are whole numbers is shown too, and the old markers give way to the new
        report("8", "Device eight", 13, 77, "11:00");
        Servers.waitFor(() -> map.getChildCount() == 2);

        // Row 0 is device 7. Its dialog must show the 10:05 report, the later of its two.
        View lastOfSeven = map.getChildAt(0);
        lastOfSeven.performClick();
        assertEquals("@ 10:05", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_time)).getText().toString());
        assertEquals("12.98 - 77.6", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_coOrdinates)).getText().toString());

        // a position reported while the screen was away shows once it is back
        controller.pause().stop();
        report("8", "Device eight", 13.5, 77.5, "11:30");
        controller.restart().resume();
        Servers.waitFor(() -> map.getChildCount() == 2
                && ((TextView) map.getChildAt(1)).getText().toString().equals("Device eight (13.5, 77.5)"));
    }
}
