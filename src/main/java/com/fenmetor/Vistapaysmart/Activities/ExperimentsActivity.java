/*
 * Demonstrates support-library transitions on one container: each button click shows or hides the
 * text, resizes and rescales iv_logo, and moves the button between two corners, with each change
 * preceded by beginDelayedTransition so it animates rather than jumping. Three toggles keep the
 * state between clicks: visible inside the listener, and the fields expanded and
 * isReturnAnimation.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.support.transition.ChangeBounds;
import android.support.transition.ChangeImageTransform;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.R;

public class ExperimentsActivity extends BaseActivity implements BaseInterface {

    ViewGroup transitionsContainer;
    Button button;
    TextView text;
    ImageView iv_logo;
    boolean isReturnAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experiments);
        init();
        setData();
    }

    private void setData() {
        button.setOnClickListener(new View.OnClickListener() {

            // Field of the anonymous listener, so it starts false and lasts as long as the
            // listener; the first click therefore makes the text visible.
            boolean visible;

            @Override
            public void onClick(View v) {
                TransitionManager.beginDelayedTransition(transitionsContainer);

                visible = !visible;
                text.setVisibility(visible ? View.VISIBLE : View.GONE);


                // Pairing ChangeBounds with ChangeImageTransform lets both the logo's size and its
                // scale-type change animate.
                TransitionManager.beginDelayedTransition(transitionsContainer, new TransitionSet()
                        .addTransition(new ChangeBounds())
                        .addTransition(new ChangeImageTransform()));

                ViewGroup.LayoutParams params = iv_logo.getLayoutParams();
                // Since expanded starts false, the first click gives WRAP_CONTENT with
                // FIT_CENTER, and the next gives MATCH_PARENT with CENTER_CROP.
                params.height = expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                iv_logo.setLayoutParams(params);
                iv_logo.setScaleType(expanded ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
                expanded = !expanded;


                TransitionManager.beginDelayedTransition(transitionsContainer,
                        new TransitionSet()
                                .addTransition(new ChangeBounds())
                                .setDuration(500)
                                );

                // The cast needs the button's parent to be a FrameLayout, or it throws
                // ClassCastException.
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) button.getLayoutParams();
                // isReturnAnimation starts false, so the first click moves the button to the
                // bottom-right corner and the second returns it to the top-left, each over the 500
                // ms ChangeBounds set above.
                params1.gravity = isReturnAnimation? Gravity.LEFT|Gravity.TOP:Gravity.RIGHT|Gravity.BOTTOM;
                button.setLayoutParams(params1);
                isReturnAnimation = isReturnAnimation?false:true;
            }
        });
    }

    boolean expanded;

    @Override
    public void init() {
        transitionsContainer = (ViewGroup) findViewById(R.id.transitions_container);
        text = (TextView) transitionsContainer.findViewById(R.id.text);
        button = (Button) transitionsContainer.findViewById(R.id.button);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
    }

    /**
     * Left empty because the only interactive view gets its own listener in setData.
     */
    @Override
    public void onClick(View v) {
    }
}
