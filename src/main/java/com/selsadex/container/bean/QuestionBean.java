/*
 * Pairs a question with its group label so one flat list can show grouped rows; both values are
 * fixed at construction.
 */
package com.selsadex.container.bean;

/**
 * 问题列表的一行：所属分组（"热门问题"或"常见问题"，用作分组标题）和问题本身。
 */
public class QuestionBean {

    private String type;//分组
    private Question question;//问题

    public QuestionBean(String type, Question question) {
        this.type = type;
        this.question = question;
    }

    public String getType() {
        return type;
    }

    public Question getQuestion() {
        return question;
    }
}
