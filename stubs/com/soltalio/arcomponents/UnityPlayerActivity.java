package com.soltalio.arcomponents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Unity engine's player activity, which runs an AR scene: shows the scene named by
 * the "scene" extra and a button that leaves it, answering the AR scene event (cancelled) that
 * ARInstructionsActivity hands on to its caller.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView scene = new TextView(this);
        scene.setText(sceneName());
        layout.addView(scene);
        Button leave = new Button(this);
        leave.setText("Leave scene");
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resultData = new Intent();
                resultData.putExtra(getString(R.string.AR_SCENE_EVENT), getString(R.string.AR_SCENE_EVENT_CANCELLED));
                setResult(RESULT_OK, resultData);
                finish();
            }
        });
        layout.addView(leave);
        setContentView(layout);
    }

    protected String sceneName() {
        return getIntent().getStringExtra("scene");
    }
}
