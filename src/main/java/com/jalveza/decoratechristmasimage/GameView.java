/*
 * Draws a full-screen picture and lets each touch stamp a decoration onto it. The constructor
 * picks the starting decoration from an index and keeps the background bitmap. onDraw paints that
 * background stretched to the view, then draws every entry in temps, then asks for the next frame.
 * onTouchEvent appends one TempSprite per touch event, using the static currentDecoration. The
 * hosting activity's buttons reassign that field, so a change affects only touches made after it.
 */
package com.jalveza.decoratechristmasimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Fills the screen with the background bitmap stretched to the view's current size, then draws
 * every TempSprite in temps. Each touch adds one TempSprite that uses currentDecoration.
 */
public class GameView extends View {

                int x1 = getWidth();
                int y1 = getHeight();
               
                
                int x = getWidth();
                int y = getHeight();
                Rect dst=new Rect(0,0,x,y);

                Rect src=new Rect(0,0,x,y);
                int i=0,j=0;
           boolean gameviewcreated=false;

                 Random r = new Random();
                 Sprite gameresultsprite;
            	 /**
            	  * Every decoration placed so far, in touch order. onTouchEvent appends to it and
            	  * onDraw reads it, both on the UI thread.
            	  */
            	 private List<TempSprite> temps = new ArrayList<TempSprite>();
 
            	 Rect dstback;
                 int totalgirls,totaldragons;
                 int girlskilled,dragonskilled;
                  short callceleb=0,gamelevel=0;
                   Bitmap bmpback;
                   
                   // Bitmap placed on every touch; the activity's buttons swap it
                   public static Bitmap currentDecoration;
                   Canvas c=null;
                  Bitmap bmpcamera;
    /**
     * currentDecoration is static, so the index chosen here is shared by every GameView instance
     * and by the activity's click handlers.
     */
    public GameView(Context context, int spinnerPositionSelected, int spinnerPositionSelected2, Bitmap tempBitmap) {
     
        super(context);
    
        // Indexes 0 to 18 each pick a drawable. Any other value leaves currentDecoration unchanged, which is
        // null if nothing has set it yet.
        if (spinnerPositionSelected2 ==0) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.snow1);
        if (spinnerPositionSelected2 ==1) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.snow2);
        if (spinnerPositionSelected2 ==2) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.snow3);
        if (spinnerPositionSelected2 ==3) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.snow4);
        if (spinnerPositionSelected2 ==4) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.snow5);
        if (spinnerPositionSelected2 ==5) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.snow6);
        if (spinnerPositionSelected2 ==6) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.snow7);
        if (spinnerPositionSelected2 ==7) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.snow8);
        if (spinnerPositionSelected2 ==8) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.kiss70);
        if (spinnerPositionSelected2 ==9) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.heart70);
        if (spinnerPositionSelected2 ==10) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.rose70);
        if (spinnerPositionSelected2 ==11) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.star70);
        if (spinnerPositionSelected2 ==12) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.pawprint70);
        if (spinnerPositionSelected2 ==13) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.whitedot);
        if (spinnerPositionSelected2 ==14) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.pinkdot);
        if (spinnerPositionSelected2 ==15) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.reddot);
        if (spinnerPositionSelected2 ==16) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.bluedot);
        if (spinnerPositionSelected2 ==17) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.purpledot);
        if (spinnerPositionSelected2 ==18) currentDecoration = BitmapFactory.decodeResource(getResources(),R.drawable.blackdot);
    

          // onDraw draws this reference without a null check, so tempBitmap must be a real bitmap.
          // The field holds the caller's bitmap object itself, not a copy.
          bmpback = tempBitmap;
          

         }

     /**
      * Runs on every window focus change, gained or lost, so the view asks for focus again each
      * time the window's focus changes.
      */
     public void onWindowFocusChanged (boolean hasWindowFocus)
     {
         setFocusableInTouchMode(true);
         requestFocus();
         setFocusable(true);
     }

     /**
      * The flags are set again after the framework handles the change, so they stay on even when
      * focus moves away.
      */
     public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect)
     {
         super.onFocusChanged(gainFocus,direction,previouslyFocusedRect);
         setFocusable(true);
         setFocusableInTouchMode(true);
     }
     
   
    @Override
    protected void onDraw(Canvas canvas) {
    	
    	       // Black shows only through transparent pixels of the background, because the next
    	       // draw covers the whole view.
    	       canvas.drawColor(android.graphics.Color.BLACK);
     	    
    	       int x=getWidth();
    	       int y=getHeight();
    	       // A null source rect takes the whole bitmap and scales it to the view without
    	       // keeping the aspect ratio. For example, a 400x300 image in a 1080x1920 view is
    	       // stretched 2.7 times across and 6.4 times down.
    	       dstback=new Rect(0,0,x,y);
                                canvas.drawBitmap(bmpback,null, dstback,null);
    	  
    	
    	         	
             // Counting down draws the newest decoration first and the oldest last, so earlier
             // touches are painted over later ones where they overlap. It also keeps the remaining
             // indexes valid if an entry is removed from temps during its own draw.
             for (int i = temps.size() - 1; i >= 0; i--) {
                    	    temps.get(i).onDraw(canvas);
                                            }
              // Asking for another draw from inside onDraw keeps the view redrawing every frame,
              // which is how new decorations appear without any other trigger.
              invalidate();
        
           }
                                
    @Override
    public boolean onTouchEvent(MotionEvent event){
  	// The action is not checked, so down, each move and up all add a sprite, and a drag leaves a
  	// trail along the finger's path.
  	float x = event.getX();
  	float y = event.getY();

      	 	// The bitmap current at touch time is handed to the new sprite. A later reassignment
      	 	// of currentDecoration does not change the reference this sprite was given.
      	 	temps.add(new TempSprite(temps, this, x, y, GameView.currentDecoration));
       
  	 // Returning true consumes the event, which keeps the rest of the gesture's events coming to
  	 // this view.
  	 return true;
  	 }

}
