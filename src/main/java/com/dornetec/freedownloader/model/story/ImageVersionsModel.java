/*
 * A story image's candidate renditions, each carrying its own url.
 */
package com.dornetec.freedownloader.model.story;

import java.util.ArrayList;

public class ImageVersionsModel {
    public ArrayList<MediaUrlModel> candidates;
}
