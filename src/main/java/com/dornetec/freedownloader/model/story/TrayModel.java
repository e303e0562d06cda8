/*
 * One tray entry, holding the user whose stories it lists.
 */
package com.dornetec.freedownloader.model.story;

public class TrayModel {
    public UserModel user;
}
