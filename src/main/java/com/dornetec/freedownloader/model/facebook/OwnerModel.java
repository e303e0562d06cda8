/*
 * A story bucket's owner: display name and profile picture link.
 */
package com.dornetec.freedownloader.model.facebook;

public class OwnerModel {
    public String name;
    public UriModel profile_picture;
}
