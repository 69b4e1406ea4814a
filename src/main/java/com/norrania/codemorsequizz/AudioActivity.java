/*
 * Runs a listening quiz in which each round plays the sound clip of one of 36 symbols (A to Z,
 * then 0 to 9) and asks the user to pick it from three buttons. Control starts in onCreate, which
 * shows only the start area. A click on it runs startListener, which draws a new answer, two
 * distinct decoys and a button slot, plays the clip and labels the buttons. A click on the signal
 * image replays the clip, and a click on any button judges that choice and shows the start area
 * again for the next round. The listeners share the round's state through fields (answerIndex,
 * decoy indices, answerPosition, bonne_reponse), and playSound and onPause share the one
 * MediaPlayer.
 */
package com.norrania.codemorsequizz;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

public class AudioActivity extends ActionBarActivity {
	
	/**
	 * The clickable layout that begins each round; it is hidden while a question is open and shown
	 * again once an answer is judged.
	 */
	LinearLayout start=null;
	Button bouton1=null;
	Button bouton2=null;
	Button bouton3=null;
	ImageView signal=null;
	TextView signal2=null;
	TextView reponse_quiz=null;
	ImageView image_reponse=null;
	Random generator= new Random();
	/**
	 * Label of the current answer, null until the first round; the three button listeners compare
	 * the chosen button's text against it.
	 */
	String bonne_reponse=null;
	TextView central=null;
	TextView solution=null;
	
	
	
	
	/**
	 * At most one player exists at a time: playSound releases the old one before creating the
	 * next, and onPause releases it and sets it to null.
	 */
	private MediaPlayer mPlayer=null;
	
	
	/**
	 * These first draws are overwritten by startListener before any use; nextInt(36) gives 0..35,
	 * which indexes the 36-entry reponse table, and answerPosition is 1, 2 or 3 to pick the button
	 * that carries the answer.
	 */
	int answerIndex=generator.nextInt(36);
	int decoyIndex1=generator.nextInt(36);
	int decoyIndex2=generator.nextInt(36);
	int answerPosition=generator.nextInt(3)+1 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, or they would return null.
        setContentView(R.layout.activity_audio);
        start = (LinearLayout) findViewById(R.id.layout3);
        bouton1= (Button) findViewById(R.id.bouton1);
        bouton2= (Button) findViewById(R.id.bouton2);
        bouton3= (Button) findViewById(R.id.bouton3);
        signal=(ImageView) findViewById(R.id.signal);
        signal2=(TextView) findViewById(R.id.signal2);
        reponse_quiz=(TextView) findViewById(R.id.reponse);
        image_reponse=(ImageView) findViewById(R.id.image_reponse);
        central=(TextView) findViewById(R.id.central);
        solution=(TextView) findViewById(R.id.solution);
        
       // Everything but the start area and the central text begins hidden, so no answer can be
       // given before a round exists.
       bouton1.setVisibility(View.INVISIBLE);
       bouton2.setVisibility(View.INVISIBLE);
       bouton3.setVisibility(View.INVISIBLE);
       signal.setVisibility(View.INVISIBLE);
       signal2.setVisibility(View.INVISIBLE);
       reponse_quiz.setVisibility(View.INVISIBLE);
       image_reponse.setVisibility(View.INVISIBLE);
       solution.setVisibility(View.INVISIBLE);
       
       
       // The signal image gets its listener later, in startListener, so it only replays once a
       // round has started.
       start.setOnClickListener(startListener);
       bouton1.setOnClickListener(bouton1_Listener);
       bouton2.setOnClickListener(bouton2_Listener);
       bouton3.setOnClickListener(bouton3_Listener);
       
        
        
        
       
       
        
        
       
        
    }
    
    private View.OnClickListener startListener = new View.OnClickListener() {
		
    	// Replays the current round's clip. It reads answerIndex at click time, so after a new
    	// round it plays the new symbol. The chain's order must match reponse: 0 to 25 are
    	// letters, 26 to 35 are digits 0 to 9.
    	private View.OnClickListener  signalListener=new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (answerIndex == 0)
			      playSound(R.raw.a); // A
				
				else if (answerIndex == 1)
				      playSound(R.raw.b); // B
				else if (answerIndex == 2)
				      playSound(R.raw.c); // C
				else if (answerIndex == 3)
				      playSound(R.raw.d); // D
				else if (answerIndex == 4)
				      playSound(R.raw.e); // E
				else if (answerIndex == 5)
				      playSound(R.raw.f); // F
				else if (answerIndex == 6)
				      playSound(R.raw.g); // G
				else if (answerIndex == 7)
				      playSound(R.raw.h); // H
				else if (answerIndex == 8)
				      playSound(R.raw.i); // I
				else if (answerIndex == 9)
				      playSound(R.raw.j); // J
				else if (answerIndex == 10)
				      playSound(R.raw.k); // K
				else if (answerIndex == 11)
				      playSound(R.raw.l); // L
				else if (answerIndex == 12)
				      playSound(R.raw.m); // M
				else if (answerIndex == 13)
				      playSound(R.raw.n); // N
				else if (answerIndex == 14)
				      playSound(R.raw.o); // O
				else if (answerIndex == 15)
				      playSound(R.raw.p); // P
				else if (answerIndex == 16)
				      playSound(R.raw.q); // Q
				else if (answerIndex == 17)
				      playSound(R.raw.r); // R
				else if (answerIndex == 18)
				      playSound(R.raw.s); // S
				else if (answerIndex == 19)
				      playSound(R.raw.t); // T
				else if (answerIndex == 20)
				      playSound(R.raw.u); // U
				else if (answerIndex == 21)
				      playSound(R.raw.v); // V
				else if (answerIndex == 22)
				      playSound(R.raw.w); // W
				else if (answerIndex == 23)
				      playSound(R.raw.x); // X
				else if (answerIndex == 24)
				      playSound(R.raw.y); // Y
				else if (answerIndex == 25)
				      playSound(R.raw.z); // Z
				else if (answerIndex == 26)
				      playSound(R.raw.chiffre0); // 0
				else if (answerIndex == 27)
				      playSound(R.raw.chiffre1); // 1
				else if (answerIndex == 28)
				      playSound(R.raw.chiffre2); // 2
				else if (answerIndex == 29)
				      playSound(R.raw.chiffre3); // 3
				else if (answerIndex == 30)
				      playSound(R.raw.chiffre4); // 4
				else if (answerIndex == 31)
				      playSound(R.raw.chiffre5); // 5
				else if (answerIndex == 32)
				      playSound(R.raw.chiffre6); // 6
				else if (answerIndex == 33)
				      playSound(R.raw.chiffre7); // 7
				else if (answerIndex == 34)
				      playSound(R.raw.chiffre8); // 8
				else if (answerIndex == 35)
				      playSound(R.raw.chiffre9); // 9
				
			}
		};
		
		@Override
		public void onClick(View v) {
			// Fresh draws for each round; the decoys may equal the answer or each other here, and
			// the loops below separate them.
			answerIndex=generator.nextInt(36);
			decoyIndex1=generator.nextInt(36);
			decoyIndex2=generator.nextInt(36);
			answerPosition=generator.nextInt(3)+1 ;
			signal.setOnClickListener(signalListener);
			// Hides the start area so it can't be tapped mid-round, and clears the previous
			// round's feedback and solution.
			start.setVisibility(View.INVISIBLE);
			signal.setVisibility(View.VISIBLE);
			signal2.setVisibility(View.VISIBLE);
			bouton1.setVisibility(View.VISIBLE);
		       bouton2.setVisibility(View.VISIBLE);
		       bouton3.setVisibility(View.VISIBLE);
		       reponse_quiz.setVisibility(View.INVISIBLE);
		       image_reponse.setVisibility(View.INVISIBLE);
		       solution.setVisibility(View.INVISIBLE);
		     
			// Index-to-label table whose order must stay in step with both sound chains, or the
			// buttons would name a symbol other than the one heard.
			String [] reponse={"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","0","1","2","3","4","5","6","7","8","9"};
			
			
				   // The clip plays as soon as the round starts; the signal image plays it again
				   // on demand.
				   if (answerIndex == 0)
				      playSound(R.raw.a); // A
				  
				  	
					
				   else if (answerIndex == 1)
					      playSound(R.raw.b); // B
					else if (answerIndex == 2)
					      playSound(R.raw.c); // C
					else if (answerIndex == 3)
					      playSound(R.raw.d); // D
					else if (answerIndex == 4)
					      playSound(R.raw.e); // E
					else if (answerIndex == 5)
					      playSound(R.raw.f); // F
					else if (answerIndex == 6)
					      playSound(R.raw.g); // G
					else if (answerIndex == 7)
					      playSound(R.raw.h); // H
					else if (answerIndex == 8)
					      playSound(R.raw.i); // I
					else if (answerIndex == 9)
					      playSound(R.raw.j); // J
					else if (answerIndex == 10)
					      playSound(R.raw.k); // K
					else if (answerIndex == 11)
					      playSound(R.raw.l); // L
					else if (answerIndex == 12)
					      playSound(R.raw.m); // M
					else if (answerIndex == 13)
					      playSound(R.raw.n); // N
					else if (answerIndex == 14)
					      playSound(R.raw.o); // O
					else if (answerIndex == 15)
					      playSound(R.raw.p); // P
					else if (answerIndex == 16)
					      playSound(R.raw.q); // Q
					else if (answerIndex == 17)
					      playSound(R.raw.r); // R
					else if (answerIndex == 18)
					      playSound(R.raw.s); // S
					else if (answerIndex == 19)
					      playSound(R.raw.t); // T
					else if (answerIndex == 20)
					      playSound(R.raw.u); // U
					else if (answerIndex == 21)
					      playSound(R.raw.v); // V
					else if (answerIndex == 22)
					      playSound(R.raw.w); // W
					else if (answerIndex == 23)
					      playSound(R.raw.x); // X
					else if (answerIndex == 24)
					      playSound(R.raw.y); // Y
					else if (answerIndex == 25)
					      playSound(R.raw.z); // Z
					else if (answerIndex == 26)
					      playSound(R.raw.chiffre0); // 0
					else if (answerIndex == 27)
					      playSound(R.raw.chiffre1); // 1
					else if (answerIndex == 28)
					      playSound(R.raw.chiffre2); // 2
					else if (answerIndex == 29)
					      playSound(R.raw.chiffre3); // 3
					else if (answerIndex == 30)
					      playSound(R.raw.chiffre4); // 4
					else if (answerIndex == 31)
					      playSound(R.raw.chiffre5); // 5
					else if (answerIndex == 32)
					      playSound(R.raw.chiffre6); // 6
					else if (answerIndex == 33)
					      playSound(R.raw.chiffre7); // 7
					else if (answerIndex == 34)
					      playSound(R.raw.chiffre8); // 8
					else if (answerIndex == 35)
					      playSound(R.raw.chiffre9); // 9
					
			// The answer label is stored before the buttons are labelled so the button listeners
			// judge against this round.
			bonne_reponse=reponse[answerIndex];
			// pick two decoys distinct from the answer and from each other, wrapping past the last symbol
				   while (decoyIndex1==answerIndex || decoyIndex1<0 || decoyIndex1>35) {
				  // Steps forward with wrap-around until the decoy differs from the answer; e.g.
				  // answerIndex 35 and decoyIndex1 35 gives (35+1)%36 = 0.
				  decoyIndex1=(decoyIndex1+1)%36;
			   }
			   // Skips both the answer and the first decoy, so the loop ends within two steps;
			   // e.g. answer 5, decoy1 6, decoy2 5 steps to 6, then to 7.
			   while (decoyIndex2==answerIndex || decoyIndex2==decoyIndex1 || decoyIndex2<0 || decoyIndex2>35) {
			    decoyIndex2=(decoyIndex2+1)%36;
			   }
			   // The answer goes on the chosen button and the two decoys fill the other buttons in
			   // order, first decoyIndex1 and then decoyIndex2.
			   if(answerPosition==1){
			   bouton1.setText(reponse[answerIndex]);
			   bouton2.setText(reponse[decoyIndex1]);
			   bouton3.setText(reponse[decoyIndex2]);
			  }
			  else if(answerPosition==2){
			   bouton1.setText(reponse[decoyIndex1]);
			   bouton2.setText(reponse[answerIndex]);
			   bouton3.setText(reponse[decoyIndex2]);}
			  else if(answerPosition==3){
			   bouton1.setText(reponse[decoyIndex1]);
			   bouton2.setText(reponse[decoyIndex2]);
			   bouton3.setText(reponse[answerIndex]);
			  }
			
			
			
			
		}
		
	};
	
	/**
	 * Judges by the button's displayed text, not by its position, so it works whatever
	 * answerPosition was; a wrong choice also shows the solution line with the right label.
	 */
	private View.OnClickListener  bouton1_Listener=new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			String reponse_choisie=bouton1.getText().toString();
			if(reponse_choisie.equals(bonne_reponse)){
				reponse_quiz.setText(getString(R.string.good));
				image_reponse.setImageDrawable(getResources().getDrawable(R.drawable.bonne));	
				}
			else{
				reponse_quiz.setText(getString(R.string.bad));
				image_reponse.setImageDrawable(getResources().getDrawable(R.drawable.mauvaise));
				solution.setText(getString(R.string.solution)+" "+bonne_reponse);
				solution.setVisibility(View.VISIBLE);
			}
			// Hiding the buttons prevents a second answer to the same question; showing the start
			// area and setting central to the suivante string lets the user begin the next round.
			bouton1.setVisibility(View.INVISIBLE);
			 bouton2.setVisibility(View.INVISIBLE);
			 bouton3.setVisibility(View.INVISIBLE);
			 reponse_quiz.setVisibility(View.VISIBLE);
			 image_reponse.setVisibility(View.VISIBLE);
			 start.setVisibility(View.VISIBLE);
			 central.setText(getString(R.string.suivante));
			
		}
		};
		
		/**
		 * Same judging as the first button, but reads the second button's text.
		 */
		private View.OnClickListener  bouton2_Listener=new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String reponse_choisie=bouton2.getText().toString();
				if(reponse_choisie.equals(bonne_reponse)){
					reponse_quiz.setText(getString(R.string.good));
					image_reponse.setImageDrawable(getResources().getDrawable(R.drawable.bonne));	
					}
				else{
					reponse_quiz.setText(getString(R.string.bad));
					image_reponse.setImageDrawable(getResources().getDrawable(R.drawable.mauvaise));
					solution.setText(getString(R.string.solution)+" "+bonne_reponse);
					solution.setVisibility(View.VISIBLE);
				}
				bouton1.setVisibility(View.INVISIBLE);
				 bouton2.setVisibility(View.INVISIBLE);
				 bouton3.setVisibility(View.INVISIBLE);
				 reponse_quiz.setVisibility(View.VISIBLE);
				 image_reponse.setVisibility(View.VISIBLE);
				 start.setVisibility(View.VISIBLE);
				 central.setText(getString(R.string.suivante));
		
			}
			};
        
     /**
      * Same judging as the first button, but reads the third button's text.
      */
     private View.OnClickListener  bouton3_Listener=new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					String reponse_choisie=bouton3.getText().toString();
					if(reponse_choisie.equals(bonne_reponse)){
						reponse_quiz.setText(getString(R.string.good));
						image_reponse.setImageDrawable(getResources().getDrawable(R.drawable.bonne));	
						}
					else{
						reponse_quiz.setText(getString(R.string.bad));
						image_reponse.setImageDrawable(getResources().getDrawable(R.drawable.mauvaise));
						solution.setText(getString(R.string.solution)+" "+bonne_reponse);
						solution.setVisibility(View.VISIBLE);
		             }
					bouton1.setVisibility(View.INVISIBLE);
					 bouton2.setVisibility(View.INVISIBLE);
					 bouton3.setVisibility(View.INVISIBLE);
					 reponse_quiz.setVisibility(View.VISIBLE);
					 image_reponse.setVisibility(View.VISIBLE);
					 start.setVisibility(View.VISIBLE);
					 central.setText(getString(R.string.suivante));
					
				}
				};
    

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.audio, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no action; any other item goes to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    
    // release the media player by appropriately disposing of its resources 
    @Override
    public void onPause() {
      // Stops and frees the player when the activity leaves the foreground; nulling it tells
      // playSound there is nothing to release.
      super.onPause();
      if (mPlayer != null) {
        mPlayer.stop();
        mPlayer.release();
        mPlayer = null;
      }
    }
    /**
     * Replaces any playing clip with a new one, so clips never overlap. MediaPlayer.create both
     * builds and prepares the player for the raw resource, so start can be called at once; the old
     * reference is not nulled because it is reassigned straight away.
     */
    private void playSound(int sound)
    { 
      if (mPlayer != null)
      {
        mPlayer.stop();
        mPlayer.release();
      }
      mPlayer= MediaPlayer.create(this, sound);
      mPlayer.start();
    } 
    
}
