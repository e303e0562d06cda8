package com.dornetec.freedownloader.model.story;

import java.util.ArrayList;

/**
 * Instagram reels tray: one entry per user with stories.
 */
public class StoryModel {
    public ArrayList<TrayModel> tray;
}
