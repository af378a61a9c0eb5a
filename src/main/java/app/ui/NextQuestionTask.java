/*
 * Runnable that advances one of the two quiz fragment types to its next question. The two
 * constructors limit the stored fragment to those types, which lets run pick the cast with a
 * single instanceof test.
 */
package app.ui;

import android.app.Fragment;

import net.prirenia.footballplayerquiz.QuizFragment;
import net.prirenia.footballplayerquiz.QuizFragmentSeveralPictures;

/**
 * Posted with a delay after an answer: shows the next question of the quiz fragment, unless the
 * fragment has left its screen in the meantime.
 */
public class NextQuestionTask implements Runnable {

    public final Fragment fragment;

    public NextQuestionTask(QuizFragment fragment) {
        this.fragment = fragment;
    }

    public NextQuestionTask(QuizFragmentSeveralPictures fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A fragment that is no longer added gets no call.
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment instanceof QuizFragment) {
            ((QuizFragment) fragment).nextQuestion();
        } else {
            ((QuizFragmentSeveralPictures) fragment).nextQuestion();
        }
    }
}
