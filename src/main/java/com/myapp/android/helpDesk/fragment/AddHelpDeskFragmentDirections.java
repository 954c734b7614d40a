/*
 * Provides a NavDirections for the action from the add-query screen to the help desk list, reached
 * through a static Companion instance; the action carries no arguments.
 */
package com.myapp.android.helpDesk.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.myapp.android.R;

public final class AddHelpDeskFragmentDirections {
    public static final Companion Companion = new Companion();

    private AddHelpDeskFragmentDirections() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections actionAddHelpDeskFragmentToHelpDeskFragment() {
            return new ActionOnlyNavDirections(R.id.action_addHelpDeskFragment_to_helpDeskFragment);
        }
    }
}
