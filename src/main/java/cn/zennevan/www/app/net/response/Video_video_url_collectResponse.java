/*
 * Holds a reply with a single DataBean of three Strings, video_url, title and img, next to
 * top-level status and info. The beans only store values; nothing here checks that video_url or
 * img are well formed.
 */
package cn.zennevan.www.app.net.response;

import java.io.Serializable;

/**
 * Gson bean for the Video_video_url_collectResponse reply; field names are the JSON keys, status and info sit beside the payload.
 */
public class Video_video_url_collectResponse implements Serializable {
    private int status;
    private String info;
    /**
     * Null when the reply has no data object, so getData().getVideo_url() needs a null check
     * first.
     */
    private Video_video_url_collectResponse.DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Video_video_url_collectResponse.DataBean getData() {
        return data;
    }

    public void setData(Video_video_url_collectResponse.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * All three fields are plain Strings, returned exactly as they were set.
         */
        private String video_url;
        private String title;
        private String img;

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

    }
}
