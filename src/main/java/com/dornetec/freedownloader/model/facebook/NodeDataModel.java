package com.dornetec.freedownloader.model.facebook;

import java.util.ArrayList;

/**
 * A story bucket (id, owner) in the users list, or a story (id, attachments) in a bucket.
 */
public class NodeDataModel {
    public String id;
    public OwnerModel owner;
    public ArrayList<AttachmentModel> attachments;
}
