/*
 * Holds one image rendition's link from a display_resources list.
 */
package com.dornetec.freedownloader.model;

public class DisplayResourceModel {
    public String src;
}
