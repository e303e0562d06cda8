/*
 * A tray user: pk, username and profile picture link.
 */
package com.dornetec.freedownloader.model.story;

public class UserModel {
    public long pk;
    public String username;
    public String profile_pic_url;
}
