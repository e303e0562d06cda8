package com.dornetec.freedownloader.model.story;

/**
 * One user's stories (full_detail_info).
 */
public class FullDetailModel {
    public ReelFeedModel reel_feed;
}
