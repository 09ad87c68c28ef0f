/*
 * Drives the map screen of MainActivity end to end. Each test starts the app to the guide, opens
 * the Map tab and then works through MapView and the Realm store. The private helpers share the
 * activity field and the per-instance controller. map() is the common wait point that tap,
 * assertBlueDotAt and several test steps go through before reading POIs, coordinates or a drawn
 * frame. Drawing is inspected through Robolectric's ShadowCanvas: filled paths are counted by
 * paint colour, and circles are found by colour and position. Store edits go through transactions
 * on the default Realm, and the app's reactions are awaited with AppRun.waitUntil.
 */
package fwfm.app.ui.fragments.map;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

import fwfm.app.storage.models.Floor;
import fwfm.app.storage.models.Place;
import fwfm.app.storage.models.Poi;
import fwfm.app.storage.models.Section;
import fwfm.app.ui.MainActivity;
import fwfm.app.ui.fragments.guide.GuideFragment;
import fwfm.app.ui.fragments.poi.PoiDetailsFragment;
import fwfm.test.AppRun;
import io.realm.Realm;
import labwerk.fwfm.fwfm.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map jobs, from a new user's start: the Map tab shows a floor with its POIs, a tap opens a
 * POI, the floor button switches floors, locate me follows the POI last reached, also after another
 * floor's map was opened and left. A screen on which
 * the whole floor map fits, so every POI can be tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h800dp")
public class MapFragmentTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh controller. The rotation
     * test recreates through it and reassigns activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private MainActivity activity;

    @Before
    public void startAndOpenMap() {
        // Bluetooth is switched on and fine location is granted on the shadows before the activity
        // starts, so the start runs with both already in place.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = AppRun.startToGuide(controller);
        AppRun.closeOverlays(activity);
        // The map() call at the end waits until the map screen is resumed and drawn, so each test
        // begins on a ready map.
        activity.findViewById(R.id.bMap).performClick();
        map();
    }

    @Test
    public void mapShowsFloorWithReachedPoisAndTapOpensThem() {
        List<Poi> pois = map().getPois();
        // Needs at least two POIs on the shown floor: the first is marked reached and the second
        // stays unreached.
        Poi reached = pois.get(0), unreached = pois.get(1);
        reach(reached.getId());
        // With one POI reached, every other POI of the floor is expected to be drawn with the
        // inactive fill, hence size minus one.
        assertEquals(pois.size() - 1, undiscoveredDrawn(AppRun.draw(map())));

        tap(reached);
        // A reached POI opens its details, and the check then looks for the name of its first
        // chapter among the screen's texts.
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof PoiDetailsFragment, 20_000);
        AppRun.idle(500);
        AppRun.closeOverlays(activity);
        assertTrue(AppRun.texts(AppRun.current(activity).getView()).contains(reached.getChapters().get(0).getName()));

        // Back returns to the map before the unreached POI is tapped. That tap leads to the guide
        // instead, with the POI's row highlighted.
        activity.onBackPressed();
        tap(unreached);
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof GuideFragment, 20_000);
        GuideFragment guide = (GuideFragment) AppRun.current(activity);
        AppRun.waitUntil(() -> highlightedRowTexts(guide.getView()).contains(unreached.getTitle()), 20_000);
        List<Long> sections = new ArrayList<>();
        // Section ids sorted by order give the guide's page order, so the index of the POI's
        // section is the page the pager is expected to show.
        for (Section section : Realm.getDefaultInstance().where(Section.class).findAll().sort("order")) sections.add(section.getSectionId());
        assertEquals(sections.indexOf(unreached.getSectionId()), ((ViewPager) guide.getView().findViewById(R.id.vpGuidePages)).getCurrentItem());
    }

    @Test
    public void floorButtonListsFloorsAndPickingOneShowsIt() {
        long shown = ((MapFragment) AppRun.current(activity)).getArguments().getLong("fl");
        activity.findViewById(R.id.switchFloor).performClick();
        AppRun.waitUntil(() -> activity.findViewById(R.id.list) != null, 20_000);
        // The selector is opened, closed through the switchFloor button inside the list's parent,
        // then opened again, so the test checks it works a second time and not only once.
        AppRun.idle(300);
        ((ViewGroup) activity.findViewById(R.id.list).getParent()).findViewById(R.id.switchFloor).performClick();
        AppRun.waitUntil(() -> activity.findViewById(R.id.list) == null, 20_000);
        AppRun.idle(300);
        activity.findViewById(R.id.switchFloor).performClick();
        AppRun.waitUntil(() -> activity.findViewById(R.id.list) != null, 20_000);
        ListView list = (ListView) activity.findViewById(R.id.list);
        List<Floor> floors = Realm.getDefaultInstance().where(Floor.class).findAll().sort("order");
        // The test waits until there is one row per floor. Each row's only text must then be that
        // floor's internal name, in floor order.
        AppRun.waitUntil(() -> list.getChildCount() == floors.size(), 20_000);
        for (int i = 0; i < floors.size(); i++) assertEquals(List.of(floors.get(i).getInternalName()), AppRun.texts(list.getChildAt(i)));
        // Picks the first floor that is not shown: if floor 0 is shown, row 1 is picked, otherwise
        // row 0. This needs at least two floors.
        int other = floors.get(0).getId() == shown ? 1 : 0;
        list.performItemClick(list.getChildAt(other), other, other);
        // closed at once, before the pick closes it 300 ms later
        ((ViewGroup) list.getParent()).findViewById(R.id.switchFloor).performClick();
        AppRun.waitUntil(() -> activity.findViewById(R.id.list) == null, 20_000);
        AppRun.idle(300);
        // The label shows the floor's name, while the rows showed its internal name.
        assertEquals(floors.get(other).getName(), ((TextView) activity.findViewById(R.id.floorText)).getText().toString());
        // Every POI on the redrawn map must belong to the picked floor.
        for (Poi poi : map().getPois()) assertEquals(floors.get(other).getId(), poi.getFloorId());

        activity.onBackPressed();
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof GuideFragment, 20_000);
    }

    @Test
    public void theFloorSelectorStaysOpenThroughARotation() {
        activity.findViewById(R.id.switchFloor).performClick();
        AppRun.waitUntil(() -> activity.findViewById(R.id.list) != null, 20_000);
        // recreate destroys the activity and builds a new one, so the field is pointed at the new
        // activity before any view is looked up.
        controller.recreate();
        activity = controller.get();
        AppRun.idle(500);
        ListView list = (ListView) activity.findViewById(R.id.list);
        // The list found in the new activity fills with one row per stored floor, which shows the
        // selector came back open.
        AppRun.waitUntil(() -> list.getChildCount() == Realm.getDefaultInstance().where(Floor.class).count(), 20_000);
    }

    @Test
    public void aFloorTheMuseumLacksShowsNoMapAndTheFloorButtonLeadsToTheOthers() {
        long shown = ((MapFragment) AppRun.current(activity)).getArguments().getLong("fl");
        // The map is left for the guide before the store changes, so the map is built again
        // afterwards from the changed floors.
        activity.findViewById(R.id.bGuide).performClick();
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof GuideFragment, 20_000);
        AppRun.idle(300);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // copyFromRealm gives detached copies, which survive the delete below and can be inserted
        // again.
        List<Floor> floors = realm.copyFromRealm(realm.where(Floor.class).findAll());
        realm.delete(Floor.class);
        // Every floor except the shown one is put back, so the floor the map was on is gone from
        // the store.
        for (Floor floor : floors) if (floor.getId() != shown) realm.copyToRealm(floor);
        realm.commitTransaction();

        activity.findViewById(R.id.bMap).performClick();
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof MapFragment && AppRun.current(activity).isResumed(), 20_000);
        AppRun.idle(300);
        activity.findViewById(R.id.switchFloor).performClick();
        AppRun.waitUntil(() -> activity.findViewById(R.id.list) != null, 20_000);
        ListView list = (ListView) activity.findViewById(R.id.list);
        // floors still holds every original floor, the removed one included, hence one row fewer.
        AppRun.waitUntil(() -> list.getChildCount() == floors.size() - 1, 20_000);
    }

    @Test
    public void locateMeFollowsThePoiLastReached() {
        MapFragment fragment = (MapFragment) AppRun.current(activity);
        View locate = activity.findViewById(R.id.locateMe);
        long shown = fragment.getArguments().getLong("fl");
        // here is a place whose POI is on the shown floor, and there is one whose POI is on
        // another floor.
        long here = placeWithPoiOnFloor(shown, true), there = placeWithPoiOnFloor(shown, false);
        // Before any place is entered, the button's alpha is 0.4.
        assertEquals(0.4f, locate.getAlpha(), 0.01);

        // Entering a place on another floor raises the alpha to 0.7 but does not switch the map:
        // the fragment's floor argument stays the same.
        fragment.mPlacesModule.onPlaceEnter(there);
        AppRun.idle(500);
        assertEquals(0.7f, locate.getAlpha(), 0.01);
        assertEquals(shown, fragment.getArguments().getLong("fl"));

        locate.performClick();
        // A click raises the alpha to 1 and brings the map to the floor of there's POI, where the
        // dot must then be drawn.
        assertEquals(1f, locate.getAlpha(), 0.01);
        assertBlueDotAt(poiOf(there));

        // Once following, a later place entry moves the dot to the shown floor's POI without
        // another click.
        fragment.mPlacesModule.onPlaceEnter(here);
        assertBlueDotAt(poiOf(here));
    }

    @Test
    public void aMapLeftForAnotherFloorsMapKeepsItsFloor() {
        MapFragment fragment = (MapFragment) AppRun.current(activity);
        long shown = fragment.getArguments().getLong("fl");
        Poi there = poiOf(placeWithPoiOnFloor(shown, false));
        // Opens a map for that POI and its floor through MainActivity.onInteraction, then waits
        // until a different fragment is current and resumed.
        activity.onInteraction(MapFragment.createUri(there.getFloorId(), there.getId(), -1, -1, false));
        AppRun.waitUntil(() -> AppRun.current(activity) != fragment && AppRun.current(activity).isResumed(), 20_000);
        // Back leads to a map screen again, and map() waits for it to be ready.
        activity.onBackPressed();
        map();

        long here = placeWithPoiOnFloor(shown, true);
        // The entry goes through the first fragment's places module. The dot must appear on the
        // original floor, not on the floor of the map opened in between.
        fragment.mPlacesModule.onPlaceEnter(here);
        assertBlueDotAt(poiOf(here));
    }

    private Poi poiOf(long placeId) {
        Realm realm = Realm.getDefaultInstance();
        // Finds the place by id, then the POI by the place's POI id. The result is null when no
        // POI has that id.
        long poiId = realm.where(Place.class).equalTo("id", placeId).findFirst().getPoiId();
        return realm.where(Poi.class).equalTo("id", poiId).findFirst();
    }

    private long placeWithPoiOnFloor(long floorId, boolean on) {
        // Scans places in the store's order and returns the first whose POI is on the floor when
        // on is true, or off it when on is false. Places without a POI are skipped.
        for (Place place : Realm.getDefaultInstance().where(Place.class).findAll()) {
            Poi poi = poiOf(place.getId());
            if (poi != null && (poi.getFloorId() == floorId) == on) return place.getId();
        }
        // Throws when the data holds no such place, failing the test here rather than at a later
        // lookup.
        throw new AssertionError("no such place");
    }

    /** The floor of the POI shows and the blue dot is drawn at it. */
    private void assertBlueDotAt(Poi poi) {
        // Polled for up to 20 s. The first check waits for the POI's floor to be on the map before
        // any drawing is inspected.
        AppRun.waitUntil(() -> {
            MapView map = map();
            if (map.getPois().stream().noneMatch(p -> p.getId() == poi.getId())) return false;
            // The POI's source coordinates are mapped to view pixels as the map stands now. A
            // fresh draw is then searched for a circle of the dot colour whose centre lies within
            // 1 px of that point.
            PointF at = map.sourceToViewCoord(poi.getXCoordinate(), poi.getYCoordinate());
            ShadowCanvas canvas = shadowOf(AppRun.draw(map));
            for (int i = 0; i < canvas.getCirclePaintHistoryCount(); i++) {
                ShadowCanvas.CirclePaintHistoryEvent c = canvas.getDrawnCircle(i);
                if (c.paint.getColor() == 0xFF419BF9 && Math.abs(c.centerX - at.x) < 1 && Math.abs(c.centerY - at.y) < 1) return true;
            }
            return false;
        }, 20_000);
    }

    /** Marks a POI reached in the store, as PlaceNotificationsModule does when its place is entered. */
    private static void reach(long poiId) {
        Realm realm = Realm.getDefaultInstance();
        Poi poi = realm.where(Poi.class).equalTo("id", poiId).findFirst();
        // The POI is fetched first, and its reached flag is changed only inside a transaction on
        // the default Realm.
        realm.beginTransaction();
        poi.setReached(true);
        realm.commitTransaction();
    }

    /** The map of the map screen once its image is ready and its intro animation is over. */
    private MapView map() {
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof MapFragment && AppRun.current(activity).isResumed(), 20_000);
        AppRun.closeOverlays(activity);
        MapView map = ((MapFragment) AppRun.current(activity)).mMap;
        // A width above zero, a non-null draw and isReady are all required before any frame is
        // trusted.
        AppRun.waitUntil(() -> map.getWidth() > 0 && AppRun.draw(map) != null && map.isReady(), 20_000);
        // Then ten rounds of 250 ms idle plus a draw, 2.5 s of frames in all, let the intro
        // animation finish before the map is returned.
        for (int i = 0; i < 10; i++) {
            AppRun.idle(250);
            AppRun.draw(map);
        }
        return map;
    }

    /** A user's tap at the POI's place on the screen. */
    private void tap(Poi poi) {
        MapView map = map();
        PointF at = map.sourceToViewCoord(poi.getXCoordinate(), poi.getYCoordinate());
        // The tap point must lie within the view's bounds, or the touch could not reach the POI.
        assertTrue(at.x >= 0 && at.x < map.getWidth() && at.y >= 0 && at.y < map.getHeight());
        long time = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart, with no move between them, make a tap.
        // The 300 ms idle after it lets the app react.
        map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        AppRun.idle(300);
    }

    /** The undiscovered POI shapes drawn, each filled with the inactive colour. */
    private int undiscoveredDrawn(Canvas canvas) {
        int inactive = activity.getResources().getColor(R.color.inactive_poi_background), count = 0;
        // Counts each path in the canvas's paint history whose colour equals the inactive POI
        // colour. Paths of any other colour are not counted.
        for (int i = 0; i < shadowOf(canvas).getPathPaintHistoryCount(); i++)
            if (shadowOf(canvas).getDrawnPathPaint(i).getColor() == inactive) count++;
        return count;
    }

    private List<String> highlightedRowTexts(View view) {
        List<String> out = new ArrayList<>();
        int highlight = activity.getResources().getColor(R.color.guide_poi_highlight);
        // Takes the texts of any view whose background is a ColorDrawable of the highlight colour,
        // then walks into the children of any ViewGroup.
        if (view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getColor() == highlight)
            out.addAll(AppRun.texts(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(highlightedRowTexts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
