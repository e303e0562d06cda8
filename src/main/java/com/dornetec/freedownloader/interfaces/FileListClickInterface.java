/*
 * Callback for a list item click that gives its position and its file.
 */
package com.dornetec.freedownloader.interfaces;

import java.io.File;

public interface FileListClickInterface {
     void getPosition(int position, File file);
}
