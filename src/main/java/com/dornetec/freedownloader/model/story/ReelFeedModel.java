/*
 * One user's story feed: the list of story items in it.
 */
package com.dornetec.freedownloader.model.story;

import java.util.ArrayList;

public class ReelFeedModel {
    public ArrayList<ItemModel> items;
}
