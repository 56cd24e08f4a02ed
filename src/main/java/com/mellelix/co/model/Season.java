/*
 * Immutable holder of a season number; LinkActivity builds one from an intent extra.
 */
package com.mellelix.co.model;

/**
 * One season of a show.
 */
public class Season {
    private int number;

    public Season(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
