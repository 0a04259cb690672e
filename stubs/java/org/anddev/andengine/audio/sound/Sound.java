// Stand-in for AndEngine's Sound: a short effect, played, paused and its volume kept as state;
// nothing is heard.
package org.anddev.andengine.audio.sound;

public class Sound {

	private volatile boolean mPlaying;
	private float mVolume = 1;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	/** Clamped to 0..1. */
	public void setVolume(float pVolume) {
		this.mVolume = Math.max(0, Math.min(1, pVolume));
	}
}
