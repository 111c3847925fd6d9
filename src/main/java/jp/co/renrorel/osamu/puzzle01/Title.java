/*
 * Builds the title screen scene with a background, menu buttons, a top bar and a full-screen
 * rectangle, and hosts a hidden stage selector list above the render surface in one
 * RelativeLayout. The phase field orders the flow: e() sets it to 1 after starting the bar's move,
 * g() in phase 1 starts the second move and sets 2, and openStageSelect, openGallery and
 * toggleSound act only in phase 2. refreshSelector reads the stage list and saved per-stage
 * results from shared preferences, derives lock resets from medal counts and rebinds the list;
 * both f() and a_() call it.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import javax.microedition.khronos.opengles.GL10;

import jp.co.renrorel.osamu.model.Stage;
import jp.co.renrorel.osamu.social.AdBannerHelper;
import org.anddev.andengine.opengl.c.c.b_2;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Title extends BaseGameActivity implements org.anddev.andengine.d.d.d {
	/**
	 * offset is initialised before CAMERA_HEIGHT because it is declared first, so CAMERA_HEIGHT is
	 * 800 - 0 = 800; it is fixed at class initialisation.
	 */
	private static int offset = 0;
	static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 800-offset;

	
	final boolean landscapeMode = false;
	final boolean skipTitleAnimation = true;
	final boolean menuAnimated = true;
	final boolean hideMenuBar = false;
	final boolean showBanner = true;
	final boolean showTapToStart = true;

	org.anddev.andengine.e.a.a.a_2 camera = null;
	org.anddev.andengine.d.d.b scene = null;

	private org.anddev.andengine.opengl.c.a.a.a_2 pointAtlas;
	private org.anddev.andengine.opengl.c.a.a.d mainAtlas;
	private org.anddev.andengine.opengl.c.a.a.a_2 soundAtlas;
	private b_2 tapToStartRegion;
	private b_2 pointRegion;
	private b_2 exitRegion;
	private b_2 playRegion;
	private b_2 galleryRegion;
	private org.anddev.andengine.opengl.c.c.d soundRegion;
	private b_2 loginRegion;
	private b_2 infoRegion;
	
	org.anddev.andengine.e.c.ValueResolver valueResolver = null;
	
	private boolean anyMedalUnlocked = false;
	
	private org.anddev.andengine.opengl.c.a.a.a_2 linkAtlas = null;
	private b_2 linkRegion = null;

	private org.anddev.andengine.d.c.c menuBar = null;
	private org.anddev.andengine.d.c.c fadeRect = null;
	
	org.anddev.andengine.opengl.c.a.a.a_2 topAtlas = null;
	b_2 topRegion = null;
	
	org.anddev.andengine.a.b.a_2 moveSound = null;
	
	RelativeLayout rootLayout = null;

	final float menuTopY = 200.0f;

	public Title() {
				
	}

	static void openStageSelect(Title title) {
		// In any phase other than 2 the request is dropped, not queued.
		if (title.phase == 2) {
			title.runOnUiThread(new TitleSlideInTask(title));
		}
	}

	static void openGallery(Title title) {
		if (title.phase == 2) {
			Intent intent = new Intent();
			// The target class is the packagename string resource plus ".Gallery", started through
			// the application context, which on Android needs FLAG_ACTIVITY_NEW_TASK because it is
			// not an activity.
			String packageName = title.getResources().getString(R.string.packagename);
			intent.setClassName(packageName, packageName + ".Gallery");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			title.getApplicationContext().startActivity(intent);
		}
	}

	static void toggleSound(Title title) {
		if (title.phase == 2) {
			SharedPreferences prefs = org.anddev.andengine.g.i.a(title);
			SharedPreferences.Editor editor = org.anddev.andengine.g.i.b(title);
			// The stored preference, not the soundOn field, decides the new value; a missing key
			// counts as on, so the first toggle turns sound off.
			title.soundOn = prefs.getBoolean("soundOn", true);
			if (title.soundOn) {
				title.soundOn = false;
				editor.putBoolean("soundOn", false).commit();
			} else {
				title.soundOn = true;
				editor.putBoolean("soundOn", true).commit();
			}
			// The button then gets two calls and a new SoundToggleListener for this activity.
			title.soundButton.a(org.anddev.andengine.g.a.a.b.a());
			title.soundButton.a(0.0f, 1.0f, org.anddev.andengine.g.a.a.a_2.a());
			title.soundButton.a(new SoundToggleListener(title));
		}
	}
	

	@Override
	public final void a_() {
		// Rebuilds the selector so it shows the current unlocks and saved results.
		refreshSelector();
	}

	@Override
	public final org.anddev.andengine.c.a_2 a() {
		// Keys "W" and "H" hold the camera size as BigDecimal values, here 480 and 800.
		valueResolver = new org.anddev.andengine.e.c.ValueResolver();
		valueResolver.values.put("W", new BigDecimal(CAMERA_WIDTH));  
		valueResolver.values.put("H", new BigDecimal(CAMERA_HEIGHT));  

		this.camera = new org.anddev.andengine.e.a.a.a_2(CAMERA_WIDTH, CAMERA_HEIGHT);
		return new org.anddev.andengine.c.a_2(
				new org.anddev.andengine.c.c.a_2(false, org.anddev.andengine.c.c.b.PORTRAIT,
							new org.anddev.andengine.c.c.a.c(CAMERA_WIDTH, CAMERA_HEIGHT),
							this.camera).a(true));
	}
	
	@Override
	protected final void b() {
		// The render surface goes into a RelativeLayout root rather than being the content view
		// itself, so that f() can add the selector view to the same root over it; rootLayout must
		// be set here before f() runs.
		this.rootLayout = new RelativeLayout(this);
		this.rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT
				));
		
		this.x = new RenderSurfaceView(this);
		this.x.a();
		this.x.a(w);
		this.rootLayout.addView(this.x, this.c());

		setContentView(this.rootLayout, this.c());
	}
	
	@Override
    protected final FrameLayout.LayoutParams c() {
        // Fills the parent and aligns to the top centre.
        return new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
    }
	
	@Override
	public final void d() {
		org.anddev.andengine.opengl.c.e textureManager = this.j().f();
		
		org.anddev.andengine.opengl.c.a.a.c.a("gfx/");
		org.anddev.andengine.e.d.c.a.a.a.a_2.a("gfx/");
	
		// The atlases are 32x32 for the point image and 512x1024 for the main and top images.
		pointAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(32, 32, org.anddev.andengine.opengl.c.f.f);
		mainAtlas = new org.anddev.andengine.opengl.c.a.a.d(512, 1024, org.anddev.andengine.opengl.c.f.f);
		pointRegion = org.anddev.andengine.opengl.c.a.a.c.a(pointAtlas, this, "point.png", 0, 0);
		
		topAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 1024, org.anddev.andengine.opengl.c.f.f);
		topRegion = org.anddev.andengine.opengl.c.a.a.c.a(topAtlas, this, "top.jpg", 0, 0);
		
		tapToStartRegion = org.anddev.andengine.opengl.c.a.a.c.a(mainAtlas, this, "taptostart.png");
		exitRegion = org.anddev.andengine.opengl.c.a.a.c.a(mainAtlas, this, "exit.png");
		
		playRegion = org.anddev.andengine.opengl.c.a.a.c.a(mainAtlas, this, "play.png");
		galleryRegion = org.anddev.andengine.opengl.c.a.a.c.a(mainAtlas, this, "gallery.png");
		soundAtlas = new org.anddev.andengine.opengl.c.a.a.a_2();
		soundRegion = org.anddev.andengine.opengl.c.a.a.c.a(soundAtlas, this, "soundonoff.png");

		loginRegion = org.anddev.andengine.opengl.c.a.a.c.a(mainAtlas, this, "lp.png");
		// The info region is 64x64, which matches infoEndX = CAMERA_WIDTH - 64 in e() placing the
		// button flush with the right edge.
		infoRegion = org.anddev.andengine.e.d.c.a.a.a.a_2.a(mainAtlas, this, "info64x64.svg", 64, 64);
		
		linkAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 256, org.anddev.andengine.opengl.c.f.f);
		linkRegion = org.anddev.andengine.opengl.c.a.a.c.a(linkAtlas, this, "link.png", 240, 80);
		org.anddev.andengine.a.b.b.a("mfx/");
		try {
			// On IOException the error is logged and moveSound stays null.
			moveSound = org.anddev.andengine.a.b.b.a(w.d(), this, "sndmove.mp3");
		} catch (final IOException ioe) {
			org.anddev.andengine.g.e.b("Error", ioe);
		}
	
		try {
			// Any exception from this call is caught and ignored, and loading continues.
			this.mainAtlas.a(new org.anddev.andengine.opengl.c.b.a.a_2());
		} catch(final Exception ex) {
		}
		
		// Each atlas is handed to the texture manager only after every region using it has been
		// created above.
		textureManager.a(topAtlas);
		textureManager.a(linkAtlas);
		textureManager.a(pointAtlas);
		textureManager.a(mainAtlas);
		textureManager.a(soundAtlas);
	}

    @Override
    public boolean dispatchKeyEvent(KeyEvent ke) {
        boolean r = false;
        // Only key-down is intercepted; the Back key's key-up and every other key go to the
        // default handling.
        if (ke.getAction() == KeyEvent.ACTION_DOWN) {
            switch(ke.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Pressing Back shows a yes/no exit dialog and consumes the event instead of
                // closing the activity directly.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder
                	.setMessage(R.string.dlg_exit_message)
                	.setTitle(R.string.dlg_exit_title)
                	.setCancelable(false)
                	.setIcon(android.R.drawable.ic_dialog_info)
                	.setPositiveButton(R.string.dlg_yes, new FinishOnClickListener(this))
                	.setNegativeButton(R.string.dlg_no, new TitleDialogCancelListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
                r = true;
                break;
            default:
                r = super.dispatchKeyEvent(ke);
            }
        } else {
            r = super.dispatchKeyEvent(ke);
        }
        return r;
    }

	@Override
	public final org.anddev.andengine.d.d.b e() {
		scene = new org.anddev.andengine.d.d.b();
		
		final SharedPreferences prefs = org.anddev.andengine.g.i.a(getApplicationContext());
		// Sound state comes from the "soundOn" preference, defaulting to on, and also picks the
		// sound button's initial b index: 0 for on, 1 for off.
		final boolean soundEnabled = prefs.getBoolean("soundOn", true);
		
		scene.a(this);
		scene.a();
		scene.a(new org.anddev.andengine.d.d.a.b(0.1f, 0.1f, 0.1f));
		// Six objects are added to the scene; the code below uses scene.a with indices 1, 2 and 4.
		for(int i = 0; i < 6; i++) {
			scene.b(new org.anddev.andengine.d.a_2());
		}
		
		org.anddev.andengine.d.f.b backgroundSprite = new org.anddev.andengine.d.f.b(0.0f, 0.0f, topRegion);
		scene.a(1).b(backgroundSprite);
		
		// Every menu button is built with a start x of CAMERA_WIDTH (480) and an end x of 90.
		final float endMenuX = 90.0f;		
		
		// The four menu buttons step down 100 from menuTopY: play at 200, gallery at 300, sound at
		// 400 and login at 500, with first arguments 0.0, 0.2, 0.4 and 0.6.
		playButton = new PlayMenuButton(this, scene.a(2), CAMERA_WIDTH);
		playButton.a(playRegion);
		playButton.b(-1, 0x7FFFFF7F);
		playButton.f(CAMERA_WIDTH, menuTopY);
		playButton.g(endMenuX, menuTopY);
		playButton.a(0.000f, 1.5f, org.anddev.andengine.g.a.a.a_2.a());
		
		galleryButton = new GalleryMenuButton(this, scene.a(2), CAMERA_WIDTH);
		galleryButton.a(galleryRegion);
		galleryButton.b(-1, 0x7FFFFF7F);
		galleryButton.f(CAMERA_WIDTH, menuTopY+100.0f);
		galleryButton.g(endMenuX, menuTopY+100.0f);
		galleryButton.a(0.200f, 1.5f, org.anddev.andengine.g.a.a.a_2.a());

		soundButton = new SoundMenuButton(this, scene.a(2), CAMERA_WIDTH);
		soundButton.a(soundRegion);
		soundButton.b(-1, 0x7FFFFF7F);
		soundButton.f(CAMERA_WIDTH, menuTopY+200.0f);
		soundButton.g(endMenuX, menuTopY+200.0f);
		soundButton.a(0.400f, 1.5f, org.anddev.andengine.g.a.a.a_2.a());
		if(soundEnabled) {
			soundOn = true;
			soundButton.b(0);
		} else {
			soundOn = false;
			soundButton.b(1);
		}

		loginButton = new TitleOpenAppsPageAction(this, scene.a(2), CAMERA_WIDTH);
		loginButton.a(loginRegion);
		loginButton.b(-1, 0x7FFFFF7F);		
		loginButton.f(CAMERA_WIDTH, menuTopY+300.0f);
		loginButton.g(endMenuX, menuTopY+300.0f);
		loginButton.a(0.600f, 1.5f, org.anddev.andengine.g.a.a.a_2.a());

		// The info button sits at y 0 with start x 480 and end x 480 - 64 = 416.
		final float infoEndX = CAMERA_WIDTH-64.0f;
		final float infoStartX = CAMERA_WIDTH;
		infoButton = new TitleHelpAction(this, scene.a(2), CAMERA_WIDTH);
		infoButton.a(infoRegion);
		infoButton.b(0, 0x7FFFFFFF);		
		infoButton.f(infoStartX, 0.0f);
		infoButton.g(infoEndX, 0.0f);
		infoButton.a(0.400f, 1.5f, org.anddev.andengine.g.a.a.a_2.a());

		// The bar is CAMERA_WIDTH wide and 80 high and starts at y -160.
		menuBar = new org.anddev.andengine.d.c.c(0.0f, -160, CAMERA_WIDTH, 80.0f);
		menuBar.a(0.0f,  0.0f, 0.0f, 0.5f);
		// Standard source-alpha blending is used for the bar and for fadeRect below.
		menuBar.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Covers the whole 480x800 camera area; g() later starts a d.a.a_2 with 1.5f, 0 and 0.6f
		// on it.
		fadeRect = new org.anddev.andengine.d.c.c(0.0f, 0.0f, CAMERA_WIDTH,  CAMERA_HEIGHT);
		fadeRect.a(0.0f, 0.0f, 0.0f, 0.0f);
		fadeRect.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		scene.a(1).b(fadeRect);

		scene.a(4).b(menuBar);

		menuBar.a(false);

		menuBar.a(true);
		menuBar.k();
		org.anddev.andengine.d.f.b tapToStartSprite = new org.anddev.andengine.d.f.b(CAMERA_WIDTH / 2 - tapToStartRegion.b() / 2, 0, tapToStartRegion);
		menuBar.b(tapToStartSprite);
		TitleCompletionCallback menuEnterMoveCallback = new TitleCompletionCallback(this);
		// The bar's entry modifier takes 0, 0, -t(), 0 with TitleCompletionCallback; the one in
		// g() uses 0, 0, 0, -t(), swapping the last two values.
		org.anddev.andengine.d.a.i modifier = new org.anddev.andengine.d.a.i(1.5f, 0, 0, -menuBar.t(), 0, menuEnterMoveCallback, org.anddev.andengine.g.a.a.a_2.a());
		menuBar.a(modifier);

		// Setting phase 1 here is what lets the first g() call take effect.
		phase = 1;

		// The exit and website buttons both get CAMERA_HEIGHT - 155 = 645.
		org.anddev.andengine.e.b.a.a_2 exitButton = new ExitDialogButton(this, scene.a(2), CAMERA_HEIGHT-155);
		exitButton.a(exitRegion);
		exitButton.b(0, 0x7FFFFFFF);

		org.anddev.andengine.e.b.a.a_2 websiteButton = new WebsiteButton(this, scene.a(2), CAMERA_HEIGHT-155);
		websiteButton.a(linkRegion);
		websiteButton.b(-1, 0x7FFFFF7F);		
	
		// Each of the seven buttons built here is passed to scene.a, starting with the info
		// button.
		scene.a((org.anddev.andengine.d.d.e) infoButton);
		
		scene.a((org.anddev.andengine.d.d.e) playButton);
		scene.a((org.anddev.andengine.d.d.e) galleryButton);
		scene.a((org.anddev.andengine.d.d.e) soundButton);
		scene.a((org.anddev.andengine.d.d.e) loginButton);
		
		scene.a((org.anddev.andengine.d.d.e) exitButton);

		scene.a((org.anddev.andengine.d.d.e) websiteButton);
		
		scene.l();
		
		return scene;
	}

	org.anddev.andengine.e.b.a.a_2 playButton;
	org.anddev.andengine.e.b.a.a_2 galleryButton;
	org.anddev.andengine.e.b.a.a_2 soundButton;
	org.anddev.andengine.e.b.a.a_2 loginButton;
	org.anddev.andengine.e.b.a.a_2 infoButton;

	/**
	 * In this class phase goes from 0 to 1 in e() and to 2 in g(), and is never lowered.
	 */
	int phase = 0;
	 
	@Override
	public final boolean g() {
		// Only the first call after e() acts, because it moves phase to 2; later calls just return
		// false.
		if(phase == 1) {
			infoButton.r();
			playButton.r();
			galleryButton.r();
			soundButton.r();
			loginButton.r();

			// Runs for 1.0f with MenuBarHideCallback, unlike the 1.5f entry move in e().
			org.anddev.andengine.d.a.i modifier = new org.anddev.andengine.d.a.i(1.0f, 0, 0, 0, -menuBar.t(), new MenuBarHideCallback(this), org.anddev.andengine.g.a.a.b.a());
			menuBar.a(modifier);
			
			fadeRect.a(new org.anddev.andengine.d.a.a_2(1.5f, 0, 0.6f));
			phase = 2;
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Mirrors the "soundOn" preference; e() and toggleSound set it.
	 */
	boolean soundOn = true;

	ListView selectorList = null;
	View selectorView = null;

	@Override
    public void onCreate(Bundle savedInstate) {
		super.onCreate(savedInstate);

        // Add Banner here
        AdBannerHelper.attachBanner(this, rootLayout);
	}

	private void refreshSelector() {
		final SharedPreferences prefs = org.anddev.andengine.g.i.a(getApplicationContext());

		StageParser parser = new StageParser(this);
		ArrayList<Stage> bindable_stages = null;
		try { 
			// On IOException bindable_stages remains null.
			bindable_stages = parser.loadStages();
		} catch(IOException ioe) {
		};
		// Locked stages are removed through the iterator, since removing from the list during a
		// for-each loop would throw ConcurrentModificationException.
		for(Iterator<Stage> it = bindable_stages.iterator(); it.hasNext(); ) {
			Stage stage = it.next();
			if(stage.isUnlocked() == false) {
				it.remove();
			}
		}

		int sCount = 0;
		int sCount3 = 0;
		int sCount4 = 0;
		int sCount5 = 0;
		for(Stage stage : bindable_stages) {
			// Missing keys give 9999 moves, 9999 time and medal 0.
			stage.setBestMoves(prefs.getInt("step_" + stage.getKey(), 9999));
			stage.setBestTime(prefs.getInt("time_" + stage.getKey(), 9999));
			stage.setMedal(prefs.getInt("medal_" + stage.getKey(), 0));

			if(prefs.getInt("medal_" + stage.getKey(), 0) != 0) {
				// This flag is set but never cleared in this class, so once any stage has a medal
				// it stays true.
				anyMedalUnlocked = true;
			}
			
			int size = stage.getSize();
			// Only medals of 4 or more are counted, grouped by stage size. Stages of other
			// sizes are never counted.
			if(prefs.getInt("medal_" + stage.getKey(), 0) >= 4) {
				
				switch(size) {
				case 5:
					sCount5++;
					break;
				case 4:
					sCount4++;
					break;
				case 3:
					sCount3++;
					break;
				}				
			}
		}
		
		// Needs the medal counts gathered by the loop above.
		for(Stage stage : bindable_stages) {
			// For sizes other than 3, 4 or 5, sCount keeps the value from the previous stage, or 0
			// for the first stage.
			int size = stage.getSize();
			switch(size) {
			case 3:
				sCount = sCount3;
				break;
			case 4:
				sCount = sCount4;
				break;
			case 5:
				sCount = sCount5;
				break;
			default:
				break;
			}
			// Example: if two 4x4 stages have medal 4 or more, a 4x4 stage with a lock of 2
			// or less is reset to 0.
			if(stage.getLock() <= sCount) {
				stage.setLock(0);
			}					
		}
		
		if(anyMedalUnlocked && (titleSprite != null)) {
			titleSprite.a(1.0f, 1.0f, 1.0f);
		}
		
		StageListAdapter stageList = new StageListAdapter(this, bindable_stages);
		
		// Relies on selectorView, which f() inflates and adds before calling this method; if the
		// layout lacks the list id, no adapter is set.
		selectorList = (ListView)selectorView.findViewById(R.id.selectorList);
		if(selectorList != null) {
			// Colours are ARGB: 0xD0000000 is black with alpha 0xD0 (208 of 255).
			selectorList.setBackgroundColor(0xD0000000);
			selectorList.setCacheColorHint(0x0D000000);
			selectorList.setScrollingCacheEnabled(false);
			selectorList.setAdapter(stageList);
		}
	}

	@Override
	public final void f() {
		// The selector is inflated hidden and added to rootLayout after the render surface, so it
		// sits over the game view.
		selectorView = (RelativeLayout)this.getLayoutInflater().inflate(R.layout.selector, null);
		selectorView.setVisibility(View.GONE);
		rootLayout.addView(selectorView);
		
		refreshSelector();

		// The item listener is set only after refreshSelector, because that call assigns
		// selectorList.
		selectorList.setOnItemClickListener(new StageClickListener(this));

		selectorView.setVisibility(View.GONE);

		Button btnClose = (Button)selectorView.findViewById(R.id.btnCloseStageSelect);
		// The close button gets a DeferredClickListener for this activity.
		btnClose.setOnClickListener(new DeferredClickListener(this));
	}
	
	private org.anddev.andengine.d.f.b titleSprite;
}
