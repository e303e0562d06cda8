package com.dornetec.freedownloader.model.facebook;

/**
 * playable_url is null for photos.
 */
public class MediaModel {
    public UriModel image;
    public String playable_url;
}
