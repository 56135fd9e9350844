/*
 * Runs a libGDX match-three game on a 16 by 10 board, with menu, level picker, area map with bonus
 * shop, scores, help and credits screens chosen by the status string. InitScreen clears the stage
 * and rebuilds the scene2d groups for the current status, while render calls a per-screen routine
 * each frame; on the game screen that routine polls input, counts down the level clock and
 * advances the drop and swap animations. Matches go from CheckLines (marks in masFieldTemp)
 * through AddDelete into masDelete. DeleteItems removes and scores them and sets drop, and
 * CheckDropEnd refills empty cells and checks again, so cascades repeat until nothing matches. A
 * level ends when no tile above type 1 is left; progress, gold, magic, bought bonuses and the top
 * ten scores are kept in libGDX Preferences.
 */
package com.pelviza;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.badlogic.gdx.utils.Array;

/**
 * One instance is both the libGDX application listener and the input processor. Lifecycle
 * callbacks and input events therefore read and write the same fields below.
 *
 * Game entry point that owns every font, texture and group it loads, and is its own input handler
 * (registered in create). Any asset added to create must also be freed in dispose.
 *
 * Game entry point: libGDX drives it through the ApplicationListener lifecycle callbacks and sends
 * it input events through InputProcessor.
 *
 * Game screen and input handler. The board is fw by fh cells (16 by 10) stored row-major in
 * masField, masFieldTemp, masTiles and mas, so cell = y * fw + x. Fields such as objItem,
 * objField, id and cell are shared scratch values that many methods overwrite, so a call can
 * change them under its caller.
 */
public class CandyMatchRemove implements ApplicationListener, InputProcessor {
	/**
	 * Opened in create under the name held in gameFolder; stores the keys level, gold, magic,
	 * bonus1 to bonus6 and scores1 to scores10.
	 */
	Preferences prefs;
	SpriteBatch batch;
	Stage stage;
	/**
	 * Image actors for the game-screen panels. InitText, InitHint and the button builders read
	 * their positions and sizes, so these panels must be created before those run.
	 */
	Actor actor,actSun,actClouds,actTimeBase,actTimeScale,actBGRight,actBGBonus,actBGBonusShop,actBGStats;
	int area,rnd,type,countTime,countSec,countMin,countHour,countArea,countCells,countPoint,number,countPerTime,timeProc;
	int countItems,num,levelSec,timeLevel,countSecLeft,countMinLeft,numCount,menuItems,timeHeight,c,k,n,bonusType,startPoint;
	float timeStep,curFrame,dist,yPos,curFrameTime,curFrameBomb,curFrameBomber,xPos,inc,x1,y1,x2,y2,yPos2,yPos3,xPos2,xPos3,xPos4,yPos4;
	Button btn,btnPause,btnMusic,btnSound,btnShoot,btnMenu;
	float distX,distY;
	
	/**
	 * Of these flags soundPlay and musicPlay start true, so sound and music start on.
	 */
	boolean mouseDown,showBonus,slide,soundPlay = true,musicPlay = true,start;
	
	Array<Integer> adj = new Array();
	/**
	 * Per-cell layout of the current level, copied from Levels by LoadLevel in row-major order. 0
	 * marks a cell that is not playable and 4 a closed tile; InitField leaves both without an
	 * item.
	 */
	Array<Integer> mas = new Array();
	/**
	 * Cell indices picked as targets by ActivateBonus; it clears this list at its start and
	 * empties it as tiles are smashed or converted.
	 */
	Array<Integer> masSmash = new Array();
	/**
	 * Item types that new items are drawn from, one entry per plain type 1..6. An entry is
	 * replaced by its bonus form 7..12 when the matching bonus is bought (see AddItemType).
	 */
	Array<Integer> masType = new Array();
	Array<GameObject> masTemp = new Array();
	Array<GameObject> masBMode = new Array();
	Array<GameObject> masBonus = new Array();
	Array<GameObject> masBonusItem = new Array();
	Array<GameObject> masBonusShop = new Array();
	Array<GameObject> masButterfly = new Array();
	Array<GameObject> masStone = new Array();
	Array<GameObject> masLevels = new Array();
	/**
	 * Item type per board cell, 0 for empty. Match detection, drops and refills all read this
	 * array rather than the item list, so it must be kept in step with masItems; SetFieldType
	 * rebuilds it from the items.
	 */
	Array<GameObject> masField = new Array();
	/**
	 * Scratch marks for CheckLines: a 1 flags a cell that is part of a run of three or more.
	 * AddDelete turns the marks into masDelete entries and resets them to 0.
	 */
	Array<GameObject> masFieldTemp = new Array();
	Array<GameObject> masHeart = new Array();
	/**
	 * Live item objects, not kept in board order. Index and id are made equal again by
	 * RecalcItemsId after removals, and GetItemID or GetItemIDByName find an item by cell or by
	 * button name.
	 */
	Array<GameObject> masItems = new Array();
	/**
	 * Tile layer with one entry per cell, even where the type is 0. Types 2 and 3 still need
	 * smashing, 1 is finished, and 4 is closed and blocks items until a neighbouring item is
	 * cleared.
	 */
	Array<GameObject> masTiles = new Array();
	/**
	 * Items queued for removal. It is filled by the mode 2 flood fill, the mode 1 drag chain or
	 * AddDelete, and consumed by DeleteItems, which acts only when it holds more than two entries.
	 */
	Array<GameObject> masDelete = new Array();
	/**
	 * Ten score entries from highest to lowest, loaded from scores1..scores10 and updated by
	 * SaveScores.
	 */
	Array<GameObject> masScores = new Array();
	/**
	 * Floating score labels; AddTextScore adds them, and DrawTextScore moves and expires them.
	 */
	Array<GameObject> masTextScore = new Array();
	/**
	 * Running particle effects. InitPar appends, DrawParticles draws them and disposes the
	 * finished ones, and StartUp disposes all of them.
	 */
	Array<ParticleEffect> masPar = new Array();
	Array<String> masHelp = new Array();
	Array<String> masMenu = new Array();
	GameObject obj,obj2,objBMode,objTextScore,objHeart,objMenuItem,objSun,objClouds,objItemNew;
	/**
	 * Reusable scratch objects. Many methods assign these fields, so after a call the value seen
	 * here may be the one the callee left.
	 */
	GameObject objBonus = new GameObject(),objBonusItem = new GameObject(),objBonusShop = new GameObject(),objBonusShopAbout = new GameObject(),objButterfly = new GameObject(),
	objCursor = new GameObject(),objMouse = new GameObject(),objFon = new GameObject(),objField = new GameObject(),objFieldBelow = new GameObject(),objFieldBelow2 = new GameObject(),
	objFieldLeft = new GameObject(),objFieldRight = new GameObject(),objFieldRight2 = new GameObject();
	GameObject objFieldTemp = new GameObject(),objFieldLeftTemp = new GameObject(),objFieldRightTemp = new GameObject(),objFieldRight2Temp = new GameObject(),
	objFieldAboveTemp = new GameObject(),objFieldBelowTemp = new GameObject(),objFieldBelow2Temp = new GameObject();
	/**
	 * objItemChange1 and objItemChange2 hold copies (name, cell, position, type) of the two items
	 * chosen for a mode 0 swap, so ChangeItems can find the live items again by name.
	 */
	GameObject objItem = new GameObject(),objItem2 = new GameObject(),objItemChange1 = new GameObject(),objItemChange2 = new GameObject(),objItemPre = new GameObject(),
	objItemTemp = new GameObject(),objTile = new GameObject();
	Vector2 gravity = new Vector2(0, -10),point = new Vector2(),posPre = new Vector2();
	ParticleEffect parEffect,parEffect2;
	ParticleEmitter parEmitter;
	Texture imgBGMenu,imgBGGame,imgButtonBG,imgButtonPause,imgButtonMusic,imgButtonSound,imgResources,imgTimeBase,imgTimeScale,imgResultGame,imgTextEnd,
	imgTitle,imgTile,imgItems,imgPower,imgPowerBG,imgBGSmall,imgSplash,imgBGMap,imgBonus,imgBGBonus,imgStagePoint,imgBonusTile,
	imgBLevelBG,imgBGOptions,imgHeart,imgBGBonusShop,imgBGRight,imgBGBonusAbout,imgLine,imgBGHint,imgBGHintArea,imgBGStats;
	BitmapFont.TextBounds txtBounds;
	GL10 gl;
	FPSLogger fps = new FPSLogger();
	Group grp,grpGame,grpPoints,grpField,grpTiles,grpSplash;
	Label lbl,lblLevel,lblScore,lblLevelStats,lblScoreField,lblTime,lblMoves,lblLives,lblFound,lblScorePerItem,lblLevels,lblGold,lblMagic,lblLoad,lblFPS,
	lblAreaTitle,lblAreaLevel,lblStatsItems,lblStatsScore,lblStatsTimeBonus,lblStatsTotalScore,lblStatsGold,lblStatsMagic,lblStatsItemsTitle,lblStatsScoreTitle,
	lblStatsTimeBonusTitle,lblStatsGoldTitle,lblStatsMagicTitle;
	Image img,imgPath,imgTitleBonus,line,imgHint,imgStats,imgAbout;
	BitmapFont fontTitle, font,fontButton;
	TextureRegion rect,rect2;
	/**
	 * Platform callback. The shown code only calls showAds on it, turning ads on for the menu and
	 * the splash popups and off when play resumes.
	 */
	private IActivityRequestHandler myRequestHandler;
	OrthographicCamera camera;
	InputProcessor inputProc;
	Input input;
	Input.TextInputListener textListener;
	
	
	/**
	 * Board and game limits: fw by fh cells, maxLevel levels grouped ten to an area, and lives
	 * starting at 3. colsLevels by rowsLevels gives the 50 level buttons. Many other ints on this
	 * line are scratch values shared between methods.
	 */
	int maxLevel = 50,maxArea = 10,maxAreaLevel = 5,fw = 16,fh = 10,scorePlus = 10,colsLevel,timeLeft,lives = 3, level, levelSaved,pathPoint,pathPointPre,matchBack,matchNext,match,hits,levelNumPre,cellNear,timeBonus,power,cellPre,bonusRnd,numBonus,countItemsPerLevel,scoreLevel,
	scoreCount,scoreHigh,findDrop,scoreLife,sx = 0,sy = 0,levelNum,menuNum,menuNumPre,levelX,levelY,levelMin,menuY,menuStartY,menuWidth,menuHeight,menuSpace,levelSpaceX,levelSpaceY,levelStartX,levelStartY,curPoint,controlPoint,countAngle,angleEndPoint,countInputBlink,ballId,colsLevels = 10,rowsLevels = 5,itemBonus,numBalls,countBonusExplosion,countSplashUpdate,id,idBlast,countMovePause,ballType = 5,countClick,countMove,countReverse,countBonusText,countMoveBack,bonusMax = 6,countItemsLeft,xEnd,yEnd,yp,xp,ypPre,xpPre,maxCols = fw,maxRows = fh,idTile,countTextBonus,goldLevel,magicLevel,BLevelWidth,BLevelHeight,statsItem,countMoveMax = 20,bonusActiveTime,bonusAppearTime,bonusVisibleTime;
	
	int ballAnimSpeed = 12;
	
	/**
	 * DEG2RAD and RAD2DEG are the factors pi/180 and 180/pi for converting between degrees and
	 * radians.
	 */
	float cellSize,countGoldLevel,countMagicLevel,countScoreLevel,dt,DEG2RAD = 0.017453292f,RAD2DEG = 57.29578f;
	float rotX,rotY,cx,cy,gunAngle,gunAngleStart,countItemsDelete,bonusSpeed,countTimeBonus;
	int cols,xStart,yStart,idc,idc2,cell,collectAll,collectCount,idItem,bonusNum,bonusAppearTimeCount,bonusVisibleTimeCount,bonusActiveTimeCount,ballSize,speedGunBall,ballShift,xGun,countPearls,xGunPre;
	/**
	 * numItems and maxItems count the six plain item types; a type above maxItems is a bonus item
	 * belonging to bonus type - maxItems - 1. mode picks the control scheme: 0 swaps two
	 * neighbours, 1 drags through a chain, 2 taps a group.
	 */
	int numItems = 6,maxItems = 6,maxBonus = 6,gold = 0,magic = 0,cell1,cell2,cell3,cell4,mode = 0,itemsDelete,count,countItemsNear,btnWidth,btnHeight,camShiftX,camShiftY,posStart,posEnd,score;
	boolean setFirst,found,foundItems,move,scoreSaved,checkChange,insideField,dropDown, hintMode,hintTileLight, hintTileDark, hintTileClosed, hintMode1,hintMode2, hintMode3,hintTask,selectFirst,selectSecond,levelDone,startChange,startSelect,blast,showStats,bonusFound,bonusVisible,bonusTextActive,btnOver,bonusActive,drop,rotate,paused;
	int[] masLevel;
	int[][] masProgress;			// информация об уровнях: пройден/не пройден/кол-во баллов
	String TextString,Score,Scores,strText,PlayerScore,Temp,GameTime,GameTimeHour,GameTimeMin,GameTimeSec,Name,StringLevel,StringPlay,StringOptions,StringHelp,StringMenu,SplashStatus,status,StringHintTileLight, StringHintTileDark,StringHintTileClosed,StringTextHint1Row1,StringTextHint1Row2,StringTextHint1Row3,StringTextHint1Row4,StringTextHint2Row1,StringTextHint2Row2,StringTextHint2Row3,StringTextHint2Row4,StringTextHint3Row1,StringTextHint3Row2,StringTextHint3Row3,StringTextHint3Row4,StringScores,StringScore,StringLevels,StringLevelStats,StringLevelScore,StringTime,StringLives,StringGold,StringMagic,StringClose,StringExit,StringNext;
	String StringAreaTitle1,StringAreaTitle2,StringAreaTitle3,StringAreaTitle4,StringAreaTitle5,StringAreaTitle6,StringAreaTitle7,StringAreaTitle8,StringAreaTitle9,StringAreaTitle10;
	String StringBonusInfoTitle1,StringBonusInfoTitle2,StringBonusInfoTitle3,StringBonusInfoTitle4,StringBonusInfoTitle5,StringBonusInfoTitle6,
	StringBonusInfoAbout1,StringBonusInfoAbout2,StringBonusInfoAbout3,StringBonusInfoAbout4,StringBonusInfoAbout5,StringBonusInfoAbout6,
	StringBonusInfoUpgrade1,StringBonusInfoUpgrade2,StringBonusInfoUpgrade3,StringBonusInfoUpgrade4,StringBonusInfoUpgrade5,StringBonusInfoUpgrade6;
	int touchX, touchY,numTypes,countSlide,countTextResult,H,W,numRows,numCols;
	String Help,Lang,CurName,StringPlayer,StringTimeBonus,StringAuthor,StringCredits,StringEnterName;
	String StringItems,StringBuy,StringTotalScore,StringMode1,StringMode2,StringMode3,ScoresCypher;
	Levels gameLevel = new Levels();
	int HD,WD,menuX,menuStartX,bGameWidth,bGameHeight;
	float ss,ssw,ssh,ssm;
	float angle;
	int numGoals,idBall,maxLine;
	String message;
	String[] masTextHint1;
	String[] masTextHint2;
	String[] masTextHint3;
	String[][] masBonusInfo;		// bonus info texts
	String[] masAreaTitle;	// area titles
	String fileLevel = "level.txt",fileScore = "score.txt",playerName = "Player",gameFolder = "candy_match_remove";
	int countTimerSlide;
	boolean drawDebug;
	int mouseX,mouseY;
	Sound SoundBlast,SoundRemove,SoundDrop,SoundSplash,SoundMenuEnter,SoundMenuSelect,SoundChange;
	Music music;
	Vector2[] points;
	int scorePerClick,scorePerItem;
	float curFrameMissile;
	/**
	 * Reference sizes for the scale factors in create: ss scales from a 480-wide layout, ssm from
	 * 1024, and ssw and ssh from 640 by 480.
	 */
	int WC=480,HC=320;
	int WM=1024,HM=768,WS=640,HS=480;

	/**
	 * Only stores the platform handler; all asset and screen setup waits for create.
	 */
	public CandyMatchRemove(IActivityRequestHandler handler) {
		this.myRequestHandler = handler;
	}

	@Override
	public void create() {
		// W and H copy the display size, so camShiftX and camShiftY below come out as 0 and their
		// rounding steps are skipped.
		WD = Gdx.graphics.getWidth();
		HD = Gdx.graphics.getHeight();

		H = HD;
		W = WD;
		// Scale factors: at an 800 by 480 display ss = 800/480 ≈ 1.67, ssm = 1024/800 = 1.28, ssw
		// = 1.25 and ssh = 1.0. Dividing by ssm turns a size laid out for 1024 width into screen
		// pixels, so 128 / ssm is 100 here.
		ss=(float)W/WC;
		ssm=(float)WM/W;
		ssw=(float)W/WS;
		ssh=(float)H/HS;
		cx=(float)WS/W;
		cy=(float)HS/H;

		camShiftX = (WD-W)/2;
		camShiftY = (HD-H)/2;

		// Rounds a positive shift up to the next multiple of ten: 13 becomes 20, and 20 stays 20.
		if (camShiftX>0)
			camShiftX=((camShiftX+9)/10)*10;
		if (camShiftY>0)
			camShiftY=((camShiftY+9)/10)*10;

		// Gaps between level buttons are 8 pixels at 1024 width, scaled to the screen.
		levelSpaceX=(int)(8/ssm);
		levelSpaceY=(int)(8/ssm);

		bGameWidth=(int)(14*ss);
		bGameHeight=(int)(14*ss);

		btnWidth=(int)(48*ss);
		btnHeight=(int)(14*ss);

		BLevelWidth=(int)(40*ss);
		BLevelHeight=(int)(40*ss);

		menuWidth=(int)(96*ss);
		menuHeight=(int)(24*ss);
		menuSpace=(int)(16/ssm);

		level=1;
		// The cell size leaves four spare columns of width for the side panels and is then cut
		// down to a multiple of 4: W 800 gives 40, and W 1024 gives 51.2 and then 48.
		cellSize=(float)W/(fw+4);
		cellSize=(int)(cellSize/4)*4;

		gl = Gdx.graphics.getGL10();

		// init camera
		camera = new	OrthographicCamera(WD, HD);
		// Centring the camera on the W by H area makes world coordinates match screen pixels, with
		// the origin at the bottom left.
		camera.position.set(W/2, H/2, 0);
		camera.update();
		camera.apply(gl);

		input=Gdx.app.getInput();
		// This object receives all input. Touch events are passed on to the stage in touchDown and
		// the other touch handlers, which is how the scene2d buttons get their clicks.
		input.setInputProcessor(this);

		// init prefs
		prefs=Gdx.app.getPreferences(gameFolder);

		txtBounds=new BitmapFont.TextBounds();

		// init fonts
		if (ss>0 && ss<=0.8f) {
			// Font sizes follow ss, the width relative to 480: up to 0.8 the smallest set, up to
			// 1.0 the next, below 2.0 the third, and from 2.0 upward the largest.
			font=new	BitmapFont(Gdx.files.internal("data/fonts/font10.fnt"), false);
			fontButton=new	BitmapFont(Gdx.files.internal("data/fonts/font8.fnt"), false);
			fontTitle=new	BitmapFont(Gdx.files.internal("data/fonts/font12.fnt"), false);
		} else if (ss>0.8f && ss<=1.0f) {
			font=new	BitmapFont(Gdx.files.internal("data/fonts/font12.fnt"), false);
			fontButton=new	BitmapFont(Gdx.files.internal("data/fonts/font10.fnt"), false);
			fontTitle=new	BitmapFont(Gdx.files.internal("data/fonts/font16.fnt"), false);
		} else	if (ss>1.0f && ss<2.0f) {
			font=new	BitmapFont(Gdx.files.internal("data/fonts/font14.fnt"), false);
			fontButton=new	BitmapFont(Gdx.files.internal("data/fonts/font12.fnt"), false);
			fontTitle=new	BitmapFont(Gdx.files.internal("data/fonts/font18.fnt"), false);
		} else	if (ss>=2) {
			font=new	BitmapFont(Gdx.files.internal("data/fonts/font24.fnt"), false);
			fontButton=new	BitmapFont(Gdx.files.internal("data/fonts/font22.fnt"), false);
			fontTitle=new	BitmapFont(Gdx.files.internal("data/fonts/font32.fnt"), false);
		}

		obj=new	GameObject();

		//init stage
		stage=new	Stage(WD, HD, false);

		// Groups are created once and reused. InitScreen clears them and adds them to the stage
		// again in draw order, with grpSplash last so popups cover the board.
		grpField=new	Group("field");
		grpField.x=camShiftX;
		grpField.y=camShiftY;
		grpGame=new	Group("game");
		grpGame.x=camShiftX;
		grpGame.y=camShiftY;
		grpPoints=new	Group("points");
		grpPoints.x=camShiftX;
		grpPoints.y=camShiftY;
		grpSplash=new	Group("splash");
		grpSplash.x=camShiftX;
		grpSplash.y=camShiftY;
		grpTiles=new	Group("tiles");
		grpTiles.x=camShiftX;
		grpTiles.y=camShiftY;

		// These textures live for the whole run and are freed in dispose; only imgBGGame is
		// replaced later, by InitBGGame for each area.
		imgBGBonus=new	Texture(Gdx.files.internal("data/images/bgBonus.png"));
		imgBGBonusAbout=new	Texture(Gdx.files.internal("data/images/bgBonusAbout.png"));
		imgBGBonusShop=new	Texture(Gdx.files.internal("data/images/bgBonusShop.png"));
		imgBGGame=new	Texture(Gdx.files.internal("data/images/bg/bg1.jpg"));
		imgBGHint=new	Texture(Gdx.files.internal("data/images/bgHint.png"));
		imgBGHintArea=new	Texture(Gdx.files.internal("data/images/bgHintArea.png"));
		imgBGMap=new	Texture(Gdx.files.internal("data/images/bgMap.jpg"));
		imgBGMenu=new	Texture(Gdx.files.internal("data/images/bgMenu.jpg"));
		imgBGOptions=new	Texture(Gdx.files.internal("data/images/bgOptions.jpg"));
		imgBGRight=new	Texture(Gdx.files.internal("data/images/bgRight.png"));
		imgBGSmall=new	Texture(Gdx.files.internal("data/images/bgSmall.png"));
		imgBGStats=new	Texture(Gdx.files.internal("data/images/bgStats.png"));
		imgBLevelBG=new	Texture(Gdx.files.internal("data/images/level.png"));
		imgBonus=new	Texture(Gdx.files.internal("data/images/bonus.png"));
		imgBonusTile=new	Texture(Gdx.files.internal("data/images/bonusTile.png"));
		imgButtonBG=new	Texture(Gdx.files.internal("data/images/buttonBG.png"));
		imgButtonMusic=new	Texture(Gdx.files.internal("data/images/ButtonMusic.png"));
		imgButtonPause=new	Texture(Gdx.files.internal("data/images/ButtonPause.png"));
		imgButtonSound=new	Texture(Gdx.files.internal("data/images/ButtonSound.png"));
		imgHeart=new	Texture(Gdx.files.internal("data/images/heart.png"));
		imgItems=new	Texture(Gdx.files.internal("data/images/items.png"));
		imgLine=new	Texture(Gdx.files.internal("data/images/line.png"));
		imgPower=new	Texture(Gdx.files.internal("data/images/power.png"));
		imgPowerBG=new	Texture(Gdx.files.internal("data/images/powerBG.png"));
		imgResources=new	Texture(Gdx.files.internal("data/images/resources.png"));
		imgResultGame=new	Texture(Gdx.files.internal("data/images/resultGame.png"));
		imgSplash=new	Texture(Gdx.files.internal("data/images/splash.png"));
		imgStagePoint=new	Texture(Gdx.files.internal("data/images/stagePoint.png"));
		imgTextEnd=new	Texture(Gdx.files.internal("data/images/textEnd.png"));
		imgTile=new	Texture(Gdx.files.internal("data/images/tile.png"));
		imgTimeBase=new	Texture(Gdx.files.internal("data/images/timeBase.png"));
		imgTimeScale=new	Texture(Gdx.files.internal("data/images/timeScale.png"));
		imgTitle=new	Texture(Gdx.files.internal("data/images/title.png"));

		// init SpriteBatch
		batch=new	SpriteBatch();

		// Audio is loaded before any screen is built, because button handlers and StartUp play
		// these sounds.
		InitAudio();
		menuStartX=(W-menuWidth)/2;
		// menuItems is still 0 here, since InitLang sets it later; InitMenu recomputes menuStartX
		// and menuStartY with the real count.
		menuStartY=(H-menuItems*(menuHeight+menuSpace)+menuSpace)/2;
		levelStartX=(W-colsLevels*(BLevelWidth+levelSpaceX)-levelSpaceX)/2;
		levelStartY=(H-(rowsLevels-2)*(BLevelHeight+levelSpaceY)-levelSpaceY)/2;

		status="menu";

		// The order matters. InitLang fills the strings that Init copies into arrays, Init's
		// InitBonus reads prefs for the bought flags, and LoadInfo sets levelSaved and level. Only
		// then does InitScreen build the menu.
		InitLang();
		Init();
		LoadInfo();
		InitScreen();
	}

	/**
	 * Frees the fonts, textures, batch, stage and audio loaded in create and InitAudio; imgBGGame
	 * is whichever area background was loaded last.
	 */
	@Override
	public void dispose() {
		// free fonts, textures and audio
		font.dispose();
		fontButton.dispose();
		fontTitle.dispose();

		imgBGBonus.dispose();
		imgBGBonusAbout.dispose();
		imgBGBonusShop.dispose();
		imgBGHint.dispose();
		imgBGHintArea.dispose();
		imgBGGame.dispose();
		imgBGMap.dispose();
		imgBGMenu.dispose();
		imgBGOptions.dispose();
		imgBGRight.dispose();
		imgBGSmall.dispose();
		imgBGStats.dispose();
		imgBLevelBG.dispose();
		imgBonus.dispose();
		imgBonusTile.dispose();
		imgButtonBG.dispose();
		imgButtonMusic.dispose();
		imgButtonPause.dispose();
		imgButtonSound.dispose();
		imgHeart.dispose();
		imgItems.dispose();
		imgLine.dispose();
		imgPower.dispose();
		imgPowerBG.dispose();
		imgResources.dispose();
		imgResultGame.dispose();
		imgSplash.dispose();
		imgStagePoint.dispose();
		imgTextEnd.dispose();
		imgTile.dispose();
		imgTimeBase.dispose();
		imgTimeScale.dispose();
		imgTitle.dispose();

		batch.dispose();
		stage.dispose();

		music.dispose();
		SoundBlast.dispose();
		SoundChange.dispose();
		SoundDrop.dispose();
		SoundMenuSelect.dispose();
		SoundMenuEnter.dispose();
		SoundRemove.dispose();
		SoundSplash.dispose();
	}

    

    //Localization function
    public void InitLang()
    {
        // Fills every UI string for the language in Lang and builds the main menu list. Lang is
        // set to "en" just below, so only the English branch runs.
        levelDone = false;
        
        Lang = "en";
        
        //English
        if(Lang.equals("en")) {
            StringAuthor = "Sam Carter";
            StringClose = "CLOSE";
            StringCredits = "CREDITS";
            StringEnterName = "enter your name";
            StringExit = "EXIT";
            StringHelp = "HELP";
            StringLevel = "Level";
            StringLevels = "LEVELS";
            StringLives = "Lives";
            StringMenu = "MENU";
            StringNext = "NEXT";
            StringOptions = "OPTIONS";
            StringPlay = "PLAY";
            StringPlayer = "Player";
            StringScore = "Score";
            StringScores = "SCORES";
            StringTime = "Time";
            StringBuy = "BUY";
            StringGold = "Gold";
            StringItems = "Items";
            StringLevelScore = "Level Score";
            StringLevelStats = "Level Stats";
            StringMagic = "Magic";
            StringTimeBonus = "Time Bonus";
            StringTotalScore = "Total Score";
            

            StringAreaTitle1 = "Near the castle";
            StringAreaTitle2 = "Across the river";
            StringAreaTitle3 = "In the forest";
            StringAreaTitle4 = "Near the lake";
            StringAreaTitle5 = "The Marsh";
            StringAreaTitle6 = "The Mountains";
            StringAreaTitle7 = "Inside the cave";
            StringAreaTitle8 = "The Oasis";
            StringAreaTitle9 = "The Sea shore";
            StringAreaTitle10 = "The Dark castle";
            
            StringBonusInfoTitle1 = "Magic Rock";
            StringBonusInfoAbout1 = "Smashes one tile";
            StringBonusInfoUpgrade1 = "Upgrades: 1st -  9 tiles, 2nd - 25 tiles";
            
            StringBonusInfoTitle2 = "Magic Crystal";
            StringBonusInfoAbout2 = "Smashes 3 random tiles";
            StringBonusInfoUpgrade2 = "Upgrades: 1st - 6 tiles, 2nd - 9 tiles";
            
            StringBonusInfoTitle3 = "Magic Ring";
            StringBonusInfoAbout3 = "Increases bonus growth on 30%";
            StringBonusInfoUpgrade3 = "Upgrades: 1st - 50%, 2nd - 70%";
            
            StringBonusInfoTitle4 = "Magic Sphere";
            StringBonusInfoAbout4 = "Adds time - 1 minute";
            StringBonusInfoUpgrade4 = "Upgrade: 1st - 2 minutes, 2nd - 3 minutes";
            
            StringBonusInfoTitle5 = "Magic Potion";
            StringBonusInfoAbout5 = "Adds 10000 gold and 10000 magic";
            StringBonusInfoUpgrade5 = "Upgrades: 1st - 20000, 2nd - 30000";
            
            StringBonusInfoTitle6 = "Magic Stick";
            StringBonusInfoAbout6 = "Transforms 5 tiles into bonus tile";
            StringBonusInfoUpgrade6 = "Upgrades: 1st - 10 tiles, 2nd - 20 tiles";
            
            StringHintTileLight = "Smash all light brown tiles!";
            StringHintTileDark = "Smashed dark brown tile becomes a light brown tile!";
            StringHintTileClosed = "Make a line near closed tile to smash it!";
            
            StringTextHint1Row1 = "In classic game mode you have to change 2 nearby";
            StringTextHint1Row2 = "items to make line of 3 and more of same type.";
            StringTextHint1Row3 = "Touch first item and then touch nearby item to change them.";
            StringTextHint1Row4 = "Items will be changed only if a line can be made.";
            
            StringTextHint2Row1 = "In modern game mode you have to select same type items.";
            StringTextHint2Row2 = "Touch first item and holding mouse";
            StringTextHint2Row3 = "button down select other typical items.";
            StringTextHint2Row4 = "To destroy them select 3 or more items.";
            
            StringTextHint3Row1 = "In lazy game mode you just have to touch the group of items.";
            StringTextHint3Row2 = "If item has 2 or more nearby items of ";
            StringTextHint3Row3 = "same type, all items will be destroyed.";
            StringTextHint3Row4 = "";
            
            StringMode1 = "CLASSIC";
            StringMode2 = "MODERN";
            StringMode3 = "LAZY";
            
            // masHelp and masMenu are appended to and never cleared, so each further call adds
            // another copy of every line.
            masHelp.add("Enjoy a new Candy Match 3 game.");
            masHelp.add("Explore different locations and collect candies.");
            masHelp.add("Buy bonus items to complete your journey.");
            masHelp.add("");
            masHelp.add("- match 3 and more same items to collect them.");
            masHelp.add("- smash all colored tiles to complete the level.");        
            masHelp.add("- buy bonuses to speed up the game.");
            masHelp.add("- bonuses can be upgraded 2 times.");
            masHelp.add("- for every 100.000 points you will get an extra life.");
        }
        
        //Russian
        if(Lang.equals("ru")){
            StringAuthor = "Сэм Картер";
            StringClose = "ЗАКРЫТЬ";
            StringCredits = "АВТОРЫ";
            StringEnterName = "введите ваше имя";
            StringExit = "ВЫХОД";
            StringHelp = "ПОМОЩЬ";
            StringLevel = "Уровень";
            StringLevels = "УРОВНИ";
            StringLives = "Жизни";
            StringMenu = "МЕНЮ";
            StringNext = "ДАЛЬШЕ";
            StringOptions = "ОПЦИИ";
            StringPlay = "СТАРТ";
            StringPlayer = "Игрок";
            StringScore = "Очки";
            StringScores = "ОЧКИ";
            StringTime = "Время";
            StringBuy = "КУПИТЬ";
            StringGold = "Золото";
            StringItems = "Вещи";
            StringLevelScore = "Очки уровня";
            StringLevelStats = "Статистика";
            StringMagic = "Магия";
            StringTimeBonus = "Бонус Время";
            StringTotalScore = "Всего";
            
            StringAreaTitle1 = "Возле замка";
            StringAreaTitle2 = "Через реку";
            StringAreaTitle3 = "В лесу";
            StringAreaTitle4 = "Возле озера";
            StringAreaTitle5 = "Болото";
            StringAreaTitle6 = "Горы";
            StringAreaTitle7 = "В пещере";
            StringAreaTitle8 = "Оазис";
            StringAreaTitle9 = "Морской берег";
            StringAreaTitle10 = "Темный замок";
            
            StringBonusInfoTitle1 = "Магический камень";
            StringBonusInfoAbout1 = "Разбивает одну плитку";
            StringBonusInfoUpgrade1 = "Улучшения: 1 - 9 плиток, 2 - 25 плиток";
            
            StringBonusInfoTitle2 = "Магический кристалл";
            StringBonusInfoAbout2 = "Разбивает 3 случайные плитки";
            StringBonusInfoUpgrade2 = "Улучшения: 1 - 6 плиток, 2 - 9 плиток";
            
            StringBonusInfoTitle3 = "Магическое кольцо";
            StringBonusInfoAbout3 = "Повышает рост бонуса на 30%";
            StringBonusInfoUpgrade3 = "Улучшения: 1 - 50%, 2 - 70%";
            
            StringBonusInfoTitle4 = "Магическая сфера";
            StringBonusInfoAbout4 = "Добавяет время - 1 минута";
            StringBonusInfoUpgrade4 = "Улучшения: 1 - 2 минуты, 2 - 3 минуты";
            
            StringBonusInfoTitle5 = "Магическое зелье";
            StringBonusInfoAbout5 = "Дает 10000 золота и 10000 магии";
            StringBonusInfoUpgrade5 = "Улучшения: 1 - 20000, 2 - 30000";
            
            StringBonusInfoTitle6 = "Магическая трость";
            StringBonusInfoAbout6 = "Превращает 5 плиток в бонус";
            StringBonusInfoUpgrade6 = "Улучшения: 1 - 10 плиток, 2 - 20 плиток";
            
            StringHintTileLight = "Разбейте все светлые плитки!";
            StringHintTileDark = "Разбитые темные плитки станут светлыми!";
            StringHintTileClosed = "Разбейте плитки возле закрытой чтобы открыть ее!";
            
            StringTextHint1Row1 = "В классическом режиме вам нужно поменять местами два";
            StringTextHint1Row2 = "предмета, чтобы сложить линию из трех и более.";
            StringTextHint1Row3 = "Нажмите на одну и потом нажмите на другую.";
            StringTextHint1Row4 = "Предметы поменяются если получается линия.";
            
            StringTextHint2Row1 = "В этом режиме вам необходимо отмечать касание группы";
            StringTextHint2Row2 = "однотипных предметов, расположенных рядом друг с другом";
            StringTextHint2Row3 = "Для этого нажмите на первый такой предмет и ";
            StringTextHint2Row4 = "проведите линию через все соседние предметы такого типа.";
            
            StringTextHint3Row1 = "В простом режиме вам нужно нажимать на те предметы,";
            StringTextHint3Row2 = "с которыми по соседству расположены другие предметы ";
            StringTextHint3Row3 = "того же типа. При этом будет исчезать вся группа";
            StringTextHint3Row4 = "таких предметов.";
                       
            StringMode1 = "КЛАССИК";
            StringMode2 = "НОВЫЙ";
            StringMode3 = "ПРОСТОЙ";
            
            masHelp.add("Помогите принцу победить злого волшебника.");
            masHelp.add("Исследуйте локации и собирайте предметы.");
            masHelp.add("Покупайте магические вещи для выполнения миссии.");
        }
        
        // The position of each entry in masMenu becomes the button name bMenu0..bMenu4 in
        // InitMenu. Its click handler maps those names to play, scores, help, credits and exit, so
        // this order must match.
        masMenu.add(StringPlay);
        masMenu.add(StringScores);
        masMenu.add(StringHelp);
        masMenu.add(StringCredits);
        masMenu.add(StringExit);
        
        menuItems = masMenu.size;
    
    }

	/**
	 * Builds lookup arrays from the strings InitLang set, so InitLang must run first, then creates
	 * the six bonus records.
	 */
	public void Init(){

		// Six x, y pairs on a 1024 by 768 map layout. InitProgress scales them to the screen and
		// draws a path from pair i to pair i + 1 for each area reached, so pair 5 is the end of
		// area 5's path.
		masProgress = new int[][] {{300,250},{380,406},{780,250},{716,416},{626,576},{400,660}};	
		
		masAreaTitle = new String[] {StringAreaTitle1,StringAreaTitle2,StringAreaTitle3,StringAreaTitle4,StringAreaTitle5,StringAreaTitle6,StringAreaTitle7,StringAreaTitle8,StringAreaTitle9,StringAreaTitle10};
		
		// Row i holds the title, description and upgrade text of bonus i; InitBonusShopDetails
		// reads them.
		masBonusInfo = new String[][] {
			{StringBonusInfoTitle1,StringBonusInfoAbout1,StringBonusInfoUpgrade1},
			{StringBonusInfoTitle2,StringBonusInfoAbout2,StringBonusInfoUpgrade2},
			{StringBonusInfoTitle3,StringBonusInfoAbout3,StringBonusInfoUpgrade3},
			{StringBonusInfoTitle4,StringBonusInfoAbout4,StringBonusInfoUpgrade4},
			{StringBonusInfoTitle5,StringBonusInfoAbout5,StringBonusInfoUpgrade5},
			{StringBonusInfoTitle6,StringBonusInfoAbout6,StringBonusInfoUpgrade6},
		};	
				
		
		masTextHint1 = new String[] {StringTextHint1Row1, StringTextHint1Row2, StringTextHint1Row3, StringTextHint1Row4};
		masTextHint2 = new String[] {StringTextHint2Row1, StringTextHint2Row2, StringTextHint2Row3, StringTextHint2Row4};
		masTextHint3 = new String[] {StringTextHint3Row1, StringTextHint3Row2, StringTextHint3Row3, StringTextHint3Row4};
		
		InitBonus();
		
	}

			
	/**
	 * Rebuilds the whole scene for the current status. The stage and groups are cleared first, so
	 * each call discards earlier actors and listeners before the Init routines add new ones.
	 */
	public void InitScreen(){
		
		stage.clear();
		grpField.clear();
		grpGame.clear();
		grpPoints.clear();
		grpSplash.clear();
		grpTiles.clear();
        
		if (status.equals("menu")){
			
	        InitBG(imgBGMenu);
	        
	        InitTitle();
	        
	        InitMenu();		
	        
		}
		else if (status.equals("levels")){
			
	        InitBG(imgBGOptions);
	        
	        InitTextTitle();
	        
	        InitLevels();
	        
		}
		else if (status.equals("map")){
			
	        InitBG(imgBGMap);
	        
	        InitProgress();
	        
	        InitBGBonusShop();
	        
	        InitBonusShop();
	        
	        InitButtonNext();
			
		}
		else if (status.equals("game")){
			
			InitScreenGame();
			
		}
		else{
			
	        InitBG(imgBGOptions);
	        
	        InitTextTitle();
	        
	        if (status.equals("scores"))
	        InitTextScores();

	        if (status.equals("credits"))
	        InitTextCredits();
	        
	        if (status.equals("help"))
	        InitTextHelp();

		}
		
		// Every screen except the menu and the map gets the menu button, the game screen included.
		if (!status.equals("menu") && !status.equals("map"))
		InitButtonMenu();	//Кнопка возврата в меню
		
		// Groups added later draw on top: backgrounds and panels first, then tiles, items, score
		// points, and finally popups.
		stage.addActor(grpGame);
		stage.addActor(grpTiles);
		stage.addActor(grpField);
		stage.addActor(grpPoints);
		stage.addActor(grpSplash);
		
	}

	
	/**
	 * Reads actBGStats, actBGRight and actTimeBase, so InitScreenGame must create those panels
	 * before calling it. DrawText refreshes the label texts every frame.
	 */
	public void InitText(){

		lblLevel = new Label("lblLevel", font, StringLevel + ": " + level);
		lblLevel.x = 170f/ssm;
		lblLevel.y = actBGStats.y+(actBGStats.height + font.getLineHeight())/2-4f/ssm;
		grpGame.addActor(lblLevel);

	    // The lives count is centred in the stats bar using the measured width and height of its
	    // text.
	    txtBounds = font.getBounds(Integer.toString(lives));
		lblLives = new Label("lblLives", font, Integer.toString(lives));
		lblLives.x = actBGStats.x+(actBGStats.width - txtBounds.width - 1f/ssm)/2;
		lblLives.y = actBGStats.y+(actBGStats.height + txtBounds.height + 2f/ssm)/2;
		grpGame.addActor(lblLives);
				
		lblScore = new Label("lblScore", font, StringScore+": ");
		lblScore.x = lblLevel.x+216*ss;
		lblScore.y = lblLevel.y;
		grpGame.addActor(lblScore);

	    txtBounds = font.getBounds("00:00");
		lblTime = new Label("lblTime", font, "00:00");
		lblTime.x = actBGRight.x+(actBGRight.width-txtBounds.width)/2;
		lblTime.y = actTimeBase.y+txtBounds.height+10f/ssm;
		grpGame.addActor(lblTime);
		
		lblFPS = new Label("lblFPS", font, "");
		lblFPS.x = 12f*ss;
		lblFPS.y = H-24f*ss;
		
	}

	/**
	 * Lays out one button per masMenu entry, stacked downward from menuStartY with menuSpace gaps.
	 * The block is centred vertically and moved down by 32 / ssm to leave room for the title.
	 */
	public void InitMenu(){
		
		n = 0;
		menuStartX = (W - menuWidth)/2;
		menuStartY = (int) ((H + 64f/ssm - menuItems*(menuHeight+menuSpace) + menuSpace)/2);
		
		for (int i=0; i < menuItems; i++){
			   menuX = menuStartX;
			   menuY = menuStartY + n*(menuHeight+menuSpace) + menuHeight;
			   
			   // The left half of the button texture is the up image and the right half the
			   // pressed image; every text button in this class splits it the same way.
			   rect = new TextureRegion(imgButtonBG, 0, 0, imgButtonBG.getWidth()/2, imgButtonBG.getHeight());
			   rect2 = new TextureRegion(imgButtonBG, imgButtonBG.getWidth()/2, 0, imgButtonBG.getWidth()/2, imgButtonBG.getHeight());
			   
			   btn = new Button("bMenu"+i, rect, rect2);
			   btn.width = menuWidth;
			   btn.height = menuHeight;
			   btn.x = menuX;
			   // menuY counts downward from the top, while stage y grows upward, so the stage
			   // position is H - menuY.
			   btn.y = H-menuY;
			   
			   btn.clickListener = new Button.ClickListener() {
			   public void clicked (Button btn) {

				 if (soundPlay)
				 SoundMenuSelect.play();
				 
				 // Buttons are told apart by name. Exit ends the process at once, so the lines
				 // after it run only for the other four buttons.
				 if (btn.name.equals("bMenu0"))
				 status = "levels";
				 if (btn.name.equals("bMenu1"))
				 status = "scores";
				 if (btn.name.equals("bMenu2"))
				 status = "help";
				 if (btn.name.equals("bMenu3"))
				 status = "credits";
				 if (btn.name.equals("bMenu4")){
				 status = "exit";
				 System.exit(0);
				 }
				 
				 myRequestHandler.showAds(false);
				 InitScreen();

			   }   };
			   
			   grpGame.addActor(btn);
			   
			   txtBounds = font.getBounds(masMenu.get(i));
			   
			   // The label is centred on the button and made untouchable so that clicks fall
			   // through to the button.
			   lbl = new Label("lblBMenu"+n, font, masMenu.get(i));
			   lbl.x = btn.x+(btn.width - txtBounds.width)/2;
			   lbl.y = btn.y+(btn.height + txtBounds.height)/2;
			   lbl.touchable = false;
			   grpGame.addActor(lbl);
			   
			   n++;
		}
		
	}

	
	/**
	 * scoreSaved prevents a second save in the same run; the level buttons' click handler clears
	 * it when a new game starts.
	 */
	public void ShowScore(){

		if (!scoreSaved){
		scoreSaved = true;	//Установка флага для предотвращения дублирования сохранения счета
		SaveScores();
		InitTextScores();
		}	
		
		status = "scores";

		InitScreen();	//Рисуем заново все элементы интерфейса

	}

	
	public void LoadInfo(){

		if (prefs != null){
			// A missing key reads as 0, which the range check turns into 1; a value above maxLevel
			// also becomes 1.
			levelSaved = prefs.getInteger("level");
			if (levelSaved <= 0 || levelSaved > maxLevel)
			levelSaved = 1;	
			gold = prefs.getInteger("gold");
			magic = prefs.getInteger("magic");
		}
		
		// The current level starts at the highest saved one; choosing a level button later
		// overrides it.
		level = levelSaved;
		
		LoadScores();
		
	}

	
	public void LoadScores(){
		
		masScores.clear();
		
		// Ten slots are read. A missing key gives 0, so a fresh install shows ten zero scores.
		for (int i=0; i < 10; i++){
			obj = new GameObject();
			obj.score = prefs.getInteger("scores"+(i+1));
			obj.textPlace = Integer.toString(i+1);
			obj.textUser = "Player";
			obj.textScores = Integer.toString(obj.score);
			masScores.add(obj);			
		}
		
	}

	
	
	public void SaveInfo(){

		// The saved level only grows, so replaying an early level keeps the later levels unlocked.
		if (level > levelSaved){
			levelSaved = level;
			prefs.putInteger("level", levelSaved);	
		}
		
		prefs.putInteger("gold", gold);	
		prefs.putInteger("magic", magic);
		
		for (int i=1; i<=masBonus.size; i++){
			prefs.putBoolean("bonus"+i, masBonus.get(i-1).bought);
		}
		
		// flush writes all put values to storage, including scores that SaveScores put earlier
		// without flushing.
		prefs.flush();
		
	}

	
	public void SaveScores(){

		// Inserts the current score above the first entry it ties or beats and pops the last
		// entry, keeping ten. With scores 500, 300, 100, a score of 300 lands at index 1 and
		// pushes the old 300 down. A score of 0 is never inserted.
		for (int i=0; i < masScores.size; i++){
			obj = masScores.get(i);
			if (score > 0 && score >= obj.score){
				obj2 = new GameObject();
				obj2.score = score;
				obj2.textPlace = Integer.toString(i+1);
				obj2.textUser = "Player";
				obj2.textScores = Integer.toString(score);
				masScores.insert(i, obj2);
				masScores.pop();
				break;
			}
		}
		
		// Writes all ten slots back. The values are only put, not flushed, until a later SaveInfo
		// call.
		for (int i=1; i <= masScores.size; i++){
			obj = masScores.get(i-1);
			prefs.putInteger("scores"+i, obj.score);
		}

	}

	
	
	public void InitTextScores(){

		// Rows are one title line apart, and starting at (H + 10 line heights) / 2 centres the ten
		// rows vertically. Label names use string concatenation, so row 0 is named "place01".
		for (int i=0; i < masScores.size; i++){
			obj = masScores.get(i);
			
			lbl = new Label("place"+i+1, fontTitle, Integer.toString(i+1)+".");
			lbl.x = 320f/ssm;
			lbl.y = (H+fontTitle.getLineHeight()*10)/2-fontTitle.getLineHeight()*i;
			lbl.touchable = false;
			grpGame.addActor(lbl);		
			
			lbl = new Label("player"+i+1, fontTitle, obj.textUser);
			lbl.x = 430f/ssm;
			lbl.y = (H+fontTitle.getLineHeight()*10)/2-fontTitle.getLineHeight()*i;
			lbl.touchable = false;
			grpGame.addActor(lbl);		
	
			lbl = new Label("score"+i+1, fontTitle, obj.textScores);
			lbl.x = 640f/ssm;
			lbl.y = (H+fontTitle.getLineHeight()*10)/2-fontTitle.getLineHeight()*i;
			lbl.touchable = false;
			grpGame.addActor(lbl);		
			
		}

	}

	public void InitLevels(){
		
        // Builds the 5 by 10 grid of level buttons. id is the 1-based level number, the button
        // name is n counted from 0, and a click picks level n + 1.
        n = 0;
		// Horizontal centring uses all ten columns, while the vertical start uses rowsLevels - 2
		// rows. The y values grow downward until H - levelY flips them.
		levelStartX = (W - (BLevelWidth+levelSpaceX)*colsLevels + levelSpaceX)/2;
		levelStartY = (H - (BLevelHeight+levelSpaceY)*(rowsLevels-2) - levelSpaceY)/2;
			   
        for (int y=0; y < rowsLevels; y++){          
        for (int x=0; x < colsLevels; x++){
			   id = y*colsLevels+x+1;
			   levelX = levelStartX +(BLevelWidth+levelSpaceX)*x;
			   levelY = levelStartY +(BLevelHeight+levelSpaceY)*y;
			   	   
			   rect2 = new TextureRegion(imgBLevelBG, imgBLevelBG.getWidth()/2, 0, imgBLevelBG.getWidth()/2, imgBLevelBG.getHeight());
			   // Unlocked levels show the right-half image in both states. Locked ones show the
			   // left half, take no touches and get an empty label.
			   if (id > levelSaved)   
			   rect = new TextureRegion(imgBLevelBG, 0, 0, imgBLevelBG.getWidth()/2, imgBLevelBG.getHeight());
			   else
			   rect = rect2;
			   
			   btn = new Button(String.valueOf(n), rect, rect2);
			   btn.width = BLevelWidth;
			   btn.height = BLevelHeight;
			   btn.x = levelX;
			   btn.y = H-levelY;
			   
			   if (id > levelSaved)   
			   btn.touchable = false;
			   
			   btn.clickListener = new Button.ClickListener() {
			   public void clicked (Button btn) {

				 if (soundPlay)
				 SoundMenuSelect.play();
				  
			     // A chosen level starts a fresh run: score 0, three lives, and the score may be
			     // saved again. The map screen comes next.
			     level = Integer.parseInt(btn.name)+1;
			     score = 0;
			     lives = 3;
			     scoreSaved = false;

			     status = "map";
			     
			     InitScreen();

			   }   };
			   

			   grpGame.addActor(btn);
			   
			   if (id <= levelSaved)  
				   strText = Integer.toString(n+1);
				   else
					   strText = "";   
			   
			   txtBounds = font.getBounds(strText);
			   
			   lbl = new Label("lblBLevel"+(n), font, strText);
			   lbl.x = btn.x+(btn.width - txtBounds.width)/2;
			   lbl.y = btn.y+(btn.height + txtBounds.height)/2;
			   lbl.touchable = false;
			   grpGame.addActor(lbl);
			   
			   n++;
			   
		   }
		   }	
		
	}

	/**
	 * Picks the title for the current info screen; a status with no title listed here gets an
	 * empty label.
	 */
	public void InitTextTitle(){
		
		strText = "";
		
		if (status == "scores")
		strText = StringScores;	
		if (status == "levels")
		strText = StringLevels;		
		if (status == "options")
		strText = StringOptions;		
		if (status == "help")
		strText = StringHelp;
		if (status == "credits")
		strText = StringCredits;
		
		txtBounds = font.getBounds(strText);
		lbl = new Label("lblTitle"+status, font, strText);
		lbl.x = (W-txtBounds.width)/2;
		// The title is centred and placed one text height below the top edge.
		lbl.y = H-txtBounds.height;
		grpGame.addActor(lbl);			
		
	}

	
	
	public void InitButtonMenu(){
		
        rect = new TextureRegion(imgButtonBG, 0, 0, imgButtonBG.getWidth()/2, imgButtonBG.getHeight());
        rect2 = new TextureRegion(imgButtonBG, imgButtonBG.getWidth()/2, 0, imgButtonBG.getWidth()/2, imgButtonBG.getHeight());						
		
        btn = new Button("bMenu", rect, rect2);
        btn.width = btnWidth;
        btn.height = btnHeight;
        
        btn.x = W - btn.width-12f/ssm;   
        btn.y = btn.height/2+2f/ssm;
        
        btn.clickListener = new Button.ClickListener() {
		   public void clicked (Button btn) {
			   
			   // Clicks are ignored while a popup pauses play. Leaving the game screen saves the
			   // score list and then calls SaveInfo, which stores level, resources and bonuses and
			   // flushes everything.
			   if (!paused){
				   
					 if (soundPlay)
					 SoundMenuSelect.play();
					   
				   if (status.equals("game")){
				   	   
					   SaveScores();
				   //Сохраняем информацию о текущем уровне и количестве собранных ресурсов
				   SaveInfo();
				   
				   }
				//Возвращаемся в меню
		    	   
				status = "menu";

				InitScreen();	//Рисуем заново все элементы интерфейса
				myRequestHandler.showAds(true);
			   }

	   } };
		
		grpGame.addActor(btn);
		
        strText = StringMenu;
        
		txtBounds = fontButton.getBounds(strText);
		
	    xPos = (int) (btn.x + (btnWidth - txtBounds.width)/2);
	    yPos = (int) (btn.y + (btnHeight + txtBounds.height)/2+4f);
		lbl = new Label("BMenu", fontButton, strText);
		lbl.x = btn.x+(btn.width - txtBounds.width)/2;
		lbl.y = btn.y+(btn.height + txtBounds.height)/2;
		lbl.touchable = false;
		grpGame.addActor(lbl);	        
         
	}

	
	public void ActivateHintMode()
	{
		// Shows each mode's tutorial once. The matching hintMode1..3 flag is set in InitHint and
		// never written to prefs, so each hint appears once per run.
		hintMode = false;
		
		if (mode == 0 && !hintMode1){
			hintMode = true;			
		}
		
		if (mode == 1 && !hintMode2){
			hintMode = true;			
		}
		
		if (mode == 2 && !hintMode3){
		    hintMode = true;			
		}
		
		if (hintMode) ShowHint();
				
	}

	
	public void ActivateHintTask()
	{
		// Levels 1, 6 and 9 each introduce a tile kind. Each of these hints shows once per run,
		// guarded by the flags that InitHint sets.
		hintTask = false;
		
		if (level == 1 && !hintTileLight){
			hintTask = true;			
		}
		
		if (level == 6 && !hintTileDark){
			hintTask = true;			
		}	
		
		if (level == 9 && !hintTileClosed){
			hintTask = true;			
		}
		
		if (hintTask) ShowHint();
	}

	
	public void ShowHint()
	{
		// Pauses the clock and board and records the popup kind, so CloseSplash runs its hint
		// branch.
		paused = true;
		SplashStatus = "hint";
		InitHint();
	}

	
	
	public void InitHint(){
			
	    // A full-screen dim layer is added first so it covers the board behind the hint panel.
	    grpSplash.clear();
		
        img = new Image("imgBGHintArea", imgBGHintArea);
        img.width = W;
        img.height = H;  
        
	    img.x = (W-img.width)/2;
	    img.y = (H-img.height)/2;
	    
        grpSplash.addActor(img);		
        
        imgHint = new Image("imgHint", imgBGHint);
        imgHint.width = 768f/ssm;
        imgHint.height = 384f/ssm;
	    imgHint.x = (W-imgHint.width - actBGRight.width)/2;
	    imgHint.y = (H-imgHint.height + cellSize*2)/2;

	    imgHint.x = (W-imgHint.width)/2;
	    imgHint.y = (H-imgHint.height)/2;  
	    
        grpSplash.addActor(imgHint);

        InitButtonClose(imgHint);	        
		
        // Only the text for the current mode is added. Its flag is set so ActivateHintMode will
        // not show it again, and hintMode is then cleared.
        if (hintMode){
        	 
	    	if (mode == 0 && !hintMode1){
	    		hintMode1 = true;
	    		InitTextHint(imgHint, masTextHint1);
	    	}
	    		
	    	if (mode == 1 && !hintMode2){
	    		hintMode2 = true;
	    		InitTextHint(imgHint, masTextHint2);
	    	}
	    	
	    	if (mode == 2 && !hintMode3){
	    		hintMode3 = true;
	    		InitTextHint(imgHint, masTextHint3);
	    	}
	    	
	    	hintMode = false;
        }
	    
	    if (hintTask){
	    	
	    	if (level == 1 && !hintTileLight){
	    		hintTileLight = true;
	    		strText = StringHintTileLight;
	    		// The regions at x 64, 128 and 192 follow the (type - 1) * 64 layout InitTiles
	    		// uses, so these hints show tile types 2, 3 and 4.
	    		rect = new TextureRegion(imgTile, 64, 0, 64, 64);
	    	}
	    		
	    	if (level == 6 && !hintTileDark){
	    		hintTileDark = true;
	    		strText = StringHintTileDark;
	    		rect = new TextureRegion(imgTile, 128, 0, 64, 64);
	    	}
	    	
	    	if (level == 9 && !hintTileClosed){
	    		hintTileClosed = true;
	    		strText = StringHintTileClosed;
	    		rect = new TextureRegion(imgTile, 192, 0, 64, 64);
	    	}
	    	
	    	txtBounds = fontButton.getBounds(strText);

	    	lbl = new Label("lblTextHint", fontButton, strText);
	    	lbl.x = imgHint.x+(imgHint.width - txtBounds.width)/2;
	    	lbl.y = imgHint.y+imgHint.height/2+cellSize*2;
	    	lbl.touchable = false;
	    	grpSplash.addActor(lbl);
	    	
	    	img = new Image("imgTile", rect);
	    	img.width = cellSize;
	    	img.height = cellSize;
	    	img.x = imgHint.x+(imgHint.width - img.width)/2;
	    	img.y = imgHint.y+3*img.height;
	    	grpSplash.addActor(img);
	    	
	    	hintTask = false;
	    }
		
	}

    public void InitTextHint(Image img, String[] mas) {
        for (int i = 0; i < mas.length; i++) {
            strText = mas[i];
            txtBounds = font.getBounds(strText);
            yStart = (int) (img.y + mas.length * font.getLineHeight() / 2);
            lbl = new Label("lblTextHint" + i, font, strText);
            lbl.x = img.x + (img.width - txtBounds.width) / 2;
            lbl.y = yStart + (img.height - txtBounds.height - i * font.getLineHeight() * 2) / 2;
            grpSplash.addActor(lbl);
        }
    }

    /**
     * Adds a centred close button near the bottom of img that calls CloseSplash; its label goes on
     * top with touches disabled.
     */
    public void InitButtonClose(Image img) {
        rect = new TextureRegion(imgButtonBG, 0, 0, imgButtonBG.getWidth() / 2, imgButtonBG.getHeight());
        rect2 = new TextureRegion(imgButtonBG, imgButtonBG.getWidth() / 2, 0, imgButtonBG.getWidth() / 2, imgButtonBG.getHeight());
        btn = new Button("btnClose", rect, rect2);
        btn.width = btnWidth;
        btn.height = btnHeight;
        btn.x = img.x + (img.width - btn.width) / 2;
        btn.y = img.y + btn.height;
        btn.clickListener = new Button.ClickListener() {
            @Override
            public void clicked(Button btn) {
                CandyMatchRemove.this.CloseSplash();
            }
        };
        grpSplash.addActor(btn);
        strText = StringClose;
        txtBounds = fontButton.getBounds(strText);
        lbl = new Label("lblBNext" + n, fontButton, strText);
        lbl.x = btn.x + (btn.width - txtBounds.width) / 2;
        lbl.y = btn.y + (btn.height + txtBounds.height) / 2;
        lbl.touchable = false;
        grpSplash.addActor(lbl);
    }

    /**
     * NEXT on the map screen switches to the game screen, which InitScreen then builds for the
     * current level.
     */
    public void InitButtonNext() {
        rect = new TextureRegion(imgButtonBG, 0, 0, imgButtonBG.getWidth() / 2, imgButtonBG.getHeight());
        rect2 = new TextureRegion(imgButtonBG, imgButtonBG.getWidth() / 2, 0, imgButtonBG.getWidth() / 2, imgButtonBG.getHeight());
        btn = new Button("bNext", rect, rect2);
        btn.width = btnWidth;
        btn.height = btnHeight;
        btn.x = W - btn.width - ss * 4;
        btn.y = H - btn.height - ss * 4;
        btn.clickListener = new Button.ClickListener() {
            @Override
            public void clicked(Button btn) {
                if (soundPlay) {
                    SoundMenuSelect.play();
                }
                if (status == "map") {
                    status = "game";
                    InitScreen();
                }
            }
        };
        grpGame.addActor(btn);
        strText = StringNext;
        txtBounds = fontButton.getBounds(strText);
        xPos = (int) (btn.x + (btnWidth - txtBounds.width) / 2);
        yPos = (int) (btn.y + (btnHeight + txtBounds.height) / 2 + 4);
        lbl = new Label("BNext", fontButton, strText);
        lbl.x = btn.x + (btn.width - txtBounds.width) / 2;
        lbl.y = btn.y + (btn.height + txtBounds.height) / 2;
        lbl.touchable = false;
        grpGame.addActor(lbl);
    }

    /**
     * Creates the BUY button for bonus id, encoding the index in the name "btnBuy" + id for the
     * click handler.
     */
    public void InitButtonBonusBuy(int id) {
        objBonusShop = masBonusShop.get(id);
        rect = new TextureRegion(imgButtonBG, 0, 0, imgButtonBG.getWidth() / 2, imgButtonBG.getHeight());
        rect2 = new TextureRegion(imgButtonBG, imgButtonBG.getWidth() / 2, 0, imgButtonBG.getWidth() / 2, imgButtonBG.getHeight());
        btn = new Button("btnBuy" + id, rect, rect2);
        btn.width = btnWidth;
        btn.height = btnHeight;
        btn.x = imgAbout.x + (imgAbout.width - btn.width) / 2;
        btn.y = imgAbout.y + btn.height;
        btn.clickListener = new Button.ClickListener() {
            @Override
            public void clicked(Button btn) {
                // bonus index follows the "btnBuy" prefix of the button name
                int id = Integer.valueOf(btn.name.substring(6, btn.name.length()));
                CandyMatchRemove.this.obj = masBonusShop.get(id);
                // A purchase needs a shop entry marked ready, a bonus not yet bought, and both
                // gold and magic at or above the price; otherwise the click does nothing. On
                // success the popup is cleared and SaveInfo stores the new totals and the bought
                // flag.
                if (CandyMatchRemove.this.obj.ready == true) {
                    if (masBonus.get(id).bought == false) {
                        if (gold >= masBonus.get(id).gold && magic >= masBonus.get(id).magic) {
                            gold -= masBonus.get(id).gold;
                            magic -= masBonus.get(id).magic;
                            masBonus.get(id).bought = true;
                            grpSplash.clear();
                            SaveInfo();
                            if (soundPlay) {
                                SoundMenuEnter.play();
                            }
                        }
                    }
                }
            }
        };
        grpSplash.addActor(btn);
        strText = StringBuy;
        txtBounds = font.getBounds(strText);
        lbl = new Label("lblBBuy" + n, font, strText);
        lbl.x = btn.x + (btn.width - txtBounds.width) / 2;
        lbl.y = btn.y + (btn.height + txtBounds.height) / 2;
        lbl.touchable = false;
        grpSplash.addActor(lbl);
    }

    /**
     * The two regions are swapped according to state, so the button shows paused or running. Its
     * handler flips paused, stops the music or restarts it (only if musicPlay), then replaces
     * itself with a fresh button that shows the new state.
     */
    public void InitButtonPause() {
        rect = new TextureRegion(imgButtonPause, 0, 0, imgButtonPause.getWidth() / 2, imgButtonPause.getHeight());
        rect2 = new TextureRegion(imgButtonPause, imgButtonPause.getWidth() / 2, 0, imgButtonPause.getWidth() / 2, imgButtonPause.getHeight());
        if (paused == false) {
            btnPause = new Button("BPause", rect2, rect);
        } else {
            btnPause = new Button("BPause", rect, rect2);
        }
        btnPause.width = bGameWidth;
        btnPause.height = bGameHeight;
        // Centres a row of three buttons (pause, music, sound), each bGameWidth wide with 8 / ssm
        // gaps, in the right panel. InitButtonMusic and InitButtonSound place theirs from
        // btnPause, so this must run first.
        btnPause.x = actBGRight.x + (actBGRight.width - (btnPause.width + 8 / ssm) * 3 + 8 / ssm) / 2;
        btnPause.y = actBGRight.y + actBGRight.height - btnPause.height - 16 / ssm;
        grpGame.addActor(btnPause);
        btnPause.clickListener = new Button.ClickListener() {
            @Override
            public void clicked(Button btn) {
                if (soundPlay) {
                    SoundMenuSelect.play();
                }
                paused = !paused;
                if (paused == true) {
                    if (music.isPlaying()) {
                        music.stop();
                    }
                } else {
                    if (musicPlay) {
                        music.play();
                    }
                }
                grpGame.removeActor(btnPause);
                InitButtonPause();
            }
        };
    }

    public void InitButtonMusic() {
        rect = new TextureRegion(imgButtonMusic, 0, 0, imgButtonMusic.getWidth() / 2, imgButtonMusic.getHeight());
        rect2 = new TextureRegion(imgButtonMusic, imgButtonMusic.getWidth() / 2, 0, imgButtonMusic.getWidth() / 2, imgButtonMusic.getHeight());
        // The icon shows whether music is playing right now. A click while paused does nothing;
        // otherwise it flips musicPlay and toggles playback.
        if (music.isPlaying() == false) {
            btnMusic = new Button("BMusic", rect2, rect);
        } else {
            btnMusic = new Button("BMusic", rect, rect2);
        }
        btnMusic.width = bGameWidth;
        btnMusic.height = bGameHeight;
        btnMusic.x = btnPause.x + (btnPause.width + 8 / ssm);
        btnMusic.y = btnPause.y;
        grpGame.addActor(btnMusic);
        btnMusic.clickListener = new Button.ClickListener() {
            @Override
            public void clicked(Button btn) {
                if (soundPlay) {
                    SoundMenuSelect.play();
                }
                if (paused == false) {
                    musicPlay = !musicPlay;
                    if (music.isPlaying()) {
                        music.stop();
                    } else {
                        music.play();
                    }
                    grpGame.removeActor(btnMusic);
                    InitButtonMusic();
                }
            }
        };
    }

    public void InitButtonSound() {
        rect = new TextureRegion(imgButtonSound, 0, 0, imgButtonSound.getWidth() / 2, imgButtonSound.getHeight());
        rect2 = new TextureRegion(imgButtonSound, imgButtonSound.getWidth() / 2, 0, imgButtonSound.getWidth() / 2, imgButtonSound.getHeight());
        if (soundPlay == false) {
            btnSound = new Button("BSound", rect2, rect);
        } else {
            btnSound = new Button("BSound", rect, rect2);
        }
        btnSound.width = bGameWidth;
        btnSound.height = bGameHeight;
        btnSound.x = btnPause.x + (btnPause.width + 8 / ssm) * 2;
        btnSound.y = btnPause.y;
        grpGame.addActor(btnSound);
        btnSound.clickListener = new Button.ClickListener() {
            @Override
            public void clicked(Button btn) {
                // The click sound plays before the flag flips, so switching sound off still plays
                // one click and switching it on plays none.
                if (soundPlay) {
                    SoundMenuSelect.play();
                }
                if (paused == false) {
                    soundPlay = !soundPlay;
                    grpGame.removeActor(btnSound);
                    InitButtonSound();
                }
            }
        };
    }

    public void InitButtonsMode() {
        // Three mode buttons are stacked downward, starting three button heights below the top,
        // space pixels apart and centred in the right panel.
        int space = (int) (4 / ssm);
        for (int i = 0; i < 3; i++) {
            rect = new TextureRegion(imgButtonBG, 0, 0, imgButtonBG.getWidth() / 2, imgButtonBG.getHeight());
            rect2 = new TextureRegion(imgButtonBG, imgButtonBG.getWidth() / 2, 0, imgButtonBG.getWidth() / 2, imgButtonBG.getHeight());
            btn = new Button("bMode" + i, rect, rect2);
            btn.width = btnWidth;
            btn.height = btnHeight;
            btn.x = actBGRight.x + (actBGRight.width - btn.width) / 2;
            btn.y = H - (3 * btn.height + i * (btn.height + space));
            btn.clickListener = new Button.ClickListener() {
                @Override
                public void clicked(Button btn) {
                    // mode index follows the "bMode" prefix of the button name
                    CandyMatchRemove.this.id = Integer.valueOf(btn.name.substring(5, btn.name.length()));
                    // The mode changes at once, and ActivateHintMode then shows that mode's
                    // tutorial if it has not been seen yet. Both sounds play for a single click.
                    if (paused == false) {
                        if (soundPlay) {
                            SoundMenuSelect.play();
                        }
                        if (soundPlay) {
                            SoundMenuEnter.play();
                        }
                        if (CandyMatchRemove.this.id == 0) {
                            mode = 0;
                        }
                        if (CandyMatchRemove.this.id == 1) {
                            mode = 1;
                        }
                        if (CandyMatchRemove.this.id == 2) {
                            mode = 2;
                        }
                        ActivateHintMode();
                    }
                }
            };
            grpGame.addActor(btn);
            if (i == 0) {
                strText = StringMode1;
            }
            if (i == 1) {
                strText = StringMode2;
            }
            if (i == 2) {
                strText = StringMode3;
            }
            txtBounds = fontButton.getBounds(strText);
            xPos = (int) (btn.x + (btnWidth - txtBounds.width) / 2);
            yPos = (int) (btn.y + (btnHeight + txtBounds.height) / 2 + 4);
            lbl = new Label("BMenu", fontButton, strText);
            lbl.x = btn.x + (btn.width - txtBounds.width) / 2;
            lbl.y = btn.y + (btn.height + txtBounds.height) / 2;
            lbl.touchable = false;
            grpGame.addActor(lbl);
        }
    }

    /**
     * Loads a fresh copy of the effect files on each call. The effect stays in masPar until
     * DrawParticles finds it complete and disposes it.
     */
    public void InitPar(float x, float y) {
        parEffect = new ParticleEffect();
        parEffect.load(Gdx.files.internal("data/particles/par1"), Gdx.files.internal("data/particles"));
        parEffect.setDuration(100);
        parEffect.setPosition(x, y);
        parEffect.start();
        masPar.add(parEffect);
    }

    public void InitAudio() {
        music = NewMusic("data/music.ogg");
        // The music loops and starts at once, as musicPlay starts true.
        music.setLooping(true);
        music.play();
        SoundBlast = NewSound("data/sounds/blast.wav");
        SoundChange = NewSound("data/sounds/change.wav");
        SoundDrop = NewSound("data/sounds/drop.wav");
        SoundMenuEnter = NewSound("data/sounds/menuEnter.wav");
        SoundMenuSelect = NewSound("data/sounds/menuSelect.wav");
        SoundRemove = NewSound("data/sounds/remove.wav");
        SoundSplash = NewSound("data/sounds/splash.wav");
    }

    public Music NewMusic(String file) {
        return Gdx.audio.newMusic(Gdx.files.getFileHandle(file, Files.FileType.Internal));
    }

    public Sound NewSound(String file) {
        return Gdx.audio.newSound(Gdx.files.getFileHandle(file, Files.FileType.Internal));
    }

    /**
     * Opens the platform text dialog. The entered text, or the word cancled, lands in message
     * later, when the listener is called back; the override must keep the name cancled that the
     * listener interface declares.
     */
    public void InputText() {
        textListener = new Input.TextInputListener() {
            @Override
            public void input(String text) {
                message = text;
            }

            @Override
            public void cancled() {
                message = "cancled";
            }
        };
        input.setOnscreenKeyboardVisible(true);
        input.getTextInput(textListener, "enter your name", playerName);
    }

    /**
     * Builds the game screen in dependency order. Panels come first, since later parts take their
     * sizes from them. LoadLevel runs before InitTiles, which reads mas and sets sx and sy, and
     * InitField before InitFieldTemp and InitItems. The pause button precedes the music and sound
     * buttons placed from it. StartUp resets level state, and ActivateHintTask runs last so a hint
     * popup covers the rest.
     */
    public void InitScreenGame() {
        masBMode.clear();
        masTextScore.clear();
        // The id counters restart, so item names begin at imgItem0 on each rebuild.
        idBlast = 0;
        idItem = 0;
        idTile = 0;
        InitBGGame();
        InitBGRight();
        InitBGStats();
        InitBGBonus();
        InitBGTime();
        InitResources();
        InitBonusItems();
        LoadLevel();
        InitTiles();
        InitField();
        InitFieldTemp();
        InitItems();
        InitText();
        InitButtonPause();
        InitButtonMusic();
        InitButtonSound();
        InitButtonsMode();
        StartUp();
        ActivateHintTask();
    }

    /**
     * Resets per-level state. levelMin = area + 4 gives 5 minutes in area 1 and 9 in area 5; area
     * comes from InitBGGame, which runs earlier. GameTime is formatted with two-digit minutes, for
     * example 05:00.
     */
    public void StartUp() {
        hits = 0;
        gunAngle = 0;
        start = false;
        for (int i = 0; i < masPar.size; i++) masPar.get(i).dispose();
        masPar.clear();
        count = 0;
        levelMin = area + 4;
        levelSec = 0;
        countMinLeft = levelMin;
        countSecLeft = levelSec;
        countSec = 0;
        countMin = 0;
        countHour = 0;
        bonusType = 0;
        goldLevel = 0;
        magicLevel = 0;
        scoreLevel = 0;
        itemsDelete = 0;
        maxLine = 0;
        bonusSpeed = 1.0f;
        statsItem = 0;
        hits = 0;
        angle = 0;
        start = false;
        dropDown = false;
        startChange = false;
        // drop starts true, so the first unpaused frames run DropItems and then CheckDropEnd,
        // which clears any lines the random fill formed.
        drop = true;
        showStats = false;
        if (levelMin < 10) {
            GameTimeMin = "0" + levelMin;
        } else {
            GameTimeMin = Integer.toString(levelMin);
        }
        GameTime = GameTimeMin + ":00";
        if (soundPlay) {
            SoundDrop.play();
        }
    }

    /**
     * Stretches the 1024 by 768 corner of the texture over the whole screen.
     */
    public void InitBG(Texture img) {
        rect = new TextureRegion(img, 0, 0, 1024, 768);
        actor = new Image("bg", rect);
        actor.width = W;
        actor.height = H;
        grpGame.addActor(actor);
    }

    public void InitBGGame() {
        // Ten levels share one area: levels 1–10 give 1, 11–20 give 2, and 41–50 give 5. Level 0
        // also gives 1, because Java integer division truncates -1 / 10 to 0. The previous
        // texture is freed first, so the area must stay within 1 to 5, as levels 1 to 50 keep it.
        area = (level - 1) / 10 + 1;
        imgBGGame.dispose();
        if (area == 1) {
            imgBGGame = new Texture(Gdx.files.internal("data/images/bg/bg1.jpg"));
        } else if (area == 2) {
            imgBGGame = new Texture(Gdx.files.internal("data/images/bg/bg2.jpg"));
        } else if (area == 3) {
            imgBGGame = new Texture(Gdx.files.internal("data/images/bg/bg3.jpg"));
        } else if (area == 4) {
            imgBGGame = new Texture(Gdx.files.internal("data/images/bg/bg4.jpg"));
        } else if (area == 5) {
            imgBGGame = new Texture(Gdx.files.internal("data/images/bg/bg5.jpg"));
        }
        rect = new TextureRegion(imgBGGame, 0, 0, 1024, 768);
        actor = new Image("imgBGGame", rect);
        actor.width = W;
        actor.height = H;
        grpGame.addActor(actor);
    }

    /**
     * The right panel is 128 / ssm wide, which equals W / 8, and runs the full height along the
     * right edge.
     */
    public void InitBGRight() {
        actBGRight = new Image("imgBGRight", imgBGRight);
        actBGRight.width = 128 / ssm;
        actBGRight.height = H;
        actBGRight.x = W - actBGRight.width;
        actBGRight.y = 0f;
        grpGame.addActor(actBGRight);
    }

    /**
     * The top bar spans the rest of the width and is 64 / ssm high; its height is part of the
     * field offset sy.
     */
    public void InitBGStats() {
        actBGStats = new Image("imgBGStats", imgBGStats);
        actBGStats.width = W - actBGRight.width;
        actBGStats.height = 64 / ssm;
        actBGStats.x = 0f;
        actBGStats.y = H - actBGStats.height;
        grpGame.addActor(actBGStats);
    }

    /**
     * The left column for the bonus buttons is 1.2 cells wide and sits below the top bar; its
     * width is part of sx.
     */
    public void InitBGBonus() {
        actBGBonus = new Image("imgBGBonus", imgBGBonus);
        actBGBonus.width = 1.2f * cellSize;
        actBGBonus.height = H - actBGStats.height;
        actBGBonus.x = 0;
        actBGBonus.y = 0f;
        grpGame.addActor(actBGBonus);
    }

    /**
     * The shop strip on the map is nearly the full width, 1.5 cells high and near the bottom.
     */
    public void InitBGBonusShop() {
        actBGBonusShop = new Image("imgBGBonus", imgBGBonusShop);
        actBGBonusShop.width = W - 128 / ssm - 22 / ssm;
        actBGBonusShop.height = 1.5f * cellSize;
        actBGBonusShop.x = (W - actBGBonusShop.width) / 2;
        actBGBonusShop.y = 4 * ss;
        grpGame.addActor(actBGBonusShop);
    }

	
	//- - - -------------------------------------------------------
	public void InitResources(){
		
		// Gold uses the first 32 by 32 cell of the resources texture and magic the second; each
		// value label sits to the right of its icon.
		rect = new TextureRegion(imgResources, 0, 0, 32, 32);
		img = new Image("imgGold", rect);
		img.width = 16 / ssm;
		img.height = 16 / ssm;
		img.x = actBGStats.x + 16 / ssm;
		img.y = actBGStats.y + actBGStats.height - img.height - 12 / ssm;
		grpGame.addActor(img);
		
		lblGold = new Label("lblGold", font, Integer.toString(gold));
		lblGold.x = img.x + img.width + 8 / ssm;
		lblGold.y = img.y + img.height + 2 / ssm;
		grpGame.addActor(lblGold);
		
		rect = new TextureRegion(imgResources, 32, 0, 32, 32);
		img = new Image("imgMagic", rect);
		img.width = 16 / ssm;
		img.height = 16 / ssm;
		img.x = actBGStats.x + 16 / ssm;
		img.y = actBGStats.y + actBGStats.height - img.height - 28 / ssm;
		grpGame.addActor(img);
		
		lblMagic = new Label("lblMagic", font, Integer.toString(magic));
		lblMagic.x = img.x + img.width + 8 / ssm;
		lblMagic.y = img.y + img.height + 2 / ssm;
		grpGame.addActor(lblMagic);
		
	}

	
	public void InitTitle(){
		
		// Picks the title row for the language: row 0 for en and row 1 for ru, each 128 pixels
		// tall.
		int row = 0;
		if(Lang=="en"){
			row=0;
		}
		if(Lang=="ru"){
			row=1;
		}
		
		rect = new TextureRegion(imgTitle, 0, row*128, 1024, 128);
	    actor = new Image("bg", rect);
	    actor.width = W*0.9f;
	    // The height is 128 scaled by W / 1024 while the width is 0.9 W, so the image is squeezed
	    // slightly across.
	    actor.height = 128 / (1024/(float)W); 
	    actor.x = (W-actor.width)/2;
	    actor.y = H - actor.height * 1.2f;
	    grpGame.addActor(actor);
	}

	
	public void LoadLevel(){

		// Copies the level's 160 values into mas row by row. level must lie in 1..maxLevel, since
		// it indexes masLevels from 0.
		masLevel = gameLevel.masLevels[level-1];
		mas.clear();
			
		n = 0;
		for(int y=0; y<fh; y++){
			for(int x=0; x<fw; x++){
				mas.add(masLevel[n]);
				n++;
			}
		}
		
	}

	
	public void InitTextEnd(){
		
		rect = new TextureRegion(imgTextEnd, 0, 0, imgTextEnd.getWidth(), imgTextEnd.getHeight());
	     
		actor = new Image("imgTextEnd", rect);
	    actor.width = W*0.9f;
	    actor.height = imgTextEnd.getHeight() / ((float)imgTextEnd.getWidth() / W); 
	    actor.x = (W-actor.width)/2;
	    actor.y = (H-actor.height)/2;
	    grpGame.addActor(actor);
	}

	
	
	
	public void InitProgress(){
		
		// Draws the map path up to the current level. Each area runs from masProgress[i] to
		// masProgress[i+1] in ten equal steps; completed areas draw all ten, and the current area
		// draws levelStage2 - 1.
		int levelStage = 10;
		// This local area is computed from level, independent of the area field that InitBGGame
		// sets.
		int area = (level-1)/levelStage+1; 
		// levelStage2 is the level's position inside its stage, 1..10. Level 23 gives area 3 and
		// levelStage2 3; level 10 gives area 1 and levelStage2 10.
		int levelStage2 = level-(level-1)/levelStage*levelStage;
		 
		float sw = W / 1024f;
		float sh = H / 768f;
		
		int moveStep;
		for(int i=0; i<area; i++){
			xPos = masProgress[i][0];
			yPos = masProgress[i][1];
		
			 xPos = (int)(xPos * sw);
			 yPos = (int)(yPos * sh);
			 
			xPos2 = masProgress[i+1][0];
			yPos2 = masProgress[i+1][1];
			
			xPos2 = (int)(xPos2 * sw);
			yPos2 = (int)(yPos2 * sh);
	
			// atan2 gives the heading from point i to point i + 1. Adding 90 degrees lets x step
			// by sin and y by -cos, which equal the cosine and sine of the heading, so each step
			// moves toward the next point. y grows downward here and is flipped with H - y when
			// placed.
			angle = FindAngle(xPos, yPos, xPos2, yPos2) + 90;  
		     
		    dist = (float)Math.sqrt((xPos2-xPos)*(xPos2-xPos) + (yPos2-yPos)*(yPos2-yPos));
	
		    // The step length is dist / 10 truncated to an int, so the ten steps may stop a few
		    // pixels short of the next point.
		    moveStep = (int)(dist / levelStage);
	
		    int endPos;
		    // For level 23, the first two areas draw ten steps each and the third draws two. For
		    // the first level of an area endPos is 0, so the end dot lands on the start point.
		    if(i < area-1) endPos = levelStage;	else endPos = levelStage2-1;
		    xPos4 = xPos; yPos4 = yPos;
		    
		    for(int k=0; k<endPos; k++){
			    xPos3 = (float)(xPos + (moveStep * k) * Math.sin((angle) * DEG2RAD));
			    yPos3 = (float)(yPos - (moveStep * k) * Math.cos((angle) * DEG2RAD));
			     
			    xPos4 = (float)(xPos + (moveStep * (k+1)) * Math.sin((angle) * DEG2RAD));
			    yPos4 = (float)(yPos - (moveStep * (k+1)) * Math.cos((angle) * DEG2RAD));
			     
				    dist = (float)Math.sqrt((xPos4-xPos3)*(xPos4-xPos3) + (yPos4-yPos3)*(yPos4-yPos3));
					line = new Image("line", imgLine);
				    line.width = 6 / (ssm);
				    line.height = dist; 
				    line.x = xPos3;
				    line.y = H-yPos3;
				    line.rotation = -angle; 	        
				    grpGame.addActor(line);
		
				 img = new Image("imgStagePoint", imgStagePoint);
				 img.width = 8 / (ssm);
				 img.height = 8 / (ssm);
				 img.x = xPos3-img.width/2;
				 img.y = H-yPos3-img.height/4;	 
				grpGame.addActor(img);
			    
		    }
		    
		    img = new Image("imgStagePoint", imgStagePoint);
		    img.width = 8 / (ssm);
		    img.height = 8 / (ssm);
		    img.x = xPos4-img.width/2;
		    img.y = H-yPos4-img.height/4;	 
		    grpGame.addActor(img);
		    
			// A larger dot marks the start point of each area.
			img = new Image("imgStagePoint", imgStagePoint);
			img.width = 16 / (ssm);
			img.height = 16 / (ssm);
			img.x = xPos-img.width/2;
			img.y = H-(yPos+img.height/4);	 
			grpGame.addActor(img);
			     
			
		}
	    
		
		
	}

	
	/**
	 * Advances obj.frame once every speed + 1 calls and wraps to 0 after frames - 1; with speed 12
	 * the frame changes every 13 calls.
	 */
	public void Animate(GameObject obj, int speed){
		if(obj.countAni<speed){
			obj.countAni++ ;
		}
		else {
			obj.countAni = 0;
			if(obj.frame<(obj.frames-1)){
				obj.frame++;
			}
			else obj.frame = 0;
		}
		
	}

	
	
	public void CountTime(){
	      // The countdown runs only while play is not paused.
	      if(!paused){ // game mode
	    	  
		  curFrameTime += dt;
	 	  // Once more than a second of dt has built up, the counter resets to 0, dropping any
	 	  // excess, and one second is taken off.
	 	  if(curFrameTime>1){
	 			curFrameTime = 0;
	 			countSecLeft--;
	 	  }
	
	 		// Seconds below 0 roll over to 59 and take away a minute, so 05:00 becomes 04:59 on
	 		// the first tick. With no minutes left the clock stays at 00:00 and the lose popup
	 		// opens; it pauses play, which stops further ticks.
	 		if(countSecLeft<0){
	 			countSecLeft = 59;		 
		 		if(countMinLeft>0) countMinLeft--; 
		 		else{//time is over
		 			countSecLeft = 0;
		 			ShowSplash("lose");
		 		}
	 		}
		 	// Both parts are padded to two digits for GameTime, which DrawText shows.
		 	if(countSecLeft<10){
		 		GameTimeSec = "0" + countSecLeft;
		 	}
		 	else GameTimeSec = Integer.toString(countSecLeft);
		 	
		 	if(countMinLeft<10){
		 		GameTimeMin = "0" + countMinLeft;
		 	}
		 	else GameTimeMin = Integer.toString(countMinLeft); 	
 		
		 	 GameTime = GameTimeMin + ":" + GameTimeSec;
		}
	}

	
	public void CheckEnd(){
		
	}

 
	public void DrawParticles() {
		// Walks backwards, so removing a finished effect skips none of the others.
		for(int i=masPar.size-1; i>=0; i--){
		    parEffect = masPar.get(i);
		    // Finished effects are dropped from the list and freed, not drawn.
		    if(!parEffect.isComplete()){
		    	// draw needs the batch to be begun, which holds because this runs only from inside
		    	// render's begin and end.
		    	parEffect.draw(batch, dt);
			}
			else masPar.removeIndex(i).dispose();
		}	
		
	}

	/**
	 * Returns the angle of the vector from (x1, y1) to (x2, y2) in degrees, within -180..180; (0,
	 * 0) to (0, 10) gives 90.
	 */
	public float FindAngle(float x1, float y1, float x2, float y2) {
		 
		 return (float)(Math.atan2(y2-y1, x2-x1) * 180 / Math.PI);
	 }

	//-------------
	public void AddScore(int match){
		//count of matched elements determines the score 
		scoreCount = (int)(Math.pow(match-2, 2) * 10 * level);
	    // The score grows with (match - 2) squared times 10 times level: three items on level 2
	    // give 20, five on level 1 give 90. Each time scoreLife passes 10000 a life is added and
	    // the count restarts from 0, losing the excess.
	    score += scoreCount;
	    scoreLife += scoreCount;
	    if(scoreLife>10000){
	    	lives ++;
	    	scoreLife = 0;
	    }
	}

 	

	public void InitTiles(){
		
		// sx and sy are the pixel offsets of cell (0, 0), measured from the left and from the top.
		// sx centres the fw columns between the bonus column and the right panel; sy puts the
		// field one cell below the top bar and centres it in the remaining height. At 800 by 480,
		// with cellSize 40 and ssm 1.28, sx = 48 + (800 - 48 - 100 - 640) / 2 = 54 and sy = 50 +
		// 40 + (480 - 50 - 400) / 2 = 105.
		sx = (int)(actBGBonus.width + (W - actBGBonus.width - actBGRight.width - fw * cellSize)/2);
		sy = (int)(actBGStats.height + cellSize + (H - actBGStats.height - fh * cellSize)/2);
		    
			masTiles.clear();
			n = 0;
			for(int y=0; y<fh; y++){
				for(int x=0; x<fw; x++){
					objTile = new GameObject();
					objTile.name = "imgTile" + masTiles.size; 
					objTile.xp = x;
					objTile.yp = y;
					objTile.cell = fw*y+x;
					objTile.x = sx + x * cellSize;
					// Stage y grows upward, so row y is placed at H - (sy + y * cellSize).
					objTile.y = H-(sy + y * cellSize);
					objTile.type = mas.get(fw*y+x);
					rect = new TextureRegion(imgTile, (objTile.type-1)*64, 0, 64, 64);
					objTile.img = new Image("imgTile" + idTile, rect);
					objTile.img.width = cellSize; 
					objTile.img.height = cellSize; 
					objTile.img.x = objTile.x;
					objTile.img.y = objTile.y;
					
					// Every cell gets an entry, so a masTiles index equals its cell, but only
					// tiles with a type above 0 are drawn.
					if(objTile.type>0) grpTiles.addActor(objTile.img);
					masTiles.add(objTile);
					
					idTile++;
				}
			}
		    
	}

	
	public void InitField(){
		// initialize first field

		masField.clear();
		// masType must be rebuilt before random types are drawn, since bought bonuses change it.
		AddItemType();
	    
		for(int y=0; y<fh; y++){
			for(int x=0; x<fw; x++){
				
				objField = new GameObject();		
				objField.xp = x;
				objField.yp = y;
				objField.cell = fw*y+x;
				objField.x = sx + x * cellSize;
				objField.y = H-(sy + cellSize + y * cellSize);
				
				// Cells that are not playable (0) or are closed (4) in mas start empty.
				rnd = (int)(Math.random() * masType.size);
		    	objField.type = masType.get(rnd);
		    	
		    	if(mas.get(fw*y+x)==0||mas.get(fw*y+x)==4) objField.type = 0;
		    	
		    	masField.add(objField);
			}
		}
	 	
	}

	
	public void AddItemType(){//add elements with bonuses
	
		masType.clear();
		
		for(int i=0; i<maxItems;i++){
			// Bought bonus i replaces plain type i + 1 with bonus type maxItems + i + 1; with
			// bonus 0 bought, masType is 7, 2, 3, 4, 5, 6.
			if(masBonus.get(i).bought) masType.add(maxItems + i + 1);
			else masType.add(i + 1);
		}
	}

	
	
	public void InitFieldTemp(){

		masFieldTemp.clear();
		
		for(int y=0; y<fh; y++){
			for(int x=0; x<fw; x++){
				
				objFieldTemp = new GameObject();		
				objFieldTemp.x = sx + x * cellSize;
				objFieldTemp.y = H-(sy + cellSize + y * cellSize);
				objFieldTemp.xp = x;
				objFieldTemp.yp = y;
				objFieldTemp.cell = fw*y+x; 		
				objFieldTemp.type = 0;
		    	masFieldTemp.add(objFieldTemp);
			}
		}
	 	
	}

	
	public void InitItems(){//fill items on screen automatically

		masItems.clear();
		
		for(int y=0; y<fh; y++){
			for(int x=0; x<fw; x++){
				// Only cells that InitField gave a type get an item, and the item takes that
				// cell's type.
				if(masField.get(fw*y+x).type > 0) AddItem(x, y, false);
			}
		}
	}

	
	/**
	 * Creates one item at column xp, row yp. A new item draws a random type and writes it into
	 * masField; otherwise the item takes the type already in masField.
	 */
	public void AddItem(int xp, int yp, boolean newItem) { 
		objItem = new GameObject();
		objItem.name = "imgItem" + idItem;
		objItem.id = idItem; 
		objItem.width = cellSize; 
		objItem.height = cellSize; 
		objItem.xStart = sx + xp * cellSize;
		objItem.yStart = H-(sy + yp * cellSize);
		objItem.x = objItem.xStart;
		objItem.y = objItem.yStart;
		objItem.xp = xp;
		objItem.yp = yp;
		objItem.cell = fw*yp+xp;
		objItem.cellPre = objItem.cell;
		if(newItem) {
			rnd = (int)(Math.random() * masType.size);
			objItem.type = masType.get(rnd);
			masField.get(objItem.cell).type = objItem.type;
		}
		else{ 
			objItem.type = masField.get(fw*yp+xp).type;
		}
		// Rewards scale with type and area: a type 1 item in area 1 gives 70 gold and 20 magic,
		// and a type 7 bonus item in area 2 gives 260 and 160.
		objItem.gold = (objItem.type + 6) * area * 10;
		objItem.magic = (objItem.type + 1) * area * 10;		
		objItem.kind = 0;
		
		objItem.speed = 4;
		objItem.speedChange = 2;
		objItem.countMove = 0;
		objItem.countMoveMax = (int)(cellSize / objItem.speedChange);			
		
		objItem.speedScale = 0.05f;
		objItem.scaleDir = 1;
		objItem.checkDelete = false;
		
		// Plain types 1..6 use row 0 of the items texture at column type - 1; bonus types 7..12
		// use row 1 at column type - 7.
		if(objItem.type<=maxItems) rect = new TextureRegion(imgItems, (objItem.type-1)*64, 0, 64, 64);			
		else rect = new TextureRegion(imgItems, (objItem.type-maxItems-1)*64, 64, 64, 64);
		objItem.btn = new Button(objItem.name, rect, rect);
		
		objItem.btn.width = objItem.width - 0 * ss; 
		objItem.btn.height = objItem.height - 0 * ss; 
		objItem.btn.x = objItem.x + 0 * ss;
		objItem.btn.y = objItem.y + 0 * ss;			
		
        objItem.btn.clickListener = new Button.ClickListener() {
            public void clicked(Button btn) {
            	// The item is looked up by button name at click time, because its index in
            	// masItems shifts as items are removed.
            	objItem = masItems.get(GetItemIDByName(btn.name));
	            ClickItem(objItem);
            }
        };
        grpField.addActor(objItem.btn);
        
        masItems.add(objItem); 
        idItem++;
      
	}

	//-------------------------------------	
	public void IsTouched(GameObject objItem){
		
		// Called every frame while the pointer is held, with the item under it. Nothing happens
		// while items fall or slide.
		if(!drop && !slide){ 
			
			if(!bonusActive){
				
				if(mode==1){
					// Mode 1 drag: the chain grows only by an unselected item of the same type
					// that is a direct horizontal or vertical neighbour of the last item in
					// masDelete. startSelect is set when CheckControls sees the touch begin.
					if(startSelect && !objItem.selected) {
						objItemPre = masDelete.get(masDelete.size-1); 
						
						if(objItem.type>0 && objItem.type==objItemPre.type && ((Math.abs(objItem.xp-objItemPre.xp)==1 && objItem.yp==objItemPre.yp) || (Math.abs(objItem.yp-objItemPre.yp)==1 && objItem.xp==objItemPre.xp))){
							HighlightTile(objItem.cell, true);
							CheckAddDelete(objItem.cell, objItem.type); 
						} 
					}
				}
			}
			else{// bonus is active and user is choosing tile to remove
				
				if(bonusType==1){
					
					if(numBonus==0){
						if(!objItem.selected) HighlightTile(objItem.cell, true);
					}
					else{
		
						// Bonus 1 preview: a square of radius numBonus around the item, clipped at
						// the field edges, so with numBonus 1 at column 0 the columns run 0..1,
						// not -1..1. The bounds are kept in the xStart..yEnd fields, which
						// NotTouched and ClickItem reuse.
						xStart = -numBonus;
						yStart = -numBonus;
						
						xEnd = numBonus;
						yEnd = numBonus; 
						
						if(objItem.xp < numBonus) xStart = -objItem.xp;
						if(objItem.xp > fw - numBonus - 1) xEnd = fw - objItem.xp - 1;
						
						if(objItem.yp < numBonus) yStart = -objItem.yp;
						if(objItem.yp > fh - numBonus - 1) yEnd = fh - objItem.yp - 1;
						
						for(int y = yStart; y<=yEnd; y++){
							for(int x = xStart; x<=xEnd; x++){
								cell = objItem.cell + fw * y + x;
								if(cell>=0 && cell<fw*fh) if(masTiles.get(cell).type>0) HighlightTile(cell, true);
							} 
						}
						
					}
					
				}
				
			}
		}		
	}

	
	/**
	 * Undoes the highlights IsTouched made, using the window left by the last IsTouched call
	 * rather than computing a new one.
	 */
	public void NotTouched(GameObject objItem){
		
		if(!drop && !slide){ // if animation moving still works we need wait
			
			if(!bonusActive){
				if(mode==0){
					if(!objItem.selected) HighlightTile(objItem.cell, false);
				}
				// In mode 2 this clears every item's delete mark.
				if(mode==2){
					UncheckDeleteItems();	
				}
			}
			else{// bonus is active and user is choosing tile to remove
	
				if(bonusType==1){
					
					if(numBonus==0){
						if(!objItem.selected) HighlightTile(objItem.cell, false);
					}
					else{
	
						for(int y = yStart; y<=yEnd; y++){
							for(int x = xStart; x<=xEnd; x++){
								cell = objItem.cell + fw * y + x;
								if(cell>=0 && cell<fw*fh) if(masTiles.get(cell).type>0) HighlightTile(cell, false);
							} 
						}
						
					}
					
				}
				
			}
			
		}
		
	}

	
	/**
	 * Handles a click on an item button. Input is ignored while items fall or slide, and with a
	 * bonus armed the click picks the bonus target instead of playing a move.
	 */
	public void ClickItem(GameObject objItem){
		if(!drop && !slide){ // if animation moving still works we need wait

			if(!objItem.selected) objItem.selected = true;
	
			if(!bonusActive){
				
				if(mode==0){ // mode 0

					if(soundPlay) SoundDrop.play();
					
					// Second click of a swap: the item must be the left or right neighbour in the
					// same row, or directly above or below. If so, both cells are emptied in
					// masField and DrawItems starts the swap. Otherwise the first choice is
					// dropped, and since selectFirst is now false this item becomes the new first
					// choice below.
					if(selectFirst && !selectSecond){
						if((objItem.cell==objItemChange1.cell-1 || objItem.cell==objItemChange1.cell+1) && objItem.yp==objItemChange1.yp||objItem.cell==objItemChange1.cell-fw||objItem.cell==objItemChange1.cell+fw){
							selectSecond = true;
							objItemChange2.name = objItem.name;
							objItemChange2.id = objItem.id;
							objItemChange2.x = objItem.x;
							objItemChange2.y = objItem.y;
							objItemChange2.xp = objItem.xp;
							objItemChange2.yp = objItem.yp;
							objItemChange2.cell = objItem.cell;					
							objItemChange2.type = objItem.type;
							
							masField.get(objItemChange1.cell).type = 0; 
							masField.get(objItemChange2.cell).type = 0; 
						} 
						else {
							selectFirst = false;
							ClearHighlight();
						}
					}
					// First click: copies the item's data into objItemChange1 and highlights its
					// tile.
					if(!selectFirst){
	
						selectFirst = true;
						
						objItemChange1.name = objItem.name;
						objItemChange1.id = objItem.id;
						objItemChange1.x = objItem.x;
						objItemChange1.y = objItem.y;
						objItemChange1.xp = objItem.xp;
						objItemChange1.yp = objItem.yp;
						objItemChange1.cell = objItem.cell;
						objItemChange1.type = objItem.type;
						objItem.selected = true;
						
						HighlightTile(objItem.cell, true);
						
					}
	
				}
				
				// Mode 2: masDelete starts with the clicked item and CheckDelete flood-fills every
				// connected item of its type. Three or more are removed and dropping starts.
				if(mode==2){ // mode 2
					
					objItem.checkDelete = true;
					masDelete.clear();   
				    masDelete.add(objItem); 
					countItemsNear = 0;
					CheckDelete(objItem.cell, objItem.type);
				    if(masDelete.size>2){
						
				    	if(soundPlay) SoundDrop.play();
						drop = true;
						DeleteItems();
					}
	
				}
				
			}
			else{// bonus is active and user is choosing tile to remove
				// Bonus 1 target: smashes the tile under the item, or with an upgrade every tile
				// above type 1 in the window set by IsTouched, then clears the highlights, disarms
				// the bonus and checks for the level end.
				if(bonusType==1){
					
					if(numBonus==0){
						SmashTile(objItem.cell);
					}
					else{
		
						for(int y = yStart; y<=yEnd; y++){
							for(int x = xStart; x<=xEnd; x++){
								if(masTiles.get(objItem.cell + fw * y + x).type>1) SmashTile(objItem.cell + fw * y + x);
								if(masTiles.get(objItem.cell + fw * y + x).type>0) HighlightTile(objItem.cell + fw * y + x, false);
							} 
						}
						
					}	
					drop = true;
					bonusActive = false;
					CheckLevelEnd();						
				}
			}
		}
	}

	public void HighlightTiles(){  
		 
		for(int i=0; i<masDelete.size; i++){
			objItem = masDelete.get(i);
			HighlightTile(objItem.cell, true);
		}
	}

	

	/**
	 * Row 0 of the tile texture is the normal look and row 1 the highlighted one, at column type -
	 * 1. Type 0 cells are skipped because they have no drawn tile.
	 */
	public void HighlightTile(int cell, boolean pointed){

		objTile = masTiles.get(cell); 

		if(objTile.type>0){
			
			if(pointed==false){
				 rect = new TextureRegion(imgTile, (objTile.type-1)*64, 0, 64, 64);
			}
			else{
				 rect = new TextureRegion(imgTile, (objTile.type-1)*64, 64, 64, 64);
			}
			objTile.img.region.setRegion(rect);
			idTile++;
		}
	}

	public void ClearHighlight(){
		// Resets every tile to its normal look.
		for(int i=0; i<masTiles.size; i++){
			objTile = masTiles.get(i);
			HighlightTile(objTile.cell, false);
		}
	}

	/**
	 * Lowers a tile by one stage and plays a blast. The checks run in this order so that a type 3
	 * tile becomes 2 and stops there; checked the other way round it would reach 1 in a single
	 * smash. A closed tile 4 opens straight to 1 and its field cell is emptied so AddNewItems can
	 * fill it. Type 1 stays 1.
	 */
	public void SmashTile(int n){
		
		if(n>=0 && n < fw*fh){
		
			objTile = masTiles.get(n);
			AddBlast(objTile.x, objTile.y); 
			if(objTile.type==2) objTile.type = 1;
			if(objTile.type==3) objTile.type = 2;
			if(objTile.type==4) {
				objTile.type = 1;
				masField.get(objTile.cell).type = 0;
			}
			rect = new TextureRegion(imgTile, (objTile.type-1)*64, 0, 64, 64);
			objTile.img.region.setRegion(rect);
			
		}
	}

    
	
	public void InitBonus()
	{
		masBonus.clear();
		
		// Creates maxBonus records with power and upgrade at 0; bought comes from prefs and is
		// false when the key is missing. Prices rise with the index: 30000 * (i + 1) gold and half
		// that in magic.
		for (int i = 0; i < maxBonus; i++)
		{
			obj = new GameObject();			
			obj.id = i;
			obj.type = i;
			obj.power = 0;
			obj.upgrade = 0;
			obj.active = false;
			obj.ready = false;
			obj.bought = prefs.getBoolean("bonus" + (i + 1));
			
			if (i == 0)
			{
				obj.gold = 30000;
				obj.magic = 15000;				
			}
			
			if (i == 1)
			{
				obj.gold = 60000;
				obj.magic = 30000;				
			}				
			
			if (i == 2)
			{
				obj.gold = 90000;
				obj.magic = 45000;				
			}
			
			if (i == 3)
			{
				obj.gold = 120000;
				obj.magic = 60000;				
			}
			
			if (i == 4)
			{
				obj.gold = 150000;
				obj.magic = 75000;				
			}
			
			if (i == 5)
			{
				obj.gold = 180000;
				obj.magic = 90000;				
			}
		
			masBonus.add(obj);			
		}
	}

	
	/**
	 * Builds the left column. Each bonus gets a button named by its index, its icon, an empty
	 * power bar and an upgrade label, laid out downward with 32 / ssm gaps.
	 */
	public void InitBonusItems()
	{	
		masBonusItem.clear();
		
		for (int i = 0; i < masBonus.size; i++)
		{
			rect = new TextureRegion(imgBonusTile, 0, 0, 64, 64);
			btn = new Button(Integer.toString(i), rect, rect);
			btn.width = 48 / ssm;
			btn.height = 48 / ssm;
			btn.x = actBGBonus.x + (actBGBonus.width - btn.width) / 2;
			btn.y = actBGBonus.y + (actBGBonus.height - 70 / ssm - i * (btn.height + 32 / ssm));
			
			btn.clickListener = new Button.ClickListener() {	
				
				@Override
				public void clicked(Button btn) {
					
					id = Integer.parseInt(btn.name);
					
					objBonusItem = masBonusItem.get(id);	
					
					// Only a charged bonus reacts. Using it arms bonusType (1-based), empties its
					// power and runs ActivateBonus, which takes its strength from upgrade.
					if (objBonusItem.active)
					{
						bonusType = objBonusItem.id + 1;
						masBonus.get(objBonusItem.id).power = 0;
						masBonus.get(objBonusItem.id).active = false;						
						bonusActive = true;
						
						if (soundPlay)
							SoundMenuEnter.play();
						
						ActivateBonus();
						UpdateBonus();
					}
				}
			};
			
			grpGame.addActor(btn);
			
			// BonusItem
			objBonusItem = new GameObject();
			// The icon object keeps the bonus type for its texture column; UpdateBonus later swaps
			// its region and reads its width.
			objBonusItem.name = "imgBonusItem" + i;
			objBonusItem.id = i;
			objBonusItem.width = 32 / ssm;
			objBonusItem.height = 32 / ssm;
			objBonusItem.x = btn.x + (btn.width - objBonusItem.width) / 2;
			objBonusItem.y = btn.y + (btn.height - objBonusItem.height) / 2;
			objBonusItem.type = masBonus.get(i).type;
			objBonusItem.power = masBonus.get(i).power;
			objBonusItem.active = false;			
			
			rect = new TextureRegion(imgBonus, objBonusItem.type * 64, 0, 64, 64);
			objBonusItem.img = new Image(objBonusItem.name, rect);
			objBonusItem.img.width = objBonusItem.width;
			objBonusItem.img.height = objBonusItem.height;
			objBonusItem.img.x = objBonusItem.x;
			objBonusItem.img.y = objBonusItem.y;
			objBonusItem.img.touchable = false;
			grpGame.addActor(objBonusItem.img);
			
			// Power			
			img = new Image("imgPowerBG" + i, imgPowerBG);
			img.width = btn.width;
			img.height = 6 / ssm;
			img.x = btn.x;
			img.y = btn.y - 8 / ssm;
			img.touchable = false;
			grpGame.addActor(img);
			
			// The bar starts with width 0; UpdateBonus finds it by the name imgPower + i and sets
			// its width.
			img = new Image("imgPower" + i, imgPower);
			img.width = 0;
			img.height = 6 / ssm;
			img.x = btn.x;
			img.y = btn.y - 8 / ssm;
			img.touchable = false;
			grpGame.addActor(img);
			
			// Upgrades
			strText = Integer.toString(masBonus.get(i).upgrade - 1);
			// Shows upgrade - 1; UpdateBonus adds this label to the group only when upgrade is
			// above 1.
			objBonusItem.lbl = new Label("lblBonusItem" + i, font, strText);
			objBonusItem.lbl.x = objBonusItem.width - 4;
			objBonusItem.lbl.y = 0;
			objBonusItem.lbl.touchable = false;
			
			masBonusItem.add(objBonusItem);
		}
		
		UpdateBonus();
	}

	
	/**
	 * Builds the six shop cards on the map. Each icon is taken from row 0 when gold and magic
	 * cover the price and from the row at y 128 otherwise; a click opens the details popup for
	 * that index.
	 */
	public void InitBonusShop()
	{
		for (int i = 0; i < masBonus.size; i++)
		{
			objBonusShop = new GameObject();
			objBonusShop.name = "imgBonusShop" + i;
			objBonusShop.id = i;
			objBonusShop.width = 64 / ssm;
			objBonusShop.height = 64 / ssm;
			objBonusShop.x = actBGBonusShop.x + 165 / ssm + i * (objBonusShop.width + 32 / ssm);
			objBonusShop.y = actBGBonusShop.y + (actBGBonusShop.height - objBonusShop.height - 12 / ssm) / 2 + ss * 2;
			objBonusShop.type = masBonus.get(i).type;
			// ready is what the BUY handler checks before spending.
			objBonusShop.ready = true;
			
			rect = new TextureRegion(imgBonusTile, 0, 0, 64, 64);
			btn = new Button(Integer.toString(i), rect, rect);
			btn.width = objBonusShop.width;
			btn.height = objBonusShop.height;
			btn.x = objBonusShop.x;
			btn.y = objBonusShop.y;
			
			btn.clickListener = new Button.ClickListener() {	
				
				@Override
				public void clicked(Button btn) {
					
					id = Integer.parseInt(btn.name);
					
					InitBonusShopDetails(id);
				}
			};
			
			grpGame.addActor(btn);
			
			// BonusItem		
			if (gold >= masBonus.get(i).gold && magic >= masBonus.get(i).magic)
				rect = new TextureRegion(imgBonus, objBonusShop.type * 64, 0, 64, 64);	
			else
				rect = new TextureRegion(imgBonus, objBonusShop.type * 64, 128, 64, 64);	
				
			objBonusShop.img = new Image(objBonusShop.name, rect);
			objBonusShop.img.width = objBonusShop.width / 1.5F;
			objBonusShop.img.height = objBonusShop.height / 1.5F;
			objBonusShop.img.x = btn.x + (btn.width - objBonusShop.img.width) / 2;
			objBonusShop.img.y = btn.y + (btn.height - objBonusShop.img.height) / 2;
			objBonusShop.img.touchable = false;
			grpGame.addActor(objBonusShop.img);				
			
			masBonusShop.add(objBonusShop);
		}
	}

	
	/**
	 * Fills the popup with the bonus icon, its three info texts, its gold and magic price and a
	 * status line. The BUY button is added only for a bonus not yet bought.
	 */
	public void InitBonusShopDetails(int id)
	{	
		grpSplash.clear();
		
		imgAbout = new Image("imgAbout", imgBGBonusAbout);
		imgAbout.width = 530 / ssm;
		imgAbout.height = 360 / ssm;
		imgAbout.x = (W - imgAbout.width) / 2;
		imgAbout.y = 180 / ssm;
		imgAbout.touchable = false;
		grpSplash.addActor(imgAbout);

		// Bonus
		rect = new TextureRegion(imgBonus, id * 64, 0, 64, 64);
		img = new Image("imgBonus", rect);
		img.width = 32 / ssm;
		img.height = 32 / ssm;
		img.x = imgAbout.x + 32 / ssm;
		img.y = imgAbout.y + imgAbout.height - img.height - 32 / ssm;
		img.touchable = false;
		grpSplash.addActor(img);
		
		Label lbl = new Label("lblBonusInfo1", font, masBonusInfo[id][0]);
		lbl.x = img.x + img.width + 8 / ssm;
		lbl.y = img.y + img.height - img.height / 5;
		grpSplash.addActor(lbl);
		
		Label lblAbout = new Label("lblBonusInfo2", font, masBonusInfo[id][1]);
		lblAbout.x = img.x + 8 / ssm;
		lblAbout.y = img.y - img.height / 4;
		grpSplash.addActor(lblAbout);
		
		Label lblAbout2 = new Label("lblBonusInfo2", font, masBonusInfo[id][2]);
		lblAbout2.x = img.x + 8 / ssm;
		lblAbout2.y = img.y - img.height - img.height / 5;
		grpSplash.addActor(lblAbout2);
		
		rect = new TextureRegion(imgResources, 0, 0, 32, 32);
		img = new Image("imgGold", rect);
		img.width = 16 / ssm;
		img.height = 16 / ssm;
		img.x = imgAbout.x + 32 / ssm;
		img.y = lblAbout2.y - 4 * img.height;
		grpSplash.addActor(img);
		
		Label lblGold = new Label("lblGold", font, Integer.toString(masBonus.get(id).gold));
		lblGold.x = img.x + img.width + 8 / ssm;
		lblGold.y = img.y + img.height + 4 / ssm;
		grpSplash.addActor(lblGold);
		
		rect = new TextureRegion(imgResources, 32, 0, 32, 32);
		img = new Image("imgMagic", rect);
		img.width = 16 / ssm;
		img.height = 16 / ssm;
		img.x = imgAbout.x + 32 / ssm;
		img.y = lblAbout2.y - 5 * img.height - 2 / ssm;
		grpSplash.addActor(img);
		
		Label lblMagic = new Label("lblMagic", font, Integer.toString(masBonus.get(id).magic));
		lblMagic.x = img.x + img.width + 8 / ssm;
		lblMagic.y = img.y + img.height + 4 / ssm;
		grpSplash.addActor(lblMagic);
		
		// The status text compares the price with the player's gold and magic at the moment the
		// popup opens.
		if (!masBonus.get(id).bought)
		{
			if (gold >= masBonus.get(id).gold && magic >= masBonus.get(id).magic)
			{	
				if (Lang == "en")
					strText = "Available for shopping!";
				if (Lang == "ru")
					strText = "Доступно для покупки!";
			}
			else
			{
				if (Lang == "en")
					strText = "Not enough resources!";
				if (Lang == "ru")
					strText = "Недостаточно ресурсов!";
			}
				
		}
		else
		{
			if (Lang == "en")
				strText = "Active!";
			if (Lang == "ru")
				strText = "Активный!";
		}
		
		txtBounds = font.getBounds(strText);
		Label lblStatus = new Label("lblStatus", font, strText);
		lblStatus.x = imgAbout.x + (imgAbout.width - txtBounds.width) / 2;
		lblStatus.y = imgAbout.y + txtBounds.height * 8;
		grpSplash.addActor(lblStatus);
		
		if (!masBonus.get(id).bought)
			InitButtonBonusBuy(id);
	}

	
	/**
	 * The scale bar sits inside the base; DrawTime resets its height every frame to show the time
	 * left.
	 */
	public void InitBGTime()
	{		
		actTimeBase = new Image("imgTimeBase", imgTimeBase); 
		actTimeBase.width = 78 / ssm;
		actTimeBase.height = 370 / ssm;
		actTimeBase.x = actBGRight.x + (actBGRight.width - actTimeBase.width) / 2;
		actTimeBase.y = 64 / ssm;
		grpGame.addActor(actTimeBase);
		
		actTimeScale = new Image("imgTimeScale", imgTimeScale); 
		actTimeScale.width = 62 / ssm;
		actTimeScale.height = 320 / ssm;
		actTimeScale.x = actBGRight.x + (actBGRight.width - actTimeScale.width) / 2;
		actTimeScale.y = 104 / ssm;
		grpGame.addActor(actTimeScale);
	}

	
	
	
	/**
	 * Clears every item's delete mark, so a rejected swap or a new selection starts fresh.
	 */
	public void UncheckDeleteItems()
	{
		for (int i = 0; i < masItems.size; i++)
		{
			objItem = masItems.get(i);
			objItem.checkDelete = false;
		}
	}

	
	/**
	 * Breadth-first flood fill that uses masDelete as a queue. It adds same-type items next to
	 * cell, moves countItemsNear on, and recurses on the next queued item until none are left. xp
	 * and yp guard the row ends, so cell - 1 at column 0 does not wrap to the previous row.
	 * Clicking the middle of three in a row adds the left and right items, then visits them and
	 * finds nothing new.
	 */
	public void CheckDelete(int cell, int type)
	{		
		found = false;
		
		yp = cell / fw;
		xp = cell - yp * fw;		
		
		// CheckDeleteLeft
		cellNear = cell - 1;
		
		if (xp > 0 && cellNear >= 0)
			CheckAddDelete(cellNear, type);
		
		// CheckDeleteRight
		cellNear = cell + 1;
		
		if (xp < fw - 1 && cellNear < masField.size)
			CheckAddDelete(cellNear, type);
		
		// CheckDeleteTop
		cellNear = cell - fw;
		
		if (yp > 0 && cellNear >= 0)			
			CheckAddDelete(cellNear, type);
			
		// CheckDeleteBottom
		cellNear = fw + cell;
		
		if (yp < fh - 1 && cellNear < masField.size)
			CheckAddDelete(cellNear, type);
	
		// NextElement
		countItemsNear++;
		
		// Recursion depth grows with the group size, at one call per connected item.
		if (found || countItemsNear < masDelete.size)
			CheckDelete(masDelete.get(countItemsNear).cell, masDelete.get(countItemsNear).type);
	}

	
	/**
	 * Adds the item at cell to masDelete when its field type matches and it is not queued yet;
	 * found tells CheckDelete that something was added.
	 */
	public void CheckAddDelete(int cell, int type)
	{
		objField = masField.get(cell);
		
		if (objField.type == type && !CheckRepeat(cell))
		{		
			// Идентифицировать
			id = GetItemID(cell);
			objItem = masItems.get(id);
			objItem.checkDelete = true;
			masDelete.add(objItem);
			
			found = true;
		}
	}

	
	/**
	 * Linear search by cell. When no item has that cell the result is 0, the same as a match at
	 * index 0.
	 */
	public int GetItemID(int cell)
	{
		int id = 0;
		
		for (int i = 0; i < masItems.size; i++)
		{
			objItem = masItems.get(i);
			
			if (objItem.cell == cell)
			{
				id = i;
				break;
			}
		}		
		
		return id;
	}

	
	/**
	 * Item names are "imgItem" plus a number, so the text after the first 7 characters is the id:
	 * "imgItem42" gives 42. Returns 0 when no item has that number.
	 */
	public int GetItemIDByName(String Name)
	{
		int id = 0, num, num2;
		
		num = Integer.valueOf(Name.substring(7,Name.length()));
		
		for (int i = 0; i < masItems.size; i++)
		{
			objItem = masItems.get(i);
			num2 = Integer.valueOf(objItem.name.substring(7,objItem.name.length()));
			
			if (num == num2)
			{
				id = i;
				break;
			}
		}		
		
		return id;
	}

		
	/**
	 * True when cell is already in masDelete, so no item is queued twice.
	 */
	public boolean CheckRepeat(int cell)
	{		
		boolean result = false;
		
		for (int i = 0; i < masDelete.size; i++)
		{
			objItemTemp = masDelete.get(i);
			
			if (objItemTemp.cell == cell)
			{
				result = true;
				break;
			}		
		}
		
		return result;
	}

	
	/**
	 * Each frame, moves every item that has an empty playable cell below it down by speed pixels,
	 * and settles the rest.
	 */
	public void DropItems()
	{
		if (drop)
		{			
			// Items are visited from last to first. A falling item empties its own field cell at
			// once, so any item visited after it in the same frame sees that cell as free.
			for (int i = masItems.size-1; i >= 0; i--)
			{
				objItem = masItems.get(i);
				
				// The grid position comes from pixels. An item at rest has y = H - (sy + yp *
				// height), so H - (y + sy) equals yp * height. While falling this value is larger
				// by the distance moved and truncates to the old row until a full cell has been
				// crossed.
				objItem.xp = (int) ((objItem.x - sx) / objItem.width);
				objItem.yp = (int) ((H - (objItem.y + sy)) / objItem.height);
				objItem.cell = objItem.yp * fw + objItem.xp;
				
				objField = masField.get(objItem.cell);
				
				if (objItem.yp == fh - 1)								
					StopDrop(objItem);		
				else
				{
					objFieldBelow = masField.get(objItem.cell + fw);
					
					// An item falls only into a cell that is playable in mas, not a closed tile
					// and empty in masField.
					if (mas.get(objFieldBelow.cell) > 0 && masTiles.get(objFieldBelow.cell).type != 4 && objFieldBelow.type == 0 && objFieldBelow.yp < fh)
					{
						objItem.y -= objItem.speed;
						objItem.btn.y = objItem.y;
						objItem.drop = true;
						objField.type = 0;
					}				
					else
						StopDrop(objItem);
				}	
			}
			
			CheckDropEnd();
		}
	}

	
	/**
	 * Snaps a landed item to its row and writes its type into objField, the cell DropItems looked
	 * up just before. Only items that were falling are changed.
	 */
	public void StopDrop(GameObject objItem)
	{
		if (objItem.drop)
		{
			objItem.drop = false;
			
			objItem.y = H - (sy + objItem.yp * objItem.height);
			objField.type = objItem.type;
			objItem.btn.y = objItem.y;
		}
	}

	
	/**
	 * Once no item is falling, masField is rebuilt from the items, empty cells get new items in
	 * place, and lines are checked and removed. If more than two items went, drop stays on, so the
	 * next frames drop and check again. Level end is checked on every call.
	 */
	public void CheckDropEnd()
	{
		int count = 0;
		
		for (int i = 0; i < masItems.size; i++)
		{
			objItem = masItems.get(i);
			
			if (objItem.drop)			
				count++;		
		}
		
		if (count == 0)
		{
			drop = false;	
			
			SetFieldType();
			AddNewItems();			
			CheckLines();
			
			DeleteItems();
			
			if (masDelete.size > 2)
				drop = true;
		}
		
		CheckLevelEnd();
	}

	
	/**
	 * Writes each item's type into its cell; cells with no item keep their value.
	 */
	public void SetFieldType()
	{
		for (int i = 0; i < masItems.size; i++)
		{
			objItem = masItems.get(i);
			
			objField = masField.get(objItem.cell);
			objField.type = objItem.type;
		}
	}

	
	/**
	 * Prints masField row by row to standard output.
	 */
	public void ShowFieldType()
	{
		String fieldString = "";
		
		for (int y = 0; y < fh; y++)
		{
			for (int x = 0; x < fw; x++)
			{
				objField = masField.get(fw * y + x);
				fieldString += objField.type;
			}
			
			System.out.println(fieldString);
			fieldString = "";
		}
		
		System.out.println("");
	}

	
	public void ShowFieldTempType()
	{
		String fieldString = "";
		
		for (int y = 0; y < fh; y++)
		{
			for (int x = 0; x < fw; x++)
			{
				objFieldTemp = masFieldTemp.get(fw * y + x);
				fieldString += objFieldTemp.type;
			}
			
			System.out.println(fieldString);
			fieldString = "";
		}
		
		System.out.println("");
	}

	
	public void AddNewItems()
	{
		for (int y = 0; y < fh; y++)
		{
			for (int x = 0; x < fw; x++)
			{		
				// New items appear directly in every empty playable cell that is not closed; they
				// do not fall in from above.
				if (mas.get(fw * y + x) > 0 && masField.get(fw * y + x).type == 0 && masTiles.get(fw * y + x).type != 4)
				{
					AddItem(x, y, true);
				}
			}
		}	
	}

	
	public void CheckLines()
	{
		// CheckLines Horizontal		
		
		for (int x = 0; x < fw - 2; x++)
		{
			// Every horizontal window of three cells is tested, with x stopping at fw - 3 so cell
			// + 2 stays in the same row. Overlapping windows mark the same cells again, so a run
			// of five is marked by three windows and still counts each cell once.
			for (int y = 0; y < fh; y++)
			{
				cell = fw * y + x;				
								
				objField = masField.get(cell);			
				objFieldRight = masField.get(cell + 1);
				objFieldRight2 = masField.get(cell + 2);
				
				objFieldTemp = masFieldTemp.get(cell);	
				objFieldRightTemp = masFieldTemp.get(cell + 1);
				objFieldRight2Temp = masFieldTemp.get(cell + 2);
				
				if (objField.type > 0 && objField.type == objFieldRight.type && objField.type == objFieldRight2.type)
				{	
					objFieldTemp.type = 1;
					objFieldRightTemp.type = 1;
					objFieldRight2Temp.type = 1;
				}
			}
		}
		
		// CheckLines Vertical
		
		for (int x = 0; x < fw; x++)
		{
			// Vertical windows, with y stopping at fh - 3 so cell + 2 * fw stays on the board.
			for (int y = 0; y < fh - 2; y++)
			{
				cell = fw * y + x;	
				
				objField = masField.get(cell);			
				objFieldBelow = masField.get(cell + fw);	
				objFieldBelow2 = masField.get(cell + fw * 2);
				
				objFieldTemp = masFieldTemp.get(cell);	
				objFieldBelowTemp = masFieldTemp.get(cell + fw);
				objFieldBelow2Temp = masFieldTemp.get(cell + fw * 2);
				
				if (objField.type > 0 && objField.type == objFieldBelow.type && objField.type == objFieldBelow2.type)
				{					
					
					objFieldTemp.type = 1;
					objFieldBelowTemp.type = 1;
					objFieldBelow2Temp.type = 1;
				}
			}
		}		
		
		// The marks are then turned into masDelete entries.
		AddDelete();
	}

	
	/**
	 * Rebuilds masDelete from the marks in row order and resets each mark to 0, so the next
	 * CheckLines starts clean.
	 */
	public void AddDelete()
	{
		masDelete.clear();
		
		for (int y = 0; y < fh; y++)
		{
			for (int x = 0; x < fw; x++)
			{
				cell = fw * y + x;	
				objFieldTemp = masFieldTemp.get(cell);
				
				if (objFieldTemp.type == 1)
				{						
					objFieldTemp.type = 0;
					
					// Идентифицировать													
					id = GetItemID(cell);
					objItem = masItems.get(id);
					objItem.checkDelete = true;
					masDelete.add(objItem);	
				}
			}
		}
	}

	public void DeleteItems(){
		// Removes nothing unless more than two items are queued. The score is the count squared
		// times area times 10, split evenly for the floating labels: 3 items in area 1 give 90, 30
		// each, and 4 give 160. All items queued in one pass count together, so two separate lines
		// of three score 360.
		scorePerClick = 0;
		countItemsNear = 0;
		if(masDelete.size > 2){
			blast = false;
			scorePerClick = (int)(Math.pow(masDelete.size, 2) * area * 10);
			scorePerItem = scorePerClick / masDelete.size;
			score += scorePerClick; scoreLevel += scorePerClick; scoreLife += scorePerClick;
			// an extra life for every 100000 points
			if(scoreLife >= 100000){lives++; scoreLife = 0;
			xPos = actBGStats.x + actBGStats.width / 2; yPos = actBGStats.y + actBGStats.height / 2;
			AddBlast(xPos, yPos);}
			// Walks backwards because items are removed by index inside the loop.
			for(int i = masItems.size - 1; i >= 0; i--){
				objItem = masItems.get(i);
				if(objItem.checkDelete){
					objField = masField.get(objItem.cell); objField.type = 0;
					gold += objItem.gold; goldLevel += objItem.gold; magic += objItem.magic; magicLevel += objItem.magic;
					itemsDelete++;
					if(soundPlay)
						if(blast == false){SoundBlast.play(); blast = true;}
					// The item's own tile loses one stage if it is above type 1.
					if(masTiles.get(objItem.cell).type > 1) SmashTile(objItem.cell);
					// Neighbouring tiles of type 4 are smashed too. Left and right stay in the
					// item's row; above and below are checked against the ends of the field.
					if(objItem.cell % fw > 0)
						if(masTiles.get(objItem.cell - 1).type == 4) SmashTile(objItem.cell - 1);
					if(objItem.cell % fw < fw - 1)
						if(masTiles.get(objItem.cell + 1).type == 4) SmashTile(objItem.cell + 1);
					if(objItem.cell - fw >= 0)
						if(masTiles.get(objItem.cell - fw).type == 4) SmashTile(objItem.cell - fw);
					if(objItem.cell + fw <= fw * fh - 1)
						if(masTiles.get(objItem.cell + fw).type == 4) SmashTile(objItem.cell + fw);
					// A removed bonus item charges its bonus by bonusSpeed * 30 while upgrade is
					// below 3. Reaching (upgrade + 1) * 1000 resets power, raises upgrade and
					// makes the bonus usable. At upgrade 0 that takes 34 items at 30 each (33 give
					// 990), or 26 at 39 with speed 1.3.
					if(objItem.type > maxItems){
						num = objItem.type - maxItems - 1; obj = masBonus.get(num); obj2 = masBonusItem.get(num);
						if(obj.upgrade < 3) obj.power += bonusSpeed * 30;
						if(obj.power >= (obj.upgrade + 1) * 1000 && obj.upgrade < 3){obj.power = 0;
							obj.upgrade++; obj.active = true;
							AddBlast(obj2.x, obj2.y); if(soundPlay) SoundBlast.play();
						}
						UpdateBonus();
					}
					AddTextScore(objItem);
					grpField.removeActor(objItem.btn);
					masItems.removeIndex(i);
				}
			}
		}
		// Ids are renumbered to match list positions after the removals.
		RecalcItemsId();
	}

	/**
	 * Places the per-item score label one cell above the item.
	 */
	public void AddTextScore(GameObject objItem){
		objTextScore = new GameObject();
		objTextScore.x = objItem.x; objTextScore.y = objItem.y + cellSize;
		objTextScore.count = 0;
		strText = Integer.toString(scorePerItem);
		txtBounds = font.getBounds(strText);
		objTextScore.lbl = new Label("lblScore" + masTextScore.size, font, strText);
		objTextScore.lbl.x = objTextScore.x; objTextScore.lbl.y = objTextScore.y;
		objTextScore.count = 0;
		objTextScore.lbl.touchable = false;
		grpGame.addActor(objTextScore.lbl);
		masTextScore.add(objTextScore);
	}

	public void RecalcItemsId(){
		for(int i = 0; i < masItems.size; i++){
			objItem = masItems.get(i);
			objItem.id = i;
		}
	}

	/**
	 * Applies the armed bonus at its upgrade level 1..3 and then sets upgrade back to 0. Only
	 * bonus 1 leaves bonusActive on, so that the next tap picks its target.
	 */
	public void ActivateBonus(){
		int countSmash = 0;
		masSmash.clear();
		numCount = 0;
		obj = masBonus.get(bonusType - 1); 
		if(bonusType == 1){
			// Bonus 1 radius: 0, 1 or 2 gives a square of 1, 9 or 25 tiles.
			if(obj.upgrade == 1) numBonus = 0;
			if(obj.upgrade == 2) numBonus = 1;
			if(obj.upgrade == 3) numBonus = 2; 
		}
		if(bonusType == 2){
			if(obj.upgrade == 1) numBonus = 3;
			if(obj.upgrade == 2) numBonus = 6;
			if(obj.upgrade == 3) numBonus = 9;
			// Bonus 2 smashes numBonus different tiles chosen at random among those above type 1,
			// capped by how many such tiles exist.
			for(int i = 0; i < fw * fh; i++)
				if(masTiles.get(i).type > 1) masSmash.add(masTiles.get(i).cell);
			if(numBonus > masSmash.size) numBonus = masSmash.size;
			while(countSmash < numBonus){
				countSmash++;
				rnd = (int)(Math.random() * masSmash.size);
				SmashTile(masSmash.get(rnd));
				masSmash.removeIndex(rnd);
			}
			bonusActive = false;
		}
		if(bonusType == 3){
			if(obj.upgrade == 1) numBonus = 30;
			if(obj.upgrade == 2) numBonus = 50;
			if(obj.upgrade == 3) numBonus = 70;
			// Bonus 3 speeds up charging: 30, 50 or 70 percent gives bonusSpeed 1.3, 1.5 or 1.7
			// until StartUp resets it.
			bonusSpeed = 1 + (float)numBonus / 100;
			bonusActive = false;
		}
		if(bonusType == 4){
			if(obj.upgrade == 1) numBonus = 1;
			if(obj.upgrade == 2) numBonus = 2;
			if(obj.upgrade == 3) numBonus = 3;
			// Bonus 4 adds minutes but never beyond the level's starting time. With 5 minutes per
			// level, 03:20 plus 2 gives 05:20, which the second check cuts to 05:00; plus 3 gives
			// 6 minutes, which the first check cuts to 05:00.
			countMinLeft += numBonus;
			if(countMinLeft > levelMin){
				countMinLeft = levelMin; countSecLeft = 0;
			}
			if(countMinLeft == levelMin && countSecLeft > levelSec){
				countMinLeft = levelMin;
				countSecLeft = 0;
			}
			bonusActive = false;
		}
		if(bonusType == 5){
			if(obj.upgrade == 1) numBonus = 10000;
			if(obj.upgrade == 2) numBonus = 20000;
			if(obj.upgrade == 3) numBonus = 30000;
			gold += numBonus;
			magic += numBonus;
			bonusActive = false;
		}
		if(bonusType == 6){
			if(obj.upgrade == 1) numBonus = 5;
			if(obj.upgrade == 2) numBonus = 10;
			if(obj.upgrade == 3) numBonus = 20;
			// Bonus 6 takes the first numBonus cells in board order whose tile is above type 0. In
			// random order it turns the items there into type maxItems * 2 with new buttons, then
			// clears any lines this forms.
			for(int i = 0; i < fw * fh; i++)
				if(masTiles.get(i).type > 0 && masSmash.size < numBonus) masSmash.add(masTiles.get(i).cell);
			while(masSmash.size > 0){
				rnd = (int)(Math.random() * masSmash.size);
				// The old button is removed and a new one made with the bonus look, because the
				// region is set when a button is built.
				objItem = masItems.get(GetItemID(masSmash.get(rnd))); objItem.type = maxItems * 2;
				masField.get(objItem.cell).type = objItem.type;
				rect = new TextureRegion(imgItems, (maxItems - 1) * 64, 64, 64, 64);
				grpField.removeActor(objItem.btn);
				objItem.btn = new Button(objItem.name, rect, rect);
				objItem.btn.width = objItem.width; objItem.btn.height = objItem.height;
				objItem.btn.x = objItem.x; objItem.btn.y = objItem.y;
				objItem.btn.clickListener = new Button.ClickListener(){
					@Override
					public void clicked (Button btn) {
						objItem = masItems.get(GetItemIDByName(btn.name));
						ClickItem(objItem);	
					}
				};
				grpField.addActor(objItem.btn);
				masSmash.removeIndex(rnd);
			}
			bonusActive = false;
			CheckLines();
			if(masDelete.size > 2){if(soundPlay) SoundDrop.play();
			DeleteItems();
			drop = true;}
		}
		numCount = 0;
		obj.upgrade = 0;
		CheckLevelEnd();
	}

	/**
	 * Moves items left by speed pixels per frame while the cell to their left is empty and not in
	 * column 0, and stops once none are moving.
	 */
	public void SlideItems(){
		if(slide){
			for(int i = masItems.size - 1; i >= 0; i--){
				objItem = masItems.get(i);
				objItem.xp = (int) ((objItem.x - sx) / objItem.width);
				objItem.yp = (int) ((objItem.y - sy) / objItem.height);
				objItem.cell = objItem.yp * fw + objItem.xp;
				objField = masField.get(objItem.cell);
				if(objItem.xp == 0) StopSlide(objItem);
				else{
					objFieldLeft = masField.get(objItem.cell - 1);
					if(objFieldLeft.type == 0 && objFieldLeft.xp > 0){
						objItem.x -= objItem.speed; objItem.move = true;
						objItem.btn.x = objItem.x; objField.type = 0;
					}
					else StopSlide(objItem);
				}
			}
			CheckSlideEnd();
		}
	}

	/**
	 * Snaps a slid item to its column and writes its type into objField, which SlideItems set just
	 * before.
	 */
	public void StopSlide(GameObject objItem){
		if(objItem.move){
			objItem.move = false;
			objItem.x = sx + objItem.xp * objItem.width; objItem.btn.x = objItem.x;
			objField.type = objItem.type;
		}
	}

	public void CheckSlideEnd(){
		int count = 0;
		for(int i = 0; i < masItems.size; i++){
			objItem = masItems.get(i);
			if(objItem.move) count++;
		}
		if(count == 0){slide = false; SetFieldType();}
	}

	public void ShowTilesType(){
		String fieldString = "";
		for(int y = 0; y < fh; y++){
			for(int x = 0; x < fw; x++){
				objTile = masTiles.get(fw * y + x);
				fieldString += objTile.type;
			}
			System.out.println(fieldString); fieldString = "";
		}
		System.out.println("");
	}

	public void DrawTime(){
		// The time bar is 320 units at full time, scaled by the whole percentage left. 2:30 left
		// of 5:00 is 150 * 100 / 300 = 50 percent, a height of 160 / ssm. timeLevel is at least
		// 300, since levelMin is at least 5.
		timeHeight = 320;
		timeLevel = levelMin * 60 + levelSec;
		timeLeft = countMinLeft * 60 + countSecLeft;
		timeProc = timeLeft * 100 / timeLevel;
		actTimeScale.height = (timeHeight * timeProc / 100) / ssm;
	}

	/**
	 * Syncs the bonus column with masBonus. The icon comes from row 0 when usable and from the row
	 * at y 128 otherwise, and the power bar width is a share of the next threshold: width 25 with
	 * power 500 of 1000 gives 12. The upgrade label shows only above upgrade 1.
	 */
	public void UpdateBonus(){
		for(int i = 0; i < masBonusItem.size; i++){
			objBonusItem = masBonusItem.get(i);
			objBonusItem.active = masBonus.get(i).active;
			power = (int)(objBonusItem.width * masBonus.get(i).power / ((masBonus.get(i).upgrade + 1) * 1000));
			if(objBonusItem.active) rect = new TextureRegion(imgBonus, objBonusItem.type * 64, 0, 64, 64);
			else rect = new TextureRegion(imgBonus, objBonusItem.type * 64, 128, 64, 64);
			objBonusItem.img.region.setRegion(rect);
			img = (Image)grpGame.findActor("imgPower" + i);
			img.width = power;
			if(masBonus.get(i).upgrade > 1) grpGame.addActor(objBonusItem.lbl);
			else grpGame.removeActor(objBonusItem.lbl);
			objBonusItem.lbl.text = Integer.toString(masBonus.get(i).upgrade - 1);
		}
	}

	public void DrawItems(){
		// While a swap is pending, ChangeItems advances it by one step per frame.
		if(selectSecond) ChangeItems(objItemChange1.cell, objItemChange2.cell);	
	}

	public void ChangeItems(int cell, int cell2){
		// First pass: the swapped types are written to masField only to test for matches. If
		// nothing would match, the selection is cancelled and the types are put back.
		if(!checkChange){
			masField.get(cell).type = objItemChange2.type;
			masField.get(cell2).type = objItemChange1.type;
			CheckLines();
			if(masDelete.size > 0){startChange = true; checkChange = true;}
			else{selectFirst = false; selectSecond = false; checkChange = false; startChange = false;
			masField.get(cell).type = objItemChange1.type; masField.get(cell2).type = objItemChange2.type;
			ClearHighlight(); UncheckDeleteItems();}
		}
		// Animates the swap: each frame the first item moves speedChange (2) pixels toward the
		// second and the second moves the opposite way, until countMove reaches cellSize; with
		// cellSize 40 that takes 20 frames. The items are found by name, since their indices may
		// shift.
		if(checkChange){
			idc = GetItemIDByName(objItemChange1.name); idc2 = GetItemIDByName(objItemChange2.name);			
			objItem = masItems.get(idc); objItem2 = masItems.get(idc2);
			if(objItem.countMove > -cellSize && objItem.countMove < cellSize){
				if(objItem.yp == objItem2.yp){
					if(objItem.xp < objItem2.xp) objItem.dx = 1;
					else objItem.dx = -1;
					objItem.x += objItem.dx * objItem.speedChange;
					objItem2.x -= objItem.dx * objItem.speedChange;
					objItem.btn.x = objItem.x; objItem2.btn.x = objItem2.x;
				}
				if(objItem.xp == objItem2.xp){
					// Stage y grows upward, so the item in the higher row (smaller yp) moves down
					// with dy = -1.
					if(objItem.yp < objItem2.yp) objItem.dy = -1;
					else objItem.dy = 1;
					objItem.y += objItem.dy * objItem.speedChange;
					objItem2.y -= objItem.dy * objItem.speedChange;
					objItem.btn.y = objItem.y; objItem2.btn.y = objItem2.y;
				}
				objItem.countMove += objItem.speedChange;
			}
			else{
				// At the end, grid positions are recomputed from pixels, the swapped types are
				// written into masField, and the match is cleared, which starts a drop.
				objItem.countMove = 0;
				selectFirst = false; selectSecond = false; checkChange = false; startChange = false;
				ClearHighlight();
				objItem.xp = (int) ((objItem.x - sx) / cellSize);
				objItem.yp = (int) ((H - (objItem.y + sy)) / cellSize);
				objItem.cell = objItem.yp * fw + objItem.xp;
				objItem2.xp = (int) ((objItem2.x - sx) / cellSize);
				objItem2.yp = (int) ((H - (objItem2.y + sy)) / cellSize);
				objItem2.cell = objItem2.yp * fw + objItem2.xp;
				masField.get(cell).type = objItemChange2.type;
				masField.get(cell2).type = objItemChange1.type;
				UncheckDeleteItems();
				CheckLines(); DeleteItems(); drop = true;
				if(soundPlay) SoundDrop.play();
			}
		}
	}

	/**
	 * Offsets the effect a quarter cell from the given corner.
	 */
	public void AddBlast(float xPos, float yPos){
		InitPar(xPos + cellSize / 4, yPos + cellSize / 4);
	}

	public void DrawStats(){
		// Counts the level results up one after another, each in 30 equal steps with a click sound
		// per step. A value of 0 passes at once, because 0 + 0 is not below 0. statsItem runs from
		// 0 to 5, and StartUp sets it back to 0.
		int stepCount = 30;
		if(SplashStatus == "stats"){
			if(statsItem == 0){
				inc = (float)goldLevel / stepCount;
				if(countGoldLevel + inc < goldLevel){
					countGoldLevel += inc; if(soundPlay) SoundMenuSelect.play();
				}
				else{
					statsItem++; countGoldLevel = goldLevel;
				}
			}
			if(statsItem == 1){
				inc = (float)magicLevel / stepCount;
				if(countMagicLevel + inc < magicLevel){
					countMagicLevel += inc; if(soundPlay) SoundMenuSelect.play();
				}
				else{
					statsItem++; countMagicLevel = magicLevel;
				}
			}
			if(statsItem == 2){
				inc = (float)itemsDelete / stepCount;
				if(countItemsDelete + inc < itemsDelete){
					countItemsDelete += inc; if(soundPlay) SoundMenuSelect.play();
				}
				else{
					statsItem++; countItemsDelete = itemsDelete;
				}
			}
			if(statsItem == 3){
				inc = (float)scoreLevel / stepCount;
				if(countScoreLevel + inc < scoreLevel){
					countScoreLevel += inc; if(soundPlay) SoundMenuSelect.play();
				}
				else{
					statsItem++; countScoreLevel = scoreLevel;
				}
			}
			if(statsItem == 4){
				inc = (float)timeBonus / stepCount;
				if(countTimeBonus + inc < timeBonus){
					countTimeBonus += inc; if(soundPlay) SoundMenuSelect.play();
				}
				else{
					statsItem++; countTimeBonus = timeBonus;
				}
			}
			if(statsItem == 5){
				// The total is shown, once, only after all five counters have finished.
				statsItem++; grpSplash.addActor(lblStatsTotalScore);
			}
			lblStatsGold.text = Integer.toString((int)countGoldLevel);
			lblStatsMagic.text = Integer.toString((int)countMagicLevel);
			lblStatsItems.text = Integer.toString((int)countItemsDelete);
			lblStatsTimeBonus.text = Integer.toString((int)countTimeBonus);
			lblStatsScore.text = Integer.toString((int)countScoreLevel);
		}
	}

	/**
	 * Moves each heart by its speed every frame with a sideways sine sway, and wraps a heart that
	 * passes the top back below the bottom.
	 */
	public void DrawHearts(){
		for(int i = 0; i < masHeart.size; i++){
			objHeart = masHeart.get(i);
			objHeart.place += objHeart.jump;
			objHeart.x = (float)(objHeart.xStart + objHeart.radius * Math.sin(objHeart.place + 30));
			if(objHeart.y > H + objHeart.height) objHeart.y = -objHeart.height;
			else objHeart.y += objHeart.speed;
			objHeart.img.x = objHeart.x; objHeart.img.y = objHeart.y; 
		}
	}

	public void DrawTextScore(){
		// Walks backwards, so removing an expired label skips none of the others.
		for(int i = masTextScore.size - 1; i >= 0; i--){
			obj = masTextScore.get(i);
			// Labels rise half a pixel per frame and are removed after cellSize frames, so they
			// travel half a cell: 20 pixels when cellSize is 40.
			obj.y += 0.5;
			obj.count++;
			obj.lbl.y = obj.y;
			if(obj.count >= cellSize){
				grpGame.removeActor(obj.lbl);
				masTextScore.removeIndex(i);
			}
		}
	}

	@Override
	public void render() {	
		
		// curFrame keeps the total elapsed time. Mouse coordinates are shifted by the group offset
		// and, as libGDX input gives them, count y downward from the top.
		dt = Gdx.graphics.getDeltaTime(); curFrame += dt;
		mouseX = input.getX() - camShiftX; mouseY = input.getY() - camShiftY;
		gl = Gdx.graphics.getGL10();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		// The stage step is capped at 1/30 s, so a long frame does not make animations jump.
		stage.act(Math.min(dt, 1 / 30f));
		// The stage draws first, so anything the batch draws afterwards, such as particles,
		// appears on top.
		stage.draw();

		batch.begin();
			batch.setColor(Color.WHITE);
			
			if(status == "menu"){
				DrawScreenMenu();
			}
			else if (status == "levels"){
				DrawScreenLevels();
			}
			else if (status == "game"){
				DrawScreenGame();
			}
			else if (status == "scores"){
				DrawScreenScore();
			}
			else if (status == "options"){
				DrawScreenOptions();
			}
			else if (status == "help"){
				DrawScreenHelp();
			}
			else if (status == "credits"){
				DrawScreenCredits();
			}
		batch.end();	
		
	}

	public void DrawScreenMenu(){

	}

	public void DrawScreenLevels(){

	}

	
	/**
	 * Input is polled even while paused, and CheckControls ignores it then. Timing, drops, the
	 * swap animation and labels stop while paused, but DrawStats keeps running so the results
	 * popup, which pauses play, can count up.
	 */
	public void DrawScreenGame(){
		CheckControls(); 
		if(!paused){
			CountTime();
			DropItems();
			DrawItems();
			DrawTime();
			DrawParticles();
			DrawText();
			DrawTextScore();
		}
		DrawStats();
	}

	// ===========================================================
	//             Info Screens (Score, Options, Help)
	// ===========================================================

	public void DrawText() {
		// Copies the current values into the labels every frame.
		lblGold.text = Integer.toString(gold);
		lblLives.text = Integer.toString(lives);
		lblMagic.text = Integer.toString(magic);
		lblScore.text = StringScore + ": " + Integer.toString(score);
		lblTime.text = GameTime;
		lblFPS.text = Integer.toString(Gdx.graphics.getFramesPerSecond());
	}

	public void DrawScreenScore() {
		
	}

	
	public void DrawScreenOptions() {
	}

	public void DrawScreenHelp() {
		
	}

	public void DrawScreenCredits() {
		
	}

	/**
	 * Centres each help line; line i sits one line height below line i - 1, and the whole block is
	 * lifted by half its height.
	 */
	public void InitTextHelp() {
		for (int i = 0; i < masHelp.size; i++) {
			strText = masHelp.get(i);
			txtBounds = fontTitle.getBounds(strText);
			yStart = (int) (masHelp.size * fontTitle.getLineHeight() / 2);
			lbl = new Label("txtHelp" + i, fontTitle, strText);
			lbl.x = (W - txtBounds.width) / 2;
			lbl.y = yStart + (H - txtBounds.height - i * fontTitle.getLineHeight() * 2)/2;
			lbl.touchable = false;
			grpGame.addActor(lbl);
		}
	}

	/**
	 * Lays out the credit lines centred, in the same way as the help text.
	 */
	public void InitTextCredits() {
		Array<String> masCredits = new Array<String>();
		masCredits.add(StringAuthor + " (c) 2014");
		masCredits.add("www.studio.example");
		for (int i = 0; i < masCredits.size; i++) {
			strText = masCredits.get(i);
			txtBounds = fontTitle.getBounds(strText);
			yStart = (int) (masCredits.size * font.getLineHeight() / 2);
			lbl = new Label("txtCredits" + i, fontTitle, strText);
			lbl.x = (W - txtBounds.width) / 2;
			lbl.y = yStart + (H - txtBounds.height - i * font.getLineHeight() * 2)/2;
			lbl.touchable = false;
			grpGame.addActor(lbl);
		}
	}

	
	public void InitTextGet() {
		strText = "GET FULL GAME TO CONTINUE!";
		txtBounds = fontTitle.getBounds(strText);
		lbl = new Label("txtGet", fontTitle, strText);
		lbl.x = (W - txtBounds.width) / 2;
		lbl.y = (H - txtBounds.height) / 2;
		lbl.touchable = false;
		grpGame.addActor(lbl);
	}

	

	// ==============================================================
	//                    Game processes
	// ==============================================================

	public void CheckControls() {
		// All polling below is skipped while paused.
		if (!paused) {

			// debug keys: next level, previous level, clear all tiles
			if (input.isKeyPressed(Input.Keys.NUM_0) && level < maxLevel) {
				// isKeyPressed reads the held state, so holding a key steps one level per frame.
				level++;
				InitScreen();
			}

			if (input.isKeyPressed(Input.Keys.NUM_9) && level > 1) {
				level--;
				InitScreen();
			}
			
			
			// Sets every tile to 1, the finished state, so CheckLevelEnd ends the level.
			if (input.isKeyPressed(Input.Keys.X)) {
				for (int i = 0; i < masTiles.size; i++) {
					masTiles.get(i).type = 1;
				}
				CheckLevelEnd();
			}

			if (input.justTouched()) {
				objMouse.x = mouseX;
				objMouse.y = mouseY;
				// Maps the top-down pointer position to a cell. A tile in row y covers pointer y
				// from sy + (y - 1) * cellSize to sy + y * cellSize, hence the + cellSize. With sx
				// 54, sy 105 and cellSize 40, a touch at (100, 90) gives column 1, row 0, cell 1.
				objMouse.xp = (int) ((objMouse.x - sx) / cellSize);
				objMouse.yp = (int) ((objMouse.y - sy + cellSize) / cellSize);
				objMouse.cell = objMouse.yp * fw + objMouse.xp;

				posPre.x = mouseX;
				posPre.y = mouseY;

				// The field covers the same rectangle in pointer coordinates. A selection can
				// start only on a tile that exists and is not closed.
				if (mouseX > sx && mouseX < sx + (fw * cellSize)
						&& mouseY > sy - cellSize
						&& mouseY < sy - cellSize + (fh * cellSize)) {
					mouseDown = true;
					insideField = false;
					if (masTiles.get(objMouse.cell).type != 0 && masTiles.get(objMouse.cell).type != 4) {
						insideField = true;
					}

				} else {
					number = -1;
					objMouse.cell = -1;
					insideField = false;
				}

				if (objMouse.cell != cellPre) {
					xpPre = objMouse.xp;
					ypPre = objMouse.yp;
					cellPre = objMouse.cell;
				}

				// A new touch resets masDelete to just this item and highlights it; in mode 1 the
				// drag then grows the chain through IsTouched.
				if (insideField && !dropDown) {
					startSelect = true;

					UncheckDeleteItems();
					id = GetItemID(objMouse.cell);
					objItem = masItems.get(id);
					objItem.checkDelete = true;

					if (!objItem.selected) {
						objItem.selected = true;
					}

					masDelete.clear();
					masDelete.add(objItem);
					countItemsNear = 0;
					HighlightTile(objItem.cell, true);
				}
			}

			// While the pointer is held, the item under it is passed to IsTouched every frame.
			if (input.isTouched()) {
				if (!paused) {
					objMouse.x = mouseX;
					objMouse.y = mouseY;
					objMouse.xp = (int) ((objMouse.x - sx) / cellSize);
					objMouse.yp = (int) ((objMouse.y - sy + cellSize) / cellSize);
					objMouse.cell = objMouse.yp * fw + objMouse.xp;
					touchX = mouseX;
					touchY = mouseY;

					id = GetItemID(objMouse.cell);
					objItem = masItems.get(id);
					IsTouched(objItem);
				}
			} else {
				// On release in mode 1 the chain ends. Three or more items are removed and
				// dropping starts, unless items are still falling.
				if (mode == 1) {
					startSelect = false;
					setFirst = false;

					ClearHighlight();
					if (masDelete.size > 2 && !drop) {
						if (soundPlay) {
							SoundDrop.play();
						}
						DeleteItems();
						drop = true;
					}
				}
			}
		}
	}

	
	// ==============================================================
		//                          Screens
		// ==============================================================

	public void CheckLevelEnd() {
		// count tiles that are still left
		int checkEnd = 0;
		// Only tiles of type 2 or higher count as unfinished, and a closed tile 4 counts too.
		for (int i = 0; i < masTiles.size; i++) {
			if (masTiles.get(i).type > 1) {
				checkEnd++;
			}
		}				

		// if level is cleared
		if (checkEnd == 0 && !showStats) {
			// showStats keeps the results from opening twice; StartUp clears it.
			showStats = true;
			SplashStatus = "stats";
			ShowStats();
		}
	}

	public void ShowStats() {
		
		countGoldLevel = 0;
		countMagicLevel = 0;
		countScoreLevel = 0;
		countItemsDelete = 0;
		countTimeBonus = 0;
		// The time bonus is the seconds left times area times 10: 2:30 left in area 1 gives 1500,
		// added to the score before the results show.
		timeBonus = (countMinLeft * 60 + countSecLeft) * area * 10; 
		score += timeBonus;
		
		
		paused = true;
		InitStats();
		if (soundPlay) {
			SoundSplash.play();
		}
	}

	
	/**
	 * Builds the results popup. The five value labels start at 0 and are kept in fields for
	 * DrawStats; the total label is created here but added only when DrawStats finishes counting.
	 */
	public void InitStats() {

		grpSplash.clear();
		paused = true;
		
		img = new Image("imgBGHintArea", imgBGHintArea);
		img.width = W;
		img.height = H;
		img.x = (W-img.width)/2;
		img.y = (H-img.height)/2;
		grpSplash.addActor(img);
		
		imgStats = new Image("imgBGStats", imgBGSmall);
		imgStats.width = W/2;
		imgStats.height = H/2;
		imgStats.x = (W - imgStats.width) / 2;
		imgStats.y = (H - imgStats.height) / 2;
		grpSplash.addActor(imgStats);
		
		InitButtonClose(imgStats);
		
		// title
		strText = StringLevelStats + ":";
		txtBounds = fontButton.getBounds(strText);
		lbl = new Label("lblStats", fontButton, strText);
		lbl.x = imgStats.x + (imgStats.width - txtBounds.width) / 2;
		lbl.y = imgStats.y + imgStats.height - cellSize;
		grpSplash.addActor(lbl);
		
		
		int xPosData;
		int startNew;
		int space;
		
		xPos = imgStats.x + 100/ssm;
		yPos = lbl.y - txtBounds.height;
		
		// Title labels sit 100 / ssm in from the panel edge and values 220 / ssm further right,
		// with rows 24 / ssm apart.
		xPosData = (int) (220/ssm);
		startNew = (int) (24/ssm);
		space = (int) (24/ssm);
		
		
		strText = StringGold;
		txtBounds = fontButton.getBounds(strText);
		lbl = new Label("lblTitleGold", fontButton, strText);
		lbl.x = xPos;
		lbl.y = yPos - startNew;
		grpSplash.addActor(lbl);
		
		strText = "0";
		txtBounds = fontButton.getBounds(strText);
		lblStatsGold = new Label("lblGold", fontButton, strText);
		lblStatsGold.x = xPos + xPosData;
		lblStatsGold.y = yPos - startNew;
		grpSplash.addActor(lblStatsGold);
		
		
		startNew += space;
		strText = StringMagic + ":";
		txtBounds = fontButton.getBounds(strText);
		lbl = new Label("lblTitleMagic", fontButton, strText);
		lbl.x = xPos;
		lbl.y = yPos - startNew;
		grpSplash.addActor(lbl);
		strText = "0";
		txtBounds = fontButton.getBounds(strText);
		lblStatsMagic = new Label("lblMagic", fontButton, strText);
		lblStatsMagic.x = xPos + xPosData;
		lblStatsMagic.y = yPos - startNew;
		grpSplash.addActor(lblStatsMagic);

		
		startNew += space;
		strText = StringItems + ":";
		txtBounds = fontButton.getBounds(strText);
		lbl = new Label("lblTitleItems", fontButton, strText);
		lbl.x = xPos;
		lbl.y = yPos - startNew;
		grpSplash.addActor(lbl);
		strText = "0";
		txtBounds = fontButton.getBounds(strText);
		lblStatsItems = new Label("lblItems", fontButton, strText);
		lblStatsItems.x = xPos + xPosData;
		lblStatsItems.y = yPos - startNew;
		grpSplash.addActor(lblStatsItems);

		startNew += space;
		strText = StringLevelScore + ":";
		txtBounds = fontButton.getBounds(strText);
		lbl = new Label("lblTitleScoreLevel", fontButton, strText);
		lbl.x = xPos;
		lbl.y = yPos - startNew;
		grpSplash.addActor(lbl);
		strText = "0";
		txtBounds = fontButton.getBounds(strText);
		lblStatsScore = new Label("lblScoreLevel", fontButton, strText);
		lblStatsScore.x = xPos + xPosData;
		lblStatsScore.y = yPos - startNew;
		grpSplash.addActor(lblStatsScore);

		startNew += space;
		strText = StringTimeBonus + ":";
		txtBounds = fontButton.getBounds(strText);
		lbl = new Label("lblTitleTimeBonus", fontButton, strText);
		lbl.x = xPos;
		lbl.y = yPos - startNew;
		grpSplash.addActor(lbl);
		strText = "0";
		txtBounds = fontButton.getBounds(strText);
		lblStatsTimeBonus = new Label("lblTimeBonus", fontButton, strText);
		lblStatsTimeBonus.x = xPos + xPosData;
		lblStatsTimeBonus.y = yPos - startNew;
		grpSplash.addActor(lblStatsTimeBonus);
		
		strText = StringTotalScore + ": " + score;
		txtBounds = fontButton.getBounds(strText);
		lblStatsTotalScore = new Label("lblTotalScore", fontButton, strText);
		lblStatsTotalScore.x = imgStats.x + (imgStats.width - txtBounds.width) / 2;
		lblStatsTotalScore.y = imgStats.y + imgStats.height/2 - cellSize * 1.5f;
	}

	
	
	/**
	 * Pauses play and shows a result popup for win, lose or end. The score line appears only for
	 * win, and NEXT goes to CloseSplash.
	 */
	public void ShowSplash(String result) {
		SplashStatus = result;
		grpSplash.clear();
		if (soundPlay) {
			SoundSplash.play();
		}
		paused = true;

		img = new Image("BGSplash", imgSplash);
		img.width = 256*ss;
		img.height = 128*ss;
		img.x = (W-img.width)/2;
		img.y = (H-img.height)/2;
		grpSplash.addActor(img);

		// set text
		if (Lang == "en") {
			if (result == "win") {
				strText = "LEVEL DONE";
			}
			if (result == "lose") {
				strText = "TRY AGAIN";
			}
			if (result == "end") {
				strText = "GAME OVER";
			}
		}
		if (Lang == "ru") {
			if (result == "win") {
				strText = "УРОВЕНЬ ПРОЙДЕН";
			}
			if (result == "lose") {
				strText = "ПОПРОБУЙТЕ СНОВА";
			}
			if (result == "end") {
				strText = "ИГРА ОКОНЧЕНА";
			}
		}

		txtBounds = fontTitle.getBounds(strText);
		lbl = new Label("lblSplashText", fontTitle, strText);
		lbl.x = img.x + (img.width - txtBounds.width) / 2;
		lbl.y = H / 2 + txtBounds.height * 3;
		lbl.touchable = false;
		grpSplash.addActor(lbl);
		
		if (result == "win") {
			strText = StringScore + ": " + score;
			txtBounds = fontTitle.getBounds(strText);
			lbl = new Label("lblSplashScore", fontTitle, strText);
			lbl.x = img.x + (img.width - txtBounds.width) / 2;
			lbl.y = H / 2;
			lbl.touchable = false;
			grpSplash.addActor(lbl);
		}
		
		
		rect = new TextureRegion(imgButtonBG, 0, 0,
				imgButtonBG.getWidth() / 2, imgButtonBG.getHeight());
		rect2 = new TextureRegion(imgButtonBG, imgButtonBG.getWidth() / 2, 0,
				imgButtonBG.getWidth() / 2, imgButtonBG.getHeight());
		
		btn = new Button("btnNext", rect, rect2);
		btn.width = btnWidth;
		btn.height = btnHeight;
		btn.x = img.x + (img.width - btn.width) / 2;
		btn.y = H/2 - btn.height * 2.5f;
		btn.clickListener = new Button.ClickListener() {
			@Override
			public void clicked(Button btn) {
				if (soundPlay)
					SoundMenuSelect.play();
				CloseSplash();
			}
		};
		grpSplash.addActor(btn);

		strText = StringNext;
		txtBounds = font.getBounds(strText);
		lbl = new Label("lblBNext" + n, font, strText);
		lbl.x = btn.x + (btn.width - txtBounds.width) / 2;
		lbl.y = btn.y + (btn.height + txtBounds.height) / 2;
		lbl.touchable = false;
		grpSplash.addActor(lbl);
		
		myRequestHandler.showAds(true);	 
	}

	/**
	 * Closes a popup and acts on SplashStatus. After the results the level goes up by one and is
	 * saved, or on the last level the scores screen opens; after a loss a life is taken; after a
	 * hint, lines are checked and removed.
	 */
	public void CloseSplash() {
		paused = false;
		boolean click = false;
		
		
		grpGame.removeActor(grpSplash);
		if (soundPlay) {
			SoundMenuSelect.play();
		}
		
		if (!click) {
			click = true;
			paused = false;
			if (SplashStatus == "stats") {
				SplashStatus = "";
				if (level < maxLevel) {
					level++;
					SaveInfo();
				}
				else {
					ShowScore();
					SaveInfo();
				}
				myRequestHandler.showAds(false);
			}
			else
			if (SplashStatus == "lose" || SplashStatus == "scores") {
				if (SplashStatus == "lose") {
					lives--;
					myRequestHandler.showAds(false);
					InitScreen();
				}
				if (SplashStatus == "scores") {
					if (!click) {
						ShowScore();	
					}
				}			
			}
			else
			if (SplashStatus == "hint") {
				paused = false;
				CheckLines();
				DeleteItems();
			}
		}
		// Whatever the branch, the screen for the current status is rebuilt. On the game screen
		// this reloads the level, the next one after the results, and runs StartUp again.
		InitScreen();
	}

	// ==============================================================
	//                     Start and Program Logic
	// ==============================================================

	
	public void log(int value) {
		// Logs with an empty tag.
		Gdx.app.log("", Integer.toString(value));
	}

	public void log(float value) {
		Gdx.app.log("", Float.toString(value));
	}

	
	public void log(String message) {
		Gdx.app.log("", message);
	}

	

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Passes touches to the stage so the scene2d buttons respond; the board reads touches by
		// polling in CheckControls instead.
		stage.touchDown(x, y, pointer, button);
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (stage.touchUp(x, y, pointer, button)) {
			// Remembers the actor hit by the last handled release.
			actor = stage.getLastTouchedChild();
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		stage.touchDragged(x, y, pointer);
		return false;
	}

	@Override
	public boolean touchMoved(int x, int y) {
		stage.touchMoved(x, y);
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	
	@Override
	public void pause() {
	}

	@Override
	public void resize(int width, int height) {
		// Only the batch projection follows the new size; the stage and camera keep the sizes from
		// create.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
	}

	@Override
	public void resume() {

	}

	

	@Override
	public boolean keyDown(int keycode) {
		// Keys are read by polling in CheckControls, so key events are left unhandled here.
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}
}
