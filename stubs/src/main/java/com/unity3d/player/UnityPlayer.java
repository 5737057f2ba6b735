package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's UnityPlayer: prints each message the game would receive.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Only prints; the real call invokes that method on the game object.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("Unity <- " + gameObject + "." + method + "(" + message + ")");
    }
}
