package fwfm.app.utils;

import android.graphics.Path;

import java.util.Arrays;
import java.util.List;

/**
 * Closed polygon paths for the map's POI and treasure hunt markers.
 */
public final class NGonPathHelper {

    private NGonPathHelper() {
    }

    /**
     * Joins the points in order into a closed path, scaled to a width x height box whose top
     * left corner is at 0,0.
     */
    public static Path createNGonPath(List<NGonPathPoint> points, float width, float height) {
        Path path = new Path();
        // An empty list gives a path with nothing to draw.
        for (int i = 0; i < points.size(); i++) {
            float x = points.get(i).x * width;
            float y = points.get(i).y * height;
            // The first corner starts the figure; every later corner adds an edge.
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // Closing adds the edge from the last corner back to the first.
        path.close();
        return path;
    }

    /**
     * A corner of a polygon, as a fraction of the width and height of its box.
     */
    public static class NGonPathPoint {
        public final float x;
        public final float y;

        /**
         * Coordinates are fractions of the box, normally from 0 to 1; they are fixed once built.
         */
        public NGonPathPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        /**
         * A regular pentagon standing on its base, with one corner on top.
         */
        public static List<NGonPathPoint> createPentagonPath() {
            // In a 100 x 100 box, the side corners sit 38.2 from the top and the base runs from
            // 19.1 to 80.9.
            return Arrays.asList(
                    new NGonPathPoint(0.5f, 0f),
                    new NGonPathPoint(1f, 0.382f),
                    new NGonPathPoint(0.809f, 1f),
                    new NGonPathPoint(0.191f, 1f),
                    new NGonPathPoint(0f, 0.382f));
        }

        /**
         * A regular hexagon with corners on top and bottom, the treasure hunt marker.
         */
        public static List<NGonPathPoint> createThHexagonPath() {
            // The hexagon is regular only when the width is about 0.866 of the height, as with 26
            // x 30 dp. A new list is built on every call.
            return Arrays.asList(
                    new NGonPathPoint(0.5f, 0f),
                    new NGonPathPoint(1f, 0.25f),
                    new NGonPathPoint(1f, 0.75f),
                    new NGonPathPoint(0.5f, 1f),
                    new NGonPathPoint(0f, 0.75f),
                    new NGonPathPoint(0f, 0.25f));
        }
    }
}
