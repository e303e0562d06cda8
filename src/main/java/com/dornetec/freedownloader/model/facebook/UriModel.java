/*
 * Wraps one uri string, used for images and profile pictures.
 */
package com.dornetec.freedownloader.model.facebook;

public class UriModel {
    public String uri;
}
