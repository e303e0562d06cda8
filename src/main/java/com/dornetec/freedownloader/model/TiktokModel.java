package com.dornetec.freedownloader.model;

/**
 * Answer of the media API for a short-video link.
 */
public class TiktokModel {
    public String responsecode;
    public TiktokDataModel data;
}
