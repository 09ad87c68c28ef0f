/*
 * Lets the content header's close button ask its owner to close the content.
 */
package fwfm.app.ui.fragments.poi.content;

public interface ContentCallback {
    void onCloseContent();
}
