/*
 * Stores three sections through SectionRepository inside a Realm transaction on a cleared store.
 * It then checks what GuideLoader builds from them, calling loadInBackground directly on the test
 * thread.
 */
package fwfm.app.ui.fragments.guide;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fwfm.app.modules.repo.SectionRepository;
import fwfm.app.networking.models.SectionResponse;
import fwfm.test.AppRun;
import io.realm.Realm;

/** The guide's pages: the synced sections in their order, each with its colour. */
@RunWith(RobolectricTestRunner.class)
public class GuideLoaderTest {

    @Test
    public void sectionsComeInTheirOrderWithTheirColours() {
        // Gson's fromJson parses leniently, which accepts the unquoted keys and single quotes. The
        // orders 3, 1, 2 belong to ids 7, 8, 9, so a result sorted by id would fail.
        List<SectionResponse> sections = new Gson().fromJson("[{id: 7, title: 'C', main_accent_color: '#0000FF', text_color: '#FFFFFF', order: 3},"
                + "{id: 8, title: 'A', main_accent_color: '#FF0000', text_color: '#FFFFFF', order: 1},"
                + "{id: 9, title: 'B', main_accent_color: '#00FF00', text_color: '#000000', order: 2}]",
                new TypeToken<List<SectionResponse>>() { }.getType());
        AppRun.clearStore();
        Realm.getDefaultInstance().beginTransaction();
        new SectionRepository(RuntimeEnvironment.getApplication()).saveSections(sections);
        Realm.getDefaultInstance().commitTransaction();

        GuideViewModel guide = new GuideLoader(RuntimeEnvironment.getApplication()).loadInBackground();
        // Sorted by order: 8 (order 1), then 9 (order 2), then 7 (order 3).
        assertEquals(Arrays.asList(8L, 9L, 7L), guide.getSectionIds());
        // Each six-digit hex colour becomes an opaque ARGB int, so section 8's '#FF0000' reads as
        // 0xFFFF0000, and the colours follow the same section order.
        assertEquals(Arrays.asList(0xFFFF0000, 0xFF00FF00, 0xFF0000FF), guide.getColors());
    }
}
