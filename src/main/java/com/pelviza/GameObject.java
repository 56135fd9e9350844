package com.pelviza;

import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;

/**
 * One thing of the game (item, tile, field cell, bonus, score line, floating text): plain fields
 * that the game reads and writes.
 */
public class GameObject {
	String name,textPlace,textUser,textScores;
	int id,type,kind,xp,yp,cell,cellPre,speed,speedChange,countMove,countMoveMax,dx,dy,scaleDir;
	int gold,magic,power,upgrade,score,count,countAni,frame,frames;
	float x,y,width,height,xStart,yStart,speedScale,place,jump,radius;
	boolean checkDelete,selected,drop,move,bought,ready,active;
	Image img;
	Button btn;
	Label lbl;
}
