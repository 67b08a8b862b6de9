/*
 * Replaces the displayed text with a view that reports the source's length but a star at every
 * index, so the field shows one star per character.
 */
package online.lorvono.live.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Masks each character with a star at once, without showing the last typed digit first.
 */
public class PasswordTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // A fresh wrapper per call; it reads the source's current length, so later edits change
        // the star count.
        return new PasswordCharSequence(source);
    }

    private static class PasswordCharSequence implements CharSequence {
        private final CharSequence mSource;

        PasswordCharSequence(CharSequence source) {
            mSource = source;
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public int length() {
            return mSource.length();
        }

        @NonNull
        @Override
        public CharSequence subSequence(int start, int end) {
            // Returns the source's real characters, not stars.
            return mSource.subSequence(start, end);
        }
    }
}
