/*
 * One FAQ entry with its id, a category id, and a question and answer in two languages. FAQAdapter
 * shows the English pair when the device language is "en" and the Arabic pair otherwise.
 */
package com.welvenia.pojo.responses;

/**
 * One question with its answer, in Arabic and English (ParseHelper.parseFAQ).
 */
public class FAQResponse {
    private int faqID;
    private int catID;
    /**
     * The Arabic pair serves every language other than English, so an entry with only Arabic text
     * still shows on those devices, while English devices would get blank rows.
     */
    private String questionAr;
    private String answerAr;
    private String questionEn;
    private String answerEn;

    public int getFaqID() {
        return faqID;
    }

    public void setFaqID(int faqID) {
        this.faqID = faqID;
    }

    public int getCatID() {
        return catID;
    }

    public void setCatID(int catID) {
        this.catID = catID;
    }

    public String getQuestionAr() {
        return questionAr;
    }

    public void setQuestionAr(String questionAr) {
        this.questionAr = questionAr;
    }

    public String getAnswerAr() {
        return answerAr;
    }

    public void setAnswerAr(String answerAr) {
        this.answerAr = answerAr;
    }

    public String getQuestionEn() {
        return questionEn;
    }

    public void setQuestionEn(String questionEn) {
        this.questionEn = questionEn;
    }

    public String getAnswerEn() {
        return answerEn;
    }

    public void setAnswerEn(String answerEn) {
        this.answerEn = answerEn;
    }
}
