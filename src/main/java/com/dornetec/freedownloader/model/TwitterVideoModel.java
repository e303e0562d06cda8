/*
 * One media entry of a tweet answer: its url and type.
 */
package com.dornetec.freedownloader.model;

public class TwitterVideoModel {
    public String url;
    public String type;
}
