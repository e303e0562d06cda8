/*
 * One rendition's url, from image candidates or video versions.
 */
package com.dornetec.freedownloader.model.story;

public class MediaUrlModel {
    public String url;
}
