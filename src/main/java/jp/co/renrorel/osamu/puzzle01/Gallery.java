/*
 * Shows a grid of cards, one per unlocked stage, on an engine scene, and darkens touched cards and
 * slides the shown image away. a() loads the stage list through loadMedals and sets up the 480x800
 * camera, d() loads the textures including each stage's small gallery image, and e() builds the
 * scene from both, so puzzles and the textures must exist before e() runs. touchCard, closeImage
 * and g() are all gated by gameState, which decides whether cards and buttons react. saveImage
 * copies a bundled image to picture storage through ImageSaver, and onCreate attaches an ad banner
 * to the root layout that b() builds.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import javax.microedition.khronos.opengles.GL10;

import jp.co.renrorel.osamu.model.Stage;
import jp.co.renrorel.osamu.social.AdBannerHelper;

import org.anddev.andengine.opengl.c.c.b_2;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Gallery extends BaseGameActivity implements org.anddev.andengine.d.d.d{

	/**
	 * The fixed 480x800 size is used for the camera, the W and H entries of valueResolver, and the
	 * full-screen overlays.
	 */
	static int screenWidth = 480;
	private static int screenHeight = 800;
	static String pendingFile = null;
	org.anddev.andengine.e.a.a.a_2 camera = null;
	org.anddev.andengine.d.d.b scene = null;
	org.anddev.andengine.e.c.ValueResolver valueResolver=null;
	boolean soundOn = true;
	boolean anyMedalUnlocked=true;
	/**
	 * Cards react to touches only while this is 0. closeImage sets it to 2, and g() acts on the
	 * buttons only when it is 1.
	 */
	int gameState = 0x00;
	/**
	 * When true, e() adds the particle emitter at scene.a(0) and the half-transparent backdrop at
	 * scene.a(1); when false it draws backgroundRegion at scene.a(0) instead.
	 */
	boolean showEffects=true;
     /**
      * Assigned only in b(); AdBannerHelper.attachBanner in onCreate adds the banner into it.
      */
     RelativeLayout rootLayout=null;
	/**
	 * Fills valueResolver, loads the stage list and builds the camera from the fixed screen size.
	 * loadMedals is the only place puzzles is assigned, so this has to run before d() and e(),
	 * which both iterate puzzles.
	 */
	@Override
	public final org.anddev.andengine.c.a_2 a() {
		valueResolver=new org.anddev.andengine.e.c.ValueResolver();
		// W and H go into valueResolver, which loadParticleConfig hands to the loader.
		valueResolver.values.put("W", new BigDecimal(screenWidth));
		valueResolver.values.put("H", new BigDecimal(screenHeight));
		loadMedals();
		camera = new org.anddev.andengine.e.a.a.a_2(screenWidth, screenHeight);
		return new org.anddev.andengine.c.a_2(new org.anddev.andengine.c.c.a_2(true,org.anddev.andengine.c.c.b.PORTRAIT,
						new org.anddev.andengine.c.c.a.c(screenWidth, screenHeight), camera).a(false));
	}
	/**
	 * Wraps the render view in rootLayout, the same layout AdBannerHelper later adds the banner
	 * to, and uses c()'s full-size, top-centred params for both the view and the content.
	 */
	@Override
	protected final void b() {
		rootLayout=new RelativeLayout(this);
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		this.x = new RenderSurfaceView(this);
		this.x.a();
		this.x.a(this.w);
		rootLayout.addView(this.x, this.c());
		setContentView(rootLayout, this.c());
	}
	@Override
	protected final FrameLayout.LayoutParams c() {
		final FrameLayout.LayoutParams LP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		LP.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		return LP;
	}
	private org.anddev.andengine.opengl.c.a.a.d mainAtlas;
	private org.anddev.andengine.opengl.c.a.a.a_2 pointAtlas;
	org.anddev.andengine.opengl.c.a.a.a_2 spareAtlas;
	private org.anddev.andengine.opengl.c.a.a.a_2 tinyAtlas;
	private b_2 blankCardTexture;
	@Override
	public final void d() {
		org.anddev.andengine.opengl.c.e tm;
		tm=this.j().f();
		// gfx/ is the same asset folder that assetExists and saveImage open files from.
		org.anddev.andengine.opengl.c.a.a.c.a("gfx/");
		org.anddev.andengine.e.d.c.a.a.a.a_2.a("gfx/");
		// Keyed by file name: a stage with key s1 maps "s1-gallery-small.png" to its texture
		// region, and e() looks up the same name to choose between a real card and a blank one.
		smallImages = new HashMap();
		pointAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(32, 32, org.anddev.andengine.opengl.c.f.f);
		tinyAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(64, 64, org.anddev.andengine.opengl.c.f.h);
		pointTexture = org.anddev.andengine.opengl.c.a.a.c.a(pointAtlas, this, "point.png", 0, 0);
		mainAtlas = new org.anddev.andengine.opengl.c.a.a.d(512, 1024, org.anddev.andengine.opengl.c.f.f);
		exitIcon = org.anddev.andengine.opengl.c.a.a.c.a(mainAtlas, this,  "exit.png");
		folderIcon = org.anddev.andengine.e.d.c.a.a.a.a_2.a(mainAtlas, this, "folder.svg", 60, 60);
		closeIcon = org.anddev.andengine.e.d.c.a.a.a.a_2.a(mainAtlas, this, "close.svg", 60, 60);
		blankCardTexture =org.anddev.andengine.opengl.c.a.a.c.a(mainAtlas,this,"blankcard.png");
		
		// Two stages with the same key share one texture because of the containsKey check; a file
		// that fails to load is skipped, so its stage later gets the blank card.
		for (Iterator iterator = puzzles.iterator(); iterator.hasNext();) {
			Stage puzzle = (Stage) iterator.next();
			String file = puzzle.getKey() + "-gallery-small.png";
			if (!smallImages.containsKey(file)) {
				try {
					b_2 tex = org.anddev.andengine.opengl.c.a.a.c.a(mainAtlas, this,  file);
						
					if (tex != null) {
						smallImages.put(file, tex);
					}
				} catch (Exception e) {
					continue;
				}
			}

		}
		// Any exception from this call is ignored, so the three atlases below are still handed to
		// tm.
		try{
			mainAtlas.a(new org.anddev.andengine.opengl.c.b.a.a_2());
		}catch(Exception e){	
		}
		tm.a(mainAtlas);
		tm.a(tinyAtlas);
		tm.a(pointAtlas);

		
		

	}
	org.anddev.andengine.d.f.b transitionSprite;
	/**
	 * Keeps only unlocked stages and marks each one purchased when its medal_<key> preference is
	 * non-zero: medal_s1 = 2 makes stage s1 purchased, while a missing entry reads as 0 and clears
	 * the flag.
	 */
	private void loadMedals(){
		SharedPreferences pre =  org.anddev.andengine.g.i.a(
				getApplicationContext());
		StageParser sp = new StageParser(this);
		
		try {
			puzzles = sp.loadStages();
		} catch (IOException e) {
			
			
		}
		// Removal goes through the iterator, so the list can shrink while it is walked without a
		// ConcurrentModificationException.
		for(Iterator<Stage> it=puzzles.iterator();it.hasNext();){
			Stage p=it.next();
			if(!p.isUnlocked()){
				it.remove();
			}
		}

		for (Stage pu : puzzles) {
			if (pre.getInt("medal_" + pu.getKey(), 0) != 0) {
				anyMedalUnlocked = true;
				pu.setPurchased(true);
				continue;
			}
			pu.setPurchased(false);
		}
	}
	private HashMap smallImages;
	/**
	 * Cards in the same order as puzzles; the layout loop in e() places each one by its position
	 * in this list.
	 */
	private ArrayList gridCards;
	private ArrayList<Stage> puzzles;
    private org.anddev.andengine.d.c.c backdrop;
    org.anddev.andengine.d.c.c dimOverlay;
	/**
	 * Builds the scene: one card per remaining stage laid out three to a row, the exit, folder and
	 * close buttons, and the overlays. It reads puzzles, smallImages and the textures from d(),
	 * and sets closeButton and folderButton for closeImage and g().
	 */
	@Override
	public final org.anddev.andengine.d.d.b e() {
		scene = new org.anddev.andengine.d.d.b();
		soundOn = org.anddev.andengine.g.i.a(getApplicationContext())
				.getBoolean("soundOn", true);
		scene.a(this);
		scene.a();
		scene.a(new org.anddev.andengine.d.d.a.b(0.95f,0.40f,0.40f));
		// The loop runs six times; later code attaches into scene.a(0) for the background or
		// particles, a(1) for the backdrop, a(2) for the cards, a(3) for the exit button and
		// dimOverlay, and a(5) for the close and folder buttons.
		for(int i=0;i<6;i++){			
			scene.b(new org.anddev.andengine.d.a_2());
		
		}
		if(!showEffects){
			backgroundRegion.a(screenWidth);
			backgroundRegion.b(screenHeight);
			org.anddev.andengine.d.f.b background=new org.anddev.andengine.d.f.b(0, 0,backgroundRegion);
			scene.a(0).b(background);
		}
		this.gridCards=new ArrayList();
		for (final Object element : puzzles) {
			Stage p = (Stage) element;
			String file = p.getKey() + "-gallery-small.png";
			org.anddev.andengine.d.c.c card=null;
			
			// A StageSprite card is made only when the small image loaded and the stage is
			// purchased, and only that branch is passed to scene.a((e) card); otherwise the card
			// is a plain 130x190 rectangle showing blankCardTexture.
			if(this.smallImages.containsKey(file)&&p.isPurchased()){
				card=new StageSprite(this,p);
				card.b(new org.anddev.andengine.d.f.b(11, 5, 108, 180,
						(b_2) smallImages.get(file)));
				card.a(1f, 1f, 1f);
				scene.a((org.anddev.andengine.d.d.e) card);
			}else{			
				card=new org.anddev.andengine.d.c.c(-130,-190,130,190);
				card.c(1.0f);
				card.a(1f, 1f, 1f);
				card.b(new org.anddev.andengine.d.f.b(5, 5, 120, 180,
						blankCardTexture));
			}
			gridCards.add(card);
			scene.a(2).b(card);
		}
	
		// Cards go three to a row with a 20 gap before each column and row: the fifth card has
		// countx 1 and county 1, so baseX = card.z() + 40 and baseY = card.A() + 40. After the
		// third card countx reaches 3, 3 % 3 is 0, and the next card starts row 1 at countx 0.
		int countx=0;
		int county=0;
		int interval=20;
		for (final Object element:gridCards) {
			org.anddev.andengine.d.c.c card=(org.anddev.andengine.d.c.c)element;
			float baseX=countx*card.z()+(countx+1)*interval;
			float baseY=county*card.A()+(county+1)*interval;
			card.a(new org.anddev.andengine.d.a.i(card
					.d(), baseX, card.e(), baseY));
			countx++;
			if(countx%3==0) {
				county++;
				countx=0;
			}
		}
		
		
		

		// The exit button goes into scene.a(3), the same slot that later holds dimOverlay.
		org.anddev.andengine.e.b.a.a_2 exitButton=new GalleryButton(this,scene.a(3));
	
		exitButton.a(exitIcon);
		exitButton.b(0, Integer.MAX_VALUE);
	
		scene.a((org.anddev.andengine.d.d.e) exitButton);
		
		
		// folderButton and closeButton are set up alike, both at x screenWidth-80 (400), with y 80
		// and 0, and both built with b(false); closeImage calls b(true) on them when J is false,
		// and g() calls r() when J is true.
		folderButton=new GallerySaveButton(this,scene.a(5),screenWidth-80);
		folderButton.a(folderIcon);
		folderButton.f(screenWidth, 80);
		folderButton.g(screenWidth-80,80);	
		folderButton.q();
		folderButton.b(0x7f000000, Integer.MAX_VALUE);	
		folderButton.b(false);
		scene.a((org.anddev.andengine.d.d.e) folderButton);
	
		closeButton=new GalleryCloseButton(this,scene.a(5),screenWidth-80);
		closeButton.a(closeIcon);
		closeButton.f(screenWidth, 0);
		closeButton.g(screenWidth-80,0);	
		closeButton.q();
		closeButton.b(0x7f000000, Integer.MAX_VALUE);
		closeButton.b(false);
		scene.a((org.anddev.andengine.d.d.e) closeButton);
		
		if (showEffects) {
			// white-marble.pex is read from xml/ with the W and H values that a() put into
			// valueResolver.
			org.anddev.andengine.e.c.ParticleConfigLoader particleConfig = loadParticleConfig("white-marble.pex", valueResolver);
			org.anddev.andengine.d.b.b.d modifier = new org.anddev.andengine.d.b.c.c(camera);
			particleConfig.getEmitter().a(modifier);
			scene.a(0).b(particleConfig.getEmitter());
		}
		if(showEffects){
			 backdrop = new org.anddev.andengine.d.c.c(0, 0, screenWidth, screenHeight);
			 backdrop.a(0, 0, 0, .5f);		
			 backdrop.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			 scene.a(1).b(backdrop);
		}
		 // Unlike backdrop, dimOverlay is always created: the same half-black full-screen
		 // rectangle, but built with a(false).
		 dimOverlay = new org.anddev.andengine.d.c.c(0, 0, screenWidth, screenHeight);
		 dimOverlay.a(0, 0, 0, .5f);		
		 dimOverlay.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);		
		 dimOverlay.a(false);
		 scene.a(3).b(dimOverlay);
		return scene;
	}

	/**
	 * Calls fac.load(this, pexFile) three times, each after a different preparing call, and returns
	 * null on any exception.
	 */
	private org.anddev.andengine.e.c.ParticleConfigLoader loadParticleConfig(final String pexFile, org.anddev.andengine.e.c.ValueResolver valueResolver) {
		org.anddev.andengine.e.c.ParticleConfigLoader fac=new org.anddev.andengine.e.c.ParticleConfigLoader(this,"xml/",valueResolver);
			
		try {	
			fac.useTextureHandler();
			fac.load(this, pexFile);
			// When the pex file supplies no texture, the emitter falls back to pointTexture from
			// d(), so d() must have run first; otherwise the loaded region goes to j().f(), the
			// same object d() hands its atlases to.
			if (!fac.textureLoaded) {
				fac.setTexture(pointTexture);
			} else {
				j().f().a(fac.textureRegion);
			}		
		fac.useEmitterHandler();
		fac.load(this, pexFile);
		fac.useModifierHandler();
		fac.load(this, pexFile);
		} catch (Exception e1) {
			e1.printStackTrace();
			return null;	
		}
			
		return fac;
	}
	@Override
	public final void f() {
	}
	/**
	 * Reports whether gfx/<key> can be opened, closing the stream at once; any exception, such as
	 * a missing file, gives false.
	 */
	final boolean assetExists(String key){
		boolean returns=false;
		InputStream in;
		try {
			in = this.getApplicationContext().getAssets().open("gfx/"+key);
			in.close();
			returns=true;
		} catch (Exception e) {
			returns=false;
		}
		return returns;
	}

	/** Copies the bundled image to the device's picture storage and reports the result. */
	static void saveImage(Gallery gallery, String file) {
		// A failure to open the asset only prints a stack trace and shows no toast. A non-null
		// result from ImageSaver.saveBitmap gives the done message with the file name, null gives
		// the already-exists message, an exception gives the error message, and the bitmap is
		// recycled after any of the three.
		try {
			InputStream in = gallery.getAssets().open("gfx/" + file);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			try {
				if (ImageSaver.saveBitmap(gallery.getContentResolver(), bitmap, file, gallery) != null) {
					Toast.makeText(gallery, String.format(gallery.getString(R.string.save_file_done), file), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(gallery, gallery.getString(R.string.save_file_exists), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(gallery, gallery.getString(R.string.save_file_error), Toast.LENGTH_SHORT).show();
			}
			if (bitmap != null) {
				bitmap.recycle();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Darkens a touched card once and starts its feedback animation. */
	static void touchCard(Gallery gallery, org.anddev.andengine.d.a_2 card) {
		// Only state 0 accepts touches, and holder.a makes a card react once: the first touch
		// tints it to half brightness, sets the flag and starts the animation whose listener,
		// GalleryLoadCallback, receives the holder.
		if (gallery.gameState == 0) {
			org.anddev.andengine.e.b.a.h holder = (org.anddev.andengine.e.b.a.h) card.p();
			if (!holder.a) {
				card.a(0.5F, 0.5F, 0.5F, 1.0F);
				holder.a = true;
				GalleryLoadCallback listener = new GalleryLoadCallback(gallery, holder);
				card.a(new org.anddev.andengine.d.a.b(0.5F, 0.5F, 1.0F, 0.5F, 1.0F, 0.5F, 1.0F, listener));
			}
		}
	}

	/**
	 * Slides the shown image out to the left and the close and folder buttons back to their start.
	 */
	static void closeImage(Gallery gallery) {
		// Setting state 2 first stops touchCard, which needs 0, and g(), which needs 1, while the
		// image slides away; GalleryResetCallback goes with the first modifier of the sequence.
		gallery.gameState = 2;
		GalleryResetCallback listener = new GalleryResetCallback(gallery);
		if (gallery.transitionSprite != null) {
			gallery.transitionSprite.c(1.0F);
			// The x target is -transitionSprite.w() - 100, while y stays at transitionSprite.e().
			gallery.transitionSprite.a(new org.anddev.andengine.d.a.j(new org.anddev.andengine.d.a.a_2(1.0F, 0.5F, listener),
					new org.anddev.andengine.d.a.i(gallery.transitionSprite.d(), -gallery.transitionSprite.w() - 100.0F,
					gallery.transitionSprite.e(), gallery.transitionSprite.e(),
					org.anddev.andengine.g.a.a.c.a())));
		}
		if (!gallery.closeButton.J) {
			gallery.closeButton.b(true);
		}
		if (!gallery.folderButton.J) {
			gallery.folderButton.b(true);
		}
	}


	private b_2 exitIcon;
	/**
	 * Always returns true; only in state 1 does it call r() on whichever of closeButton and
	 * folderButton has J set.
	 */
	@Override
	public final boolean g() {
	
		if(this.gameState==1){
			if(closeButton.J){
				closeButton.r();
			}
			if(folderButton.J){
				folderButton.r();
			}
			
		}
		return true;
	}
    private b_2 backgroundRegion;
	public org.anddev.andengine.e.b.a.a_2 closeButton;
	public org.anddev.andengine.e.b.a.a_2 folderButton;
	private b_2 pointTexture;
	private b_2 closeIcon;
	private b_2 folderIcon;

	@Override
	public void onCreate(Bundle savedInstanceState){
		// The save folder name is set before any saveImage call can run. The banner goes into
		// rootLayout, which only b() assigns.
		super.onCreate(savedInstanceState);
		ImageSaver.setFolderName(getString(R.string.app_name));	
		AdBannerHelper.attachBanner(this, rootLayout);
	}
	
}
