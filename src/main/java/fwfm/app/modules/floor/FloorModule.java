/*
 * Syncs floors from the remote API into the default Realm and reads floors and their points of
 * interest back out. syncFloors makes a blocking network call, maps each FloorResponce to a Floor
 * entity and writes it. loadFloors and loadPoisForFloor query the default Realm. The ApiScheme
 * field is injected in the constructor, so it is set once construction returns.
 */
package fwfm.app.modules.floor;

import android.content.Context;

import fwfm.app.context.ContextHelper;
import fwfm.app.networking.api.ApiScheme;
import fwfm.app.networking.models.FloorResponce;
import fwfm.app.networking.models.Resp;
import fwfm.app.storage.models.Floor;
import fwfm.app.storage.models.Poi;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class FloorModule {

    @Inject
    ApiScheme mApiScheme;

    private final Context mContext;

    public FloorModule(Context context) {
        mContext = context;
        ContextHelper.getCoreComponent(mContext).inject(this);
    }

    /**
     * Runs synchronously on the calling thread. A non-success HTTP status throws IOException with
     * the response message, and nothing is written in that case.
     */
    public void syncFloors() throws IOException {
        Response<Resp<List<FloorResponce>>> r = mApiScheme.getFloors().execute();
        if (!r.isSuccessful()) {
            throw new IOException(r.message());
        }

        // toBlocking makes every mapping and write finish before the method returns.
        Observable.from(r.body().getResult())
                .map(new Func1<FloorResponce, Floor>() {
                    @Override
                    public Floor call(FloorResponce floorResponce) {
                        Floor fl = new Floor();
                        fl.setId(floorResponce.getId());
                        fl.setName(floorResponce.getTitle());
                        fl.setInternalName(floorResponce.getInternalName());
                        fl.setOrder(floorResponce.getOrder());

                        return fl;
                    }
                })
                .toBlocking()
                .forEach(new Action1<Floor>() {
                    @Override
                    public void call(Floor floor) {
                        // A default instance is opened for each floor and closed after its write.
                        final Realm r = Realm.getDefaultInstance();
                        try {
                            // copyToRealmOrUpdate inserts the floor or replaces the stored object
                            // with the same primary key.
                            r.copyToRealmOrUpdate(floor);
                        } finally {
                            r.close();
                        }
                    }
                });
    }

    public List<Poi> loadPoisForFloor(long floorId) {
        // Returns every Poi whose floorId equals the argument, and an unknown id yields an empty
        // list.
        return Realm.getDefaultInstance().
                where(Poi.class).
                equalTo("floorId", floorId).
                findAll();
    }

    public List<Floor> loadFloors() {
       // Sorted ascending by order, so floors with order 2, 0 and 1 come back as 0, 1, 2.
       return Realm.getDefaultInstance()
                .where(Floor.class)
                .findAll()
                .sort("order");

    }
}
