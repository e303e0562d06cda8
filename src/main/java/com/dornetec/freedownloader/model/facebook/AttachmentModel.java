/*
 * One attachment of a story, holding its media: an image or a video.
 */
package com.dornetec.freedownloader.model.facebook;

public class AttachmentModel {
    public MediaModel media;
}
