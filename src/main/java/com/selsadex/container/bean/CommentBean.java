/*
 * Serializable summary of comments: a list of Comment entries with a total count and separate
 * good, medium and bad counts.
 */
package com.selsadex.container.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable{

    /**
     * The counts are plain ints set independently. Nothing here checks that good, medium and bad
     * add up to comments_num or match the list size, so 3 good, 1 medium and 0 bad with
     * comments_num 5 is kept as given.
     */
    private int bad_comments;
    private int comments_num;
    private int good_comments;
    private List<Comment> list;
    private int medium_comments;

    public int getBad_comments() {
        return bad_comments;
    }

    public void setBad_comments(int bad_comments) {
        this.bad_comments = bad_comments;
    }

    public int getComments_num() {
        return comments_num;
    }

    public void setComments_num(int comments_num) {
        this.comments_num = comments_num;
    }

    public int getGood_comments() {
        return good_comments;
    }

    public void setGood_comments(int good_comments) {
        this.good_comments = good_comments;
    }

    public List<Comment> getList() {
        return list;
    }

    public void setList(List<Comment> list) {
        this.list = list;
    }

    public int getMedium_comments() {
        return medium_comments;
    }

    public void setMedium_comments(int medium_comments) {
        this.medium_comments = medium_comments;
    }
}
