/*
 * One edge of a multi-item post, holding that child's media node.
 */
package com.dornetec.freedownloader.model;

public class SidecarEdgeModel {
    public ShortcodeMediaModel node;
}
