/*
 * Read-only question record, Serializable so a list of questions can be serialized together.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One credit-bureau identity question. answer holds the options as "serial:text" pairs joined by
 * "&&", which the question screens split themselves.
 */
public class QuestionAnswers implements Serializable {

    @Expose
    private String questionNo;
    @Expose
    private String question;
    @Expose
    private String answer;

    public String getQuestionNo() {
        return questionNo;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * For "A:Yes&&B:No", splitting on "&&" gives "A:Yes" and "B:No"; splitting each of those on
     * ":" gives serial A with text Yes.
     */
    public String getAnswer() {
        return answer;
    }
}
