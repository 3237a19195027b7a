/*
 * Describes one bus class through getter and setter pairs: a numeric code, Arabic and English
 * names and descriptions, a colour value, a services text, and lists of image and icon addresses.
 */
package com.welvenia.pojo.responses;

import java.util.ArrayList;

/**
 * One bus class (ParseHelper.parseGetClasses): names, colour, descriptions and its image and icon addresses.
 */
public class GetClassesResponse {
    private int classCode;
    private String classNameAr;
    private String classNameEn;
    /**
     * Kept as text, not as a parsed colour. A caller turning it into an Android colour must parse
     * it and handle a value it cannot read.
     */
    private String cssColor;
    private String descriptionEn;
    private String descriptionAr;
    private String services;
    /**
     * The setters store the given list itself, so a caller that later changes that list changes
     * what this object returns, and null is kept as null.
     */
    private ArrayList<String> imgs;
    private ArrayList<String> icons;

    public int getClassCode() {
        return classCode;
    }

    public void setClassCode(int classCode) {
        this.classCode = classCode;
    }

    public String getClassNameAr() {
        return classNameAr;
    }

    public void setClassNameAr(String classNameAr) {
        this.classNameAr = classNameAr;
    }

    public String getClassNameEn() {
        return classNameEn;
    }

    public void setClassNameEn(String classNameEn) {
        this.classNameEn = classNameEn;
    }

    public String getCssColor() {
        return cssColor;
    }

    public void setCssColor(String cssColor) {
        this.cssColor = cssColor;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public ArrayList<String> getIcons() {
        return icons;
    }

    public void setIcons(ArrayList<String> icons) {
        this.icons = icons;
    }
}
