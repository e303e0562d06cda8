/*
 * Holds one status file as it is found: its name, content Uri, path and file name. All fields are
 * final and are set once in the constructor, so an instance never changes after it is built.
 */
package com.dornetec.freedownloader.model;

import android.net.Uri;

/**
 * One status file found in the status folder.
 */
public class WhatsappStatusModel {
    private final String name;
    private final Uri uri;
    private final String path;
    private final String filename;

    public WhatsappStatusModel(String name, Uri uri, String path, String filename) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.filename = filename;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getFilename() {
        return filename;
    }
}
