package com.rentato.util;

public class GameManager {
    /**
     * The outcome of the last rewarded video, read by the game: -50 rewarded, -49 otherwise.
     */
    public static int adEnd;
}
