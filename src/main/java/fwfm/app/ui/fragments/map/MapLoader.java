/*
 * Builds the map screen's view model for one floor, showing either one POI or, with ALL_POIS,
 * every POI on it. Injection fills the module fields in the constructor. onStartLoading hands back
 * the result cached by deliverResult, or else runs loadInBackground, which reads the floor,
 * sections and POIs from the default Realm and assembles a MapVm.
 */
package fwfm.app.ui.fragments.map;

import android.content.Context;
import android.support.v4.content.Loader;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.floor.FloorModule;
import fwfm.app.modules.localization.LocalizationModule;
import fwfm.app.storage.models.Floor;
import fwfm.app.storage.models.Poi;
import fwfm.app.storage.models.Section;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

public class MapLoader extends Loader<MapVm> {
    @Inject
    FloorModule mFloorModule;

    @Inject
    LocalizationModule mLocalizationModule;

    /**
     * Sentinel poiId value that selects every POI on the floor instead of a single one.
     */
    public static final int ALL_POIS = -1;

    private final long mFloor;
    private final long mPoiId;

    /**
     * Last delivered result; it stays null when the floor lookup returned null, so the next start
     * queries again.
     */
    private MapVm mData;

    public MapLoader(Context context, long floor, long poiId) {
        super(context);

        ContextHelper.getCoreComponent(context).inject(this);

        this.mFloor = floor;
        this.mPoiId = poiId;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        if (mData == null) {
            deliverResult(loadInBackground());
        } else {
            deliverResult(mData);
        }
    }

    public MapVm loadInBackground() {
        // If no floor matches the id with a non-null internalName, there is no map to show: the
        // result is null.
        Floor fl = Realm.getDefaultInstance().where(Floor.class).equalTo("id", mFloor).isNotNull("internalName").findFirst();
        if (fl == null) return null;

        MapVm vm;
        if(mPoiId == ALL_POIS) {
            List<Section> section = Realm.getDefaultInstance().where(Section.class).findAll();

            // copyFromRealm returns unmanaged copies, which are not tied to this Realm instance.
            section = Realm.getDefaultInstance().copyFromRealm(section);

            // The image path joins the lower-cased locale code and the floor's internalName: code
            // "EN" with internalName "ground" gives "map/en/ground.png".
            vm = new MapVm(
                    mFloorModule.loadPoisForFloor(mFloor),
                    "map/"+mLocalizationModule.getLocale().getCode().toLowerCase()+"/" + fl.getInternalName() + ".png",
                    section,
                    fl.getName()
            );
        }
        else {
            List<Section> section = Realm.getDefaultInstance().where(Section.class).findAll();

            // Selects the requested POI by id, copied out of Realm like the sections.
            List<Poi> p = Realm.getDefaultInstance().where(Poi.class).equalTo("id", mPoiId).findAll();

            p = Realm.getDefaultInstance().copyFromRealm(p);

            section = Realm.getDefaultInstance().copyFromRealm(section);

            vm = new MapVm(
                    p,
                    "map/"+mLocalizationModule.getLocale().getCode().toLowerCase()+"/" + fl.getInternalName() + ".png",
                    section,
                    fl.getName()
            );
        }

        return vm;
    }


    @Override
    public void deliverResult(MapVm data) {
        // Caching here lets each later onStartLoading return this value without querying again.
        mData = data;

        super.deliverResult(mData);
    }
}
