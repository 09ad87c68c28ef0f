package fwfm.app.ui.fragments.guide.guidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * One guide section as its page shows it: the section's header and colours, then a row per point
 * of interest.
 */
public class GuidePageViewModel {
    private String mHeader;
    private int mColor;
    private int mTextColor;
    /**
     * Starts empty rather than null, so the adapter shows only the header row for a model without
     * points of interest.
     */
    private List<PoiItem> mPois = new ArrayList<>();

    public String getHeader() {
        return mHeader;
    }

    public void setHeader(String header) {
        mHeader = header;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public List<PoiItem> getPois() {
        return mPois;
    }

    /**
     * The given list is kept as is, not copied.
     */
    public void setPois(List<PoiItem> pois) {
        mPois = pois;
    }
}
