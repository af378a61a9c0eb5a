/*
 * Holds one mutable points counter that starts at zero.
 */
package app.ui;

/**
 * The points of a competitive quiz game.
 */
public class ScoreHolder {

    public int points = 0;
}
