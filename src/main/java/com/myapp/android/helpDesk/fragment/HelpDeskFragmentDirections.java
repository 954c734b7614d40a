/*
 * Provides NavDirections for the two actions out of the help desk list, to the reply screen and to
 * the add-query screen, reached through a static Companion instance. Neither action carries
 * arguments.
 */
package com.myapp.android.helpDesk.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.myapp.android.R;

public final class HelpDeskFragmentDirections {
    public static final Companion Companion = new Companion();

    private HelpDeskFragmentDirections() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections actionHelpDeskFragmentToHelpDeskReplyFragment() {
            return new ActionOnlyNavDirections(R.id.action_helpDeskFragment_to_helpDeskReplyFragment);
        }

        public final NavDirections actionHelpDeskFragmentToAddHelpDeskFragment() {
            return new ActionOnlyNavDirections(R.id.action_helpDeskFragment_to_addHelpDeskFragment);
        }
    }
}
