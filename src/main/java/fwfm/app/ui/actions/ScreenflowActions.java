/*
 * Maps each app screen to a constant that builds that screen's fragment from an optional Uri.
 * showFragment then places the fragment into a container view. It replaces the container's current
 * content, adds a back-stack entry when the fragment asks for one, sets the open transition and
 * commits. SCHEME is the enum's simple class name.
 */
package fwfm.app.ui.actions;

import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import fwfm.app.ui.fragments.BaseFragment;
import fwfm.app.ui.fragments.achiv.AchievementFragment;
import fwfm.app.ui.fragments.guide.GuideFragment;
import fwfm.app.ui.fragments.guide.guidePage.GuidePageFragment;
import fwfm.app.ui.fragments.map.MapFragment;
import fwfm.app.ui.fragments.museumInfo.ContentFragment;
import fwfm.app.ui.fragments.museumInfo.MuseumInfoListFragment;
import fwfm.app.ui.fragments.newsletter.NewsletterFragment;
import fwfm.app.ui.fragments.poi.PoiDetailsFragment;
import fwfm.app.ui.fragments.preferecnes.PreferencesFragment;
import fwfm.app.ui.fragments.question.QuestionFragment;
import fwfm.app.ui.fragments.splash.SplashFragment;
import fwfm.app.ui.fragments.treasurehunt.TreasureHuntFragment;

public enum ScreenflowActions {

    SPLASH {
        @Override
        public BaseFragment getFragment(@Nullable Uri resource) {
            return SplashFragment.newInstance(resource);
        }
    },

    GUIDE {
        @Override
        public BaseFragment getFragment(@Nullable Uri resource) {
            return GuideFragment.newInstance(resource);
        }
    },

    /**
     * Guide page
     */
    GUIDE_PAGE {
        @Override
        public BaseFragment getFragment(@Nullable Uri resource) {
            return GuidePageFragment.newInstance(resource);
        }
    },

    /**
     * Application preferences
     */
    PREFERENCES {
        @Override
        public BaseFragment getFragment(@Nullable Uri resource) {
            return PreferencesFragment.newInstance(resource);
        }
    },

    /**
     * Details of place
     */
    POI_DETAILS {
        @Override
        public BaseFragment getFragment(@Nullable Uri resource) {
            return PoiDetailsFragment.newIntstance(resource);
        }
    },

    NEWSLETTER {
        @Override
        public BaseFragment getFragment(@Nullable Uri resource) {
            return NewsletterFragment.newInstance(resource);
        }
    },

    TREASURE_HUNT_LIST {
        @Override
        public BaseFragment getFragment(@Nullable Uri resource) {
            return TreasureHuntFragment.newInstrance(resource);
        }
    },

    QUESTION {
        @Override
        public BaseFragment getFragment(@Nullable Uri resource) {
            return QuestionFragment.createInstance(resource);
        }
    },

    /**
     * Ignores the Uri entirely and always builds a fresh fragment through the plain constructor.
     */
    ACHIV {
        @Override
        public BaseFragment getFragment(@Nullable Uri resource) {
            return new AchievementFragment();
        }
    },

    MUSEUM_CONTENT {
        @Override
        public BaseFragment getFragment(@Nullable Uri resource) {
            return ContentFragment.newInstance(resource);
        }
    },

    MUSEUM_INFO_LIST {
        @Override
        public BaseFragment getFragment(@Nullable Uri resource) {
            return MuseumInfoListFragment.newInstance(resource);
        }
    },

    MAP {
        @Override
        public BaseFragment getFragment(@Nullable Uri resource) {
            return MapFragment.newInstance(resource);
        }
    };

    /**
     * Evaluates to "ScreenflowActions", so renaming the enum changes this string too.
     */
    public static final String SCHEME = ScreenflowActions.class.getSimpleName();

    /**
     * Builds a new fragment for this screen. The resource may be null; every constant except ACHIV
     * passes it on to that fragment's static factory.
     */
    public abstract BaseFragment getFragment(@Nullable Uri resource);

    /**
     * The method is synchronized on the enum constant it is called on, so calls through different
     * constants do not exclude one another. replace removes whatever fragments are in
     * contentHolder before adding the new one.
     */
    public synchronized void showFragment(FragmentManager fm, BaseFragment fragment, @IdRes int contentHolder) {
        FragmentTransaction ft = fm.beginTransaction()
                .replace(contentHolder, fragment);
        // The back-stack entry is named after the fragment's class. For example, showing
        // PoiDetailsFragment twice pushes two entries that share that name.
        if (fragment.saveToBackStack()) ft.addToBackStack(fragment.getClass().getName());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commit only schedules the transaction, so the fragment is not attached yet when this
        // returns; committing after the activity has saved its state throws IllegalStateException.
        ft.commit();
    }

    /**
     * Delegates to showFragment unchanged, so the back-stack entry is still decided by
     * fragment.saveToBackStack().
     */
    public void showFragmentWithoutHistory(FragmentManager fm, BaseFragment fragment, @IdRes int contentHolder) {
        showFragment(fm, fragment, contentHolder);
    }
}
