/*
 * Holds a code/message envelope around one detail record whose fields are prefixed aki_, plus a
 * picture list and a nested bestComment wrapper holding a list of Comment rows. All classes are
 * mutable holders whose getters and setters store and return references as given, with no
 * validation or copying. A reader walks result, then bestComment, then rows, and any of the three
 * may be null when never set, so each step needs a null check.
 */
package com.jaldato.nihao.bean.gson;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.Pictures;

import java.util.List;

public class AskDetailsBean {

    private ResultEntity result;
    private String code;
    private String message;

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

    public static class ResultEntity {

        /**
         * The count fields are plain ints that default to 0 when never set, and nothing checks
         * them against the sizes of pictures or of bestComment's rows.
         */
        private int aki_sum_pii_count;
        private int aki_id;
        private BestCommentEntity bestComment;
        private String aki_source_header_img;
        private String aki_source_nikename;
        private int aki_sum_fwi_count;
        /**
         * aki_best, aki_source_type, aki_source_sex and ci_type are stored as raw ints with no
         * allowed range enforced here.
         */
        private int aki_best;
        private int aki_source_id;
        private int aki_sum_cmi_count;
        /**
         * Kept as a String with no parsing or format check, so a malformed value is stored
         * unchanged.
         */
        private String aki_date;
        private String aki_title;
        private String aki_info;
        private int aki_source_type;
        private int aki_source_sex;
        /**
         * Holds Pictures objects from the shared bean package, unlike the rows in AskListBean,
         * which use their own nested PicturesEntity type.
         */
        private List<Pictures> pictures;
        private int ci_type;
        /**
         * Null until set, so a reader must handle the missing case before showing it.
         */
        private String cr_remark_name;

        public int getCi_type() {
            return ci_type;
        }

        public void setCi_type(int ci_type) {
            this.ci_type = ci_type;
        }

        public String getCr_remark_name() {
            return cr_remark_name;
        }

        public void setCr_remark_name(String cr_remark_name) {
            this.cr_remark_name = cr_remark_name;
        }

        public void setAki_id(int aki_id) {
            this.aki_id = aki_id;
        }

        public void setAki_sum_pii_count(int aki_sum_pii_count) {
            this.aki_sum_pii_count = aki_sum_pii_count;
        }

        public void setAki_source_nikename(String aki_source_nikename) {
            this.aki_source_nikename = aki_source_nikename;
        }

        public void setAki_sum_fwi_count(int aki_sum_fwi_count) {
            this.aki_sum_fwi_count = aki_sum_fwi_count;
        }

        public void setAki_best(int aki_best) {
            this.aki_best = aki_best;
        }

        public void setAki_source_id(int aki_source_id) {
            this.aki_source_id = aki_source_id;
        }

        public void setAki_info(String aki_info) {
            this.aki_info = aki_info;
        }

        public void setAki_source_type(int aki_source_type) {
            this.aki_source_type = aki_source_type;
        }

        public void setAki_source_sex(int aki_source_sex) {
            this.aki_source_sex = aki_source_sex;
        }

        public void setAki_sum_cmi_count(int aki_sum_cmi_count) {
            this.aki_sum_cmi_count = aki_sum_cmi_count;
        }

        public void setAki_date(String aki_date) {
            this.aki_date = aki_date;
        }

        public void setAki_source_header_img(String aki_source_header_img) {
            this.aki_source_header_img = aki_source_header_img;
        }

        public void setPictures(List<Pictures> pictures) {
            this.pictures = pictures;
        }

        public void setBestComment(BestCommentEntity bestComment) {
            this.bestComment = bestComment;
        }

        public void setAki_title(String aki_title) {
            this.aki_title = aki_title;
        }
        public int getAki_id() {
            return aki_id;
        }

        public int getAki_sum_pii_count() {
            return aki_sum_pii_count;
        }

        public String getAki_source_nikename() {
            return aki_source_nikename;
        }

        public int getAki_sum_fwi_count() {
            return aki_sum_fwi_count;
        }

        public int getAki_best() {
            return aki_best;
        }

        public int getAki_source_id() {
            return aki_source_id;
        }

        public String getAki_info() {
            return aki_info;
        }

        public int getAki_source_type() {
            return aki_source_type;
        }

        public int getAki_source_sex() {
            return aki_source_sex;
        }

        public int getAki_sum_cmi_count() {
            return aki_sum_cmi_count;
        }

        public String getAki_date() {
            return aki_date;
        }

        public String getAki_source_header_img() {
            return aki_source_header_img;
        }

        public List<Pictures> getPictures() {
            return pictures;
        }

        public BestCommentEntity getBestComment() {
            return bestComment;
        }

        public String getAki_title() {
            return aki_title;
        }

        /**
         * Wraps the comment list in its own object rather than exposing a List directly, so
         * getBestComment can be non-null while getRows still returns null or an empty list.
         */
        public static class BestCommentEntity {
            private List<Comment> rows;

            public void setRows(List<Comment> rows) {
                this.rows = rows;
            }

            public List<Comment> getRows() {
                return rows;
            }

        }
    }
}
