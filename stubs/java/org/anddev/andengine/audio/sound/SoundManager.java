// Stand-in for AndEngine's SoundManager: the engine's handle that sounds are made for; no audio.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
