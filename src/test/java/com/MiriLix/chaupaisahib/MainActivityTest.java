/*
 * Checks that each of MainActivity's three language buttons starts Detail with the matching "lang"
 * extra, the values that DetailTest checks Detail maps to pages.
 */
package com.MiriLix.chaupaisahib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachLanguageButtonOpensDetailWithItsLang() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.gurmukhi, R.id.hindi, R.id.english};
        String[] langs = {"gurmukhi", "hindi", "english"};
        // The arrays pair button and language by index, and getNextStartedActivity consumes each
        // Intent, so every pass reads the one its own click started.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(Detail.class.getName(), started.getComponent().getClassName());
            assertEquals(langs[i], started.getStringExtra("lang"));
        }
    }
}
