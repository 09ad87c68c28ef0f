package fwfm.app.ui.fragments.poi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.OnPageContentChangeEvent;
import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.storage.models.Chapter;
import fwfm.app.storage.models.Content;
import fwfm.app.ui.fragments.BaseFragment;
import fwfm.app.ui.fragments.poi.content.ContentFragment;

import java.util.List;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

/**
 * One chapter of a point of interest: its contents side by side in a pager, each a ContentFragment
 * that knows the names of the neighbouring chapters (null at either end). Opening it marks the
 * point of interest read.
 */
public class ContentGroupFragmet extends BaseFragment {

    private static final String CHAPTER_ARG = "chapterNum";

    @Inject Bus mBus;
    @Inject PoiRepository poiRepository;

    @Bind(R.id.contentPager)
    ViewPager mContentPager;

    private PoiDetailsViewModel mData;

    public static ContentGroupFragmet newInstance(int chapterNum, PoiDetailsViewModel data) {
        ContentGroupFragmet fragment = new ContentGroupFragmet();
        Bundle args = new Bundle();
        args.putInt(CHAPTER_ARG, chapterNum);
        fragment.setArguments(args);
        // mData is not part of the arguments, so recreation loses it. onCreate then takes it from
        // the parent details fragment.
        fragment.mData = data;
        return fragment;
    }

    @Override
    protected void onAttachContext(Context ctx) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected before poiRepository is used a few lines below.
        ContextHelper.getCoreComponent(getActivity()).inject(this);
        // Recreated from saved state, the group takes the model from the retained details screen.
        if (mData == null && getParentFragment() instanceof PoiDetailsFragment) {
            mData = ((PoiDetailsFragment) getParentFragment()).mData;
        }
        // If mData was neither passed in nor found on the parent, this throws
        // NullPointerException.
        poiRepository.markAsReaded(mData.getPoi().getId());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_group_fragment, container, false);
        ButterKnife.bind(this, rootView);

        final List<Chapter> chapters = mData.getPoi().getChapters();
        final int chapterNum = getArguments().getInt(CHAPTER_ARG);
        // A chapter number past the end gives the pager no adapter, so nothing is shown.
        if (chapterNum < chapters.size()) {
            final List<Content> contents = chapters.get(chapterNum).getContents();
            // Chapter 0 of 3 gets a null previous name and chapter 1's name as next. Chapter 2
            // gets chapter 1's name and a null next name.
            final String previousName = chapterNum > 0 ? chapters.get(chapterNum - 1).getName() : null;
            final String nextName = chapterNum < chapters.size() - 1 ? chapters.get(chapterNum + 1).getName() : null;
            // Uses the child fragment manager because the pages live inside this fragment. The
            // state adapter drops off-screen pages and keeps only their saved state.
            mContentPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return ContentFragment.newInstance(contents.get(position), previousName, nextName, mData.getPoi().getId());
                }

                @Override
                public int getCount() {
                    return contents.size();
                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * A content was pulled past its first or last block: the details screen moves to the
     * previous (UP) or next (DOWN) chapter.
     */
    public void onContentPulled(OnPageContentChangeEvent.Direction direction) {
        // Only posted on the bus. The subscriber decides which chapter UP and DOWN lead to.
        mBus.post(new OnPageContentChangeEvent(direction));
    }
}
