/*
 * Supplies the navigation action from the doubts main screen to the ask-your-doubt screen. A
 * static Companion instance exposes one method that wraps the action ID in an
 * ActionOnlyNavDirections with no arguments.
 */
package com.myapp.android.askForDoubts.fragment;

import com.myapp.android.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DoubtsMainFragmentDirections {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections actionDoubtsMainFragmentToAskYourDoubtFragment() {
            return new ActionOnlyNavDirections(R.id.action_doubtsMainFragment_to_askYourDoubtFragment);
        }

        /**
         * The marker argument is ignored and this only delegates to the private constructor, so
         * the static field can pass null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private DoubtsMainFragmentDirections() {
    }
}
