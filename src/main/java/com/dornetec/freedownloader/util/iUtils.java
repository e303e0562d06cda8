/*
 * Two standalone checks. isPackageInstalled asks the package manager for the package's info and
 * reports false when the name isn't found. checkURL is inverted: it returns true when the text
 * fails Android's web-link pattern, so callers reject input on true.
 */
package com.dornetec.freedownloader.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Patterns;

public class iUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the text is not a valid web link.
     */
    public static boolean checkURL(String text) {
        return !Patterns.WEB_URL.matcher(text).matches();
    }
}
