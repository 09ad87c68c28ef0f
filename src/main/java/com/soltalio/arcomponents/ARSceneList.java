package com.soltalio.arcomponents;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okio.BufferedSource;
import okio.Okio;

/**
 * The AR scenes the module knows, with the instruction screen of each, read once from the asset
 * arScenes.json: an object keyed by scene string whose values hold the instruction keys (type,
 * background, headerLocId, bodyLocId, line1..line3).
 */
public class ARSceneList {
    public static final String SCENES_ASSET = "arScenes.json";

    /**
     * The scenes; toString() is the scene string passed to the scene engine, fromString its inverse.
     */
    public enum SceneID {
        SCENE_SEAT,
        SCENE_SHIP;

        /**
         * Returns the scene with this scene string, or null for an unknown one.
         */
        public static SceneID fromString(String scene) {
            // A null or unknown scene string matches nothing and gives null.
            for (SceneID id : values()) {
                if (id.toString().equals(scene)) {
                    return id;
                }
            }
            return null;
        }
    }

    public static class ARSceneInfo {
        private final Map<String, String> mSceneInstructions;

        ARSceneInfo(Map<String, String> sceneInstructions) {
            mSceneInstructions = sceneInstructions;
        }

        public Map<String, String> getSceneInstructions() {
            return mSceneInstructions;
        }
    }

    private static ARSceneList sInstance;

    private final Map<SceneID, ARSceneInfo> mScenes = new EnumMap<>(SceneID.class);

    /**
     * Synchronized so two first calls from different threads still build a single instance.
     */
    public static synchronized ARSceneList getInstance(Context context) {
        if (sInstance == null) {
            // Only the application context is kept, so the static instance holds no activity.
            sInstance = new ARSceneList(context.getApplicationContext());
        }
        return sInstance;
    }

    private ARSceneList(Context context) {
        try {
            JSONObject scenes = new JSONObject(readAsset(context, SCENES_ASSET));
            for (Iterator<String> names = scenes.keys(); names.hasNext(); ) {
                String name = names.next();
                SceneID id = SceneID.fromString(name);
                // File keys with no SceneID are skipped, and a SceneID missing from the file has
                // no entry, so lookups in Get() can return null.
                if (id == null) {
                    continue;
                }
                // A scene value that is not an object throws JSONException, which fails the whole
                // load.
                JSONObject instructions = scenes.getJSONObject(name);
                Map<String, String> values = new HashMap<>();
                for (Iterator<String> keys = instructions.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, instructions.getString(key));
                }
                mScenes.put(id, new ARSceneInfo(values));
            }
        } catch (IOException | JSONException e) {
            // A missing or malformed asset makes getInstance throw, and sInstance stays null, so
            // the next call tries again.
            throw new IllegalStateException("Cannot read " + SCENES_ASSET, e);
        }
    }

    /**
     * Returns the live map in enum order, not a copy; changing it changes the shared instance.
     */
    public Map<SceneID, ARSceneInfo> Get() {
        return mScenes;
    }

    private static String readAsset(Context context, String name) throws IOException {
        // try-with-resources closes the asset stream even when reading fails; the text is read as
        // UTF-8.
        try (BufferedSource source = Okio.buffer(Okio.source(context.getAssets().open(name)))) {
            return source.readUtf8();
        }
    }
}
