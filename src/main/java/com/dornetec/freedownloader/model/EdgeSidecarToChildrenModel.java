/*
 * Holds the children of a multi-item post as a list of edges.
 */
package com.dornetec.freedownloader.model;

import java.util.ArrayList;

public class EdgeSidecarToChildrenModel {
    public ArrayList<SidecarEdgeModel> edges;
}
