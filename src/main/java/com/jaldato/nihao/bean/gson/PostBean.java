/*
 * Holds one response whose result is a single record of cd_ fields, a list of LabelBean objects
 * and a PostShareInfo, inside the code, message and result envelope shared by this package. All
 * methods only store or return a field, so nothing ties the share fields together. A caller
 * reading cd_is_share must still check shareInfo for null itself.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class PostBean {

    private ResultEntity result;
    private String message;
    /**
     * code is a String; use equals to compare it, and expect null if it is unset.
     */
    private String code;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This is a static nested class, so it can be built as new PostBean.ResultEntity() without an
     * enclosing PostBean.
     */
    public static class ResultEntity {
        /**
         * labels is stored and returned by reference with no copy, and it is null rather than
         * empty until setLabels runs.
         */
        private List<LabelBean> labels;
        private String cd_address;
        private int cd_ci_id;
        private int cd_view_permissions;
        private String cd_info;
        /**
         * cd_id is an int here, while the unread comment and like rows hold cd_id as a String, so
         * matching a post to those rows needs a conversion on one side.
         */
        private int cd_id;
        private int cd_sum_pii_count;
        private String cd_date;
        /**
         * cd_delete and cd_view_permissions are plain ints with no range check in this class;
         * whatever value is set is returned unchanged.
         */
        private int cd_delete;
        private int cd_sum_fwi_count;
        private int cd_sum_cmi_count;
        private int cd_is_share;
        private int cd_share_id;
        private int cd_share_type;
        /**
         * shareInfo is a PostShareInfo, which implements Parcelable, so the share part can be put
         * into a Parcel on its own; this ResultEntity itself does not implement Parcelable.
         */
        private PostShareInfo shareInfo;
        public int getCd_is_share() {
            return cd_is_share;
        }

        public void setCd_is_share(int cd_is_share) {
            this.cd_is_share = cd_is_share;
        }
        public int getCd_share_id() {
            return cd_share_id;
        }

        public void setCd_share_id(int cd_share_id) {
            this.cd_share_id = cd_share_id;
        }
        public int getCd_share_type() {
            return cd_share_type;
        }

        public void setCd_share_type(int cd_share_type) {
            this.cd_share_type = cd_share_type;
        }
        public PostShareInfo getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(PostShareInfo shareInfo) {
            this.shareInfo = shareInfo;
        }

        public List<LabelBean> getLabels() {
            return labels;
        }

        public void setLabels(List<LabelBean> labels) {
            this.labels = labels;
        }

        public void setCd_ci_id(int cd_ci_id) {
            this.cd_ci_id = cd_ci_id;
        }

        public void setCd_view_permissions(int cd_view_permissions) {
            this.cd_view_permissions = cd_view_permissions;
        }

        public void setCd_info(String cd_info) {
            this.cd_info = cd_info;
        }

        public void setCd_id(int cd_id) {
            this.cd_id = cd_id;
        }

        public void setCd_sum_pii_count(int cd_sum_pii_count) {
            this.cd_sum_pii_count = cd_sum_pii_count;
        }

        public void setCd_date(String cd_date) {
            this.cd_date = cd_date;
        }

        public void setCd_delete(int cd_delete) {
            this.cd_delete = cd_delete;
        }

        public void setCd_sum_fwi_count(int cd_sum_fwi_count) {
            this.cd_sum_fwi_count = cd_sum_fwi_count;
        }

        public void setCd_sum_cmi_count(int cd_sum_cmi_count) {
            this.cd_sum_cmi_count = cd_sum_cmi_count;
        }

        public int getCd_ci_id() {
            return cd_ci_id;
        }

        public int getCd_view_permissions() {
            return cd_view_permissions;
        }

        public String getCd_info() {
            return cd_info;
        }

        public int getCd_id() {
            return cd_id;
        }

        public int getCd_sum_pii_count() {
            return cd_sum_pii_count;
        }

        public String getCd_date() {
            return cd_date;
        }

        public int getCd_delete() {
            return cd_delete;
        }

        public int getCd_sum_fwi_count() {
            return cd_sum_fwi_count;
        }

        public int getCd_sum_cmi_count() {
            return cd_sum_cmi_count;
        }

        public String getCd_address() {
            return cd_address;
        }

        public void setCd_address(String cd_address) {
            this.cd_address = cd_address;
        }
    }
}
