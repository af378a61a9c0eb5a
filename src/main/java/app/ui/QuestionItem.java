/*
 * Plain mutable holder; the constructor stores its three values unchanged.
 */
package app.ui;

/**
 * One picture cell of the question list: the question's p_id, its p_number_in_quiz and whether
 * it is guessed.
 */
public class QuestionItem {

    public int id;
    public int number;
    public boolean guessed;

    public QuestionItem(int id, int number, boolean guessed) {
        this.id = id;
        this.number = number;
        this.guessed = guessed;
    }
}
