/*
 * Shows the instructions screen for the AR scene named in the "scene" extra. It picks a layout by
 * the scene's instruction type and fills the background image, header, body and up to three
 * numbered lines from the scene's instruction map. The start button makes sure camera permission
 * is granted, then launches either SeatActivity for the seat scene or UnityPlayerActivity with the
 * scene name, both under UNITY_REQUEST_ID. onActivityResult passes the child's AR_SCENE_EVENT back
 * to this screen's caller and finishes. The close and settings buttons finish at once with a
 * cancelled or settings event. attachBaseContext wraps the context with Calligraphy for font
 * handling.
 */
package com.soltalio.arcomponents;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.io.Closeables;

import java.io.IOException;
import java.io.InputStream;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ARInstructionsActivity extends CustomLocaleActivity implements View.OnClickListener {
    public static final String TAG = "ARInstructionsActivity";
    TextView mHeaderLabel;
    TextView mBodyLabel;
    LinearLayout mInstructionViewContainer;
    Button mStartButton;
    TextView mTitleLabel;
    ImageButton mSettingsButton;
    /**
     * Holds the raw scene name; it is null only when the extra is missing, and then onCreate
     * finishes before building any layout. onClick checks it before launching a child screen.
     */
    String mRequestedScene = null;
    /**
     * Compared against SCENE_SEAT to choose which child screen the start button opens.
     */
    ARSceneList.SceneID mInstructionScene;
    /**
     * One request code is shared by both child screens; onActivityResult matches on it.
     */
    int UNITY_REQUEST_ID = 7;
    /**
     * Set on the first start tap made without permission. While it is true and permission is still
     * missing, further start taps match no branch in onClick; the cancel button clears it.
     */
    boolean mAskedCameraPermissions = false;
    /**
     * Read once in configureInstructions to make the title label visible or invisible.
     */
    boolean mShowTopBarTitle;
    ImageButton mCloseButton;
    ImageView mBackgroundImageView;

    // views for up to three instruction lines
    LinearLayout[] mAllInstructionLineViews = new LinearLayout[3];
    /**
     * Index i holds the views for instruction line i + 1, filled in onCreate from the three sets
     * of ids.
     */
    TextView[] mAllInstructionLineLabels = new TextView[3];
    TextView[] mAllInstructionNumberLabels = new TextView[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen and no-title are set before super.onCreate and setContentView so they apply
        // to the first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Get the requested Experience parameter
        if (getIntent().hasExtra("scene")) {
            mRequestedScene = getIntent().getExtras().getString("scene");
            mInstructionScene = ARSceneList.SceneID.fromString(mRequestedScene);
        } else {
            // this means Unity sent an invalid request.
            // Drop it on the ground
            Intent resultData = new Intent();
            resultData.putExtra(getString(R.string.AR_SCENE_EVENT), getString(R.string.AR_SCENE_EVENT_CANCELLED));
            setResult(RESULT_OK, resultData);
            finish();
            // finish does not end onCreate by itself, so this return keeps the code below from
            // running without a scene.
            return;
        }

        ARSceneList sceneList = ARSceneList.getInstance(this);
        ARSceneList.ARSceneInfo scene = sceneList.Get().get(mInstructionScene);

        // different layouts for different instruction screens
        String instructionType = scene.getSceneInstructions().get("type");
        if (instructionType.equals("ar")) {
            setContentView(R.layout.activity_arinstructions);
        } else {
            setContentView(R.layout.activity_noarinstructions);
        }

        mBackgroundImageView = (ImageView) findViewById(R.id.ar_instr_background_image);
        mCloseButton = (ImageButton) findViewById(R.id.ar_cancel_btn);
        mTitleLabel = (TextView) findViewById(R.id.ar_instr_title);
        mSettingsButton = (ImageButton) findViewById(R.id.ar_settings_btn);
        mHeaderLabel = (TextView) findViewById(R.id.ar_instr_header);
        mBodyLabel = (TextView) findViewById(R.id.ar_instr_body);
        mInstructionViewContainer = (LinearLayout)findViewById(R.id.ar_instr_view_container);
        mAllInstructionLineViews[0] = (LinearLayout) findViewById(R.id.ar_instr_line_view_1);
        mAllInstructionLineViews[1] = (LinearLayout) findViewById(R.id.ar_instr_line_view_2);
        mAllInstructionLineViews[2] = (LinearLayout) findViewById(R.id.ar_instr_line_view_3);
        mAllInstructionLineLabels[0] = (TextView) findViewById(R.id.ar_instr_line_text_1);
        mAllInstructionLineLabels[1] = (TextView) findViewById(R.id.ar_instr_line_text_2);
        mAllInstructionLineLabels[2] = (TextView) findViewById(R.id.ar_instr_line_text_3);
        mAllInstructionNumberLabels[0] = (TextView) findViewById(R.id.ar_instr_line_number_1);
        mAllInstructionNumberLabels[1] = (TextView) findViewById(R.id.ar_instr_line_number_2);
        mAllInstructionNumberLabels[2] = (TextView) findViewById(R.id.ar_instr_line_number_3);
        mStartButton = (Button) findViewById(R.id.ar_start_btn);

        // set fonts on all text objects
        UnityNativeScreenManager.configureTextViewFont(this, mTitleLabel, getResources().getString(R.string.BlackItalic), Color.WHITE);
        UnityNativeScreenManager.configureTextViewFont(this, mHeaderLabel, getResources().getString(R.string.BlackItalic), Color.WHITE);
        UnityNativeScreenManager.configureTextViewFont(this, mBodyLabel, getResources().getString(R.string.Roman), Color.WHITE);

        int yellow = ContextCompat.getColor(this, R.color.yellow);
        // handle the big numbers:
        for(int i=0; i < 3; i++){
            // Number labels get black text and line labels yellow text, each in the Roman font.
            UnityNativeScreenManager.configureTextViewFont(this, mAllInstructionNumberLabels[i], getResources().getString(R.string.Roman), Color.BLACK);
            UnityNativeScreenManager.configureTextViewFont(this, mAllInstructionLineLabels[i], getResources().getString(R.string.Roman), yellow);
        }
        UnityNativeScreenManager.configureTextViewFont(this, mStartButton, getResources().getString(R.string.BoldItalic), ContextCompat.getColor(this, R.color.purple));

        // configure the UI objects fields
        mTitleLabel.setText(getString(R.string.ar_strings_notification));
        mStartButton.setText(getString(R.string.ar_strings_start));
        mStartButton.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);
        mSettingsButton.setOnClickListener(this);

        // Only the presence of the extra is checked; its value is ignored.
        if (getIntent().hasExtra("hidebartitle")) {
            mShowTopBarTitle = false;
        }

        // Runs after all views are found and styled, since it sets their texts and visibility.
        configureInstructions(scene);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void configureInstructions(ARSceneList.ARSceneInfo scene) {
        // The title label uses INVISIBLE rather than GONE, so it keeps its space in the layout.
        mTitleLabel.setVisibility( (mShowTopBarTitle)?View.VISIBLE:View.INVISIBLE);

        String background = scene.getSceneInstructions().get("background");
        String headerLocId = scene.getSceneInstructions().get("headerLocId");
        String bodyLocId = scene.getSceneInstructions().get("bodyLocId");
        InputStream inputStream = null;
        try {
            // The background is loaded from assets at instructionBackgrounds/<name>.jpg. If that
            // asset is missing, the screen has no background; the texts are set all the same.
            inputStream = getAssets().open("instructionBackgrounds/" + background + ".jpg");
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        Drawable drawable = Drawable.createFromStream(inputStream, null);
        mBackgroundImageView.setImageDrawable(drawable);
        // Guava's closeQuietly accepts a null stream and swallows close errors, so this is safe
        // after a failed open.
        Closeables.closeQuietly(inputStream);

        mHeaderLabel.setText(UnityNativeScreenManager.tryGetResource(headerLocId, this));
        mBodyLabel.setText(UnityNativeScreenManager.tryGetResource(bodyLocId, this));

        for(int i=0; i<3; i++){
            // set values in the labels
            String lineLocId = scene.getSceneInstructions().get("line" + (i+1));
            if (lineLocId != null) {
                mAllInstructionLineLabels[i].setText(UnityNativeScreenManager.tryGetResource(lineLocId, this));
                // show views
                mAllInstructionLineViews[i].setVisibility(View.VISIBLE);
            } else {
                // hide views
                mAllInstructionLineViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Log.d("STuff", "On click");
        // Branches are tested in order: start without permission (first tap only), start with
        // permission, cancel, settings.
        if (v.getId() == R.id.ar_start_btn &&
                mRequestedScene != null &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
                !mAskedCameraPermissions) {
            //If you want to show camera , it checks for the camera permission
            Log.i(TAG, "Show camera button pressed. Checking permission.");
            mAskedCameraPermissions = true;
            requestCameraPermission();
        } else if (v.getId() == R.id.ar_start_btn &&
                mRequestedScene != null &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // in case of seat activity we launch text recognizer
            if(mInstructionScene== ARSceneList.SceneID.SCENE_SEAT){

                Intent gotoTxtRecoIntent = new Intent(this, SeatActivity.class);
                startActivityForResult(gotoTxtRecoIntent, UNITY_REQUEST_ID);

            } else {
                Log.i(TAG, "CAMERA permission has already been granted. Displaying camera preview.");
                Intent gotoUnityIntent = new Intent(this, UnityPlayerActivity.class);
                gotoUnityIntent.putExtra("scene", mRequestedScene);
                startActivityForResult(gotoUnityIntent, UNITY_REQUEST_ID);
            }
        } else if (v.getId() == R.id.ar_cancel_btn) {
            // Clearing the flag lets a later start tap ask again.
            mAskedCameraPermissions = false;
            Intent resultData = new Intent();
            resultData.putExtra(getString(R.string.AR_SCENE_EVENT), getString(R.string.AR_SCENE_EVENT_CANCELLED));
            setResult(RESULT_OK, resultData);
            finish();
        } else if (v.getId() == R.id.ar_settings_btn) {
            // tell the caller to open the settings
            Intent resultData = new Intent();
            resultData.putExtra(getString(R.string.AR_SCENE_EVENT), getString(R.string.AR_SCENE_EVENT_SETTINGS));
            setResult(RESULT_OK, resultData);
            finish();
        }
    }

    /**
     * Id to identify a camera permission request.
     */
    private static final int REQUEST_CAMERA = 0;

    /**
     * Requests the Camera permission.
     * If the permission has been denied previously, a SnackBar will prompt the user to grant the
     * permission, otherwise it is requested directly.
     */
    private void requestCameraPermission() {
        Log.i(TAG, "CAMERA permission has NOT been granted. Requesting permission.");

        // When the platform says a rationale should be shown, the request waits until the user
        // taps OK on the snackbar.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            Log.i(TAG, "Displaying camera permission rationale to provide additional context.");
            Snackbar.make(mInstructionViewContainer, "Camera permission is needed to show the camera preview",
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCompat.requestPermissions(ARInstructionsActivity.this, new String[]{Manifest.permission.CAMERA},
                                    REQUEST_CAMERA);
                        }
                    })
                    .show();
        } else {
            // Camera permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only CAMERA is requested, so exactly one result is expected; an empty array, as from an
        // interrupted request, falls into the denial branch.
        if (requestCode == REQUEST_CAMERA) {
            Log.i(TAG, "Received response for Camera permission request.");
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // if this is for txt recognition , we launch the text recognizer
                if(mInstructionScene == ARSceneList.SceneID.SCENE_SEAT){

                    Intent gotoTxtRecoIntent = new Intent(this, SeatActivity.class);
                    startActivityForResult(gotoTxtRecoIntent, UNITY_REQUEST_ID);

                } else {
                    Log.i(TAG, "CAMERA permission has already been granted. Displaying camera preview.");
                    Intent gotoUnityIntent = new Intent(this, UnityPlayerActivity.class);
                    gotoUnityIntent.putExtra("scene", mRequestedScene);
                    startActivityForResult(gotoUnityIntent, UNITY_REQUEST_ID);
                }
            } else {
                // No rationale after a denial means the system will not show the dialog again.
                // This snackbar's OK only dismisses it, and later start taps are ignored while
                // mAskedCameraPermissions stays true.
                if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) == false) {
                    Log.d("PERMISSIONS", "never again");
                    Log.i(TAG, "CAMERA permission should be granted.");
                    Snackbar.make(mInstructionViewContainer, "Camera permission should be granted to play with the app",
                            Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .show();
                } else {
                    Log.d("PERMISSIONS", "not granted");
                    Log.i(TAG, "CAMERA permission was NOT granted.");
                    // in this case we ask again
                    Snackbar.make(mInstructionViewContainer, "Camera permissions are not yet granted",
                            Snackbar.LENGTH_SHORT)
                            .setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestCameraPermission();
                                }
                            })
                            .show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK the child's event string is forwarded. Otherwise no result is set, so the
        // caller receives the default RESULT_CANCELED.
        if (requestCode == UNITY_REQUEST_ID) {
            if (resultCode == RESULT_OK) {
                String arSceneEvent = data.getStringExtra(getString(R.string.AR_SCENE_EVENT));

                Intent resultData = new Intent();
                resultData.putExtra(getString(R.string.AR_SCENE_EVENT), arSceneEvent);
                setResult(RESULT_OK, resultData);
            }
            // This screen finishes in both cases, so leaving the child screen also closes the
            // instructions.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapper lets Calligraphy apply custom fonts to the views inflated in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
