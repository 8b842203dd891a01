/*
 * Read-only question and answer pair, parsed by Gson and shown by FAQAdapter as one item.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * One question and its answer for FAQAdapter.
 */
public class QaInfo {

    @Expose
    private String question;
    @Expose
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
