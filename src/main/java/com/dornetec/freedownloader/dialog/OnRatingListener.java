package com.dornetec.freedownloader.dialog;

import android.os.Parcelable;

/**
 * Interface representing a contract for clients who want to be warned when the user pressed one of the rating's buttons
 */
public interface OnRatingListener extends Parcelable {

    /**
     * Listeners extend Parcelable, so an implementation can be put in a Bundle; each end of the
     * rating flow is reported as one of these actions.
     */
    enum RatingAction {
        /** The user is satisfied and has been redirected to the Google Play Store */
        HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        /** The user hasn't been satisfied but entered a feedback */
        LOW_RATING_GAVE_FEEDBACK,
        /** The user hasn't been satisfied and didn't enter a feedback */
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        LOW_RATING,
        /** The dialog was dismissed with the cross button */
        DISMISSED_WITH_CROSS,
        /** The app has been shared */
        SHARED_APP
    }

    /**
     * Called when the rating process is over
     *
     * @param action the user action when ending the rating process
     * @param rating the rating chosen by the user
     */
    void onRating(RatingAction action, float rating);
}
