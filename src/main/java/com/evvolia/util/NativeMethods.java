package com.evvolia.util;

/**
 * The native game's entry points: Java answers the game through these.
 */
public class NativeMethods {
	public static native void NativeMxPlayGameMessageEnd(String message);
	public static native void NativeSetSoundResume();
	public static native void NativeSetPause();
	public static native void NativeContinueGame(boolean isContinue, boolean bFlag);
	public static native void NativeGoEnd();
}
