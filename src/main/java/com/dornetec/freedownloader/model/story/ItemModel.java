package com.dornetec.freedownloader.model.story;

import java.util.ArrayList;

/**
 * One story: media_type 1 is an image, 2 a video.
 */
public class ItemModel {
    public int media_type;
    public ImageVersionsModel image_versions2;
    public ArrayList<MediaUrlModel> video_versions;
}
