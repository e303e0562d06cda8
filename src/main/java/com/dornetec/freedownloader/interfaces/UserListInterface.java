/*
 * Callbacks for a click in a user list, one for TrayModel items and one for NodeModel items, each
 * with the item's position.
 */
package com.dornetec.freedownloader.interfaces;

import com.dornetec.freedownloader.model.facebook.NodeModel;
import com.dornetec.freedownloader.model.story.TrayModel;

public interface UserListInterface {

    public void userListClick(int position, TrayModel userListData);
    public void fbUserListClick(int position, NodeModel userListData);

}
