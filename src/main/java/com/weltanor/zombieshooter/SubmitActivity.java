/*
 * Collects a player name and phone number and hands them through Utilities to an LBAlgorithm task
 * that submits the best score; that task finishes this screen when it ends. The activityFinished
 * flag makes submit, close and back act only once: it is set as soon as one starts and cleared
 * again when the name is missing or the user declines to submit without a number. An empty number
 * leads through a confirmation dialog before the task starts. The submit flow exists twice, in the
 * button listener and in onSubmitClicked, with the same steps.
 */
package com.weltanor.zombieshooter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.anddev.andengine.entity.text.Text;

public class SubmitActivity extends Activity
{
	private EditText userNameText;
	private EditText phoneNumberText;
	private EditText waitText;
    private Button submitBtn;
    private Button closeBtn;
	private static final int CAMERA_WIDTH = 720;
    /**
     * True from the moment a submit, close or back begins; while true, all three are ignored.
     */
    private boolean activityFinished = false;
    Text rechargeText; 
     
        @Override
        protected void onCreate(Bundle savedInstanceState)
         {
              super.onCreate(savedInstanceState);
              requestWindowFeature(Window.FEATURE_NO_TITLE);
              getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
      				WindowManager.LayoutParams.FLAG_FULLSCREEN);
              setContentView(R.layout.activity_main);
              
              if (android.os.Build.VERSION.SDK_INT > 9) 
          	  {
          	       // permitAll switches off the thread-policy checks, including the one for
          	       // network access on the UI thread.
          	       StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
          	       StrictMode.setThreadPolicy(policy);
          	  }
       
              userNameText = (EditText)findViewById(R.id.editText1);
              userNameText.setSingleLine(true);
              userNameText.setTextSize(12f);
          
              phoneNumberText = (EditText)findViewById(R.id.editText2);
              phoneNumberText.setSingleLine(true);
              phoneNumberText.setTextSize(12f);
              
              waitText = (EditText) findViewById(R.id.editText3);    
              waitText.setVisibility(View.INVISIBLE);
       
              submitBtn = (Button)findViewById(R.id.button1);
              submitBtn.setOnClickListener(new View.OnClickListener()
              {
        
        	          @Override
        	          public void onClick(View v) 
                      {
         	                 if(!activityFinished)
         	                 { 
         	                   // The button is hidden and the guard set before the input is
         	                   // checked, so a second tap cannot start a second task; the
         	                   // missing-name branch puts both back.
         	                   submitBtn.setVisibility(View.INVISIBLE);
         	                   waitText.setVisibility(View.VISIBLE);
         	                   activityFinished = true; 
         	                   String userName = userNameText.getText().toString();
         	                   String phoneNum = phoneNumberText.getText().toString();
         	                   // length() counts any characters, so a name of only spaces passes.
         	                   if(userNameText.length()>=1)
         	                   {
         	                       Utilities.playerName = userName;
	
         	                       // An empty number is stored as a single space and the user is
         	                       // asked to confirm; the guard stays set while the dialog is
         	                       // open.
         	                       if(phoneNum.length()>0)
         	                       {
	                                 Utilities.playerNumber = phoneNum;
	                                 // The task finishes this activity from onPostExecute, so no
	                                 // finish is called here.
	                                 LBAlgorithm lbAlgorithm = new LBAlgorithm(SubmitActivity.this);
     	                             lbAlgorithm.execute();
         	                       }	
         	                       else
         	                       {
         	                    	   Utilities.playerNumber = " ";
         	                    	   showAlert();
         	                       }	
         	                   }  
         	                   else
         	                   {
         	                	   activityFinished = false;
         	                	   waitText.setVisibility(View.INVISIBLE);
             	                   submitBtn.setVisibility(View.VISIBLE); 
             	                   Toast.makeText(getBaseContext(),"Please enter your name.", Toast.LENGTH_SHORT).show();
         	                   }
         	                    
                         }	
                     }
              });   

              closeBtn = (Button)findViewById(R.id.Button2);

              activityFinished = false;
 }

 /**
  * Closes without submitting, once, and clears submitActivityBool the same way the back key does.
  */
 public void closeFn(View v)
 {
	 if(!activityFinished)
	 {
		activityFinished = true; 
		Utilities.submitActivityBool = false;
	    finish();
	 }	
 }

 private void showAlert() 
 {
 	  AlertDialog.Builder alertDialog = new AlertDialog.Builder(SubmitActivity.this);
 	  // The dialog cannot be dismissed with back or an outside tap, so one of the two buttons
 	  // always settles the guard.
 	  alertDialog.setCancelable(false);
 	  waitText.setVisibility(View.INVISIBLE);
 	  alertDialog.setTitle(this.getResources().getString(R.string.alert));
 	  alertDialog.setMessage("Are you sure you want to submit without phone number?");
 	  alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() 
 	  {
            // Submits with the single-space number set before the dialog opened.
            public void onClick(DialogInterface dialog,int which) 
            {
                   dialog.cancel();
                   activityFinished = true; 
                   waitText.setVisibility(View.VISIBLE);
                   submitBtn.setVisibility(View.INVISIBLE); 
                   LBAlgorithm lbAlgorithm = new LBAlgorithm(SubmitActivity.this);
      	           lbAlgorithm.execute();
            }
      });

      // Setting Negative "NO" Button
      alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() 
      {
              // Restores the screen and the guard so the user can enter a number and submit again.
              public void onClick(DialogInterface dialog, int which) 
              {
                     dialog.cancel();
                     activityFinished = false;
                     waitText.setVisibility(View.INVISIBLE);
             	     submitBtn.setVisibility(View.VISIBLE); 
              }
      });

      // Setting Icon to Dialog
      alertDialog.setIcon(R.drawable.ic_launcher);

      // Showing Alert Message
      alertDialog.show();
 }

 
/**
 * Same steps as the submit button's listener; keep the two in step when changing validation.
 */
public void onSubmitClicked(View v) 
 {
	      if(!activityFinished)
	      { 
           submitBtn.setVisibility(View.INVISIBLE);
    	   waitText.setVisibility(View.VISIBLE);
    	   activityFinished = true; 
           String userName = userNameText.getText().toString();
           String phoneNum = phoneNumberText.getText().toString();
           if(userNameText.length()>=1)
           {
	           Utilities.playerName = userName;

	           if(phoneNum.length()>0)
    	       {
                 Utilities.playerNumber = phoneNum;
    		  	 LBAlgorithm lbAlgorithm = new LBAlgorithm(this);
  	  		  	 lbAlgorithm.execute();
    	       }	
    	       else
    	       {
    	    	  Utilities.playerNumber = " ";
    	    	  this.showAlert();
    	       }
			
        }
        else
        {
     	   activityFinished = false;
     	   waitText.setVisibility(View.INVISIBLE);
         	submitBtn.setVisibility(View.VISIBLE); 
     	  Toast.makeText(getBaseContext(),"Please enter your name.", Toast.LENGTH_SHORT).show();
        }
   }

   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) 
   {

	        // Back is ignored while a submission or close is under way; every key returns false.
	        if (keyCode == KeyEvent.KEYCODE_BACK && !activityFinished) 
	        { // Back key closes the screen once
		             activityFinished = true;
		             Utilities.submitActivityBool = false;
			         finish();
	        }
	        return false;
   }
}
