/*
 * Shows a dialog with no title over an Activity, with buttons and layout that depend on a stored
 * flag. onCreate reads the boolean "isRated" from private SharedPreferences named after the
 * app_name string, sets the yes-button label, and shows either the animation view or the title
 * row. Pressing yes stores true for that flag and finishes the activity, calling Utils.RateApp
 * first only when the flag was false at creation. The rating bar reacts only to whole-star values
 * from one to five.
 */
package com.dornetec.freedownloader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.dornetec.freedownloader.R;
import com.dornetec.freedownloader.util.Utils;

public class BackPressDialogClass extends Dialog {

    /**
     * The activity supplies resources, preferences and toasts, and the buttons finish it.
     */
    private final Activity activity;
    private boolean isRated = false;
    private SharedPreferences sharedPreferences;
    RatingBar ratingBar;
    LinearLayout linearTitle;
    LottieAnimationView lottieAnimationView;

    public BackPressDialogClass(Activity activity) {
        super(activity);
        this.activity = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_back_press);

        sharedPreferences = activity.getSharedPreferences(activity.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        // The flag is read once per onCreate, so the write made by the yes button does not change
        // isRated for this dialog instance.
        isRated = sharedPreferences.getBoolean("isRated",false);

        ratingBar = findViewById(R.id.ratingBar);
        linearTitle = findViewById(R.id.linearTitle);
        Button btnYes = findViewById(R.id.btn_yes);
        Button btnNo = findViewById(R.id.btn_no);
        lottieAnimationView = findViewById(R.id.lottieAnimView);

        if (isRated){
            btnYes.setText(activity.getResources().getString(R.string.yes));
            lottieAnimationView.setVisibility(View.GONE);
            linearTitle.setVisibility(View.VISIBLE);
        }else {
            btnYes.setText(activity.getResources().getString(R.string.rate_us));
            lottieAnimationView.setVisibility(View.VISIBLE);
            linearTitle.setVisibility(View.GONE);
        }

        // The flag is written before the check, but the check uses the field read in onCreate, so
        // the first press on an unrated dialog still calls RateApp.
        btnYes.setOnClickListener(v -> {
            sharedPreferences.edit().putBoolean("isRated",true).apply();
            if (!isRated)Utils.RateApp(activity);
            activity.finish();
        });

        // When unrated, this finishes the activity and closes the dialog; when rated, it only
        // closes the dialog and leaves the activity running.
        btnNo.setOnClickListener(v -> {
            if (!isRated){
                activity.finish();
                dismiss();
            }else {
                dismiss();
            }
        });


        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Only exact float matches count: ratings 1 to 3 show a toast, 4 and 5 call
            // Utils.RateApp, and any other value, such as 0 or 2.5, does nothing.
            if (rating == 1.0f){
                Toast.makeText(activity,"Good!",Toast.LENGTH_SHORT).show();
            }else if (rating == 2.0f){
                Toast.makeText(activity,"Excellent",Toast.LENGTH_SHORT).show();
            }else if (rating == 3.0f){
                Toast.makeText(activity,"Thanks for your rating",Toast.LENGTH_SHORT).show();
            }else if (rating == 4.0f){
                Utils.RateApp(activity);
            }else if (rating == 5.0f){
                Utils.RateApp(activity);
            }
        });
    }


}
