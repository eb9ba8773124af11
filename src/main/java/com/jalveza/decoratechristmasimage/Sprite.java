/*
 * Animates a bouncing character from a sprite sheet of 4 rows by 3 columns or, when built as a
 * non-sprite, draws a text panel of game results. For an animated sprite, onDraw calls update to
 * move, bounce inside the GameView's bounds and advance the frame. It then picks the sheet row
 * from the movement direction through getAnimationRow. The text panel shows values pushed in
 * through the setters, and these read as zero until set. isCollition tests a point against the
 * current frame's rectangle.
 */
package com.jalveza.decoratechristmasimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Sprite {
	
	// direction = 0 up, 1 left, 2 down, 3 right,
	// animation = 3 up, 1 left, 0 down, 2 right
	 private static final int BMP_ROWS = 4;
	 private static final int BMP_COLUMNS = 3;
	 private  GameView gameView;
     private  Bitmap bmp;
     private int x = 0;
     private int y = 0;
     private int xSpeed;
     private int ySpeed;
     private int currentFrame = 0;
     private int width;
     private int height;
     private static final int MAX_SPEED = 20;
   
     private int currentlevel;
     int totalgirls,totaldragons;
     int girlskilled,dragonskilled;
     boolean realsprite;
     int[] DIRECTION_TO_ANIMATION_MAP = { 3, 1, 0, 2 };
     int typeofsprite;


     /**
      * With bsprite true, one frame is a third of the bitmap's width and a quarter of its height,
      * so a 96x128 sheet gives 32x32 frames, and the position and speeds are random. With bsprite
      * false the whole bitmap sets the size and the position stays at 0,0.
      */
     public Sprite(GameView gameView, Bitmap bmp, boolean bsprite, int ktypeofsprite) {

    	 if (bsprite)
    	 {
    	   typeofsprite=ktypeofsprite;
           realsprite=bsprite;
           this.width = bmp.getWidth() / BMP_COLUMNS;
           this.height = bmp.getHeight() / BMP_ROWS;
           this.gameView = gameView;
           this.bmp = bmp;
           Random rnd = new Random();
           // nextInt needs a positive bound, so the view must already be laid out and larger than
           // one frame on each axis, or construction throws. The frame then starts fully inside
           // the view.
           x = rnd.nextInt(gameView.getWidth() - width);
           y = rnd.nextInt(gameView.getHeight() - height);
           // Each speed falls in -20..19 pixels per frame. Zero is possible and leaves the sprite
           // still on that axis.
           xSpeed = rnd.nextInt(MAX_SPEED * 2) - MAX_SPEED;
           ySpeed = rnd.nextInt(MAX_SPEED * 2) - MAX_SPEED;
    	 }
    	 else
    	 {
    	   realsprite=bsprite;
           this.width = bmp.getWidth();
           this.height = bmp.getHeight();
           this.gameView = gameView;
           this.bmp = bmp;
    	 }
     }
     
    
     private void update() {
             // The sprite reverses before stepping if the next step would reach the left edge or
             // push the frame past the right edge. Example: view 480, width 32, xSpeed 10, x 438
             // gives 438 >= 480-32-10 = 438, so it turns and moves to 428.
             if (x >= gameView.getWidth() - width - xSpeed || x + xSpeed <= 0) {
                     xSpeed = -xSpeed;
             }
             x = x + xSpeed;
             if (y >= gameView.getHeight() - height - ySpeed || y + ySpeed <= 0) {
                     ySpeed = -ySpeed;
             }
             y = y + ySpeed;
             // Cycles through columns 0, 1, 2, one step per draw.
             currentFrame = ++currentFrame % BMP_COLUMNS;
     }

     public void onDraw(Canvas canvas) {
    	 
    	 if (realsprite)
    	 {
              update();
             // Column and row are in frame units, multiplied out to pixel offsets in the sheet.
             int src1 = currentFrame * width;
             int src2 = getAnimationRow() * height;
         
             android.graphics.Rect src = new android.graphics.Rect(src1, src2, src1 + width, src2 + height);
             android.graphics.Rect dst = new android.graphics.Rect(x, y, x + width, y + height);
             canvas.drawBitmap(bmp, src, dst, null);
       
         }
    	 else
    	 {

    	      // The text panel draws centred text at fixed pixel positions from 120,60 down in 40
    	      // pixel steps, whatever the view size.
    	      Paint pnt = new Paint(); 	     
    		 
    	      pnt.setColor(android.graphics.Color.RED);
    	      pnt.setTextAlign(Paint.Align.CENTER);
    	      pnt.setTextSize(30);
    	      pnt.setFakeBoldText(true);//this makes the text appear bold
    	      canvas.drawText("Game Level: " + currentlevel, 120, 60, pnt);
    	      canvas.drawText("Dragons Killed: " + dragonskilled, 120, 100, pnt);
    	      canvas.drawText("Girls Killed: " + girlskilled, 120, 140, pnt);
    	      // Zero girls killed counts as completing the level. Level 15 gets the all-levels
    	      // message in place of the new-level prompt.
    	      if (girlskilled==0) {
    	    	  canvas.drawText(" Level Completed", 120, 180, pnt);
    	    	  pnt.setTextSize(25);
    	    	  if (currentlevel==15)
    	    	  {
    	    	      pnt.setTextSize(25);	    	    	  
    	    	  canvas.drawText("COMPLETED ALL", 120, 220, pnt);	 
    	    	  pnt.setTextSize(25);
    	    	  canvas.drawText("LEVELS", 120, 260, pnt);	 
    	    	  pnt.setTextSize(25);
    	    	  canvas.drawText("CONGRATULATIONS", 120, 300, pnt);	 
    	    	  pnt.setTextSize(25);
    	    	  canvas.drawText("TOUCH TO RESTART", 120, 340, pnt);	 
    	    	  }	    	  
    	    	  else {
    	    	  canvas.drawText("Touch For New Level", 120, 220, pnt);
    	    	  }
    	      }
    	      else {
    	    	  pnt.setTextSize(25);
    	    	  canvas.drawText("Level Not Complete", 120, 260, pnt);	 
    	    	  pnt.setTextSize(25);
    	    	  canvas.drawText("Touch To Play Again" , 120, 300, pnt);	     	    	 
    	      }

         }    	    	 
     }

     private int getAnimationRow() {
             // atan2 takes xSpeed first, then is divided by a quarter turn and shifted by 2,
             // giving about 1 left, 2 down, 3 right and 4 up. Example: xSpeed 5, ySpeed 0 gives
             // 1+2=3, right, row 2. xSpeed 0, ySpeed -5 gives 2+2=4, which mod 4 is 0, up, row 3.
             double dirDouble = (Math.atan2(xSpeed, ySpeed) / (Math.PI / 2) + 2);
             int direction = (int) Math.round(dirDouble) % BMP_ROWS;
             return DIRECTION_TO_ANIMATION_MAP[direction];
     }
     
     public boolean isCollition(float x2, float y2) {
         // Strict comparisons leave points lying exactly on the frame's edges outside.
         return x2 > x && x2 < x + width && y2 > y && y2 < y + height;
     }
     
     /**
      * The setters only store values for the text panel; none of them triggers a redraw.
      */
     public void setcurrentlevel(int g)
     {
        currentlevel=g;
     }
     
     public void settotaldragons(int g)
     {
        totaldragons=g;
     }
     
     public void settotalgirls(int g)
     {
        totalgirls=g;
     }
     
     public void setdragonkilled(int g)
     {
        dragonskilled=g;
     }
     
     public void setgirlkilled(int g)
     {
        girlskilled=g;
     }

}
