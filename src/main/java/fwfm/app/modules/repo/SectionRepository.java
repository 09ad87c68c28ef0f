/*
 * Keeps the guide's sections in the default Realm: saveSections swaps in the backend list inside
 * the caller's transaction, and isSynced reports whether any section has been stored.
 */
package fwfm.app.modules.repo;

import android.content.Context;
import android.graphics.Color;

import fwfm.app.context.ContextHelper;
import fwfm.app.networking.api.ApiScheme;
import fwfm.app.networking.models.SectionResponse;
import fwfm.app.storage.models.Section;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

/**
 * The guide's sections in the local store.
 */
public class SectionRepository {

    @Inject
    ApiScheme mApi;

    public SectionRepository(Context context) {
        ContextHelper.getCoreComponent(context).inject(this);
    }

    /**
     * True once sections are stored.
     */
    public boolean isSynced() {
        // Only sections are counted, so true says nothing about stored POIs.
        return Realm.getDefaultInstance().where(Section.class).count() > 0;
    }

    /**
     * Replaces the stored sections; callers are inside a Realm transaction. Colours come as
     * "#RRGGBB".
     */
    public void saveSections(List<SectionResponse> sections) {
        Realm realm = Realm.getDefaultInstance();
        // Deleting first drops sections the backend no longer lists.
        realm.delete(Section.class);
        for (SectionResponse response : sections) {
            Section section = new Section();
            section.setSectionId(response.getId());
            section.setHeader(response.getTitle());
            // Color.parseColor throws IllegalArgumentException for an unknown colour string, which
            // stops the loop midway.
            section.setMainAccentColor(Color.parseColor(response.getMainAccentColor()));
            section.setTextColor(Color.parseColor(response.getTextColor()));
            section.setOrder(response.getOrder());
            realm.copyToRealmOrUpdate(section);
        }
    }
}
