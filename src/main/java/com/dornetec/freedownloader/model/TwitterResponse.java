package com.dornetec.freedownloader.model;

import java.util.ArrayList;

/**
 * Answer of the media API for a tweet: its media, each with a url and a type ("image" or a video kind).
 */
public class TwitterResponse {
    public ArrayList<TwitterVideoModel> videos;
}
