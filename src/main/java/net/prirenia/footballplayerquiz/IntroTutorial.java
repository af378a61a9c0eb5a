/*
 * Shows a three-slide portrait tutorial built on AppIntro2, each slide from its own custom layout,
 * and closes itself when the user presses either Done or Skip.
 */
package net.prirenia.footballplayerquiz;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro2;
import com.github.appintro.AppIntroCustomLayoutFragment;

public class IntroTutorial extends AppIntro2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Slides appear in the order they are added, so intro_tutorial1 is the first page shown.
        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.intro_tutorial1));
        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.intro_tutorial2));
        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.intro_tutorial3));
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // The library's Done handling runs first, and only then does finish() close the activity
        // and return to whichever screen started it.
        finish();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        finish();
    }
}
