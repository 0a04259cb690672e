// Stand-in for AndEngine's Music: a track whose playing and looping are kept as state; nothing is
// heard, so it plays until paused.
package org.anddev.andengine.audio.music;

public class Music {

	private volatile boolean mPlaying;
	private boolean mLooping;

	public boolean isPlaying() {
		return this.mPlaying;
	}

	/** Starts, or resumes after pause(). */
	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void setLooping(boolean pLooping) {
		this.mLooping = pLooping;
	}
}
