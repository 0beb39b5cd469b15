package com.ixsanor.drama.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * A video of the video tab (bundled asset video_list.json); content holds its episode names,
 * whose addresses VideoDetailDao finds.
 */
public class VideoEntity implements Serializable {
    private String title;
    private String banner;
    private String desc;
    private List<String> content;

    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getContent() {
        return content;
    }
}
