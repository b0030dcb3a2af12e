/*
 * Test helpers that drive the app's screens the way an agent would. dashboard builds
 * ValidationActivity from the sign-in intent, then builds the MainActivity that sign-in started.
 * tile and drawer search the dashboard's catalogue or drawer for a row whose text equals the given
 * name exactly, click it, and throw AssertionError when there is none. shows walks a view tree
 * depth-first to make that match.
 */
package com.fenmetor.Vistapaysmart.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.MainActivity;
import com.fenmetor.Vistapaysmart.Activities.ValidationActivity;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;

import org.robolectric.Robolectric;

/** Signs in through the sign-in screen and uses the dashboard it leads to. */
class Agent {
    /**
     * Returns a fully set-up dashboard; callers then read whatever activity the dashboard starts
     * next through Servers.started.
     */
    static MainActivity dashboard(String userName, String password) {
        Robolectric.buildActivity(ValidationActivity.class, Servers.signIn(userName, password)).setup();
        return Robolectric.buildActivity(MainActivity.class, Servers.started(MainActivity.class)).setup().get();
    }

    /** Taps the catalogue tile of that name once the dashboard has loaded the tiles. */
    static void tile(MainActivity main, String name) {
        RecyclerView tiles = main.findViewById(R.id.rv_products);
        Servers.waitFor(() -> tiles.getAdapter().getItemCount() > 0);
        // A RecyclerView creates child views only after measure and layout: a 480 px width and up
        // to 8000 px of height let the tiles be laid out so getChildCount sees them.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        tiles.layout(0, 0, 480, tiles.getMeasuredHeight());
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (shows(tiles.getChildAt(i), name)) {
                tiles.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Taps the drawer row of that name. */
    static void drawer(MainActivity main, String name) {
        ListView rows = main.findViewById(R.id.lv_drawer);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (shows(row, name)) {
                // performItemClick fires the ListView's item-click listener with the freshly built
                // row, position i and id i, just as a real tap would.
                rows.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no drawer row " + name);
    }

    static boolean shows(View view, String text) {
        // Matching is exact and case-sensitive; buttons and edit texts are TextViews too, so their
        // text can match.
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
