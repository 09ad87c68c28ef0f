/*
 * Shows the stored achievement: onCreateView binds the views and starts AchivLoader, and
 * onLoadFinished fills the cover image, header and text, picking the redeemed or unredeemed
 * wording. A long press on the logo marks the achievement redeemed in Realm and restarts the
 * loader, so the screen redraws with the redeemed texts. The close button goes back through the
 * activity.
 */
package fwfm.app.ui.fragments.achiv;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.squareup.picasso.Picasso;

import fwfm.app.storage.models.Achievement;
import fwfm.app.ui.actions.ScreenflowActions;
import fwfm.app.ui.fragments.BaseFragment;

import io.realm.Realm;

import labwerk.fwfm.fwfm.R;

public class AchievementFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Achievement> {

    /**
     * Identifies the single loader in both initLoader and restartLoader, and is the only id
     * onCreateLoader answers.
     */
    private static final int LOADER_ID = 13124;
    /**
     * Last loaded achievement, kept so the long-press handler can change the same Realm object.
     */
    Achievement mData;

    @Bind(R.id.cover)
    ImageView mCover;

    @Bind(R.id.splashLogo)
    ImageView mSplashLogo;

    @Bind(R.id.achivText)
    TextView mAchivText;

    @Bind(R.id.achivHeader)
    TextView mAchivHeader;

    public AchievementFragment() {
    }

    @Override
    protected void onAttachContext(Context ctx) {

    }

    /**
     * Builds a URI from the screen-flow scheme with the ACHIV action as authority and no path or
     * query.
     */
    public static Uri createUri() {
        return new Uri.Builder()
                .scheme(ScreenflowActions.SCHEME)
                .authority(ScreenflowActions.ACHIV.toString())
                .build();
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout parameters are not applied.
        View rootView = inflater.inflate(R.layout.achiv_fragment_layout, null, false);
        ButterKnife.bind(this, rootView);
        // initLoader reuses an existing loader for this id, so returning to the view redelivers
        // data instead of creating a new loader.
        getLoaderManager().initLoader(LOADER_ID, null, this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public Loader<Achievement> onCreateLoader(int id, Bundle args) {
        if (id == LOADER_ID) {
            return new AchivLoader(getContext());
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Achievement> loader, Achievement data) {
        mData = data;
        // With no stored achievement the loader delivers null, and the screen stays empty.
        if (data == null) return;
        Picasso.with(getContext()).load(data.getImageUrl()).into(mCover);
        // Example: with redeemd true the header and text come from the redeemed pair; otherwise
        // the reward pair is shown.
        if (mData.getRedeemd()) {
            mAchivHeader.setText(data.getAchivRedeemdHeader());
            mAchivText.setText(data.getRedeemText());
        } else {
            mAchivHeader.setText(data.getAchivHeader());
            mAchivText.setText(data.getRewardText());
        }
    }

    @Override
    public void onLoaderReset(Loader<Achievement> loader) {

    }

    @OnClick(R.id.cover)
    void stub() {

    }

    @OnLongClick(R.id.splashLogo)
    boolean onLogoClick() {
        // The change to mData must happen inside a Realm write transaction, which is why begin and
        // commit wrap the setter. With no achievement there is nothing to redeem.
        if (mData == null) return true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        mData.setRedeemd(true);
        realm.commitTransaction();
        realm.close();
        // Restarting creates a new AchivLoader that reads the achievement again and calls
        // onLoadFinished, which now takes the redeemed branch.
        getLoaderManager().restartLoader(LOADER_ID, null, this);
        return true;
    }

    @OnClick(R.id.close)
    void onClose() {
        getActivity().onBackPressed();
    }


}
