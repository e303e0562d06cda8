/*
 * Data part of the short-video answer, carrying the mainvideo string.
 */
package com.dornetec.freedownloader.model;

public class TiktokDataModel {
    public String mainvideo;
}
