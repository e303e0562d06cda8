/*
 * Wraps the shortcode_media object found under a response's graphql part.
 */
package com.dornetec.freedownloader.model;

public class GraphqlModel {
    public ShortcodeMediaModel shortcode_media;
}
