/*
 * Shows one museum info item. The fragment's URI, kept as a string in its arguments, names either
 * an item type in a query parameter or an item id as its path segment. onCreateView binds the
 * views and starts loader 0, and onCreateLoader turns the URI into a MuseumInfoContentLoader. When
 * the item arrives, onLoadFinished rebuilds the block list from scratch, inflating one row per
 * block and hiding the parts a block lacks.
 */
package fwfm.app.ui.fragments.museumInfo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import fwfm.app.storage.models.Media;
import fwfm.app.storage.models.MuseumInfoBlock;
import fwfm.app.storage.models.MuseumInfoItem;
import fwfm.app.ui.actions.ScreenflowActions;
import fwfm.app.ui.fragments.BaseFragment;

import labwerk.fwfm.fwfm.R;

/**
 * A museum info page: the item's name, then each of its blocks with header, text and image.
 */
public class ContentFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<MuseumInfoItem> {

    /**
     * Query parameter that names a MuseumInfoItem.TYPE; without it the path segment is the item id.
     */
    private static final String TYPE_PARAM = "type";

    @Bind(R.id.headerLabel)
    TextView mHeaderLabel;

    @Bind(R.id.blocks)
    LinearLayout mBlocks;

    /**
     * The first item of the given type, e.g. TYPE.LEGAL for the legal notes.
     */
    public static Uri createUri(MuseumInfoItem.TYPE type) {
        // The query value is type.toString(), which onCreateLoader parses back with TYPE.valueOf,
        // so the two must agree.
        return new Uri.Builder()
                .scheme(ScreenflowActions.SCHEME)
                .authority(ScreenflowActions.MUSEUM_CONTENT.toString())
                .appendQueryParameter(TYPE_PARAM, type.toString())
                .build();
    }

    /**
     * The item with the given id, as the single path segment.
     */
    public static Uri createUri(long itemId) {
        // An id of 42 becomes the path segment "42", which onCreateLoader reads back with
        // Long.valueOf.
        return new Uri.Builder()
                .scheme(ScreenflowActions.SCHEME)
                .authority(ScreenflowActions.MUSEUM_CONTENT.toString())
                .appendPath("" + itemId)
                .build();
    }

    public static ContentFragment newInstance(Uri uri) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        // The URI is stored as a string in the arguments bundle; getUri parses it again on every
        // call.
        args.putString("uri", uri.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onAttachContext(Context ctx) {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.museum_info_content_layout, container, false);
        ButterKnife.bind(this, rootView);
        // initLoader reuses a loader already registered under id 0 instead of calling
        // onCreateLoader again.
        getLoaderManager().initLoader(0, null, this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.back)
    void onBack() {
        getActivity().onBackPressed();
    }

    @Override
    public Uri getUri() {
        return Uri.parse(getArguments().getString("uri"));
    }

    @Override
    public Loader<MuseumInfoItem> onCreateLoader(int id, Bundle args) {
        Uri uri = getUri();
        String type = uri.getQueryParameter(TYPE_PARAM);
        if (type != null) {
            // The id argument is ignored here, because the loader looks up by type whenever a type
            // is given.
            return new MuseumInfoContentLoader(getContext(), -1, MuseumInfoItem.TYPE.valueOf(type));
        }
        // Without a type, the first path segment must be a number. A URI with no segment, or a
        // segment that is not numeric, throws here.
        return new MuseumInfoContentLoader(getContext(), Long.valueOf(uri.getPathSegments().get(0)), null);
    }

    @Override
    public void onLoadFinished(Loader<MuseumInfoItem> loader, MuseumInfoItem data) {
        // Clearing first keeps a redelivered result from appending the same blocks a second time.
        mBlocks.removeAllViews();
        // No item is stored (e.g. nothing synced yet): the page stays empty.
        if (data == null) return;
        mHeaderLabel.setText(data.getName());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (MuseumInfoBlock block : data.getContentBlocks()) {
            View v = inflater.inflate(R.layout.museum_info_block_item, mBlocks, false);
            TextView header = (TextView) v.findViewById(R.id.blockHeader);
            TextView text = (TextView) v.findViewById(R.id.blockText);
            ImageView image = (ImageView) v.findViewById(R.id.blockImage);
            header.setText(block.getHeader());
            // A null header hides its view, and the same holds for the text below, so each row
            // shows only what its block has.
            header.setVisibility(block.getHeader() != null ? View.VISIBLE : View.GONE);
            text.setText(block.getText());
            text.setVisibility(block.getText() != null ? View.VISIBLE : View.GONE);
            Media media = block.getCachedMedia();
            if (media != null) {
                // Picasso shows the placeholder until the linked image has loaded. Blocks without
                // cached media hide the image view instead.
                Picasso.with(getContext()).load(media.getLink()).placeholder(R.drawable.museum_info_image_placeholder).into(image);
            } else {
                image.setVisibility(View.GONE);
            }
            mBlocks.addView(v);
        }
    }

    @Override
    public void onLoaderReset(Loader<MuseumInfoItem> loader) {
    }
}
