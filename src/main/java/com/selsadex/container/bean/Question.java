/*
 * One FAQ entry pairing a question with its answer text, read-only once it is deserialized.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

/**
 * 常见问题及其答案。经 Intent 传给答案页，所以要可序列化。
 */
public class Question implements Serializable {

    private String question;//问题
    private String answer;//答案

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
