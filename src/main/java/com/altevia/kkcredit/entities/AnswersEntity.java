/*
 * Plain holder for one answer option: question number, serial number, option text and a selection
 * flag. Unlike most entities beside it, it has no @Expose annotations and does not implement
 * Serializable.
 */
package com.altevia.kkcredit.entities;

public class AnswersEntity {
    private String questionNumber;
    private String serialNumber;
    private String answerOptions;
    /**
     * Starts as false, and only setIsSelect changes it.
     */
    private boolean isSelect = false;

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAnswerOptions() {
        return answerOptions;
    }

    public void setAnswerOptions(String answerOptions) {
        this.answerOptions = answerOptions;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
