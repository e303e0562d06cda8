/*
 * Maps the JSON key "edges" to the Java field edgeModel, a list of nodes.
 */
package com.dornetec.freedownloader.model.facebook;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EdgesModel {
    @SerializedName("edges")
    public ArrayList<NodeModel> edgeModel;
}
