/*
 * Runs a Morse multiple-choice quiz on one screen. Tapping the start area draws a random Morse
 * signal, then puts its letter or digit and two other distinct labels on three buttons in random
 * order. Tapping a button judges the answer and shows the result. The start listener writes
 * bonne_reponse, and the three button listeners compare the tapped label against it. Visibility
 * keeps the calls in order: the buttons are shown only while start is hidden, and hiding them
 * after an answer brings start back, so each round is drawn once and answered once.
 */
package com.norrania.codemorsequizz;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

public class WritingActivity extends ActionBarActivity{

	LinearLayout start= null;
	Button bouton1 = null;
	Button bouton2 = null;
	Button bouton3 = null;
	TextView signal = null;
	TextView reponse_quiz = null;
	ImageView image_reponse = null;
	/**
	 * One generator lives as long as the activity and is reused for every round drawn in
	 * startListener.
	 */
	Random generator = new Random();
	/**
	 * Label of the correct answer for the current round. It is null until the first draw, is
	 * overwritten at each draw, and is read by all three button listeners.
	 */
	String bonne_reponse = null;
	TextView central = null;
	TextView solution = null;
	
	   @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_writing);
	        
	        // Références aux éléments GUI
	        start= (LinearLayout) findViewById(R.id.layout3);
	        bouton1 = (Button) findViewById(R.id.bouton1);
	        bouton2 = (Button) findViewById(R.id.bouton2);
	        bouton3 = (Button) findViewById(R.id.bouton3);
	        signal = (TextView) findViewById(R.id.signal);
	        reponse_quiz = (TextView) findViewById(R.id.reponse);
	        image_reponse = (ImageView) findViewById(R.id.image_reponse);
	        central = (TextView) findViewById(R.id.central);
	        solution = (TextView) findViewById(R.id.solution);
	        
	        //Gestion de la visibilité
	        bouton1.setVisibility(View.INVISIBLE);
	        bouton2.setVisibility(View.INVISIBLE);
	        bouton3.setVisibility(View.INVISIBLE);
	        signal.setVisibility(View.INVISIBLE);
	        reponse_quiz.setVisibility(View.INVISIBLE);
	        image_reponse.setVisibility(View.INVISIBLE);
	        solution.setVisibility(View.INVISIBLE);
	   

	        // Listeners
	        start.setOnClickListener(startListener);
	        bouton1.setOnClickListener(bouton1_Listener);
	        bouton2.setOnClickListener(bouton2_Listener);
	        bouton3.setOnClickListener(bouton3_Listener);
	   
	   
	    
	    }
	   
	        
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.writing, menu);
	        return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle action bar item clicks here. The action bar will
	        // automatically handle clicks on the Home/Up button, so long
	        // as you specify a parent activity in AndroidManifest.xml.
	        int id = item.getItemId();
	        // The settings item is consumed with no action; any other item is passed to the
	        // superclass.
	        if (id == R.id.action_settings) {
	            return true;
	        }
	        return super.onOptionsItemSelected(item);
	    }
	    
	    
	    private OnClickListener startListener= new OnClickListener(){
	    	
	    	public void onClick(View v){

	    		// Start is hidden while the answer buttons are shown, so no second draw can happen
	    		// before this round is answered. The previous round's verdict, image and solution
	    		// are cleared from view here as well.
	    		start.setVisibility(View.INVISIBLE);
		        signal.setVisibility(View.VISIBLE); 
		        bouton1.setVisibility(View.VISIBLE);
		        bouton2.setVisibility(View.VISIBLE);
		        bouton3.setVisibility(View.VISIBLE);
		        reponse_quiz.setVisibility(View.INVISIBLE);
		        image_reponse.setVisibility(View.INVISIBLE);
		        solution.setVisibility(View.INVISIBLE);
	    		
	                // Choix des chiffres et ordre des boutons
	                int index_bonne = generator.nextInt(36);
	                int index_autre1 = generator.nextInt(36);
	                int index_autre2= generator.nextInt(36);
	                int position_bonne_reponse= generator.nextInt(3)+1;
	                // morse[i] and reponse[i] describe the same symbol, so both arrays must keep
	                // the same 36 entries in the same order.
	                String[] morse = {".−","−...","−.−.","−..","." ,
	                		 "..−.", "−−.","....","..",".−−−",
	                "−.−", ".−..", "−−","−.","−−−",
	                ".−−.","−−.−",".−.","...","−",
	                "..−","...−",".−−","−..−","−.−−",
	                "−−..","−−−−−",".−−−−","..−−−",
	          "...−−","....−",".....","−....","−−...",
	          "−−−..","−−−−."
	          };
	                
	                String[] reponse = {"A", "B", "C", "D","E","F", 
	                		"G", "H", "I", "J", "K", "L", "M", "N", "O", "P","Q",
	                		"R","S",	"T",	"U",	"V",	"W",	"X",	"Y",	"Z",	
	                		"0",	"1",	"2",	"3",	"4",	"5",	"6",	"7",	"8",	"9"
	                		};
	          
	                // The signal and the expected answer are read from the same index, which keeps
	                // them paired.
	                signal.setText(morse[index_bonne]);
	                bonne_reponse = reponse[index_bonne];
	                // Les mauvaises réponses doivent être distinctes, on passe au suivant en revenant au début
	                while (index_autre1==index_bonne || index_autre1<0 || index_autre1>35)
	                {index_autre1=(index_autre1+1)%36;}
	                // The forward step modulo 36 ends within two moves, because only two values
	                // are excluded. For example, with bonne 35, autre1 0 and autre2 35, autre2
	                // moves to 0, which autre1 already holds, and then to 1.
	                while (index_autre2==index_bonne ||index_autre2==index_autre1|| index_autre2<0 || index_autre2>35)
	                {index_autre2=(index_autre2+1)%36;}
	        
	                // The correct label goes on the button numbered position_bonne_reponse, and
	                // the other two fill the rest in order. With 2, the buttons read autre1,
	                // bonne, autre2.
	                if (position_bonne_reponse==1){
	                bouton1.setText(reponse[index_bonne]);
	                bouton2.setText(reponse[index_autre1]);
	                bouton3.setText(reponse[index_autre2]);
	                }
	                else if (position_bonne_reponse==2){
	                	bouton1.setText(reponse[index_autre1]);
		                bouton2.setText(reponse[index_bonne]);
		                bouton3.setText(reponse[index_autre2]);
	                }
	                else if (position_bonne_reponse==3){
	                	bouton1.setText(reponse[index_autre1]);
		                bouton2.setText(reponse[index_autre2]);
		                bouton3.setText(reponse[index_bonne]);
	                }              
	    	 }  
	    };
	    
	    private OnClickListener bouton1_Listener= new OnClickListener(){
	    	
	    	public void onClick(View v){
	    	 //On récupère le texte du bouton une fois pressé
	        String reponse_choisie= bouton1.getText().toString();
	    	// The three labels are distinct, so only the button holding bonne_reponse can match.
	    	if(reponse_choisie.equals(bonne_reponse)){
	    		reponse_quiz.setText(getString(R.string.good));
	    		image_reponse.setImageDrawable(getResources().getDrawable(R.drawable.bonne));
	    			
	    	}
	    	else{
	    		// Only a wrong answer reveals the solution. After a right answer it stays hidden,
	    		// because the start listener hid it when the round was drawn.
	    		reponse_quiz.setText(getString(R.string.bad));
	    		image_reponse.setImageDrawable(getResources().getDrawable(R.drawable.mauvaise));
	    		// bonne_reponse is already set here, because the buttons stay invisible, and take no
	    		// clicks, until a round has been drawn.
	    		solution.setText(getString(R.string.solution)+" "+bonne_reponse);
	    		solution.setVisibility(View.VISIBLE);
	    		
	    	}
	    	// Hiding the buttons stops the same round from being answered twice, and showing start
	    	// again lets the next round be drawn. Nothing resets central, so it keeps the suivante
	    	// text for the rest of the activity's life.
	    	bouton1.setVisibility(View.INVISIBLE);
	        bouton2.setVisibility(View.INVISIBLE);
	        bouton3.setVisibility(View.INVISIBLE);
	        reponse_quiz.setVisibility(View.VISIBLE);
	        image_reponse.setVisibility(View.VISIBLE);
	        start.setVisibility(View.VISIBLE);
	        central.setText(getString(R.string.suivante));
	        
	        
	    	 } 	
	    };   
	    
	    private OnClickListener bouton2_Listener= new OnClickListener(){
	    	
	    	public void onClick(View v){
	    	 //On récupère le texte du bouton une fois pressé
	        String reponse_choisie= bouton2.getText().toString();
	    	// The judgment is the same as in the first button's listener, but it reads bouton2's
	    	// label. The three listeners differ only in the button they read, so any change to
	    	// judging or to the reset has to be made in all three to keep them consistent.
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
	    	// This runs on both outcomes and restores the between-rounds layout, with only the
	    	// verdict, the image, start and possibly the solution showing.
	    	bouton1.setVisibility(View.INVISIBLE);
	        bouton2.setVisibility(View.INVISIBLE);
	        bouton3.setVisibility(View.INVISIBLE);
	        reponse_quiz.setVisibility(View.VISIBLE);
	        image_reponse.setVisibility(View.VISIBLE);
	        start.setVisibility(View.VISIBLE);
	        central.setText(getString(R.string.suivante));
	        
	        
	    	 } 	
	    };    
	    
	    private OnClickListener bouton3_Listener= new OnClickListener(){
	    	
	    	public void onClick(View v){
	    	 //On récupère le texte du bouton une fois pressé
	        String reponse_choisie = bouton3.getText().toString();
	    	// This repeats the same judgment for bouton3, so a tap on any of the three buttons
	    	// leads to the same flow.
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
	    	// After this reset, the only way to continue is another tap on start, which draws a
	    	// fresh round and replaces bonne_reponse.
	    	bouton1.setVisibility(View.INVISIBLE);
	        bouton2.setVisibility(View.INVISIBLE);
	        bouton3.setVisibility(View.INVISIBLE);
	        reponse_quiz.setVisibility(View.VISIBLE);
	        image_reponse.setVisibility(View.VISIBLE);
	        start.setVisibility(View.VISIBLE);
	        central.setText(getString(R.string.suivante));
	        
	        
	    	 } 	
	    };           
	    
	    
}
