/*
 * Stand-in for the game's main screen, which the game engine runs and which is not part of this
 * code: a plain activity for MainPayment's close image to return to.
 */
package com.peneywise.chapter202;

import android.app.Activity;

public class MainActivity extends Activity {
}
