package com.soltalio.arcomponents;

/**
 * Stand-in for the seat scene, which reads a seat number through the camera by text recognition:
 * shows the scene name and a button that leaves it, answering the AR scene event (cancelled) that
 * ARInstructionsActivity hands on to its caller.
 */
public class SeatActivity extends UnityPlayerActivity {

    @Override
    protected String sceneName() {
        return ARSceneList.SceneID.SCENE_SEAT.toString();
    }
}
