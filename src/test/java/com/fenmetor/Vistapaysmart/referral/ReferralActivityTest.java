/*
 * Checks the referral screen's two cards against the downline seeded in the sales server. The test
 * resets the server and signs an agent in, then clicks each card; each click opens a dialog whose
 * tree shownTree reads. In both lists the first name is the signed-in agent, followed by its
 * working or non-working members.
 */
package com.fenmetor.Vistapaysmart.referral;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.ReferralActivity;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReferralActivityTest {

    /**
     * Polls until a showing dialog holds the tree view, keeping the last such dialog found, then
     * reads each row's text in order. It dismisses the dialog before returning, so the isShowing
     * check stops the next call from finding this tree again.
     */
    static List<String> shownTree() {
        Dialog[] shown = new Dialog[1];
        Servers.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.treeview) != null) shown[0] = d;
            return shown[0] != null;
        });
        Dialog dialog = shown[0];
        ViewGroup tree = dialog.findViewById(R.id.treeview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tree.getChildCount(); i++) {
            names.add(((TextView) tree.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        dialog.dismiss();
        return names;
    }

    @Test
    public void cardsShowTheAgentsWorkingAndNonWorkingDownline() {
        Servers.sales().reset();
        Servers.signIn("9876543210", "secret1");
        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class).setup().get();

        referral.findViewById(R.id.cv_working).performClick();
        assertEquals(List.of("9876543210", "9000000004", "9000000005"), shownTree());

        referral.findViewById(R.id.cv_non_working).performClick();
        assertEquals(List.of("9876543210", "9000000006"), shownTree());
    }
}
