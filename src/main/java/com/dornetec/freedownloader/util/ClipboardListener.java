/*
 * Abstract type for clipboard change listeners; it adds nothing to the platform interface.
 */
package com.dornetec.freedownloader.util;

import android.content.ClipboardManager;

public abstract class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
}
