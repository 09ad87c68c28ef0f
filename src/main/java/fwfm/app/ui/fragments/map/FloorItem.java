package fwfm.app.ui.fragments.map;

/**
 * One row of the floor selector: the floor id, the text shown and the preview image URL.
 */
public class FloorItem {

    private final long id;
    private final String name;
    private final String imagePath;

    /**
     * No argument is checked. A null name or imagePath is stored and returned as given.
     */
    public FloorItem(long id, String name, String imagePath) {
        this.id = id;
        this.name = name;
        this.imagePath = imagePath;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }
}
