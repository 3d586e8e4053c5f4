package com.norneto.javaprogramming.utils;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad service, which is not rebuilt: it puts a plain placeholder into the banner
 * slot.
 */
public class AdsHelper {

    public static void loadBanner(Activity activity, RelativeLayout bottomBanner) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        bottomBanner.addView(placeholder);
    }
}
