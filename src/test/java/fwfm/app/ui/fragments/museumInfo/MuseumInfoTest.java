/*
 * Starts the app to the guide, opens the drawer with bMore and follows its items. The texts of
 * each screen are then compared, in order, with fixed expected lists.
 */
package fwfm.app.ui.fragments.museumInfo;

import static fwfm.test.AppRun.current;
import static fwfm.test.AppRun.idle;
import static fwfm.test.AppRun.startToGuide;
import static fwfm.test.AppRun.texts;
import static fwfm.test.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import fwfm.app.ui.MainActivity;
import labwerk.fwfm.fwfm.R;

@RunWith(RobolectricTestRunner.class)
public class MuseumInfoTest {

    /** Drawer "Museum info" lists the items; a tap shows the item's name and blocks. */
    @Test
    public void museumInfoListsItemsAndShowsOne() {
        MainActivity activity = startToGuide();
        activity.findViewById(R.id.bMore).performClick();
        idle(100);
        activity.findViewById(R.id.tvItemMuseumInfo).performClick();
        waitUntil(() -> current(activity) instanceof MuseumInfoListFragment && current(activity).isResumed(), 10_000);
        RecyclerView list = (RecyclerView) current(activity).getView().findViewById(R.id.list);
        // Three rows are awaited before the texts are read. The title Museum info comes first,
        // followed by one text per row.
        waitUntil(() -> list.getChildCount() == 3, 10_000);
        assertEquals(List.of("Museum info", "Opening hours", "Tickets", "Getting here"), texts(current(activity).getView()));

        // Row index 1, the second row, is Tickets.
        list.getChildAt(1).performClick();
        waitUntil(() -> current(activity) instanceof ContentFragment && current(activity).isResumed(), 10_000);
        View page = current(activity).getView();
        // The page reads as the item's name followed by the texts of its blocks.
        assertEquals(List.of("Tickets", "Admission", "Adults 12 €, students 6 €, children under 16 free."), texts(page));
        // The second child of the blocks container must show its image view.
        View image = ((android.view.ViewGroup) page.findViewById(R.id.blocks)).getChildAt(1).findViewById(R.id.blockImage);
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    /** Drawer "Legal notes" shows the legal notes' blocks. */
    @Test
    public void legalShowsTheLegalNotes() {
        // Same drawer path as above, but the Legal notes item opens a ContentFragment directly,
        // with no list in between.
        MainActivity activity = startToGuide();
        activity.findViewById(R.id.bMore).performClick();
        idle(100);
        activity.findViewById(R.id.tvItemLegal).performClick();
        // The wait allows 10 s for the ContentFragment to be current and resumed before its texts
        // are compared.
        waitUntil(() -> current(activity) instanceof ContentFragment && current(activity).isResumed(), 10_000);
        assertEquals(List.of("Legal notes", "Imprint", "Published by the City Museum, Harbour Street 1.", "Privacy",
                "Your progress stays on your device. A newsletter address is used for the newsletter only."), texts(current(activity).getView()));
    }
}
