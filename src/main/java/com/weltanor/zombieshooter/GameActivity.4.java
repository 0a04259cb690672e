package com.weltanor.zombieshooter;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegionFactory;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Main game activity. It loads its own graphics and audio, takes scene touches, and receives ad
 * callbacks.
 */
public class GameActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, AdColonyAdListener,
		AdColonyAdAvailabilityListener, AdColonyV4VCListener,
		InterstitialAdListener {

	PixelPerfectTiledTextureRegion batReg;
	PixelPerfectTiledTextureRegion batReg1;
	private Music bgMusic;
	private Sound bonusGunSound;
	private Sound bonusLifeSound;
	private Sound btnClick;
	PixelPerfectTiledTextureRegion bubbleReg;
	PixelPerfectTiledTextureRegion coinReg;
	private Sound coinSound;
	PixelPerfectTiledTextureRegion cowBoyReg;
	PixelPerfectTiledTextureRegion cowBoyReg1;
	PixelPerfectTiledTextureRegion cowBoyReg2;
	PixelPerfectTiledTextureRegion cowBoyReg3;
	private Sound crowDeathSound;
	private Music crowMusic;
	PixelPerfectTiledTextureRegion dogReg;
	PixelPerfectTiledTextureRegion dogReg1;
	private Sound enemyDeathSound;
	PixelPerfectTiledTextureRegion fireBallReg;
	private Sound gameOverSound;
	private Sound heroJumpFinish;
	private Sound heroJumpStart;
	PixelPerfectTiledTextureRegion hitCowboyReg;
	PixelPerfectTiledTextureRegion hitLadyReg;
	PixelPerfectTiledTextureRegion hitRamboReg;
	private Sound hitSound;
	PixelPerfectTiledTextureRegion ladyReg;
	PixelPerfectTiledTextureRegion ladyReg1;
	PixelPerfectTiledTextureRegion ladyReg2;
	PixelPerfectTiledTextureRegion ladyReg3;
	private Sound playSound;
	PixelPerfectTiledTextureRegion powerReg;
	PixelPerfectTiledTextureRegion powerReg1;
	PixelPerfectTiledTextureRegion powerReg2;
	PixelPerfectTiledTextureRegion ramboReg;
	PixelPerfectTiledTextureRegion ramboReg1;
	PixelPerfectTiledTextureRegion ramboReg2;
	PixelPerfectTiledTextureRegion ramboReg3;
	private Sound shootSound;
	private Sound shootSound1;
	private Sound shootSound2;
	private Sound shootSound3;
	PixelPerfectTiledTextureRegion spiderReg;
	PixelPerfectTiledTextureRegion spikeReg;
	PixelPerfectTiledTextureRegion spikeReg1;
	private Texture texBubble;
	private Texture texBubblePower;
	private Texture texFireBall;
	private Texture texLife;
	private Texture texPower;
	PixelPerfectTiledTextureRegion zombieReg;
	PixelPerfectTiledTextureRegion zombieReg01;
	PixelPerfectTiledTextureRegion zombieReg02;
	PixelPerfectTiledTextureRegion zombieReg03;
	PixelPerfectTiledTextureRegion zombieReg1;
	PixelPerfectTiledTextureRegion zombieReg11;
	PixelPerfectTiledTextureRegion zombieReg12;
	PixelPerfectTiledTextureRegion zombieReg13;
	PixelPerfectTiledTextureRegion zombieReg2;
	PixelPerfectTiledTextureRegion zombieReg21;
	PixelPerfectTiledTextureRegion zombieReg22;
	PixelPerfectTiledTextureRegion zombieReg23;
	PixelPerfectTiledTextureRegion zombieReg3;
	PixelPerfectTiledTextureRegion zombieReg31;
	PixelPerfectTiledTextureRegion zombieReg32;
	PixelPerfectTiledTextureRegion zombieReg33;
	PixelPerfectTiledTextureRegion zombieReg4;
	PixelPerfectTiledTextureRegion zombieReg41;
	PixelPerfectTiledTextureRegion zombieReg42;
	PixelPerfectTiledTextureRegion zombieReg43;
	PixelPerfectTiledTextureRegion zombieReg5;
	PixelPerfectTiledTextureRegion zombieReg51;
	PixelPerfectTiledTextureRegion zombieReg52;
	PixelPerfectTiledTextureRegion zombieReg53;
	/**
	 * These arrays are filled by index up to bulletSprite.length, so they need to be allocated
	 * before loadPixelImages runs.
	 */
	PixelPerfectTiledTextureRegion[] fireReg;
	PixelPerfectTiledTextureRegion[] fireReg1;
	PixelPerfectTiledTextureRegion[] fireReg2;
	PixelPerfectTiledTextureRegion[] fireReg3;
	/**
	 * Its length sets how many bullet regions of each kind are created.
	 */
	PixelPerfectAnimatedSprite[] bulletSprite;

	/**
	 * Builds every tiled region and then uploads the textures. It needs mEngine to be set. Regions
	 * must be created before loadTextures so their images are included in the upload.
	 */
	public void loadPixelImages() {

		// The base path is static and applies to every later createTiledFromAsset call, so the
		// asset names below resolve under gfx/pixel/.
		PixelPerfectTextureRegionFactory.setAssetBasePath("gfx/pixel/");

		// Create the textures that hold the image regions
		Texture mTexture = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture1 = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture2 = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture3 = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture4 = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture5 = new Texture(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture6 = new Texture(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture7 = new Texture(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture8 = new Texture(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture9 = new Texture(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture10 = new Texture(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mTexture11 = new Texture(1024, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture zTexture = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture zTexture1 = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture zTexture2 = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture zTexture3 = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture sTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture gTexture = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture fTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture fTexture1 = new Texture(1024, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture fTexture2 = new Texture(512, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture fTexture3 = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture bTexture = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture bTexture1 = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture cTexture = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture hitTexture = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture hitTexture1 = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture hitTexture2 = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture spiderTexture = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// These textures are fields, unlike the local ones above, so they stay reachable after
		// this method returns.
		texFireBall = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		texPower = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		texLife = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		texBubble = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		texBubblePower = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The last two arguments are columns and rows of equal tiles. For example, a
		// 1000-pixel-wide sheet split 10 by 1 gives 100-pixel frames, and frame indices run 0 to
		// 9.
		ladyReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture, this, "c01.png", 0, 0, 10, 1);
		cowBoyReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture1, this, "c02.png", 0, 0, 10, 1);
		ramboReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture2, this, "c03.png", 0, 0, 10, 1);

		ladyReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture3, this, "c04.png", 0, 0, 10, 1);
		cowBoyReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture4, this, "c05.png", 0, 0, 10, 1);
		// Sheets split 5 by 2 hold ten frames in two rows, so they sit in the 256-pixel-high
		// textures.
		ramboReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture5, this, "c06.png", 0, 0, 5, 2);

		ladyReg2 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture6, this, "c07.png", 0, 0, 10, 1);
		cowBoyReg2 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture7, this, "c08.png", 0, 0, 10, 1);
		ramboReg2 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture8, this, "c09.png", 0, 0, 5, 2);

		ladyReg3 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture9, this, "c10.png", 0, 0, 10, 1);
		cowBoyReg3 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture10, this, "c11.png", 0, 0, 5, 2);
		ramboReg3 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				mTexture11, this, "c12.png", 0, 0, 5, 2);

		hitLadyReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				hitTexture, this, "hit01.png", 0, 0, 4, 1);
		hitCowboyReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				hitTexture1, this, "hit02.png", 0, 0, 4, 1);
		hitRamboReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				hitTexture2, this, "hit03.png", 0, 0, 4, 1);

		// Two regions over the same spike image in one texture give two sprites independent frame
		// state.
		spikeReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				sTexture, this, "spike.png", 0, 0, 1, 1);

		spikeReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				sTexture, this, "spike.png", 0, 0, 1, 1);

		// The six regions for each zombie sheet are built over one texture at 0,0. They share
		// pixels but hold separate frame state, so several zombies can animate out of step.
		zombieReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture, this, "z01.png", 0, 0, 11, 1);
		zombieReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture, this, "z01.png", 0, 0, 11, 1);
		zombieReg2 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture, this, "z01.png", 0, 0, 11, 1);
		zombieReg3 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture, this, "z01.png", 0, 0, 11, 1);
		zombieReg4 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture, this, "z01.png", 0, 0, 11, 1);
		zombieReg5 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture, this, "z01.png", 0, 0, 11, 1);

		zombieReg01 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture1, this, "z02.png", 0, 0, 11, 1);
		zombieReg11 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture1, this, "z02.png", 0, 0, 11, 1);
		zombieReg21 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture1, this, "z02.png", 0, 0, 11, 1);
		zombieReg31 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture1, this, "z02.png", 0, 0, 11, 1);
		zombieReg41 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture1, this, "z02.png", 0, 0, 11, 1);
		zombieReg51 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture1, this, "z02.png", 0, 0, 11, 1);

		zombieReg02 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture2, this, "z03.png", 0, 0, 6, 1);
		zombieReg12 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture2, this, "z03.png", 0, 0, 6, 1);
		zombieReg22 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture2, this, "z03.png", 0, 0, 6, 1);
		zombieReg32 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture2, this, "z03.png", 0, 0, 6, 1);
		zombieReg42 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture2, this, "z03.png", 0, 0, 6, 1);
		zombieReg52 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture2, this, "z03.png", 0, 0, 6, 1);

		zombieReg03 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture3, this, "z04.png", 0, 0, 8, 1);
		zombieReg13 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture3, this, "z04.png", 0, 0, 8, 1);

		zombieReg23 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture3, this, "z04.png", 0, 0, 8, 1);
		zombieReg33 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture3, this, "z04.png", 0, 0, 8, 1);
		zombieReg43 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture3, this, "z04.png", 0, 0, 8, 1);
		zombieReg53 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				zTexture3, this, "z04.png", 0, 0, 8, 1);

		// Every fireReg array must already be allocated with at least bulletSprite.length slots,
		// or this loop throws. Each pass makes new region objects over the same pixels at 0,0, so
		// each bullet sprite keeps its own current frame without using more texture space.
		for (int i = 0; i < bulletSprite.length; i++) {
			fireReg[i] = PixelPerfectTextureRegionFactory.createTiledFromAsset(
					fTexture, this, "b01.png", 0, 0, 2, 3);
			fireReg1[i] = PixelPerfectTextureRegionFactory
					.createTiledFromAsset(fTexture1, this, "b03.png", 0, 0, 3,
							1);
			fireReg2[i] = PixelPerfectTextureRegionFactory
					.createTiledFromAsset(fTexture2, this, "b02.png", 0, 0, 3,
							1);
			fireReg3[i] = PixelPerfectTextureRegionFactory
					.createTiledFromAsset(fTexture3, this, "b04.png", 0, 0, 1,
							3);

		}

		fireBallReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				texFireBall, this, "fireball.png", 0, 0, 5, 1);

		spiderReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				spiderTexture, this, "spider.png", 0, 0, 2, 1);

		// Both dog regions share gTexture at the same spot.
		dogReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				gTexture, this, "dog.png", 0, 0, 5, 1);
		dogReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				gTexture, this, "dog.png", 0, 0, 5, 1);

		// The two crow regions use separate textures rather than one shared texture.
		batReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				bTexture, this, "crow.png", 0, 0, 8, 1);
		batReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				bTexture1, this, "crow.png", 0, 0, 8, 1);

		coinReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				cTexture, this, "coin.png", 0, 0, 8, 1);

		powerReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				texPower, this, "power.png", 0, 0, 2, 1);

		powerReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				texLife, this, "life.png", 0, 0, 2, 1);

		powerReg2 = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				texBubblePower, this, "bubblePower.png", 0, 0, 2, 1);

		bubbleReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(
				texBubble, this, "bubble.png", 0, 0, 2, 2);

		// Load the texture to memory
		mEngine.getTextureManager().loadTextures(mTexture, mTexture1, mTexture2,
				mTexture3, mTexture4, mTexture5, mTexture6, mTexture7,
				mTexture8, mTexture9, mTexture10, mTexture11, hitTexture,
				hitTexture1, hitTexture2, zTexture, zTexture1, zTexture2,
				zTexture3, gTexture, fTexture, fTexture1, fTexture2, fTexture3,
				bTexture, bTexture1, texFireBall, cTexture, texLife,
				texBubblePower, texBubble, sTexture, texPower, spiderTexture);

	}

	/**
	 * Loads all music and sound effects from gfx/sound/ into the engine's managers.
	 */
	public void loadSounds() {

		// Both factories keep their own static base path, so each one is set separately before
		// loading.
		MusicFactory.setAssetBasePath("gfx/sound/");
		SoundFactory.setAssetBasePath("gfx/sound/");
		// In AndEngine, getSoundManager and getMusicManager throw IllegalStateException when sound
		// or music is not enabled in the engine options. A failure at any step leaves that field
		// and every later one null, and the method still returns normally.
		try {
			bgMusic = MusicFactory
					.createMusicFromAsset(mEngine.getMusicManager(), this,
							"Bckground music.ogg");
			// Background music repeats until it is stopped.
			bgMusic.setLooping(true);

			crowMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),
					this, "crow_appeare.mp3");
			// The crow sound is also looping music rather than a one-shot Sound, so it plays until
			// stopped.
			crowMusic.setLooping(true);

			gameOverSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "game_over.mp3");

			shootSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "shoot.mp3");
			shootSound1 = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "weapon_shot_1.mp3");
			shootSound2 = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "weapon_shot_2.mp3");
			shootSound3 = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "weapon_shot_3.mp3");
			hitSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "hero_hit.mp3");

			btnClick = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "gui_button_click.mp3");

			enemyDeathSound = SoundFactory.createSoundFromAsset(
					getSoundManager(), this, "enemy_death_1-2.mp3");
			playSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "gui_button_play.mp3");

			coinSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "coin_collect.mp3");

			crowDeathSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "crow_death.mp3");

			heroJumpStart = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "hero_jump_start.mp3");

			heroJumpFinish = SoundFactory.createSoundFromAsset(
					getSoundManager(), this, "hero_jump_finish.mp3");

			bonusGunSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "bonus_collect_gun.mp3");

			bonusLifeSound = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "bonus_life.mp3");

			// Volume changes only take effect once the loads above have succeeded, because an
			// earlier exception skips these lines.
			gameOverSound.setVolume(1.5f);
			shootSound.setVolume(.6f);

		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}

	}

}
