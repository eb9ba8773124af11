/*
 * Builds the decorating screen in code and wires up the decoration picker. onCreate reads two
 * selection indexes from the launching intent and starts an interstitial load, which shows itself
 * for some selections. It then stacks a GameView, a banner and fourteen buttons in a
 * RelativeLayout and sets that layout as the content. The GameView takes its background from the
 * static passedBmp, which must be set before this activity starts. Each button's click decodes a
 * drawable into GameView.currentDecoration, so only touches made afterwards use the new choice.
 */
package com.jalveza.decoratechristmasimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Builds the layout in code. GameView is at the back, the banner is at the bottom, eight snow
 * buttons are at the top, and six colour dots sit below them. Each button replaces GameView.currentDecoration.
 */
public class startgame extends Activity {
	
    AdView admobView=null;
    RelativeLayout.LayoutParams lp=null;
    RelativeLayout layout=null;
    GameView gview=null;
    AdRequest adreq=null;
    private InterstitialAd interstitial;	
	Bundle savedInstanceState2;
    /**
     * Static handoff for the background bitmap. onCreate passes this reference straight to
     * GameView.
     */
    public static Bitmap passedBmp;
    Bitmap bmpcamera;
	int spinnerPositionSelected,spinnerPositionSelected2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    savedInstanceState2=savedInstanceState;
    super.onCreate(savedInstanceState);    
    
    Intent i = getIntent();
    if (i != null) {
    // getInt returns 0 for a missing key, so an absent selection behaves like the first entry. The
    // second index also picks GameView's starting decoration.
    spinnerPositionSelected = i.getExtras().getInt("spinnerPositionSelected");
    spinnerPositionSelected2 = i.getExtras().getInt("spinnerPositionSelected2");
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
    
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Loading starts before the listener below is attached, and onAdLoaded decides whether to
	    // show the ad.
	    interstitial.loadAd(adRequest);
    
	    interstitial.setAdListener(new AdListener() {
		 // The check mixes both indexes. The ad shows when the second index is 1, 3 or 4, or when
		 // the first is 6, 8 or above. For example, a first index of 9 shows it whatever the
		 // second is, while first 7 with second 0 does not.
		 @Override
		public void onAdLoaded() {
			 // only some selections show the interstitial once it has loaded
			 if (spinnerPositionSelected2==1 || spinnerPositionSelected2==3 || spinnerPositionSelected2==4 || spinnerPositionSelected==6 ||spinnerPositionSelected==8 ||spinnerPositionSelected >8) {
				 displayInterstitial();
			 }
		         }
		});
    }
    
        // Must run before setContentView at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
       
        if (admobView==null) admobView= new AdView(this);
        // The field lp anchors the banner to the parent's bottom and is also given to the root
        // layout. setContentView(layout) later makes the root fill the window regardless.
        if (lp==null) lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        admobView.setLayoutParams(lp);
        admobView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        admobView.setAdSize(AdSize.BANNER);
        if (layout==null) layout=new RelativeLayout(this);
        layout.setLayoutParams(lp);      

// Fields start null on each new activity instance, so this builds the view on that instance's
// first onCreate.
if (gview==null) {
	gview=new GameView(this,spinnerPositionSelected,spinnerPositionSelected2,passedBmp);
}
		gview.setFocusableInTouchMode(true);
    gview.requestFocus();

    // Children added later draw on top, so GameView stays behind the banner and buttons. A tap on
    // a button goes to the button rather than placing a decoration.
    layout.addView(gview);
    layout.addView(admobView);
       
         Button btn = new Button(this);
         // This local lp shadows the field from here on, so the button rules never touch the
         // banner's params. Sizes are raw pixels, not density-scaled.
         RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(70, 70);     
             lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
          // These hard-coded ids give the RIGHT_OF and BELOW rules something to refer to. Each
          // must differ from every other id in this layout, or a rule attaches to the wrong view.
          int snow1id=100;
           btn.setId(snow1id);
           btn.setBackgroundResource(R.drawable.snow1);

           btn.setLayoutParams(lp); 
           layout.addView(btn);
      
           Button btn1 = new Button(this);
           lp = new RelativeLayout.LayoutParams(70, 70);     
               // Each snow button sits to the right of the one before, forming a single row at the
               // top.
               lp.addRule(RelativeLayout.RIGHT_OF, snow1id);
           int snow2id=200;
           btn1.setId(snow2id);
           btn1.setBackgroundResource(R.drawable.snow2);

           btn1.setLayoutParams(lp); 
           layout.addView(btn1);
           
           Button btn2 = new Button(this);
           lp = new RelativeLayout.LayoutParams(70, 70);     
               lp.addRule(RelativeLayout.RIGHT_OF, snow2id);
           int snow3id=300;
           btn2.setId(snow3id);
           btn2.setBackgroundResource(R.drawable.snow3);

           btn2.setLayoutParams(lp); 
           layout.addView(btn2);
           
           Button btn3 = new Button(this);
           lp = new RelativeLayout.LayoutParams(70, 70);     
               lp.addRule(RelativeLayout.RIGHT_OF, snow3id);
           
           int snow4id=400;
           btn3.setId(snow4id);
           btn3.setBackgroundResource(R.drawable.snow4);

           btn3.setLayoutParams(lp); 
           layout.addView(btn3);
           
           Button btn4 = new Button(this);
           lp = new RelativeLayout.LayoutParams(70, 70);     
               lp.addRule(RelativeLayout.RIGHT_OF, snow4id);
           
           int snow5id=500;
           btn4.setId(snow5id);
           btn4.setBackgroundResource(R.drawable.snow5);

           btn4.setLayoutParams(lp); 
           layout.addView(btn4);
           
           Button btn5 = new Button(this);
           lp = new RelativeLayout.LayoutParams(70, 70);     
               lp.addRule(RelativeLayout.RIGHT_OF, snow5id);
           
           int snow6id=600;
           btn5.setId(snow6id);
           btn5.setBackgroundResource(R.drawable.snow6);

           btn5.setLayoutParams(lp); 
           layout.addView(btn5);
           
           Button btn6 = new Button(this);
           // The seventh and eighth snow buttons are 75 pixels, five more than the others, so they
           // reach lower than the rest of the row.
           lp = new RelativeLayout.LayoutParams(75, 75);     
               lp.addRule(RelativeLayout.RIGHT_OF, snow6id);
           
           int snow7id=700;
           btn6.setId(snow7id);
           btn6.setBackgroundResource(R.drawable.snow7);

           btn6.setLayoutParams(lp); 
           layout.addView(btn6);  
           
           Button btn7 = new Button(this);
           lp = new RelativeLayout.LayoutParams(75, 75);     
               lp.addRule(RelativeLayout.RIGHT_OF, snow7id);
           
           int snow8id=800;
           btn7.setId(snow8id);
           btn7.setBackgroundResource(R.drawable.snow8);

           btn7.setLayoutParams(lp); 
           layout.addView(btn7);
           
           
           Button btn8 = new Button(this);
           // The colour row is anchored below the second snow button. Its first dot also aligns to
           // the parent's left edge with a 10 pixel margin.
           lp = new RelativeLayout.LayoutParams(35, 35);     
              lp.rightMargin=20;
               lp.leftMargin=10;
               // Makes the view align to the left of the screen
               lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
               lp.addRule(RelativeLayout.BELOW, snow2id);
           
           int colr1id=900;
           btn8.setId(colr1id);
           // This button shows the 50 variant of the dot, but its click places the plain blackdot
           // drawable.
           btn8.setBackgroundResource(R.drawable.blackdot50);

           btn8.setLayoutParams(lp); 
           layout.addView(btn8);
           
           Button btn9 = new Button(this);
           lp = new RelativeLayout.LayoutParams(35, 35);     
              lp.leftMargin=20;
              lp.rightMargin=20;
               // Each later dot chains to the right of the previous dot's id and repeats BELOW, so
               // every dot starts from the same top line.
               lp.addRule(RelativeLayout.RIGHT_OF, colr1id);
               lp.addRule(RelativeLayout.BELOW, snow2id);
           
           int colr2id=1000;
           btn9.setId(colr2id);
           btn9.setBackgroundResource(R.drawable.bluedot);

           btn9.setLayoutParams(lp); 
           layout.addView(btn9);
           
           Button btn10 = new Button(this);
           lp.addRule(RelativeLayout.BELOW, snow2id);
           lp = new RelativeLayout.LayoutParams(35, 35);     
              lp.leftMargin=20;
              lp.rightMargin=20;
               lp.addRule(RelativeLayout.BELOW, snow2id);
               lp.addRule(RelativeLayout.RIGHT_OF, colr2id);
           
           int colr3id=1100;
           btn10.setId(colr3id);
           btn10.setBackgroundResource(R.drawable.pinkdot50);

           btn10.setLayoutParams(lp); 
           layout.addView(btn10);
           
           Button btn11 = new Button(this);
           lp = new RelativeLayout.LayoutParams(35, 35);     
             lp.leftMargin=20;
             lp.rightMargin=20;
               lp.addRule(RelativeLayout.BELOW, snow2id);
               lp.addRule(RelativeLayout.RIGHT_OF, colr3id);
           
           int colr4id=1200;
           btn11.setId(colr4id);
           btn11.setBackgroundResource(R.drawable.purpledot50);

           btn11.setLayoutParams(lp); 
           layout.addView(btn11);
           
           Button btn12 = new Button(this);
           lp = new RelativeLayout.LayoutParams(35, 35);     
              lp.leftMargin=20;
              lp.rightMargin=20;
               lp.addRule(RelativeLayout.BELOW, snow2id);
               lp.addRule(RelativeLayout.RIGHT_OF, colr4id);
           
           int colr5id=1300;
           btn12.setId(colr5id);
           btn12.setBackgroundResource(R.drawable.reddot50);

           btn12.setLayoutParams(lp); 
           layout.addView(btn12);
           
           Button btn13 = new Button(this);
           lp = new RelativeLayout.LayoutParams(35, 35);     
              lp.leftMargin=20;
              // Only the last dot gets a 5 pixel top margin, so it sits a little lower than the
              // others.
              lp.topMargin=5;
              lp.rightMargin=20;
               lp.addRule(RelativeLayout.BELOW, snow2id);
               lp.addRule(RelativeLayout.RIGHT_OF, colr5id);
           
           int colr6id=1400;
           btn13.setId(colr6id);
           btn13.setBackgroundResource(R.drawable.whitedot50);

           btn13.setLayoutParams(lp); 
           layout.addView(btn13);
           
   btn.setOnClickListener(new View.OnClickListener() {

               public void onClick(View v) {
            	   // Decodes a fresh bitmap on every click and replaces the shared static field.
            	   // Sprites already placed keep the bitmap reference they were given.
            	   gview.currentDecoration= BitmapFactory.decodeResource(getResources(),R.drawable.snow1);
               }

               });
   btn1.setOnClickListener(new View.OnClickListener() {

       public void onClick(View v) {
    	   gview.currentDecoration= BitmapFactory.decodeResource(getResources(),R.drawable.snow2);
       }

       });
   
   btn2.setOnClickListener(new View.OnClickListener() {

       public void onClick(View v) {
    	   gview.currentDecoration= BitmapFactory.decodeResource(getResources(),R.drawable.snow3);
       }

       });
   
   btn3.setOnClickListener(new View.OnClickListener() {

       public void onClick(View v) {
    	   gview.currentDecoration= BitmapFactory.decodeResource(getResources(),R.drawable.snow4);
       }

       });

   btn4.setOnClickListener(new View.OnClickListener() {

       public void onClick(View v) {
    	   gview.currentDecoration= BitmapFactory.decodeResource(getResources(),R.drawable.snow5);
       }

       });
   btn5.setOnClickListener(new View.OnClickListener() {

       public void onClick(View v) {
    	   gview.currentDecoration= BitmapFactory.decodeResource(getResources(),R.drawable.snow6);
       }

       });
   
   btn6.setOnClickListener(new View.OnClickListener() {

       public void onClick(View v) {
    	   gview.currentDecoration= BitmapFactory.decodeResource(getResources(),R.drawable.snow7);
       }

       });
   
   btn7.setOnClickListener(new View.OnClickListener() {

       public void onClick(View v) {
    	   gview.currentDecoration= BitmapFactory.decodeResource(getResources(),R.drawable.snow8);
       }

       });
  // Colour clicks place the plain dot drawables, not the 50 variants shown on most of the buttons.
  // The blue button shows and places the same bluedot.
  btn8.setOnClickListener(new View.OnClickListener() {

       public void onClick(View v) {
    	   gview.currentDecoration= BitmapFactory.decodeResource(getResources(),R.drawable.blackdot);
       }

       });
  
  btn9.setOnClickListener(new View.OnClickListener() {

      public void onClick(View v) {
   	   gview.currentDecoration= BitmapFactory.decodeResource(getResources(),R.drawable.bluedot);
      }

      });
  
  btn10.setOnClickListener(new View.OnClickListener() {

      public void onClick(View v) {
   	   gview.currentDecoration= BitmapFactory.decodeResource(getResources(),R.drawable.pinkdot);
      }

      });
  
  btn11.setOnClickListener(new View.OnClickListener() {

      public void onClick(View v) {
   	   gview.currentDecoration= BitmapFactory.decodeResource(getResources(),R.drawable.purpledot);
      }

      });
  
  btn12.setOnClickListener(new View.OnClickListener() {

      public void onClick(View v) {
   	   gview.currentDecoration= BitmapFactory.decodeResource(getResources(),R.drawable.reddot);
      }

      });
  
  btn13.setOnClickListener(new View.OnClickListener() {

      public void onClick(View v) {
   	   gview.currentDecoration= BitmapFactory.decodeResource(getResources(),R.drawable.whitedot);
      }

      });

        // The banner's unit id and size were set earlier in onCreate, because AdView needs both
        // before its first load.
        AdRequest adRequest=new AdRequest.Builder().build();
        admobView.loadAd(adRequest);
        
        // Runs after all children are added and all listeners set, making the finished layout the
        // screen's content.
        setContentView(layout);        
    }
    
    protected void displayInterstitial() {
        // Shows the ad only if a load has finished; otherwise it does nothing.
        if (interstitial.isLoaded()) {
          interstitial.show();
        }
      }

    /**
     * Adds nothing to the default behaviour. Only onCreate builds the layout, so a restart keeps
     * the existing views.
     */
    @Override
    public void onRestart() {
        super.onRestart();
    }

    
}
