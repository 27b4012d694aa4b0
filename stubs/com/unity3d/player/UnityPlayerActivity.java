package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player activity, not Unity itself: a plain Activity, so that
 * MainActivity runs without the engine. The game's scripts call MainActivity's public methods.
 */
public class UnityPlayerActivity extends Activity {
}
