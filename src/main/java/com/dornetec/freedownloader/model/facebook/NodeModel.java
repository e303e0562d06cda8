/*
 * Maps the JSON key "node" to the Java field nodeDataModel.
 */
package com.dornetec.freedownloader.model.facebook;

import com.google.gson.annotations.SerializedName;

public class NodeModel {
    @SerializedName("node")
    public NodeDataModel nodeDataModel;
}
