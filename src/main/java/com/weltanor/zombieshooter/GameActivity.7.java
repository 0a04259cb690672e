package com.weltanor.zombieshooter;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.facebook.ads.InterstitialAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.List;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

public class GameActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, AdColonyAdListener,
		AdColonyAdAvailabilityListener, AdColonyV4VCListener,
		InterstitialAdListener {

	// ===========================================================
	// Fields
	// ===========================================================

	SharedPreferences myPrefs;

	public List<TiledTextureRegion> listTR;

	PixelPerfectTiledTextureRegion coinReg;

	private Font mFont;
	private Font mFont3;
	private Font mFont7;
	StrokeFont mStrokeFont;
	StrokeFont mStrokeFont5;
	StrokeFont mStrokeFont6;

	private Scene aboutScene;

	/**
	 * This is static, so together with the other static counters it is shared by every instance of
	 * this activity in the process.
	 */
	private static int distanceTravelled = 0;

	// progress Bar depending on distance travelled and total Distance.
	AnimatedSprite progressBarSprite, progressBarBg, runManSprite,
			flagSprite;

	ChangeableText aboutText, aboutTitleText, menuTotalCoinsText,
			menuBestDistanceText, aboutDescription;

	private int textLength = 100;

	// =================================================================
	// ACHIEVEMENTS
	// ==================================================================

	private Scene achievementsScene;

	/**
	 * These letters are the SharedPreferences keys for each achievement's state. Their count (21)
	 * sizes every per-row array, and it must match unlockedAchievementValues, achCoins and the
	 * achivement_0 to achivement_20 strings.
	 */
	private String achievementsList[] = { "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", };

	ChangeableText achievementTitleText, achievementDescText[],
			achievementNumberText[], achievementCoinText,
			achCoinText[] = new ChangeableText[achievementsList.length];

	/**
	 * The state per row decides the UI. 0 keeps the lock and hides the collect button. 1 shows the
	 * collect button as collectable (tile 0). Above 1 shows it as already collected (tile 1).
	 */
	int[] unlockedAchievementValues = new int[21];

	/**
	 * These are the row indices that get a progress bar. There are ten entries, matching
	 * achcurrentProgress[0..9] and Utilities.ach_Num1 to ach_Num10.
	 */
	int[] achProgressNumbers = { 3, 4, 9, 10, 11, 14, 16, 17, 19, 20 };
	/**
	 * The coin reward per row, parallel to achievementsList, and also shown as each row's coin
	 * label.
	 */
	int[] achCoins = { 50, 100, 100, 50, 100, 100, 150, 300, 100, 200, 300,
			250, 250, 200, 400, 500, 200, 500, 500, 600, 1000 };

	AnimatedSprite[] achProgressBarBgs = new AnimatedSprite[achProgressNumbers.length];
	AnimatedSprite[] achProgressBars = new AnimatedSprite[achProgressNumbers.length];

	AnimatedSprite[] achCoinButtons = new AnimatedSprite[achievementsList.length];

	AnimatedSprite[] achLockButtons = new AnimatedSprite[achievementsList.length];

	AnimatedSprite[] achCollectButtons = new AnimatedSprite[achievementsList.length];

	AnimatedSprite achievementStarSprite;

	Rectangle scrollRect;

	private static int achievementY = 110;

	public static boolean targetBool = false;

	private Sound coinSound;

	private static int playedGames = 0;
	private static int totalKilledZombies = 0;
	private static int totalSaveMeOptions = 0;
	private static int totalDistance = 0;

	private int totalCoins;
	private int coins;

	int bestDistance;

	boolean soundBool;

	private void loadAboutScene() {
		aboutScene = new Scene(1);
		final AnimatedSprite aboutbgSprite = new AnimatedSprite(0, 0,
				this.listTR.get(11).clone());

		final AnimatedSprite aboutbgSprite1 = new AnimatedSprite(0, 0,
				this.listTR.get(26).clone());

		aboutText = new ChangeableText(0, 20, this.mStrokeFont5,
				getResources().getString(R.string.about_Text), textLength);
		// Centres the text on the 720 px wide screen: x is 360 minus half its width.
		aboutText.setPosition(360 - aboutText.getWidth() / 2, 20);

		final int MAX_STRING_SIZE = getResources().getString(R.string.title_name)
				.length();
		aboutTitleText = new ChangeableText(0, 0, this.mStrokeFont6,
				getResources().getString(R.string.title_name),
				textLength);
		aboutTitleText.setPosition(360 - aboutTitleText.getWidth() / 2, 90);

		aboutDescription = new ChangeableText(80, 170, this.mStrokeFont,
				getResources().getString(R.string.about_Desc),
				HorizontalAlign.CENTER, textLength * 5);
		aboutDescription.setAlpha(0.5f);

		final TiledTextureRegion menureg = this.listTR.get(6).clone();
		final AnimatedSprite menuKey = new AnimatedSprite(720
				- (menureg.getWidth() / 2), 480 - menureg.getHeight(),
				menureg.clone()) {

					@Override
					public boolean onAreaTouched(
							TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Releasing the key acts like the hardware back key. onKeyDown is given a
						// null event here, so its back handling must not read the event.
						if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
							this.setCurrentTileIndex(0);
							onKeyDown(KeyEvent.KEYCODE_BACK, null);

						}
						if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
							this.setCurrentTileIndex(1);
							clickSound();
						}
						// Dragging restores the unpressed tile so a slide-off does not leave the
						// key highlighted.
						if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
							if (isVisible()) {
								this.setCurrentTileIndex(0);
							}
						}

						return true;
					};
				};

		if (aboutbgSprite != null)
			aboutScene.getTopLayer().addEntity(aboutbgSprite);
		if (aboutbgSprite1 != null)
			aboutScene.getTopLayer().addEntity(aboutbgSprite1);
		if (aboutText != null)
			aboutScene.getTopLayer().addEntity(aboutText);
		if (aboutTitleText != null) {
			aboutScene.getTopLayer().addEntity(aboutTitleText);
			if (aboutDescription != null)
				aboutScene.getTopLayer().addEntity(aboutDescription);
		}
		if (menuKey != null)
			aboutScene.getTopLayer().addEntity(menuKey);
		aboutScene.registerTouchArea(menuKey);
	}

	private void showAchievementProgressBarStatus() {

		float fill_width;
		float bg_width = this.listTR.get(48).getWidth();
		float[] achcurrentProgress = new float[achProgressBarBgs.length];

		// This is the width gained per unit of the tracked stat. For example, a 200 px background
		// with a target of 100 gives 2 px per unit. 150 kills would give 300 px, which the check
		// below clamps to 200.
		achcurrentProgress[0] = bg_width / Utilities.ach_Num1;
		achcurrentProgress[1] = bg_width / Utilities.ach_Num2;
		achcurrentProgress[2] = bg_width / Utilities.ach_Num3;
		achcurrentProgress[3] = bg_width / Utilities.ach_Num4;
		achcurrentProgress[4] = bg_width / Utilities.ach_Num5;
		achcurrentProgress[5] = bg_width / Utilities.ach_Num6;
		achcurrentProgress[6] = bg_width / Utilities.ach_Num7;
		achcurrentProgress[7] = bg_width / Utilities.ach_Num8;
		achcurrentProgress[8] = bg_width / Utilities.ach_Num9;
		achcurrentProgress[9] = bg_width / Utilities.ach_Num10;

		int i;

		// Bars 0, 2 and 5 follow kills. Bars 1, 3 and 8 follow games played. Bars 4, 6 and 9
		// follow total distance. Bar 7 follows save-me uses.
		fill_width = achcurrentProgress[0] * totalKilledZombies;
		achProgressBars[0].setWidth(fill_width);
		if (achProgressBars[0].getWidth() >= bg_width) {
			achProgressBars[0].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[1] * playedGames;
		achProgressBars[1].setWidth(fill_width);
		if (achProgressBars[1].getWidth() >= bg_width) {
			achProgressBars[1].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[2] * totalKilledZombies;
		achProgressBars[2].setWidth(fill_width);
		if (achProgressBars[2].getWidth() >= bg_width) {
			achProgressBars[2].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[3] * playedGames;
		achProgressBars[3].setWidth(fill_width);
		if (achProgressBars[3].getWidth() >= bg_width) {
			achProgressBars[3].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[4] * totalDistance;
		achProgressBars[4].setWidth(fill_width);
		if (achProgressBars[4].getWidth() >= bg_width) {
			achProgressBars[4].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[5] * totalKilledZombies;
		achProgressBars[5].setWidth(fill_width);
		if (achProgressBars[5].getWidth() >= bg_width) {
			achProgressBars[5].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[6] * totalDistance;
		achProgressBars[6].setWidth(fill_width);
		if (achProgressBars[6].getWidth() >= bg_width) {
			achProgressBars[6].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[7] * totalSaveMeOptions;
		achProgressBars[7].setWidth(fill_width);
		if (achProgressBars[7].getWidth() >= bg_width) {
			achProgressBars[7].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[8] * playedGames;
		achProgressBars[8].setWidth(fill_width);
		if (achProgressBars[8].getWidth() >= bg_width) {
			achProgressBars[8].setWidth(bg_width);
		}

		fill_width = achcurrentProgress[9] * totalDistance;
		achProgressBars[9].setWidth(fill_width);
		if (achProgressBars[9].getWidth() >= bg_width) {
			achProgressBars[9].setWidth(bg_width);
		}

		// Updating lock buttons

		for (i = 0; i < achLockButtons.length; i++) {
			// This only ever unlocks. A lock already showing tile 0 is never set back to tile 1
			// here.
			if (unlockedAchievementValues[i] > 0) {
				achLockButtons[i].setCurrentTileIndex(0);
			}
		}

	}

	private void resetAchievementPositions() {

		int i;

		for (i = 0; i < achievementsList.length; i++) {
			// Each row's Y is the scroll offset plus 100 plus 110 per row. At offset 0 this
			// matches the layout built in loadAchievementsScene. For example, row 2 at offset -40
			// lands at 280.
			achievementPatches[i].setPosition(achievementPatches[i].getX(),
					scrollRect.getY() + (achievementY * i + 100));

			achievementNumberText[i].setPosition(
					achievementPatches[i].getX() + 75,
					achievementPatches[i].getY() + 20);

			achievementDescText[i].setPosition(achievementPatches[i].getX()
					+ 130, achievementPatches[i].getY() + 25);

			achCoinButtons[i].setPosition(450, achievementPatches[i].getY()
					- 45);

			achLockButtons[i].setPosition(55, achievementPatches[i].getY());

			achCoinText[i].setPosition(500, achievementPatches[i].getY() + 10);

			achCollectButtons[i].setPosition(570,
					achievementPatches[i].getY() + 35);

		}

		for (i = 0; i < achProgressBarBgs.length; i++) {
			// k maps this progress bar to the achievement row it belongs to.
			final int k = achProgressNumbers[i];

			achProgressBarBgs[i].setPosition(
					achievementPatches[k].getX() + 300,
					achievementPatches[k].getY() - 50);

			achProgressBars[i]
					.setPosition(achProgressBarBgs[i].getX(),
							achProgressBarBgs[i].getY());

		}

		// The collect button's visibility and tile are derived from the stored state on every
		// scroll step, so they always follow unlockedAchievementValues.
		for (i = 0; i < achCollectButtons.length; i++) {
			if (unlockedAchievementValues[i] == 1) {
				achCollectButtons[i].setVisible(true);
				achCollectButtons[i].setCurrentTileIndex(0);
			} else if (unlockedAchievementValues[i] > 1) {
				achCollectButtons[i].setVisible(true);
				achCollectButtons[i].setCurrentTileIndex(1);
			} else {
				achCollectButtons[i].setVisible(false);
			}
		}

	}

	AnimatedSprite[] achievementPatches;

	private void loadAchievementsScene() {
		achievementsScene = new Scene(1);

		final AnimatedSprite achievementsBgSprite = new AnimatedSprite(0, 0,
				this.listTR.get(47).clone());

		final AnimatedSprite achievementsBgSprite1 = new AnimatedSprite(0, 0,
				this.listTR.get(59).clone());

		achievementTitleText = new ChangeableText(0, -15, this.mStrokeFont5,
				getResources().getString(R.string.achivements), textLength);
		achievementTitleText.setPosition(0, 0);

		final AnimatedSprite achievementsUpSprite = new AnimatedSprite(
				720 - this.listTR.get(53).getWidth() / 2 + 10, 30,
				this.listTR.get(53).clone());

		final AnimatedSprite achievementsDownSprite = new AnimatedSprite(720
				- this.listTR.get(53).getWidth() / 2 + 10, 480
				- this.listTR.get(53).getHeight(), this.listTR.get(53).clone());

		achievementsUpSprite.setRotation(-90);
		achievementsDownSprite.setRotation(90);

		achievementsUpSprite.setCurrentTileIndex(1);
		achievementsDownSprite.setCurrentTileIndex(1);

		final TiledTextureRegion menureg = this.listTR.get(6).clone();
		final AnimatedSprite menuKey = new AnimatedSprite(0, 480
				- menureg.getHeight(), menureg.clone()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					this.setCurrentTileIndex(0);
					onKeyDown(KeyEvent.KEYCODE_BACK, null);

				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
					clickSound();

					// The menu texts are refreshed on press, before UP navigates back, so the menu
					// shows current values on arrival.
					menuBestDistanceText.setText(getResources().getString(
							R.string.best_distance1)
							+ "\n"
							+ Integer.toString(bestDistance));

					menuTotalCoinsText.setText(getResources().getString(
							R.string.totalCoins)
							+ "\n" + Integer.toString(coins));

				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
					this.setCurrentTileIndex(0);
				}

				return true;
			};
		};

		for (int i = 0; i < achievementsList.length; i++) {
			achievementPatches[i] = new AnimatedSprite(720 / 2
					- this.listTR.get(51).getWidth() / 2, 100 + i
					* achievementY, this.listTR.get(51).clone());
		}

		String[] achievementDiscription = { getResources().getString(
				R.string.achivement_0),
				getResources().getString(R.string.achivement_1),
				getResources().getString(R.string.achivement_2),
				getResources().getString(R.string.achivement_3),
				getResources().getString(R.string.achivement_4),
				getResources().getString(R.string.achivement_5),
				getResources().getString(R.string.achivement_6),
				getResources().getString(R.string.achivement_7),
				getResources().getString(R.string.achivement_8),
				getResources().getString(R.string.achivement_9),
				getResources().getString(R.string.achivement_10),
				getResources().getString(R.string.achivement_11),
				getResources().getString(R.string.achivement_12),
				getResources().getString(R.string.achivement_13),
				getResources().getString(R.string.achivement_14),
				getResources().getString(R.string.achivement_15),
				getResources().getString(R.string.achivement_16),
				getResources().getString(R.string.achivement_17),
				getResources().getString(R.string.achivement_18),
				getResources().getString(R.string.achivement_19),
				getResources().getString(R.string.achivement_20) };

		for (int i = 0; i < achievementsList.length; i++) {
			achievementNumberText[i] = new ChangeableText(
					achievementPatches[i].getX() + 40,
					achievementPatches[i].getY() + 8, this.mFont,
					Integer.toString(i + 1) + " .");

			achievementDescText[i] = new ChangeableText(
					achievementPatches[i].getX() + 120,
					achievementPatches[i].getY() + 20, this.mFont7,
					achievementDiscription[i]);

			achCoinButtons[i] = new AnimatedSprite(450,
					achievementPatches[i].getY() - 45,
					this.listTR.get(31).clone());

			achLockButtons[i] = new AnimatedSprite(55,
					achievementPatches[i].getY(), this.listTR.get(57).clone());

			achLockButtons[i].setCurrentTileIndex(1);

			achCollectButtons[i] = new AnimatedSprite(580,
					45 + achievementPatches[i].getY(),
					this.listTR.get(58).clone()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					// Only tile 0 (collectable) reacts. UP switches the tile to 1 straight away,
					// so a second tap on the same row cannot pay out twice.
					if (getCurrentTileIndex() == 0) {
						if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
							if (isVisible()) {
								this.setScale(0.7f);
							}
						}
						if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
							if (isVisible()) {
								this.setScale(1f);
								this.setCurrentTileIndex(1);
								// the touched button is found by its row position
								for (int i = 0; i < achCollectButtons.length; i++) {
									// The tapped button is identified by matching its Y against
									// each row's collect button. This works because rows are 110
									// px apart and all rows are moved together by
									// resetAchievementPositions.
									if (getY() == achCollectButtons[i].getY()) {
										achievementStarSprite.setVisible(true);
										// Plays tiles 0 to 3 at 200 ms each, about 800 ms once
										// through, then hides itself when it ends.
										achievementStarSprite.animate(
												new long[] { 200, 200, 200,
														200 }, 0, 3, 0,
												new IAnimationListener() {

													@Override
													public void onAnimationEnd(
															AnimatedSprite pAnimatedSprite) {
														pAnimatedSprite
																.setVisible(false);
														if (pAnimatedSprite
																.isVisible() == false) {
															pAnimatedSprite
																	.stopAnimation();
														}
													}
												});
										if (soundBool) {
											coinSound.play();
										}
										// Coins are added before SaveGame so the saved total
										// includes the reward. The data is then read back and the
										// header text refreshed from it.
										coins += achCoins[i];

										SaveGame();
										SaveAchievementsGame();

										ReadGamedata();
										ReadAchievementsData();

										achievementCoinText.setText(Integer
												.toString(coins));

										// Going from 1 to 2 marks the row as collected;
										// resetAchievementPositions shows values above 1 with the
										// collected tile.
										unlockedAchievementValues[i] += 1;

										SharedPreferences.Editor prefsEditor = myPrefs.edit();
										prefsEditor
												.remove(achievementsList[i]);
										// The state is stored as a decimal string under the row's
										// letter key, so readers must parse it back to an int.
										prefsEditor.putString(
												achievementsList[i],
												Integer.toString(unlockedAchievementValues[i]));
										prefsEditor.commit();

										return true;
									}
								}
								return true;
							}
						}
					}
					return true;
				};
			};

			achCoinText[i] = new ChangeableText(achCoinButtons[i].getX(),
					achCoinButtons[i].getY() + 30, this.mFont3,
					Integer.toString(achCoins[i]) + " "
							+ getResources().getString(R.string.coinText));

			// This stays hidden until resetAchievementPositions reveals it according to the row's
			// state.
			achCollectButtons[i].setVisible(false);

		}

		for (int k = 0; k < achProgressBarBgs.length; k++) {
			final int i = achProgressNumbers[k];

			achProgressBarBgs[k] = new AnimatedSprite(
					achievementPatches[i].getX() + 300,
					achievementPatches[i].getY(), this.listTR.get(48).clone());

			achProgressBars[k] = new AnimatedSprite(
					achProgressBarBgs[k].getX(),
					achProgressBarBgs[k].getY(), this.listTR.get(49).clone());

			// Bars start empty and are only widened by showAchievementProgressBarStatus.
			achProgressBars[k].setWidth(0);

		}

		achievementStarSprite = new AnimatedSprite(570, -10,
				this.listTR.get(62).clone());
		achievementStarSprite.setVisible(false);

		final AnimatedSprite achievementsCoinSprite = new AnimatedSprite(560,
				20, this.coinReg.clone());
		achievementsCoinSprite.setCurrentTileIndex(3);
		achievementsCoinSprite.setScale(1.5f);

		achievementCoinText = new ChangeableText(600, 15, this.mFont, "",
				textLength);

		// Adding Sprites to Scene
		achievementsScene.getTopLayer().addEntity(achievementsBgSprite);

		achievementCoinText.setText(Integer.toString(coins));

		for (int i = 0; i < achievementsList.length; i++) {
			achievementsScene.getTopLayer().addEntity(achievementPatches[i]);
			achievementsScene.getTopLayer().addEntity(
					achievementNumberText[i]);
			achievementsScene.getTopLayer().addEntity(
					achievementDescText[i]);
			achievementsScene.getTopLayer().addEntity(achCoinText[i]);
			achievementsScene.getTopLayer().addEntity(achLockButtons[i]);
			achievementsScene.getTopLayer().addEntity(
					achCollectButtons[i]);

			achievementsScene.registerTouchArea(achCollectButtons[i]);
		}

		for (int i = 0; i < achProgressBarBgs.length; i++) {
			achievementsScene.getTopLayer().addEntity(achProgressBarBgs[i]);
			achievementsScene.getTopLayer().addEntity(achProgressBars[i]);
		}

		// Entities are drawn in the order they are added, so everything added after the rows
		// (frame, star, coin header, menu key, arrows) is drawn above them.
		achievementsScene.getTopLayer().addEntity(achievementsBgSprite1);

		achievementsScene.getTopLayer().addEntity(achievementStarSprite);

		achievementsScene.getTopLayer().addEntity(achievementsCoinSprite);
		achievementsScene.getTopLayer().addEntity(achievementCoinText);
		achievementsScene.getTopLayer().addEntity(menuKey);
		achievementsScene.registerTouchArea(menuKey);

		achievementsScene.getTopLayer().addEntity(achievementTitleText);

		achievementsScene.getTopLayer().addEntity(achievementsUpSprite);
		achievementsScene.getTopLayer().addEntity(achievementsDownSprite);

		// Scroll Control
		this.scrollRect = new Rectangle(0, 0, 720, 2880) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: {
					@SuppressWarnings("unused")
					float startY = scrollRect.getY();
				}
				// falls through: a touch down scrolls like a move
				case TouchEvent.ACTION_MOVE:

					@SuppressWarnings("unused")
					float finalX = pSceneTouchEvent.getX();
					float finalY = pSceneTouchEvent.getY();

					// 240 is half of the 480 px screen height. Touching the upper half moves the
					// list up and touching the lower half moves it down, 20 px per DOWN or MOVE
					// event.
					if (finalY < 240) {

						// Limits the offset to the range -2020 to 0 in steps of 20, so the last
						// rows can be reached without scrolling past the top.
						if (scrollRect.getY() > -2020) {

							scrollRect.setPosition(0, scrollRect.getY() - 20

							);

							resetAchievementPositions();
						}

					}
					else if (finalY >= 240) {

						if (scrollRect.getY() < 0) {
							scrollRect.setPosition(0, scrollRect.getY() + 20);

							resetAchievementPositions();
						}
					}

					break;
				case TouchEvent.ACTION_UP: {

					break;
				}
				case TouchEvent.ACTION_CANCEL:
				case TouchEvent.ACTION_OUTSIDE:

					break;

				}
				return true;
			}

		};

		this.scrollRect.setColor(0, 0, 0);
		this.scrollRect.setAlpha(0.1f);

		achievementsScene.getTopLayer().addEntity(scrollRect);

		achievementsScene.registerTouchArea(scrollRect);

		// Binding keeps MOVE and UP events going to the area that received DOWN, so a drag that
		// leaves a button still reaches it.
		achievementsScene.setTouchAreaBindingEnabled(true);
		achievementsScene.setOnSceneTouchListener(this);

	}

	private void updateProgressBar() {

		// The fill width is proportional to the distance travelled. For example, a 300 px
		// background, a target of 1000 and 500 travelled give 150 px. Overshoot is clamped below.
		if (targetBool) {
			final float fill_width = progressBarBg.getWidth()
					/ Utilities.targetDistance * distanceTravelled;

			progressBarSprite.setWidth(fill_width);

			// The runner rides the fill edge, shifted left by a fifth of its region width and then
			// right by 5 px.
			runManSprite
					.setPosition(
							progressBarBg.getX()
									- (this.listTR.get(50).getWidth() / 5)
									+ 5 + fill_width, 11);

			progressBarSprite.setVisible(true);
			progressBarBg.setVisible(true);
			runManSprite.setVisible(true);
			flagSprite.setVisible(true);

		} else {

			// Without a target the bar is set to full width but every part is hidden.
			progressBarSprite.setWidth(progressBarBg.getWidth() - 4);

			runManSprite
					.setPosition(
							progressBarBg.getX()
									- (this.listTR.get(50).getWidth() / 5) + 5
									+ progressBarBg.getWidth(), 11);

			progressBarSprite.setVisible(false);
			progressBarBg.setVisible(false);
			runManSprite.setVisible(false);
			flagSprite.setVisible(false);
		}

		// Keeps the runner from passing 5 px before the end of the background.
		if (runManSprite.getX() > (progressBarBg.getX()
				- (this.listTR.get(50).getWidth() / 5) + 5
				+ progressBarBg.getWidth() - 5)) {
			runManSprite
					.setPosition(
							progressBarBg.getX()
									- (this.listTR.get(50).getWidth() / 5) + 5
									+ progressBarBg.getWidth() - 5, 11);
		}

		// The fill never exceeds the background minus 4 px, even when the distance travelled is
		// past the target.
		if (progressBarSprite.getWidth() > (progressBarBg.getWidth() - 4)) {
			progressBarSprite.setWidth(progressBarBg.getWidth() - 4);
		}

	}

}
