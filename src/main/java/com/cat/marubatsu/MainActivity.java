/*
 * Runs a noughts-and-crosses game against the computer, with session tallies, sound effects, a
 * banner and an occasional full-screen ad. The board lives in check, nine cells in row-major order
 * holding 0 for empty, 1 for the player and 2 for the computer, and flag says whose turn it is.
 * onClick writes player moves and one of three ComPlay_ strategies writes computer moves; both
 * hand over to WinOrLoseOrDraw. That judge schedules every delayed step on one Handler: a line
 * highlight at 300 ms, a result image at 600 ms, a result dialog at 900 ms, or the computer's
 * reply at 700 ms. The dialog's new-game button goes through GameInitialize, which either shows
 * the interstitial and resets when its close callback comes back, or resets the board at once;
 * onStop cancels all scheduled steps and onRestart rebuilds them from the board.
 */
package com.cat.marubatsu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Acts as the click listener for the three difficulty buttons and the nine board cells; onClick
 * tells them apart by view id, so any other view registered with this listener falls into the
 * default case and is ignored.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "TEST";

	// 広告対応
	protected AdRequest adRequestInter;
	/**
	 * The single banner view; Play detaches it from the menu layout and attaches it to the play
	 * layout, and the lifecycle methods pause, resume and destroy it.
	 */
	private AdView adView;
	/**
	 * Full-screen ad loaded once in onCreate and again each time it closes; GameInitialize shows
	 * it when AdCount reaches an ad count and isLoaded reports true.
	 */
	protected InterstitialAd interstitial;
	/**
	 * Root container that holds the banner; it points at the menu layout's container after
	 * onCreate and at the play layout's container after Play, since both layouts use the same id.
	 */
	RelativeLayout Rlayout;
	
	
	/**
	 * Counts GameInitialize calls, plus an extra step whenever an ad was due but not loaded;
	 * GameInitialize derives from it whether this round shows the interstitial.
	 */
	int AdCount = 0;
	/**
	 * Set by GameInitialize when no ad is shown this round, which makes it reset the board at once
	 * instead of waiting for the ad's close callback.
	 */
	boolean ResAd = false;

	boolean play = false;
	boolean buttonAnim = false;
	// 勝敗カウント
	int wincount = 0;
	/**
	 * Session tallies of finished games, bumped by the matching alert method before its dialog is
	 * built; GameInitialize does not clear them, so they run for the life of the activity
	 * instance.
	 */
	int losecount = 0;
	int drawcount = 0;

	// ○×のボタン画面
	private TableLayout table;
	/**
	 * Nine board cells, found by ImageViewClick once the play layout is set; imgbtnN pairs with
	 * check[N - 1], and the computer strategies pick the view to draw on by that pairing.
	 */
	private ImageView imgbtn1;
	private ImageView imgbtn2;
	private ImageView imgbtn3;
	private ImageView imgbtn4;
	private ImageView imgbtn5;
	private ImageView imgbtn6;
	private ImageView imgbtn7;
	private ImageView imgbtn8;
	private ImageView imgbtn9;
	/**
	 * Overlay image on the play screen that shows the win, lose or draw picture; like table it is
	 * looked up in WinOrLoseOrDraw, and GameInitialize clears it.
	 */
	private ImageView imagev;

	/**
	 * Difficulty buttons on the menu layout; each click records its level and moves to the play
	 * screen.
	 */
	private Button btn_weak;
	private Button btn_normal;
	private Button btn_strong;

	// ○×の画像リソース
	int maru;
	/**
	 * Drawable ids for the player's and the computer's marks, rolled in Play and again on each
	 * board reset, so the colours can change between games.
	 */
	int batu;

	// 配列チェック用 0: 空き 1: プレイヤー 2: コンピュータ
	private int[] check = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	// 0: プレイヤーの手番 1: コンピュータの手番
	private int flag = 0;
	// コンピュータが先行の時に使う。0ではプレイヤー 1ではコンピュータが先行
	private int com_first_flag = 0;
	private int user_first_flag = 0;
	// コンピュータのレベル
	private boolean button_weak = false;
	/**
	 * Difficulty chosen on the menu; ComPlay tests them in the order weak, normal, strong and runs
	 * the first one that is set, and none of them is set back to false in this class.
	 */
	private boolean button_normal = false;
	private boolean button_strong = false;

	// プレイボタンを押したかどうかのflag
	private boolean play_flag = false;
	// onStopで取り消した処理があったかどうかのflag
	private boolean repost_flag = false;

	/**
	 * Queue for every delayed step of a game. Runnables are posted in WinOrLoseOrDraw and removed
	 * by the same field references in GameInitialize, onStop and the exit paths; removeCallbacks
	 * matches by instance, so each step must stay a named field for the removals to find it.
	 */
	private final Handler handler = new Handler();

	// 左斜め
	private final Runnable Dban1 = new Runnable() {
		// Dban1 to Dban8 each swap the board background for an image marking one line:
		// WinOrLoseOrDraw posts Dban1 for cells 0-4-8, Dban2 for 2-4-6, Dban3 to Dban5 for the
		// top, middle and bottom rows, and Dban6 to Dban8 for the left, middle and right columns.
		public void run() {
			table.setBackgroundResource(R.drawable.ban1);
		}
	};

	// 右斜め
	private final Runnable Dban2 = new Runnable() {
		public void run() {
			table.setBackgroundResource(R.drawable.ban2);
		}
	};

	// 上
	private final Runnable Dban3 = new Runnable() {
		public void run() {
			table.setBackgroundResource(R.drawable.ban3);
		}
	};

	// 真ん中
	private final Runnable Dban4 = new Runnable() {
		public void run() {
			table.setBackgroundResource(R.drawable.ban4);
		}
	};

	// 下
	private final Runnable Dban5 = new Runnable() {
		public void run() {
			table.setBackgroundResource(R.drawable.ban5);
		}
	};

	// 左
	private final Runnable Dban6 = new Runnable() {
		public void run() {
			table.setBackgroundResource(R.drawable.ban6);
		}
	};

	// 真ん中
	private final Runnable Dban7 = new Runnable() {
		public void run() {
			table.setBackgroundResource(R.drawable.ban7);
		}
	};

	// 右
	private final Runnable Dban8 = new Runnable() {
		public void run() {
			table.setBackgroundResource(R.drawable.ban8);
		}
	};

	// 勝ち
	private final Runnable alertW = new Runnable() {
		// alertW, alertL and alertD wrap the result dialogs so they can be posted 900 ms after a
		// finishing move, following the highlight at 300 ms and the result image at 600 ms.
		public void run() {
			alertWin();
		}
	};

	// 負け
	private final Runnable alertL = new Runnable() {
		public void run() {
			alertLose();
		}
	};

	// 引き分け
	private final Runnable alertD = new Runnable() {
		public void run() {
			alertDraw();
		}
	};

	// 勝ち文字
	private final Runnable Win = new Runnable() {
		// Win, Lose and Draw put the result picture on imagev at 600 ms; GameInitialize removes it
		// by setting the background to 0.
		public void run() {
			imagev.setBackgroundResource(R.drawable.win);
		}
	};

	// 負け文字
	private final Runnable Lose = new Runnable() {
		public void run() {
			imagev.setBackgroundResource(R.drawable.lose);
		}
	};

	// 引き分け文字
	private final Runnable Draw = new Runnable() {
		public void run() {
			imagev.setBackgroundResource(R.drawable.draw);
		}
	};

	// コンピュータを配置する
	private final Runnable ComPlay = new Runnable() {
		// Inside run, ComPlay() is a method call and resolves to the method of that name, while
		// ComPlay used as a value elsewhere is this field; WinOrLoseOrDraw posts it 700 ms after a
		// move that leaves the computer to play.
		public void run() {
			ComPlay();
		}
	};

	// ビットマップ 配列用
	int Maru[] = { R.drawable.maru_yellow, R.drawable.maru_green,
			R.drawable.maru_blue, R.drawable.maru_orange, R.drawable.maru_pink,
			R.drawable.maru_gold };

	// ビットマップ 配列用
	int Batu[] = { R.drawable.batu_yellow, R.drawable.batu_green,
			R.drawable.batu_blue, R.drawable.batu_orange, R.drawable.batu_pink,
			R.drawable.batu_gold };

	// ランダム
	Random rnd = new Random();

	// サウンド
	SoundPool sp_DecideSE, sp_PushSE,sp_PushSE1,sp_WinSE,sp_LoseSE,sp_DrawSE;
	/**
	 * Sample ids returned by load, one per pool, passed to play each time that effect sounds.
	 */
	int soundId_DecideSE,soundId_PushSE,soundId_PushSE1,soundId_WinSE,soundId_LoseSE,soundId_DrawSE;
	int stream_id_DecideSE, stream_id_PushSE, stream_id_PushSE1,stream_id_WinSE,stream_id_LoseSE,stream_id_DrawSE;

	
	/*
	 * アプリ起動時の処理。レイアウト・広告・サウンドを読み込む
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Builds the menu screen: layout, banner, preloaded interstitial, difficulty buttons and
		// one SoundPool per effect; the board cells do not exist yet and are wired up later in
		// Play.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Container in activity_main that receives the banner; kept in a field so Play can detach
		// the banner from it.
		Rlayout = findViewById(R.id.layout);

		// 広告の作成
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// SMART_BANNER sizes the ad to the screen width, and WRAP_CONTENT below lets the view take
		// that size.
		adView.setAdSize(AdSize.SMART_BANNER);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				/* width */RelativeLayout.LayoutParams.WRAP_CONTENT,
				/* height */RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the banner to the bottom of the container; Play applies the same rule when it moves
		// the banner.
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// アクティビティに広告をつける
		Rlayout.addView(adView, param);

		// アドリクエストの作成
		AdRequest adRequest = new AdRequest.Builder().build();
		// 広告のリクエスト
		adView.loadAd(adRequest);

		// インタースティシャルを作成します
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		// インタースティシャルのための広告リクエストを作成します
		adRequestInter = new AdRequest.Builder().build();
		// 予めインタースティシャルの広告をリクエストします。
		interstitial.loadAd(adRequestInter);

		// Listener for the interstitial; of its three callbacks only the close event changes game
		// state, the other two just log.
		interstitial.setAdListener(new AdListener() {

			public void onAdLoaded() {
				Log.d(TAG, "onAdLoaded");
			}

			public void onAdClosed() {
				Log.d(TAG, "onAdClosed");
				// Requests the next ad with the same stored request, so one may be loaded by the
				// next round at which GameInitialize wants to show one.
				interstitial.loadAd(adRequestInter);
				// Continues the game the ad interrupted: GameInitialize bumps AdCount to an odd
				// value, which takes the no-ad branch and resets the board. For example, the ad
				// shown at AdCount 2 leads here to AdCount 3 and a reset.
				GameInitialize();
			}

			public void onAdLeftApplication() {
				Log.d(TAG, "onAdLeftApplication");
			}
		});

		// 音声調整機能を有効にする
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Menu buttons get their labels from string resources and send clicks to onClick.
		btn_weak = findViewById(R.id.menu_button_weak);
		btn_weak.setText(R.string.easy);
		btn_weak.setOnClickListener(this);

		btn_normal = findViewById(R.id.menu_button_normal);
		btn_normal.setText(R.string.normal);
		btn_normal.setOnClickListener(this);

		btn_strong = findViewById(R.id.menu_button_strong);
		btn_strong.setText(R.string.hard);
		btn_strong.setOnClickListener(this);

		// サウンド
		sp_DecideSE = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// Each effect has its own pool with a limit of one stream, so a new sound in one pool does
		// not cut off a sound playing in another; load works in the background and returns the
		// sample id that play needs.
		soundId_DecideSE = sp_DecideSE.load(this, (R.raw.decide), 1);

		// サウンド
		sp_PushSE = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundId_PushSE = sp_PushSE.load(this, (R.raw.push), 1);

		// サウンド
		sp_PushSE1 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundId_PushSE1 = sp_PushSE1.load(this, (R.raw.push), 1);

		// サウンド
		sp_WinSE = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundId_WinSE = sp_WinSE.load(this, (R.raw.win), 1);

		// サウンド
		sp_LoseSE = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundId_LoseSE = sp_LoseSE.load(this, (R.raw.lose), 1);

		// サウンド
		sp_DrawSE = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundId_DrawSE = sp_DrawSE.load(this, (R.raw.draw), 1);

	} // end on_create

	/**
	 * Maps an ad error code to a short label for logging; a code not listed in the switch gives
	 * the empty string.
	 */
	private String getErrorReason(int errorCode) {
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}

	// マス目のImageViewを取得してリスナを設定する
	public void ImageViewClick() {
		// Must run after setContentView(R.layout.play), since the cell ids are looked up in the
		// current layout; the fields it fills are used by onClick, the computer strategies and
		// GameInitialize.
		imgbtn1 = findViewById(R.id.image_button1);
		imgbtn1.setOnClickListener(this);
		Log.v(TAG, "TEST0");

		imgbtn2 = findViewById(R.id.image_button2);
		imgbtn2.setOnClickListener(this);

		imgbtn3 = findViewById(R.id.image_button3);
		imgbtn3.setOnClickListener(this);

		imgbtn4 = findViewById(R.id.image_button4);
		imgbtn4.setOnClickListener(this);

		imgbtn5 = findViewById(R.id.image_button5);
		imgbtn5.setOnClickListener(this);

		imgbtn6 = findViewById(R.id.image_button6);
		imgbtn6.setOnClickListener(this);

		imgbtn7 = findViewById(R.id.image_button7);
		imgbtn7.setOnClickListener(this);

		imgbtn8 = findViewById(R.id.image_button8);
		imgbtn8.setOnClickListener(this);

		imgbtn9 = findViewById(R.id.image_button9);
		imgbtn9.setOnClickListener(this);
	}

	/**
	 * Asks who moves first. show returns at once, and the chosen side takes effect only when a
	 * button is pressed; closing the dialog without a choice leaves flag at 0, so the player
	 * starts.
	 */
	public void FirstorLate() {
		AlertDialog.Builder alD = new AlertDialog.Builder(this);
		alD.setMessage(R.string.firstorsecond);
		alD.setPositiveButton(R.string.first,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Player first: flag is still 0 from its initial value, so only the dialog
						// needs closing.
						dialog.dismiss();

					}
				});
		alD.setNegativeButton(R.string.second,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Computer first: flag 1 blocks cell taps, com_first_flag makes later
						// resets start with the computer too, and ComPlay places the first mark
						// right away rather than after a delay.
						flag = 1;
						com_first_flag = 1;
						ComPlay();
					}
				});
		alD.show();

	}

	// プレイ画面のレイアウトに切り替え、先行か後攻かを選ばせ、○×の色を決める
	public void Play() {

		// The banner must leave its current parent first, because a view that still has a parent
		// cannot be added to another; setContentView on the next line discards the old container.
		Rlayout.removeView(adView);

		setContentView(R.layout.play);

		// show does not block, so ImageViewClick below finishes before any dialog button can run;
		// the second-move button needs the cells, as ComPlay draws on them.
		FirstorLate();
		play_flag = true;

		ImageViewClick();

		// Points Rlayout at the play layout's container so the banner can be added back there.
		Rlayout = findViewById(R.id.layout);

		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				/* width */RelativeLayout.LayoutParams.WRAP_CONTENT,
				/* height */RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// アクティビティに広告をつける
		Rlayout.addView(adView, param);

		// Player colour: ran picks one of five colours evenly, and on a 0 a second roll with one
		// chance in 50 swaps yellow for gold. So gold comes up with probability 1/5 × 1/50 =
		// 1/250, yellow 49/250, and each of the other colours 1/5.
		int ran = rnd.nextInt(5);

		if (ran == 0) {
			if (rnd.nextInt(50) == 21) {
				maru = Maru[5];
			} else {
				maru = Maru[0];
			}
		} else if (ran == 1) {
			maru = Maru[1];
		} else if (ran == 2) {
			maru = Maru[2];
		} else if (ran == 3) {
			maru = Maru[3];
		} else if (ran == 4) {
			maru = Maru[4];
		}

		// The computer's colour is rolled the same way but independently, so both sides can end up
		// with the same colour.
		ran = rnd.nextInt(5);

		if (ran == 0) {
			if (rnd.nextInt(50) == 21) {
				batu = Batu[5];
			} else {
				batu = Batu[0];
			}
		} else if (ran == 1) {
			batu = Batu[1];
		} else if (ran == 2) {
			batu = Batu[2];
		} else if (ran == 3) {
			batu = Batu[3];
		} else if (ran == 4) {
			batu = Batu[4];
		}

	}

	/*
	 * 難易度ボタンとマス目のリスナ
	 */
	public void onClick(View v) {

		// Menu buttons and board cells share this switch; a cell tap is honoured only when its
		// cell is empty and flag says it is the player's turn.
		switch (v.getId()) {

		case R.id.menu_button_weak:

			// Records the level for ComPlay before Play switches the screen.
			button_weak = true;

			// Plays the confirm sound at full volume on both channels, priority 0, no loop, normal
			// rate.
			stream_id_DecideSE = sp_DecideSE.play(soundId_DecideSE, 1.0F, 1.0F, 0, 0, 1.0F);

			Play();

			break;

		case R.id.menu_button_normal:

			button_normal = true;

			stream_id_DecideSE = sp_DecideSE.play(soundId_DecideSE, 1.0F, 1.0F, 0, 0, 1.0F);

			Play();

			break;

		case R.id.menu_button_strong:

			button_strong = true;

			stream_id_DecideSE = sp_DecideSE.play(soundId_DecideSE, 1.0F, 1.0F, 0, 0, 1.0F);

			Play();

			break;


		// Cell 1 maps to check[0]; the eight cases below repeat this pattern for check[1] to
		// check[8].
		case R.id.image_button1:
			// A cell holding 1 or 2 ignores the tap, which also stops a second tap on the same
			// cell.
			if (check[0] == 0) {
				if (check[0] != 2) {
					if (flag == 0) { //フラグが0の時にコンピュータの配置が終わったとみなすのでそれ以外はキャンセル
						Log.v(TAG, "TEST3");

						Log.d("Maru", "maru=" + maru);
						// Draws the player's mark in the colour rolled for this game.
						imgbtn1.setImageResource(maru);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						// The board array is written before the judge runs, because
						// WinOrLoseOrDraw reads check and not the views.
						check[0] = 1;
						flag = 1; // 1だとコンピュータの配置になる。
						// Judges the board; with no line and free cells left, the flag of 1 set
						// just above makes it post the computer's reply at 700 ms.
						WinOrLoseOrDraw();
					}
				}
			}

			break;

		case R.id.image_button2:
			if (check[1] == 0) {
				if (check[1] != 2) {
					if (flag == 0) {

						Log.d("Maru", "maru=" + maru);
						imgbtn2.setImageResource(maru);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[1] = 1;
						flag = 1;
						WinOrLoseOrDraw();
					}

				}

			}

			break;

		case R.id.image_button3:
			if (check[2] == 0) {
				if (check[2] != 2) {
					if (flag == 0) {

						Log.d("Maru", "maru=" + maru);
						imgbtn3.setImageResource(maru);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[2] = 1;
						flag = 1;
						WinOrLoseOrDraw();

					}

				}
			}

			break;

		case R.id.image_button4:
			if (check[3] == 0) {
				if (check[3] != 2) {
					if (flag == 0) {

						Log.d("Maru", "maru=" + maru);
						imgbtn4.setImageResource(maru);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[3] = 1;
						flag = 1;
						WinOrLoseOrDraw();

					}

				}
			}

			break;

		case R.id.image_button5:
			if (check[4] == 0) {
				if (check[4] != 2) {
					if (flag == 0) {

						Log.d("Maru", "maru=" + maru);
						imgbtn5.setImageResource(maru);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[4] = 1;
						flag = 1;
						WinOrLoseOrDraw();

					}

				}
			}

			break;

		case R.id.image_button6:
			if (check[5] == 0) {
				if (check[5] != 2) {
					if (flag == 0) {

						Log.d("Maru", "maru=" + maru);
						imgbtn6.setImageResource(maru);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[5] = 1;
						flag = 1;
						WinOrLoseOrDraw();

					}
				}
			}

			break;

		case R.id.image_button7:
			if (check[6] == 0) {
				if (check[6] != 2) {
					if (flag == 0) {

						Log.d("Maru", "maru=" + maru);
						imgbtn7.setImageResource(maru);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[6] = 1;
						flag = 1;
						WinOrLoseOrDraw();

					}
				}
			}

			break;

		case R.id.image_button8:
			if (check[7] == 0) {
				if (check[7] != 2) {
					if (flag == 0) {

						Log.d("Maru", "maru=" + maru);
						imgbtn8.setImageResource(maru);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[7] = 1;
						flag = 1;
						WinOrLoseOrDraw();

					}
				}
			}

			break;

		case R.id.image_button9:

			if (check[8] == 0) {
				if (check[8] != 2) {
					if (flag == 0) {
						Log.d("Maru", "maru=" + maru);
						imgbtn9.setImageResource(maru);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[8] = 1;
						flag = 1;
						WinOrLoseOrDraw();

					}
				}
			}

			break;

		// Any other view using this listener lands here and is ignored.
		default:
			break;

		} // end onclick

	}

	/*
	 * アラートダイアログ 勝ち・負け・引き分けを表示します どれも同じような処理なので コメントは１つだけに
	 */

	// 勝ち
	public void alertWin() {
		// Win sound first, then the tally, so the dialog text below already counts this game.
		stream_id_WinSE = sp_WinSE.play(soundId_WinSE, 1.0F, 1.0F, 0, 0, 1.0F);
		wincount++;

		// Labels for the three tallies; the message shows all three whatever the result.
		CharSequence win = getString(R.string.win);
		CharSequence lose = getString(R.string.lose);
		CharSequence draw = getString(R.string.draw);


		AlertDialog.Builder alD = new AlertDialog.Builder(this);
		alD.setTitle(R.string.youwin);
		// Only the buttons close it, so a game always ends in a new game or an exit.
		alD.setCancelable(false);
		// Three lines, win then draw then lose: with 3 wins, 1 draw and 2 losses it reads <win>:3,
		// <draw>:1, <lose>:2, each label taken from the resources above.
		alD.setMessage(win + ":" + wincount + "\n" + draw + ":"
				+ drawcount + "\n" + lose + ":" + losecount);
		alD.setPositiveButton(R.string.newgame,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Starts the next round through GameInitialize, which may show the
						// interstitial first and reset the board when it closes.
						GameInitialize();
					}
				});
		alD.setNegativeButton(R.string.exit,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						// Removes all fifteen postable steps before finishing, so none of them
						// runs against the closing activity's views.
						handler.removeCallbacks(Draw);
						handler.removeCallbacks(alertD);
						handler.removeCallbacks(alertL);
						handler.removeCallbacks(alertW);
						handler.removeCallbacks(ComPlay);
						handler.removeCallbacks(Dban1);
						handler.removeCallbacks(Dban2);
						handler.removeCallbacks(Dban3);
						handler.removeCallbacks(Dban4);
						handler.removeCallbacks(Dban5);
						handler.removeCallbacks(Dban6);
						handler.removeCallbacks(Dban7);
						handler.removeCallbacks(Dban8);
						handler.removeCallbacks(Lose);
						handler.removeCallbacks(Win);
						
						// Ends the activity; onDestroy then destroys the banner and releases the
						// sound pools.
						finish();
					}
				});
		alD.show();

	}

	// 負け
	public void alertLose() {
		// Same steps as alertWin, with the lose sound, tally and title.
		stream_id_LoseSE = sp_LoseSE.play(soundId_LoseSE, 1.0F, 1.0F, 0, 0, 1.0F);

		losecount++;

		CharSequence win = getString(R.string.win);
		CharSequence lose = getString(R.string.lose);
		CharSequence draw = getString(R.string.draw);

		AlertDialog.Builder alD = new AlertDialog.Builder(this);
		alD.setTitle(R.string.youlose);
		// Only the buttons close it, so a game always ends in a new game or an exit.
		alD.setCancelable(false);
		alD.setMessage(win + ":" + wincount + "\n" + draw + ":"
				+ drawcount + "\n" + lose + ":" + losecount);
		alD.setPositiveButton(R.string.newgame,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						GameInitialize();
					}
				});
		alD.setNegativeButton(R.string.exit,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						handler.removeCallbacks(Draw);
						handler.removeCallbacks(alertD);
						handler.removeCallbacks(alertL);
						handler.removeCallbacks(alertW);
						handler.removeCallbacks(ComPlay);
						handler.removeCallbacks(Dban1);
						handler.removeCallbacks(Dban2);
						handler.removeCallbacks(Dban3);
						handler.removeCallbacks(Dban4);
						handler.removeCallbacks(Dban5);
						handler.removeCallbacks(Dban6);
						handler.removeCallbacks(Dban7);
						handler.removeCallbacks(Dban8);
						handler.removeCallbacks(Lose);
						handler.removeCallbacks(Win);
						
						finish();
					}
				});
		alD.show();

	}

	// 引き分け
	public void alertDraw() {
		// Same steps as alertWin, with the draw sound, tally and title.
		stream_id_DrawSE = sp_DrawSE.play(soundId_DrawSE, 1.0F, 1.0F, 0, 0, 1.0F);

		drawcount++;

		CharSequence win = getString(R.string.win);
		CharSequence lose = getString(R.string.lose);
		CharSequence draw = getString(R.string.draw);

		AlertDialog.Builder alD = new AlertDialog.Builder(this);
		alD.setTitle(R.string.draw);
		// Only the buttons close it, so a game always ends in a new game or an exit.
		alD.setCancelable(false);
		alD.setMessage(win + ":" + wincount + "\n" + draw + ":"
				+ drawcount + "\n" + lose + ":" + losecount);
		alD.setPositiveButton(R.string.newgame,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						GameInitialize();
					}
				});
		alD.setNegativeButton(R.string.exit,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						handler.removeCallbacks(Draw);
						handler.removeCallbacks(alertD);
						handler.removeCallbacks(alertL);
						handler.removeCallbacks(alertW);
						handler.removeCallbacks(ComPlay);
						handler.removeCallbacks(Dban1);
						handler.removeCallbacks(Dban2);
						handler.removeCallbacks(Dban3);
						handler.removeCallbacks(Dban4);
						handler.removeCallbacks(Dban5);
						handler.removeCallbacks(Dban6);
						handler.removeCallbacks(Dban7);
						handler.removeCallbacks(Dban8);
						handler.removeCallbacks(Lose);
						handler.removeCallbacks(Win);
						
						finish();
					}
				});
		alD.show();

	}

	/*
	 * プレイヤー 勝ち負け判定
	 */
	public void WinOrLoseOrDraw() {

		// 勝ち負け判定に必要なボタン配置のオブジェクト取得
		table = findViewById(R.id.table);
		// table and imagev are assigned here and nowhere else in this class; GameInitialize uses
		// them after a finished game, which this method has already judged.
		imagev = findViewById(R.id.imageView1);

		// 勝ち判定
		if (check[0] == 1 && check[1] == 1 && check[2] == 1) {

			// Setting flag to 1 locks the cells, since onClick acts only on 0, until
			// GameInitialize sets it back.
			flag = 1;
			handler.postDelayed(Dban3, 300);

		} else if (check[3] == 1 && check[4] == 1 && check[5] == 1) {

			flag = 1;
			handler.postDelayed(Dban4, 300);

		} else if (check[6] == 1 && check[7] == 1 && check[8] == 1) {

			flag = 1;
			handler.postDelayed(Dban5, 300);

		} else if (check[0] == 1 && check[3] == 1 && check[6] == 1) {

			flag = 1;
			handler.postDelayed(Dban6, 300);

		} else if (check[1] == 1 && check[4] == 1 && check[7] == 1) {

			flag = 1;
			handler.postDelayed(Dban7, 300);

		} else if (check[2] == 1 && check[5] == 1 && check[8] == 1) {

			flag = 1;
			handler.postDelayed(Dban8, 300);

		} else if (check[0] == 1 && check[4] == 1 && check[8] == 1) {

			flag = 1;
			handler.postDelayed(Dban1, 300);

		} else if (check[2] == 1 && check[4] == 1 && check[6] == 1) {

			flag = 1;
			handler.postDelayed(Dban2, 300);

		}

		// 負け判定
		if (check[0] == 2 && check[1] == 2 && check[2] == 2) {

			// Same line checks for the computer's marks; the computer's move set flag to 0, and
			// this sets it back to 1 so the player cannot move on a lost board.
			flag = 1;
			handler.postDelayed(Dban3, 300);

		} else if (check[3] == 2 && check[4] == 2 && check[5] == 2) {

			flag = 1;
			handler.postDelayed(Dban4, 300);

		} else if (check[6] == 2 && check[7] == 2 && check[8] == 2) {
			flag = 1;
			handler.postDelayed(Dban5, 300);

		} else if (check[0] == 2 && check[3] == 2 && check[6] == 2) {

			flag = 1;
			handler.postDelayed(Dban6, 300);

		} else if (check[1] == 2 && check[4] == 2 && check[7] == 2) {

			flag = 1;
			handler.postDelayed(Dban7, 300);

		} else if (check[2] == 2 && check[5] == 2 && check[8] == 2) {

			flag = 1;
			handler.postDelayed(Dban8, 300);

		} else if (check[0] == 2 && check[4] == 2 && check[8] == 2) {

			flag = 1;
			handler.postDelayed(Dban1, 300);

		} else if (check[2] == 2 && check[4] == 2 && check[6] == 2) {
			flag = 1;
			handler.postDelayed(Dban2, 300);

		}

		// 勝ち負け判定
		if ((check[0] == 1 && check[1] == 1 && check[2] == 1)
				|| (check[3] == 1 && check[4] == 1 && check[5] == 1)
				|| (check[6] == 1 && check[7] == 1 && check[8] == 1)
				|| (check[0] == 1 && check[3] == 1 && check[6] == 1)
				|| (check[1] == 1 && check[4] == 1 && check[7] == 1)
				|| (check[2] == 1 && check[5] == 1 && check[8] == 1)
				|| (check[0] == 1 && check[4] == 1 && check[8] == 1)
				|| (check[2] == 1 && check[4] == 1 && check[6] == 1)) {

			// The result chain tests player lines, then computer lines, then a full board, so a
			// last move that fills the board and completes a line counts as a win or loss, not a
			// draw. A player line shows the win picture at 600 ms and the dialog at 900 ms.
			handler.postDelayed(Win, 600);
			handler.postDelayed(alertW, 900);

		} else if ((check[0] == 2 && check[1] == 2 && check[2] == 2)
				|| (check[3] == 2 && check[4] == 2 && check[5] == 2)
				|| (check[6] == 2 && check[7] == 2 && check[8] == 2)
				|| (check[0] == 2 && check[3] == 2 && check[6] == 2)
				|| (check[1] == 2 && check[4] == 2 && check[7] == 2)
				|| (check[2] == 2 && check[5] == 2 && check[8] == 2)
				|| (check[0] == 2 && check[4] == 2 && check[8] == 2)
				|| (check[2] == 2 && check[4] == 2 && check[6] == 2)) {
			// Computer line: lose picture at 600 ms and dialog at 900 ms.
			handler.postDelayed(Lose, 600);
			handler.postDelayed(alertL, 900);
		} else if (check[0] != 0 && check[1] != 0 && check[2] != 0
				&& check[3] != 0 && check[4] != 0 && check[5] != 0
				&& check[6] != 0 && check[7] != 0 && check[8] != 0) {
			// Reached only with all nine cells taken and no line for either side.
			handler.postDelayed(Draw, 600);
			handler.postDelayed(alertD, 900);

		} else if (flag == 1) {
			// No result yet: flag 1 means the last move was the player's, or GameInitialize is
			// starting a game with the computer first, so the computer replies after 700 ms. After
			// a computer move flag is 0 and nothing is posted; the game waits for a tap.
			handler.postDelayed(ComPlay, 700);
		} // 最後の勝ち負け判定ほぼ終了、flagが1の時にコンピュータが配置する

	} // WLD

	/*
	 * 選ばれた難易度に応じてコンピュータが配置する
	 */
	public void ComPlay() {

		// Runs the strategy for the chosen level; each one checks flag itself and returns without
		// a move unless it is 1.
		if (button_weak) {
			ComPlay_weak();
		} else if (button_normal) {
			ComPlay_normal();
		} else if (button_strong) {
			ComPlay_strong();
		}

	}

	/*
	 * コンピュータ 弱い ランダムな位置から空いているマスを探して置く
	 */
	public void ComPlay_weak() {
		// A local Random shadows the field rnd; ran picks where the scan for a free cell starts.
		Random rnd = new Random();

		int ran = rnd.nextInt(9); // 0~8のランダム

		if (flag == 1) { // コンピュータの手番の時

			// Every placement below returns, so the first pass places a mark whenever any cell is
			// free; the loop repeats the same scan only when none is.
			for (int i = 0; i < check.length; i++) {
				if (flag != 0) { // まだ配置していなければ

					for (int j = ran; j < 9; j++) { // ランダムな数字から最後までの間で

						// 最初の1マス目をランダムに決めた後に次はここ、次はここと試す。空いていたら実行
						if (check[j] == 0 && j == 0) {
							// Each branch places the computer's mark the same way: draw it, play
							// the tap sound, mark the cell 2, hand the turn back with flag 0 and
							// judge the board, which posts a result if this move finished the
							// game.
							imgbtn1.setImageResource(batu);
							stream_id_PushSE = sp_PushSE.play(soundId_PushSE,
									1.0F, 1.0F, 0, 0, 1.0F);
							check[j] = 2;
							flag = 0;
							WinOrLoseOrDraw();
							return;

						} else if (check[j] == 0 && j == 1) {
							imgbtn2.setImageResource(batu);
							stream_id_PushSE = sp_PushSE.play(soundId_PushSE,
									1.0F, 1.0F, 0, 0, 1.0F);
							check[j] = 2;
							flag = 0;
							WinOrLoseOrDraw();
							return;
						} else if (check[j] == 0 && j == 2) {
							imgbtn3.setImageResource(batu);
							stream_id_PushSE = sp_PushSE.play(soundId_PushSE,
									1.0F, 1.0F, 0, 0, 1.0F);
							check[j] = 2;
							flag = 0;
							WinOrLoseOrDraw();
							return;
						} else if (check[j] == 0 && j == 3) {
							imgbtn4.setImageResource(batu);
							stream_id_PushSE = sp_PushSE.play(soundId_PushSE,
									1.0F, 1.0F, 0, 0, 1.0F);
							Log.v(TAG, "4");
							check[j] = 2;
							flag = 0;
							WinOrLoseOrDraw();
							return;
						} else if (check[j] == 0 && j == 4) {
							imgbtn5.setImageResource(batu);
							stream_id_PushSE = sp_PushSE.play(soundId_PushSE,
									1.0F, 1.0F, 0, 0, 1.0F);
							check[j] = 2;
							flag = 0;
							WinOrLoseOrDraw();
							return;
						} else if (check[j] == 0 && j == 5) {
							imgbtn6.setImageResource(batu);
							stream_id_PushSE = sp_PushSE.play(soundId_PushSE,
									1.0F, 1.0F, 0, 0, 1.0F);
							check[j] = 2;
							flag = 0;
							WinOrLoseOrDraw();
							return;
						} else if (check[j] == 0 && j == 6) {
							imgbtn7.setImageResource(batu);
							stream_id_PushSE = sp_PushSE.play(soundId_PushSE,
									1.0F, 1.0F, 0, 0, 1.0F);
							check[j] = 2;
							flag = 0;
							WinOrLoseOrDraw();
							return;
						} else if (check[j] == 0 && j == 7) {
							imgbtn8.setImageResource(batu);
							stream_id_PushSE = sp_PushSE.play(soundId_PushSE,
									1.0F, 1.0F, 0, 0, 1.0F);

							check[j] = 2;
							flag = 0;
							WinOrLoseOrDraw();
							return;
						} else if (check[j] == 0 && j == 8) {
							imgbtn9.setImageResource(batu);
							stream_id_PushSE = sp_PushSE.play(soundId_PushSE,
									1.0F, 1.0F, 0, 0, 1.0F);
							check[j] = 2;
							flag = 0;
							WinOrLoseOrDraw();
							return;

						}
						// Runs while j is 8 and cell 8 is taken, meaning every cell from ran to
						// the end was full; the inner scan then takes the lowest free cell. For
						// example, with ran 6 and cells 6, 7 and 8 taken, it goes back to 0 and
						// takes the first free cell among 0 to 5.
						if (j == 8) { // 最後の番号まで空きがなかったら0から探す

							// Reuses j; each branch returns, and if none matches j ends at 9,
							// which also ends the enclosing loop.
							for (j = 0; j < 9; j++) {
								if (check[j] == 0 && j == 0) {
									imgbtn1.setImageResource(batu);
									check[j] = 2;
									stream_id_PushSE = sp_PushSE.play(
											soundId_PushSE, 1.0F, 1.0F, 0, 0,
											1.0F);
									flag = 0;
									WinOrLoseOrDraw();
									return;

								} else if (check[j] == 0 && j == 1) {
									imgbtn2.setImageResource(batu);
									check[j] = 2;
									stream_id_PushSE = sp_PushSE.play(
											soundId_PushSE, 1.0F, 1.0F, 0, 0,
											1.0F);
									flag = 0;
									WinOrLoseOrDraw();
									return;
								} else if (check[j] == 0 && j == 2) {
									imgbtn3.setImageResource(batu);
									check[j] = 2;
									stream_id_PushSE = sp_PushSE.play(
											soundId_PushSE, 1.0F, 1.0F, 0, 0,
											1.0F);
									flag = 0;
									WinOrLoseOrDraw();
									return;
								} else if (check[j] == 0 && j == 3) {
									imgbtn4.setImageResource(batu);
									check[j] = 2;
									stream_id_PushSE = sp_PushSE.play(
											soundId_PushSE, 1.0F, 1.0F, 0, 0,
											1.0F);
									flag = 0;
									WinOrLoseOrDraw();
									return;
								} else if (check[j] == 0 && j == 4) {
									imgbtn5.setImageResource(batu);
									check[j] = 2;
									stream_id_PushSE = sp_PushSE.play(
											soundId_PushSE, 1.0F, 1.0F, 0, 0,
											1.0F);
									flag = 0;
									WinOrLoseOrDraw();
									return;
								} else if (check[j] == 0 && j == 5) {
									imgbtn6.setImageResource(batu);
									check[j] = 2;
									stream_id_PushSE = sp_PushSE.play(
											soundId_PushSE, 1.0F, 1.0F, 0, 0,
											1.0F);
									flag = 0;
									WinOrLoseOrDraw();
									return;

								} else if (check[j] == 0 && j == 6) {
									imgbtn7.setImageResource(batu);
									check[j] = 2;
									stream_id_PushSE = sp_PushSE.play(
											soundId_PushSE, 1.0F, 1.0F, 0, 0,
											1.0F);
									flag = 0;
									WinOrLoseOrDraw();
									return;
								} else if (check[j] == 0 && j == 7) {
									imgbtn8.setImageResource(batu);
									check[j] = 2;
									stream_id_PushSE = sp_PushSE.play(
											soundId_PushSE, 1.0F, 1.0F, 0, 0,
											1.0F);
									flag = 0;
									WinOrLoseOrDraw();
									return;
								} else if (check[j] == 0 && j == 8) {
									imgbtn9.setImageResource(batu);
									check[j] = 2;

									stream_id_PushSE = sp_PushSE.play(
											soundId_PushSE, 1.0F, 1.0F, 0, 0,
											1.0F);
									flag = 0;
									WinOrLoseOrDraw();
									return;
								}

							}

						}

					}

				}

			}

		}

	}

	/*
	 * コンピュータ 普通 自分のリーチを完成させ、なければ相手のリーチを防ぎ、それもなければランダムに置く
	 */
	public void ComPlay_normal() {
		// Same local Random and start index as the weak strategy, used only by the fallback at the
		// end.
		Random rnd = new Random();
		int ran = rnd.nextInt(9); // 0~8のランダム

		if (flag == 1) { // コンピュータの手番の時
			// The line-completion checks at the top of the chain do not depend on i, so with the
			// board unchanged between passes they can match only on the first pass; each blocking
			// check is tied to one i, which fixes their order, and the random fallback runs on the
			// last pass.
			for (int i = 0; i < 9; i++) {

				// 1-2-3
				if (check[0] == 2 && check[1] == 2 && check[2] == 0) {
					// Completing a line comes first: with check[0] and check[1] both 2 and
					// check[2] empty, the computer takes cell 3 and WinOrLoseOrDraw then posts the
					// player's loss.
					imgbtn3.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[2] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[0] == 2 && check[1] == 0 && check[2] == 2) {
					imgbtn2.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[1] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[0] == 0 && check[1] == 2 && check[2] == 2) {
					imgbtn1.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[0] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
					// 4-5-6
				} else if (check[3] == 2 && check[4] == 2 && check[5] == 0) {
					imgbtn6.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[5] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[3] == 2 && check[4] == 0 && check[5] == 2) {
					imgbtn5.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[4] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[3] == 0 && check[4] == 2 && check[5] == 2) {
					imgbtn4.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[3] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} // 7-8-9
				else if (check[6] == 2 && check[7] == 2 && check[8] == 0) {
					imgbtn9.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[8] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[6] == 2 && check[7] == 0 && check[8] == 2) {
					imgbtn8.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[7] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[6] == 0 && check[7] == 2 && check[8] == 2) {
					imgbtn7.setImageResource(batu);
					Log.v(TAG,"b");
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[6] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
					
					// 1-4-7
				} else if (check[0] == 2 && check[3] == 2 && check[6] == 0) {
					imgbtn7.setImageResource(batu);
					Log.v(TAG,"c");
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[6] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[0] == 2 && check[3] == 0 && check[6] == 2) {
					imgbtn4.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[3] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[0] == 0 && check[3] == 2 && check[6] == 2) {
					imgbtn1.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[0] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
					// 2-5-8
				} else if (check[1] == 2 && check[4] == 2 && check[7] == 0) {
					imgbtn8.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[7] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[1] == 2 && check[4] == 0 && check[7] == 2) {
					imgbtn5.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[4] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[1] == 0 && check[4] == 2 && check[7] == 2) {
					imgbtn2.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[1] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
					// 3-6-9
				} else if (check[2] == 2 && check[5] == 2 && check[8] == 0) {
					imgbtn9.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[8] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[2] == 2 && check[5] == 0 && check[8] == 2) {
					imgbtn6.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[5] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[2] == 0 && check[5] == 2 && check[8] == 2) {
					imgbtn3.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[2] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
					// 1-5-9
				} else if (check[0] == 2 && check[4] == 2 && check[8] == 0) {
					imgbtn9.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[8] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[0] == 2 && check[4] == 0 && check[8] == 2) {
					imgbtn5.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[4] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[0] == 0 && check[4] == 2 && check[8] == 2) {
					imgbtn1.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[0] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
					// 3-5-7
				} else if (check[2] == 2 && check[4] == 2 && check[6] == 0) {
					imgbtn7.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[6] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[2] == 2 && check[4] == 0 && check[6] == 2) {
					imgbtn5.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[4] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[2] == 0 && check[4] == 2 && check[6] == 2) {
					imgbtn3.setImageResource(batu);
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					check[2] = 2;
					flag = 0;
					WinOrLoseOrDraw();
					return;

				}

				// プレイヤーのリーチを防ぐ
				else
					if (i == 0 && check[i] == 1 && check[i + 1] == 1
							&& check[i + 2] == 0) {

						// Blocking starts here. Pass 0 covers the top row, the left column and the
						// 0-4-8 diagonal, pass 1 the middle column, pass 2 the right column and
						// the 2-4-6 diagonal, pass 3 the middle row and pass 6 the bottom row. For
						// example, with the player on 1, 3 and 4, the threat in column 1-4-7 is
						// blocked on pass 1 before the one in row 3-4-5 on pass 3.
						imgbtn3.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
						check[2] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 0 && check[i] == 1 && check[i + 1] == 0
							&& check[i + 2] == 1) {
						imgbtn2.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
						check[1] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 0 && check[i] == 0 && check[i + 1] == 1
							&& check[i + 2] == 1) {
						imgbtn1.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
						check[0] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 3 && check[i] == 1 && check[i + 1] == 1
							&& check[i + 2] == 0) {

						// Middle row, checked on pass 3, where i, i + 1 and i + 2 become 3, 4 and
						// 5.
						imgbtn6.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
						check[5] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 3 && check[i] == 1 && check[i + 1] == 0
							&& check[i + 2] == 1) {

						imgbtn5.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[4] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 3 && check[i] == 0 && check[i + 1] == 1
							&& check[i + 2] == 1) {

						imgbtn4.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[3] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 6 && check[i] == 1 && check[i + 1] == 1
							&& check[i + 2] == 0) {

						// Bottom row on pass 6, giving cells 6, 7 and 8.
						imgbtn9.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[8] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 6 && check[i] == 1 && check[i + 1] == 0
							&& check[i + 2] == 1) {
						imgbtn8.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[7] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 6 && check[i] == 0 && check[i + 1] == 1
							&& check[i + 2] == 1) {

						imgbtn7.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[6] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 0 && check[i] == 1 && check[i + 3] == 1
							&& check[i + 6] == 0) {

						// Left column on pass 0 uses offsets 3 and 6, giving cells 0, 3 and 6;
						// passes 1 and 2 below reuse the offsets for the middle and right columns.
						imgbtn7.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[6] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 0 && check[i] == 1 && check[i + 3] == 0
							&& check[i + 6] == 1) {

						imgbtn4.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[3] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 0 && check[i] == 0 && check[i + 3] == 1
							&& check[i + 6] == 1) {
						imgbtn1.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[0] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 1 && check[i] == 1 && check[i + 3] == 1
							&& check[i + 6] == 0) {
						imgbtn8.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[7] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 1 && check[i] == 1 && check[i + 3] == 0
							&& check[i + 6] == 1) {
						imgbtn5.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[4] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 1 && check[i] == 0 && check[i + 3] == 1
							&& check[i + 6] == 1) {
						imgbtn2.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[1] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 2 && check[i] == 1 && check[i + 3] == 1
							&& check[i + 6] == 0) {
						imgbtn9.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[8] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 2 && check[i] == 1 && check[i + 3] == 0
							&& check[i + 6] == 1) {
						imgbtn6.setImageResource(batu);
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						check[5] = 2;
						flag = 0;
						WinOrLoseOrDraw();
						return;
					} else if (i == 2 && check[i] == 0 && check[i + 3] == 1
							&& check[i + 6] == 1) {
						imgbtn3.setImageResource(batu);
						check[2] = 2;
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

						flag = 0;
						WinOrLoseOrDraw();
						return;

					} else if (i == 0 && check[i] == 1 && check[i + 4] == 1
							&& check[i + 8] == 0) {

						// Diagonal 0-4-8 on pass 0 with offsets 4 and 8; the 2-4-6 diagonal below
						// uses pass 2 with offsets 2 and 4.
						imgbtn9.setImageResource(batu);
						check[8] = 2;
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
						flag = 0;
						WinOrLoseOrDraw();
						return;

					} else if (i == 0 && check[i] == 1 && check[i + 4] == 0
							&& check[i + 8] == 1) {
						imgbtn5.setImageResource(batu);
						check[4] = 2;
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
						flag = 0;
						WinOrLoseOrDraw();
						return;

					} else if (i == 0 && check[i] == 0 && check[i + 4] == 1
							&& check[i + 8] == 1) {
						imgbtn1.setImageResource(batu);
						check[0] = 2;
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
						flag = 0;
						WinOrLoseOrDraw();
						return;

					} else if (i == 2 && check[i] == 1 && check[i + 2] == 1
							&& check[i + 4] == 0) {
						imgbtn7.setImageResource(batu);
						check[6] = 2;
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
						flag = 0;
						WinOrLoseOrDraw();
						return;

					} else if (i == 2 && check[i] == 1 && check[i + 2] == 0
							&& check[i + 4] == 1) {
						imgbtn5.setImageResource(batu);
						check[4] = 2;
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
						flag = 0;
						WinOrLoseOrDraw();
						return;

					} else if (i == 2 && check[i] == 0 && check[i + 2] == 1
							&& check[i + 4] == 1) {
						imgbtn3.setImageResource(batu);
						check[2] = 2;
						stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
						flag = 0;
						WinOrLoseOrDraw();
						return;

					}

				// Last pass: no line to complete or block was found, so a free cell is picked as
				// in the weak strategy, starting at ran.
				if (i == 8) {
					int j;
					for (j = ran; j < 9; j++) { // ランダムな数字から最後までの間で

						// 最初の1マス目をランダムに決めた後に次はここ、次はここと試す。空いていたら実行
						if (check[j] == 0 && j == 0) {
							imgbtn1.setImageResource(batu);

							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
							flag = 0;
							WinOrLoseOrDraw();
							// break leaves j below 9, which skips the wrap-around below; this is
							// also the last pass of the outer loop, so the method ends.
							break;
						} else if (check[j] == 0 && j == 1) {
							imgbtn2.setImageResource(batu);

							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
							flag = 0;
							WinOrLoseOrDraw();
							break;
						} else if (check[j] == 0 && j == 2) {
							imgbtn3.setImageResource(batu);

							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
							flag = 0;
							WinOrLoseOrDraw();
							break;
						} else if (check[j] == 0 && j == 3) {
							imgbtn4.setImageResource(batu);
							Log.v(TAG, "4");
							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
							flag = 0;
							WinOrLoseOrDraw();
							break;
						} else if (check[j] == 0 && j == 4) {
							imgbtn5.setImageResource(batu);
							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
							flag = 0;
							WinOrLoseOrDraw();
							break;
						} else if (check[j] == 0 && j == 5) {
							imgbtn6.setImageResource(batu);
							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
							flag = 0;
							WinOrLoseOrDraw();
							break;
						} else if (check[j] == 0 && j == 6) {
							imgbtn7.setImageResource(batu);
							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
							flag = 0;
							WinOrLoseOrDraw();
							break;
						} else if (check[j] == 0 && j == 7) {
							imgbtn8.setImageResource(batu);
							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
							flag = 0;
							WinOrLoseOrDraw();
							break;
						} else if (check[j] == 0 && j == 8) {
							imgbtn9.setImageResource(batu);
							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
							flag = 0;
							WinOrLoseOrDraw();
							break;

						}

					}

					// j reaches 9 only when no cell from ran to 8 was free. For example, with ran
					// 7 and cells 7 and 8 taken, the scan here starts again at 0.
					if (j == 9) { // 最後の番号まで空きがなかったら0から探す

						for (j = 0; j < 9; j++) {
							if (check[j] == 0 && j == 0) {
								imgbtn1.setImageResource(batu);
								check[j] = 2;
								stream_id_PushSE = sp_PushSE.play(
										soundId_PushSE, 1.0F, 1.0F, 0, 0,
										1.0F);
								flag = 0;
								WinOrLoseOrDraw();

								break;

							} else if (check[j] == 0 && j == 1) {
								imgbtn2.setImageResource(batu);

								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(
										soundId_PushSE, 1.0F, 1.0F, 0, 0,
										1.0F);
								flag = 0;
								WinOrLoseOrDraw();

								break;

							} else if (check[j] == 0 && j == 2) {
								imgbtn3.setImageResource(batu);

								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(
										soundId_PushSE, 1.0F, 1.0F, 0, 0,
										1.0F);
								flag = 0;
								WinOrLoseOrDraw();

								break;

							} else if (check[j] == 0 && j == 3) {
								imgbtn4.setImageResource(batu);

								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(
										soundId_PushSE, 1.0F, 1.0F, 0, 0,
										1.0F);
								flag = 0;
								WinOrLoseOrDraw();

								break;

							} else if (check[j] == 0 && j == 4) {
								imgbtn5.setImageResource(batu);

								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(
										soundId_PushSE, 1.0F, 1.0F, 0, 0,
										1.0F);
								flag = 0;
								WinOrLoseOrDraw();

								break;

							} else if (check[j] == 0 && j == 5) {
								imgbtn6.setImageResource(batu);

								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(
										soundId_PushSE, 1.0F, 1.0F, 0, 0,
										1.0F);
								flag = 0;
								WinOrLoseOrDraw();

								break;

							} else if (check[j] == 0 && j == 6) {
								imgbtn7.setImageResource(batu);

								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(
										soundId_PushSE, 1.0F, 1.0F, 0, 0,
										1.0F);
								flag = 0;
								WinOrLoseOrDraw();

								break;

							} else if (check[j] == 0 && j == 7) {
								imgbtn8.setImageResource(batu);

								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(
										soundId_PushSE, 1.0F, 1.0F, 0, 0,
										1.0F);
								flag = 0;
								WinOrLoseOrDraw();

								break;

							} else if (check[j] == 0 && j == 8) {
								imgbtn9.setImageResource(batu);

								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(
										soundId_PushSE, 1.0F, 1.0F, 0, 0,
										1.0F);
								flag = 0;
								WinOrLoseOrDraw();

								break;

							}

						}

					}

				}
			}// end for
		}

	}

	/*
	 * コンピュータ 強い 中央を取り、角を押さえてから普通と同じ判定をする
	 */
	public void ComPlay_strong() {
		// Same start index as the other strategies, used by the fallback on the last pass.
		Random rnd = new Random();
		int ran = rnd.nextInt(9); // 0~8のランダム

		if (flag == 1) { // コンピュータの手番の時

			for (int i = 0; i < check.length; i++) {

				// This branch comes first in the chain and does not depend on i, so whenever the
				// centre is empty on the computer's turn it is taken before any line is completed
				// or blocked.
				if (check[4] == 0) {

					imgbtn5.setImageResource(batu);

					check[4] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					flag = 0;
					WinOrLoseOrDraw();

					return;
				} else if (i == 7 && check[4] == 2 && check[0] == 1
						&& check[8] == 0) {

					// The corner replies match only on pass 7, after passes 0 to 6 found nothing
					// to complete or block; with the centre held, a player corner is answered with
					// the opposite corner, here 0 with 8.
					imgbtn9.setImageResource(batu);
					check[8] = 2;
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 7 && check[4] == 2 && check[2] == 1
						&& check[6] == 0) {
					imgbtn7.setImageResource(batu);
					Log.v(TAG,"a");

					check[6] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 7 && check[4] == 2 && check[6] == 1
						&& check[2] == 0) {
					imgbtn3.setImageResource(batu);

					check[2] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 7 && check[4] == 2 && check[8] == 1
						&& check[0] == 0) {

					imgbtn1.setImageResource(batu);

					check[0] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 7 && check[4] == 2 && check[0] == 0
						&& (check[1] == 1 || check[3] == 1 || check[5] == 1 || check[7] == 1)) {
					// With the centre held, no corner reply above and the player on any edge cell,
					// the computer takes corner 0 if it is free.
					imgbtn1.setImageResource(batu);

					check[0] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else
				// 1-2-3
				if (check[0] == 2 && check[1] == 2 && check[2] == 0) {
			// From here the chain matches the normal strategy: complete a computer line, then
			// block a player line on its pass, then fall back to a free cell on pass 8.
			imgbtn3.setImageResource(batu);

					check[2] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[0] == 2 && check[1] == 0 && check[2] == 2) {
					imgbtn2.setImageResource(batu);

					check[1] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[0] == 0 && check[1] == 2 && check[2] == 2) {
					imgbtn1.setImageResource(batu);

					check[0] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
					// 4-5-6
				} else if (check[3] == 2 && check[4] == 2 && check[5] == 0) {
					imgbtn6.setImageResource(batu);

					check[5] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[3] == 2 && check[4] == 0 && check[5] == 2) {
					imgbtn5.setImageResource(batu);

					check[4] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[3] == 0 && check[4] == 2 && check[5] == 2) {
					imgbtn4.setImageResource(batu);

					check[3] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;

					// 7-8-9
				} else if (check[6] == 2 && check[7] == 2 && check[8] == 0) {
					imgbtn9.setImageResource(batu);

					check[8] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[6] == 2 && check[7] == 0 && check[8] == 2) {
					imgbtn8.setImageResource(batu);

					check[7] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[6] == 0 && check[7] == 2 && check[8] == 2) {
					imgbtn7.setImageResource(batu);
					Log.v(TAG,"b");
					check[6] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;

					// 1-4-7
				} else if (check[0] == 2 && check[3] == 2 && check[6] == 0) {
					imgbtn7.setImageResource(batu);
					Log.v(TAG,"c");
					check[6] = 2;
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[0] == 2 && check[3] == 0 && check[6] == 2) {

					imgbtn4.setImageResource(batu);

					check[3] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[0] == 0 && check[3] == 2 && check[6] == 2) {
					imgbtn1.setImageResource(batu);

					check[0] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
					// 2-5-8
				} else if (check[1] == 2 && check[4] == 2 && check[7] == 0) {
					imgbtn8.setImageResource(batu);

					check[7] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[1] == 2 && check[4] == 0 && check[7] == 2) {
					imgbtn5.setImageResource(batu);

					check[4] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[1] == 0 && check[4] == 2 && check[7] == 2) {
					imgbtn2.setImageResource(batu);

					check[1] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					flag = 0;
					WinOrLoseOrDraw();
					return;
					// 3-6-9
				} else if (check[2] == 2 && check[5] == 2 && check[8] == 0) {
					imgbtn9.setImageResource(batu);

					check[8] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[2] == 2 && check[5] == 0 && check[8] == 2) {
					imgbtn6.setImageResource(batu);

					check[5] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[2] == 0 && check[5] == 2 && check[8] == 2) {
					imgbtn3.setImageResource(batu);

					check[2] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;
					// 1-5-9
				} else if (check[0] == 2 && check[4] == 2 && check[8] == 0) {
					imgbtn9.setImageResource(batu);

					check[8] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
	
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[0] == 2 && check[4] == 0 && check[8] == 2) {
					imgbtn5.setImageResource(batu);

					check[4] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[0] == 0 && check[4] == 2 && check[8] == 2) {
					imgbtn1.setImageResource(batu);

					check[0] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;
					// 3-5-7
				} else if (check[2] == 2 && check[4] == 2 && check[6] == 0) {
					imgbtn7.setImageResource(batu);

					check[6] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
	
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[2] == 2 && check[4] == 0 && check[6] == 2) {
					imgbtn5.setImageResource(batu);

					check[4] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
			
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (check[2] == 0 && check[4] == 2 && check[6] == 2) {
					imgbtn3.setImageResource(batu);

					check[2] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;

				} else if (// プレイヤーのリーチを防ぐ
				i == 0 && check[i] == 1 && check[i + 1] == 1
						&& check[i + 2] == 0) {

					// Blocking branches, each tied to one pass value as in the normal strategy;
					// passes 0, 1, 2, 3 and 6 all come before the corner replies on pass 7.
					imgbtn3.setImageResource(batu);

					check[2] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 0 && check[i] == 1 && check[i + 1] == 0
						&& check[i + 2] == 1) {
					imgbtn2.setImageResource(batu);

					check[1] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 0 && check[i] == 0 && check[i + 1] == 1
						&& check[i + 2] == 1) {
					imgbtn1.setImageResource(batu);

					check[0] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
	
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 3 && check[i] == 1 && check[i + 1] == 1
						&& check[i + 2] == 0) {

					imgbtn6.setImageResource(batu);

					check[5] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 3 && check[i] == 1 && check[i + 1] == 0
						&& check[i + 2] == 1) {

					imgbtn5.setImageResource(batu);

					check[4] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 3 && check[i] == 0 && check[i + 1] == 1
						&& check[i + 2] == 1) {

					imgbtn4.setImageResource(batu);

					check[3] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
	
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 6 && check[i] == 1 && check[i + 1] == 1
						&& check[i + 2] == 0) {

					imgbtn9.setImageResource(batu);

					check[8] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 6 && check[i] == 1 && check[i + 1] == 0
						&& check[i + 2] == 1) {
					imgbtn8.setImageResource(batu);

					check[7] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 6 && check[i] == 0 && check[i + 1] == 1
						&& check[i + 2] == 1) {

					imgbtn7.setImageResource(batu);
					
					Log.v(TAG,"b");
					
					check[6] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
	
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 0 && check[i] == 1 && check[i + 3] == 1
						&& check[i + 6] == 0) {

					imgbtn7.setImageResource(batu);
					Log.v(TAG,"c");
					check[6] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 0 && check[i] == 1 && check[i + 3] == 0
						&& check[i + 6] == 1) {

					imgbtn4.setImageResource(batu);

					check[3] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 0 && check[i] == 0 && check[i + 3] == 1
						&& check[i + 6] == 1) {
					imgbtn1.setImageResource(batu);

					check[0] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
					
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 1 && check[i] == 1 && check[i + 3] == 1
						&& check[i + 6] == 0) {
					imgbtn8.setImageResource(batu);

					check[7] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 1 && check[i] == 1 && check[i + 3] == 0
						&& check[i + 6] == 1) {
					imgbtn5.setImageResource(batu);

					check[4] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
	
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 1 && check[i] == 0 && check[i + 3] == 1
						&& check[i + 6] == 1) {
					imgbtn2.setImageResource(batu);

					check[1] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
			
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 2 && check[i] == 1 && check[i + 3] == 1
						&& check[i + 6] == 0) {
					imgbtn9.setImageResource(batu);

					check[8] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 2 && check[i] == 1 && check[i + 3] == 0
						&& check[i + 6] == 1) {
					imgbtn6.setImageResource(batu);

					check[5] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;
				} else if (i == 2 && check[i] == 0 && check[i + 3] == 1
						&& check[i + 6] == 1) {
					imgbtn3.setImageResource(batu);
					check[2] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
	
					flag = 0;
					WinOrLoseOrDraw();
					return;

				} else if (i == 0 && check[i] == 1 && check[i + 4] == 1
						&& check[i + 8] == 0) {

					imgbtn9.setImageResource(batu);
					check[8] = 2;
					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

					flag = 0;
					WinOrLoseOrDraw();
					return;

				} else if (i == 0 && check[i] == 1 && check[i + 4] == 0
						&& check[i + 8] == 1) {
					imgbtn5.setImageResource(batu);
					check[4] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;

				} else if (i == 0 && check[i] == 0 && check[i + 4] == 1
						&& check[i + 8] == 1) {
					imgbtn1.setImageResource(batu);

					check[0] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;

				} else if (i == 2 && check[i] == 1 && check[i + 2] == 1
						&& check[i + 4] == 0) {
					imgbtn7.setImageResource(batu);
					check[6] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;

				} else if (i == 2 && check[i] == 1 && check[i + 2] == 0
						&& check[i + 4] == 1) {
					imgbtn5.setImageResource(batu);
					check[4] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
	
					flag = 0;
					WinOrLoseOrDraw();
					return;

				} else if (i == 2 && check[i] == 0 && check[i + 2] == 1
						&& check[i + 4] == 1) {
					imgbtn3.setImageResource(batu);
					check[2] = 2;

					stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
					flag = 0;
					WinOrLoseOrDraw();
					return;

				}

				// Last pass: a free cell from ran onward, wrapping to 0 when j reaches 9, as in
				// the normal strategy.
				if (i == 8) {
					int j;
					for (j = ran; j < 9; j++) { // ランダムな数字から最後までの間で

						// 最初の1マス目をランダムに決めた後に次はここ、次はここと試す。空いていたら実行
						if (check[j] == 0 && j == 0) {
							imgbtn1.setImageResource(batu);
							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
							flag = 0;
							WinOrLoseOrDraw();
							break;
						} else if (check[j] == 0 && j == 1) {
							imgbtn2.setImageResource(batu);
							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
							flag = 0;
							WinOrLoseOrDraw();
							break;
						} else if (check[j] == 0 && j == 2) {
							imgbtn3.setImageResource(batu);
							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
							flag = 0;
							WinOrLoseOrDraw();
							break;
						} else if (check[j] == 0 && j == 3) {
							imgbtn4.setImageResource(batu);
							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

							flag = 0;
							WinOrLoseOrDraw();
							break;
						} else if (check[j] == 0 && j == 4) {
							imgbtn5.setImageResource(batu);
							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
							flag = 0;
							WinOrLoseOrDraw();
							break;
						} else if (check[j] == 0 && j == 5) {
							imgbtn6.setImageResource(batu);
							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
							flag = 0;
							WinOrLoseOrDraw();
							break;

						} else if (check[j] == 0 && j == 6) {
							imgbtn7.setImageResource(batu);
							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

							flag = 0;
							WinOrLoseOrDraw();
							break;
						} else if (check[j] == 0 && j == 7) {
							imgbtn8.setImageResource(batu);
							check[j] = 2;

							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
							flag = 0;
							WinOrLoseOrDraw();
							break;
						} else if (check[j] == 0 && j == 8) {
							imgbtn9.setImageResource(batu);
							check[j] = 2;
							stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
		
							flag = 0;
							WinOrLoseOrDraw();
							break;

						}

					}

					if (j == 9) { // 最後の番号まで空きがなかったら0から探す

						for (j = 0; j < 9; j++) {
							if (check[j] == 0 && j == 0) {
								imgbtn1.setImageResource(batu);

								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

								flag = 0;
								WinOrLoseOrDraw();
								break;

							} else if (check[j] == 0 && j == 1) {
								imgbtn2.setImageResource(batu);
	
								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
								
								flag = 0;
								WinOrLoseOrDraw();
								break;

							} else if (check[j] == 0 && j == 2) {
								imgbtn3.setImageResource(batu);

								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
	
								flag = 0;
								WinOrLoseOrDraw();
								break;

							} else if (check[j] == 0 && j == 3) {
								imgbtn4.setImageResource(batu);

								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
	
								flag = 0;
								WinOrLoseOrDraw();
								break;

							} else if (check[j] == 0 && j == 4) {
								imgbtn5.setImageResource(batu);

								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);

								flag = 0;
								WinOrLoseOrDraw();
								break;

							} else if (check[j] == 0 && j == 5) {
								imgbtn6.setImageResource(batu);

								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
	
								flag = 0;
								WinOrLoseOrDraw();
								break;

							} else if (check[j] == 0 && j == 6) {
								imgbtn7.setImageResource(batu);

								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
	
								flag = 0;
								WinOrLoseOrDraw();
								break;

							} else if (check[j] == 0 && j == 7) {
								imgbtn8.setImageResource(batu);
								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
	
								flag = 0;
								WinOrLoseOrDraw();
								break;

							} else if (check[j] == 0 && j == 8) {
								imgbtn9.setImageResource(batu);

								check[j] = 2;

								stream_id_PushSE = sp_PushSE.play(soundId_PushSE, 1.0F, 1.0F, 0, 0, 1.0F);
	
								flag = 0;
								WinOrLoseOrDraw();
								break;

							}

						}
					}
				}
			}

		}

	}

	/*
	 * ゲームの初期化 一定回数ごとにインタースティシャル広告を表示し、表示しない時は盤面をリセットする
	 */
	public void GameInitialize() {

		// Assume an ad will be shown until a branch below decides otherwise.
		ResAd = false;
		
		// AdCount rises once per call, plus once more when a due ad is not loaded. Trace: call 1
		// gives 1 and resets; call 2 gives 2 and shows the ad, whose close calls back to give 3
		// and reset; 4 and 5 reset, 6 shows an ad, 7 resets, and so on, an ad every fourth count.
		AdCount++;
		if (AdCount == 2) {

			Log.d("TEST1", "AdCount == 2");

			// Only a loaded ad can be shown; otherwise this round falls back to a plain reset.
			if (interstitial.isLoaded()) {

				Log.d("TEST1", "interstitial.isLoaded()");
				// The board is not reset here; onAdClosed calls this method again after the ad,
				// and that call resets it.
				interstitial.show();
			} else {
				Log.d("AdCount == 2", "Interstitial ad was not ready to be shown.");

				ResAd = true;

				// Takes the step the ad's close callback would have taken, so the next ad still
				// falls on count 6, then 10, and so on.
				AdCount++;
			}
		} else if ((AdCount + 2) % 4 == 0) { // 特定の回数で広告を表示させる

			Log.d("TEST2", "AdCount != 3");

			// Counts 6, 10, 14 and so on, where AdCount + 2 is a multiple of 4; count 2 also fits
			// this rule but is taken by the branch above.
			if (interstitial.isLoaded()) {
				Log.d("TEST2", "interstitial.isLoaded()");
				interstitial.show();
			} else {
				Log.d("AdCount%3 == 0", "Interstitial ad was not ready to be shown.");

				ResAd = true;

				AdCount++;
			}
		} else {

			Log.d("TEST3", "ResAd = true");
			// Counts that fall between ads reset the board directly.
			ResAd = true;

		}

		// 広告を表示しない時は盤面をリセットする
		if (ResAd) {

			// Drops any step still queued from the finished game, such as a highlight, so nothing
			// redraws the board after it is cleared.
			handler.removeCallbacks(Draw);
			handler.removeCallbacks(alertD);
			handler.removeCallbacks(alertL);
			handler.removeCallbacks(alertW);
			handler.removeCallbacks(ComPlay);
			handler.removeCallbacks(Dban1);
			handler.removeCallbacks(Dban2);
			handler.removeCallbacks(Dban3);
			handler.removeCallbacks(Dban4);
			handler.removeCallbacks(Dban5);
			handler.removeCallbacks(Dban6);
			handler.removeCallbacks(Dban7);
			handler.removeCallbacks(Dban8);
			handler.removeCallbacks(Lose);
			handler.removeCallbacks(Win);

			// New colours for both sides, rolled the same way as in Play.
			int ran = rnd.nextInt(5);

			if (ran == 0) {
				if (rnd.nextInt(50) == 21) {
					maru = Maru[5];
				} else {
					maru = Maru[0];
				}
			} else if (ran == 1) {
				maru = Maru[1];
			} else if (ran == 2) {
				maru = Maru[2];
			} else if (ran == 3) {
				maru = Maru[3];
			} else if (ran == 4) {
				maru = Maru[4];
			}

			ran = rnd.nextInt(5);

			if (ran == 0) {
				if (rnd.nextInt(50) == 21) {
					batu = Batu[5];
				} else {
					batu = Batu[0];
				}
			} else if (ran == 1) {
				batu = Batu[1];
			} else if (ran == 2) {
				batu = Batu[2];
			} else if (ran == 3) {
				batu = Batu[3];
			} else if (ran == 4) {
				batu = Batu[4];
			}

			// 手番のフラグ変数
			flag = 0;

			// 配列のリセット 全部を0にする
			for (int i = 0; i < 9; i++) {
				// Empties the board so the judge and the strategies see a fresh game.
				check[i] = 0;
			}

			// The plain board background replaces the line highlight; table and imagev were found
			// by the last WinOrLoseOrDraw call.
			table.setBackgroundResource(R.drawable.ban);
			// A resource id of 0 removes the result picture.
			imagev.setBackgroundResource(0);

			// 画像の消去
			imgbtn1.setImageResource(0);
			// Setting 0 as the image resource clears each cell's mark.
			imgbtn2.setImageResource(0);
			imgbtn3.setImageResource(0);
			imgbtn4.setImageResource(0);
			imgbtn5.setImageResource(0);
			imgbtn6.setImageResource(0);
			imgbtn7.setImageResource(0);
			imgbtn8.setImageResource(0);
			imgbtn9.setImageResource(0);
			// コンピュータが先行の時はコンピュータから配置する
			if (com_first_flag == 1) {
				// com_first_flag stays 1 once the player chose to go second, so every later game
				// starts with the computer: flag 1 blocks taps, and the judge, seeing an empty
				// board, posts ComPlay at 700 ms.
				flag = 1;
				WinOrLoseOrDraw();
			}

		}

	}

	/*
	 * 終了確認ダイアログ
	 */
	public void alertMenu0() {

		// Exit confirmation shown on the back key; yes cancels all posted steps and finishes, no
		// just closes the dialog.
		AlertDialog.Builder alD = new AlertDialog.Builder(this);
		alD.setTitle(R.string.menuexit);
		alD.setPositiveButton(R.string.yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						handler.removeCallbacks(Draw);
						handler.removeCallbacks(alertD);
						handler.removeCallbacks(alertL);
						handler.removeCallbacks(alertW);
						handler.removeCallbacks(ComPlay);
						handler.removeCallbacks(Dban1);
						handler.removeCallbacks(Dban2);
						handler.removeCallbacks(Dban3);
						handler.removeCallbacks(Dban4);
						handler.removeCallbacks(Dban5);
						handler.removeCallbacks(Dban6);
						handler.removeCallbacks(Dban7);
						handler.removeCallbacks(Dban8);
						handler.removeCallbacks(Lose);
						handler.removeCallbacks(Win);
						finish();
					}
				});
		alD.setNegativeButton(R.string.no,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		alD.show();
	}


	// 予約した処理を取り消す
	@Override
	public void onStop() {

		// Every Runnable this class posts is removed, so no delayed move, highlight or dialog
		// fires while the activity is not visible. Posted Runnables carry what 0, so
		// hasMessages(0) tells whether one was pending; onRestart then posts it again.
		repost_flag = handler.hasMessages(0);
		handler.removeCallbacks(Draw);
		handler.removeCallbacks(alertD);
		handler.removeCallbacks(alertL);
		handler.removeCallbacks(alertW);
		handler.removeCallbacks(ComPlay);
		handler.removeCallbacks(Dban1);
		handler.removeCallbacks(Dban2);
		handler.removeCallbacks(Dban3);
		handler.removeCallbacks(Dban4);
		handler.removeCallbacks(Dban5);
		handler.removeCallbacks(Dban6);
		handler.removeCallbacks(Dban7);
		handler.removeCallbacks(Dban8);
		handler.removeCallbacks(Lose);
		handler.removeCallbacks(Win);
		
		// The superclass call is required by the activity lifecycle and comes after the removals.
		super.onStop();
		
	}

	// 取り消した処理を盤面から判定し直して予約する
	@Override
	public void onRestart() {
		super.onRestart();

		// repost_flag was recorded in onStop, and the judge rebuilds the cancelled steps from the
		// board. For example, stopped while the computer's reply was queued (flag 1, no line, free
		// cells), it posts ComPlay again at 700 ms; stopped during a finished game's delay, it
		// posts the highlight, picture and dialog again.
		if (repost_flag) {
			WinOrLoseOrDraw();
		}

	}

	// 終了時に広告を破棄する
	@Override
	public void onDestroy() {

		// 広告
		if (adView != null) {
			// Releases the banner's resources when the activity is destroyed.
			adView.destroy();
		}

		// サウンド
		sp_DecideSE.release();
		// Releases all six sound pools; a pool cannot play after release.
		sp_PushSE.release();
		sp_PushSE1.release();
		sp_WinSE.release();
		sp_LoseSE.release();
		sp_DrawSE.release();

		super.onDestroy();

	}

	// 一時停止時に広告を止める
	@Override
	public void onPause() {

		// 広告
		if (adView != null) {
			// Pauses the banner while the activity is not in front; onResume restarts it.
			adView.pause();
		}

		super.onPause();

	}

	// 起動された後とonPause後に呼ばれる
	@Override
	public void onResume() {
		super.onResume();

		if (adView != null) {
			adView.resume();
		} // 広告

		Log.i("onResume", "onResume");

	}

	/**
	 * 戻るボタン処理
	 */

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Only the key-down event is handled here; the matching key-up and all other keys go to
		// the default dispatch below.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			// 【戻るキー処理】
			case KeyEvent.KEYCODE_BACK:

				// Asks before leaving instead of closing straight away.
				alertMenu0();

				// Consumed, so the default back handling does not finish the activity behind the
				// dialog.
				return true;

			default:
				break;
			}
		}

		return super.dispatchKeyEvent(event);

	} // dispatchKeyEvent

}
