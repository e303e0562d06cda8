package com.dornetec.freedownloader.model;

import java.util.ArrayList;

/**
 * A post, or one child of a multi-item post (whose edge_sidecar_to_children stays null).
 */
public class ShortcodeMediaModel {
    public boolean is_video;
    public String video_url;
    public ArrayList<DisplayResourceModel> display_resources;
    public EdgeSidecarToChildrenModel edge_sidecar_to_children;

    public boolean isIs_video() {
        return is_video;
    }
}
