// Stand-in for Google Maps (a map renderer, not served as a package here): only what the app calls.
package com.google.android.gms.maps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Keeps the markers it is given as rows of its fragment's view, and the last camera move.
 */
public class GoogleMap {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final LinearLayout view;
    private OnInfoWindowClickListener infoWindowClickListener;
    CameraUpdate camera;

    GoogleMap(LinearLayout view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options);
        TextView row = new TextView(view.getContext());
        row.setText(options.getTitle() + " (" + options.getPosition().latitude + ", " + options.getPosition().longitude + ")");
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        view.addView(row);
        return marker;
    }

    public void clear() {
        view.removeAllViews();
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }
}
