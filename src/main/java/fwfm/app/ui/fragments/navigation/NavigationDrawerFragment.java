/*
 * Drawer menu fragment that sends each menu row's click to the host activity through
 * OnFragmentInteraction, usually as a screen URI from the target fragment's createUri. The
 * tutorial row calls playHowItWorks instead. onAttachContext stores the host. onCreateView
 * inflates and binds the views, injects the two modules and subscribes to achievement availability
 * to show or hide the achievements row. onDestroyView undoes the subscription and the binding.
 * Long presses on the logo are counted, and every third one resets the app through the settings
 * module.
 */
package fwfm.app.ui.fragments.navigation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.crashlytics.android.Crashlytics;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.settings.SettingsModule;
import fwfm.app.storage.models.MuseumInfoItem;
import fwfm.app.ui.OnFragmentInteraction;
import fwfm.app.ui.fragments.BaseFragment;
import fwfm.app.ui.fragments.achiv.AchievementFragment;
import fwfm.app.ui.fragments.museumInfo.ContentFragment;
import fwfm.app.ui.fragments.museumInfo.MuseumInfoListFragment;
import fwfm.app.ui.fragments.preferecnes.PreferencesFragment;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NavigationDrawerFragment extends BaseFragment {
    @Bind(R.id.ivDrawerLogo) ImageView mIvDrawerLogo;
    @Bind(R.id.tvItemMuseumInfo) TextView mTvItemMuseumInfo;
    @Bind(R.id.tvItemTutorial) TextView mTvItemTutorial;
    @Bind(R.id.tvItemSetting) TextView mTvItemSetting;
    @Bind(R.id.tvItemAchievements) TextView mTvItemAchievements;
    @Bind(R.id.tvItemLegal) TextView mTvItemLegal;
    @Bind(R.id.root) LinearLayout mRoot;


    /**
     * Both modules are null until the injection in onCreateView, so no handler may use them before
     * the view is created.
     */
    @Inject SettingsModule mSettingsModule;
    @Inject AchivModule mAchivModule;
    /**
     * Kept so onDestroyView can cancel the stream; otherwise a later emission would touch
     * mTvItemAchievements after unbind has cleared it.
     */
    private Subscription mSubscribe;


    // The second long press on the logo resets the app; further presses restart the count.
    @OnLongClick(R.id.ivDrawerLogo)
    boolean onDrawerClickLong() {
        // Trace: presses 1, 2, 3 give counter 1, 2 (reset), then 3, which is set back to 0.
        // Presses 4 and 5 give 1 and 2, so the reset fires on presses 2, 5, 8 and so on. The
        // counter is a fragment field, so it survives view recreation.
        mResetClickCounter++;
        if (mResetClickCounter == 2) {
            mSettingsModule.resetApp(true);
        } else if (mResetClickCounter > 2) {
            mResetClickCounter = 0;
        }
        return true;
    }


    @OnClick(R.id.ivDrawerLogo)
    void onDrawerClick() {
    }


    @OnClick(R.id.tvItemMuseumInfo)
    void onInfoClick() {
        // mInteraction is set in onAttachContext, so clicks rely on the fragment being attached to
        // a host that implements OnFragmentInteraction.
        mInteraction.onInteraction(MuseumInfoListFragment.createUri());
    }


    @OnClick(R.id.tvItemTutorial)
    void onTutorialClick() {
        mInteraction.playHowItWorks();
    }


    @OnClick(R.id.tvItemSetting)
    void onSettingsClick() {
        mInteraction.onInteraction(PreferencesFragment.createUri());
    }


    @OnClick(R.id.tvItemAchievements)
    void onAchievClick() {
        mInteraction.onInteraction(AchievementFragment.createUri());
    }


    @OnClick(R.id.tvItemLegal)
    void onLegalClick() {
        // The legal row reuses the content screen, selected by the LEGAL item type, and does not
        // have a fragment of its own.
        mInteraction.onInteraction(ContentFragment.createUri(MuseumInfoItem.TYPE.LEGAL));
    }


    // Consumes clicks on the drawer background.
    @OnClick(R.id.root)
    void stub() {
    }


    OnFragmentInteraction mInteraction;
    /**
     * Starts at 0 by Java default and is reset only inside onDrawerClickLong.
     */
    int mResetClickCounter;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root element's layout attributes are not resolved against
        // container; the fragment framework attaches the returned view itself.
        final View rootView = inflater.inflate(R.layout.navigation_fragment_layout, null, false);
        // Binding must come before the subscription below, because its callback writes to
        // mTvItemAchievements.
        ButterKnife.bind(this, rootView);

        // Injection is done here, not at attach time, and must precede the mAchivModule call that
        // follows.
        ContextHelper.getCoreComponent(getContext().getApplicationContext())
                .inject(this);

        // observeOn moves emissions to the main thread, because setVisibility may only be called
        // from the UI thread. GONE removes the row from the layout entirely.
        mSubscribe = mAchivModule
                .getAchiveAvailable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        mTvItemAchievements.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // After an error the stream ends, so the achievements row keeps whatever
                        // visibility it last had.
                        throwable.printStackTrace();
                        Crashlytics.logException(throwable);
                    }
                });

        return rootView;
    }


    @Override
    protected void onAttachContext(Context ctx) {
        // Throws ClassCastException if the host context does not implement OnFragmentInteraction.
        mInteraction = (OnFragmentInteraction) ctx;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before unbinding ensures no visibility update reaches a field that is
        // about to be nulled.
        mSubscribe.unsubscribe();
        ButterKnife.unbind(this);
    }
}
