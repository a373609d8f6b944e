// Stand-in for the SparkButton view library (com.varunest:sparkbutton), which no registry
// here serves: an ImageView with the two members the app calls.
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SparkButton extends ImageView {

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a filled star when checked, an empty one when not. */
    public void setChecked(boolean checked) {
        setSelected(checked);
        setImageResource(checked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    /** A short pop of the icon. */
    public void playAnimation() {
        setScaleX(0.5f);
        setScaleY(0.5f);
        // Only scales the icon; SparkButton also draws spark circles and dots.
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }
}
