package fwfm.app.ui.fragments.guide;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide's sections in display order: entry i of the ids and entry i of the colours belong to
 * the same section.
 */
public class GuideViewModelImpl implements GuideViewModel {

    private final List<Long> mSectionIds = new ArrayList<>();
    private final List<Integer> mColors = new ArrayList<>();

    /**
     * Adding only through this method keeps entry i of both lists on the same section.
     */
    public void addSection(long sectionId, int color) {
        mSectionIds.add(sectionId);
        mColors.add(color);
    }

    @Override
    public List<Long> getSectionIds() {
        // The list itself is returned, so a caller's change alters the model.
        return mSectionIds;
    }

    @Override
    public List<Integer> getColors() {
        return mColors;
    }
}
