/*
 * Holds a single email_lang string with a getter and setter.
 */
package com.welvenia.pojo;

public class Email {

    private String email_lang;

    public String getEmail_lang() {
        return email_lang;
    }

    public void setEmail_lang(String email_lang) {
        this.email_lang = email_lang;
    }
}
