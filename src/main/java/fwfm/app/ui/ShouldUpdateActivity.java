package fwfm.app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import labwerk.fwfm.fwfm.R;

/**
 * Shown when the server answers 426: this version of the app is no longer supported and must be
 * updated.
 */
public class ShouldUpdateActivity extends AppCompatActivity {

    /**
     * Only sets the layout; this class holds no further logic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_should_update);
    }
}
