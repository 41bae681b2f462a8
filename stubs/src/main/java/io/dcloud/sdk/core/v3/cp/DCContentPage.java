package io.dcloud.sdk.core.v3.cp;

/**
 * Stand-in for the host runtime: a content page, and the video item its events carry.
 */
public class DCContentPage {
    public static class ContentPageItem {
        private String id;
        private String duration;
        private String type;
        private String errorCode;
        private String errorMsg;

        public void setId(String id) {
            this.id = id;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            return "{id=" + id + ", duration=" + duration + ", type=" + type
                    + (errorCode == null ? "" : ", error=" + errorCode + " " + errorMsg) + "}";
        }
    }
}
