/*
 * Bundles a Facebook profile's name, id, email, token and image address, all set once in the
 * constructor, with no setters.
 */
package com.welvenia.pojo.responses;

/**
 * The Facebook profile fields the app logs in with.
 */
public class FacebookGraphData {
    /**
     * name and imgUrl have no getters, so only id, email and token can be read back.
     */
    private String name;
    private String id;
    private String email;
    private String token;
    private String imgUrl;

    public FacebookGraphData(String name, String id, String email, String token, String imgUrl) {
        this.name = name;
        this.id = id;
        this.email = email;
        this.token = token;
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }
}
