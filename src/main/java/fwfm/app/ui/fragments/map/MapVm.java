/*
 * Plain mutable holder for what the map screen shows: the POIs to mark, the path of the floor
 * image, the sections and the floor name.
 */
package fwfm.app.ui.fragments.map;

import fwfm.app.storage.models.Poi;
import fwfm.app.storage.models.Section;

import java.util.List;

public class MapVm {

    private List<Poi> mPois;

    /**
     * Relative path such as "map/en/ground.png", as built by MapLoader.
     */
    private String mapUri;

    private List<Section> mSections;

    public MapVm(List<Poi> pois, String mapUri, List<Section> sections, String name) {
        this.mPois = pois;
        this.mapUri = mapUri;
        this.mSections = sections;
        this.name = name;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public MapVm() {
    }

    public List<Poi> getPois() {
        return mPois;
    }

    public void setPois(List<Poi> pois) {
        mPois = pois;
    }

    public String getMapUri() {
        return mapUri;
    }

    public void setMapUri(String mapUri) {
        this.mapUri = mapUri;
    }

    public List<Section> getSections() {
        return mSections;
    }

    public void setSections(List<Section> sections) {
        mSections = sections;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String pName) {
        this.name = pName;
    }
}
