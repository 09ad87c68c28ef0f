package fwfm.app.storage.models;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

import java.util.List;

/**
 * A museum information page made of MuseumInfoBlocks. id is no primary key: every legal item is
 * stored under the same id, and their blocks are read together through it.
 */
@RealmClass
public class MuseumInfoItem implements RealmModel {

    private long id;
    private String name;
    private int order;
    /**
     * The name of a TYPE.
     */
    private String type;

    /**
     * Not stored; filled by getContentBlocks.
     */
    @Ignore
    private List<MuseumInfoBlock> mContentBlocks;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Takes the names of TYPE, e.g. TYPE.LEGAL.name() is "LEGAL".
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Blocks whose parentBlockId is this id, ascending by order; looked up once and cached.
     */
    public List<MuseumInfoBlock> getContentBlocks() {
        if (mContentBlocks == null) {
            // The cached results are live, so blocks stored later under this id appear too.
            mContentBlocks = Realm.getDefaultInstance().where(MuseumInfoBlock.class).equalTo("parentBlockId", getId()).findAll().sort("order");
        }
        return mContentBlocks;
    }

    public enum TYPE {
        LEGAL,
        NONE
    }
}
