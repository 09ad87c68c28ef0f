/*
 * Keeps museum content from the API in the default Realm and reads it back. sync clears the stored
 * items and blocks, then fetches the legal content and the museum info in that order, and hands
 * each successful response to saveBlock. saveBlock turns each response entry into an item with its
 * child blocks and media. The load methods query the default Realm instance and return live Realm
 * objects.
 */
package fwfm.app.modules.museumContent;

import android.content.Context;
import android.support.annotation.NonNull;

import fwfm.app.context.ContextHelper;
import fwfm.app.networking.api.ApiScheme;
import fwfm.app.networking.models.ContentBlockResponce;
import fwfm.app.networking.models.ContentBlocksResponce;
import fwfm.app.networking.models.Resp;
import fwfm.app.storage.models.Media;
import fwfm.app.storage.models.MuseumInfoBlock;
import fwfm.app.storage.models.MuseumInfoItem;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class MuseumContentModule {
    @Inject
    ApiScheme mApiScheme;

    private final Context mContext;

    public MuseumContentModule(Context ctx) {
        mContext = ctx;
        // Injection runs in the constructor, so mApiScheme is set before sync can call it.
        ContextHelper.getCoreComponent(mContext).inject(this);
    }

    /**
     * The delete comes before both requests, so if either request throws, the tables hold only
     * what the earlier steps saved. For example, a failed museum-info request leaves only the
     * legal entries.
     */
    public void sync() throws IOException {
        Realm realm = Realm.getDefaultInstance();
        realm.delete(MuseumInfoItem.class);
        realm.delete(MuseumInfoBlock.class);
        realm.close();
        {
            Call<Resp<List<ContentBlocksResponce>>> req = mApiScheme.getLegal();
            // execute blocks the calling thread until the response arrives; an IOException from
            // the network propagates to the caller like the one thrown for a failed status.
            Response<Resp<List<ContentBlocksResponce>>> res = req.execute();
            if (res.isSuccessful()) {
                saveBlock(res, true);
            } else {
                throw new IOException(res.message());
            }
        }
        {
            Call<Resp<List<ContentBlocksResponce>>> req = mApiScheme.getMuseumInfo();
            Response<Resp<List<ContentBlocksResponce>>> res = req.execute();
            if (res.isSuccessful()) {
                saveBlock(res, false);
            } else {
                throw new IOException(res.message());
            }
        }
    }

    /**
     * Each response entry becomes one item, and each of its blocks becomes a block whose
     * parentBlockId holds the item's id. Media is stored as its own object, and the block keeps
     * only the media's id.
     */
    private void saveBlock(Response<Resp<List<ContentBlocksResponce>>> res, boolean isLegal) {
        Realm realm = Realm.getDefaultInstance();
        for (ContentBlocksResponce contentBlocks : res.body().getResult()) {
            MuseumInfoItem item = new MuseumInfoItem();
            item.setName(contentBlocks.getTitle());
            item.setId(contentBlocks.getId());
            item.setOrder(contentBlocks.getOrder());
            // legal content is stored under a fixed id
            if (isLegal) {
                item.setId(9223372036854775782L);
                item.setType(MuseumInfoItem.TYPE.LEGAL.toString());
            } else {
                item.setType(MuseumInfoItem.TYPE.NONE.toString());
            }
            for (ContentBlockResponce block : contentBlocks.getBlocks()) {
                MuseumInfoBlock infoBlock = new MuseumInfoBlock();
                infoBlock.setId(block.getId());
                if (block.getBody() != null)
                    infoBlock.setText(block.getBody());
                if (block.getTitle() != null)
                    infoBlock.setHeader(block.getTitle());
                // A block without an order gets 0, so such blocks sort before any positive order.
                infoBlock.setOrder(block.getOrder() != null ? block.getOrder() : 0);
                if (block.getMedia() != null) {
                    Media media = new Media();
                    media.setId(block.getMedia().getId());
                    media.setLink(block.getMedia().getUrl());
                    media.setWidth(block.getMedia().getWidth());
                    media.setHeight(block.getMedia().getHeight());
                    // The media is upserted by id, so several blocks pointing at the same media
                    // share one row instead of adding copies.
                    realm.copyToRealmOrUpdate(media);
                    infoBlock.setMedia(media.getId());
                }

                // This reads the id after the legal override, so legal blocks point to the fixed
                // id and not to the id sent by the server.
                infoBlock.setParentBlockId(item.getId());
                realm.copyToRealm(infoBlock);
            }
            realm.copyToRealm(item);
        }
        realm.close();
    }

    public MuseumInfoItem loadItemById(long id, boolean loadAdditionalInfo) {
        // findFirst yields null when no item has this id. Without loadAdditionalInfo that null is
        // returned as is; with it, getContentBlocks is called on it.
        MuseumInfoItem res = Realm.getDefaultInstance().where(MuseumInfoItem.class).equalTo("id", id).findFirst();
        if (loadAdditionalInfo) {
            // The blocks are accessed here only; the returned list is not kept.
            res.getContentBlocks();
        }
        return res;
    }

    /**
     * Load content by type
     *
     * @param loadAdditionalInfo - load images for article
     */
    public MuseumInfoItem loadItemByType(@NonNull MuseumInfoItem.TYPE type, boolean loadAdditionalInfo) {
        // This returns the first item stored with the type's string. For LEGAL, that is the entry
        // saveBlock wrote under the fixed id.
        MuseumInfoItem res = Realm.getDefaultInstance().where(MuseumInfoItem.class).equalTo("type", type.toString()).findFirst();
        if (loadAdditionalInfo && res.getContentBlocks() != null) {
            for (MuseumInfoBlock infoBlock : res.getContentBlocks()) {
                // Each block's cached media is read now and the result discarded. Items without
                // content blocks are skipped.
                infoBlock.getCachedMedia();
            }
        }
        return res;
    }

    public List<MuseumInfoItem> getAllItems() {
        // Only NONE items are returned, which leaves out the legal entry. They are sorted
        // ascending by order, for example orders 3, 1, 2 come back as 1, 2, 3.
        return Realm.getDefaultInstance().where(MuseumInfoItem.class).equalTo("type", MuseumInfoItem.TYPE.NONE.toString()).findAll().sort("order");
    }

}
