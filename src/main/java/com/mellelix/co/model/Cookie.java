/*
 * Immutable holder; LinkActivity sends its value to the player as the "cookie" extra when
 * non-null.
 */
package com.mellelix.co.model;

/**
 * A cookie header value kept for a site that asks for one.
 */
public class Cookie {
    private final String cookie;

    public Cookie(String cookie) {
        this.cookie = cookie;
    }

    public String getCookie() {
        return cookie;
    }
}
