/*
 * An AppCompatActivity subclass with no members of its own; all behaviour is inherited.
 */
package fwfm.app.ui;

import android.support.v7.app.AppCompatActivity;

public class BlankActivity extends AppCompatActivity {
}
