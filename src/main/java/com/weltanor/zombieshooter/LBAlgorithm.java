/*
 * Reads today's and yesterday's leaderboards from JSON endpoints into the static fields of
 * Utilities, and posts the player's best score from a background thread. The leaderboard reads run
 * on whatever thread calls them; only submitBestScore is run by doInBackground.
 * getTodayLeaderBoard reads yesterdayPlayers and the contest flag, so calling
 * getYesterdayLeaderBoard first lets the five-row cap use fresh data. The context passed in must
 * be an Activity, because onPostExecute casts it and finishes it once the submission ends, whether
 * or not it succeeded.
 */
package com.weltanor.zombieshooter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class LBAlgorithm extends AsyncTask<Object, Object, Object>
{
	 
	JSONParser jParser;
	private Context _context;
	/**
	 * Built once when the class loads, so a later change to Utilities.gameCode does not reach
	 * these two URLs.
	 */
	private static String url="http://leaderboard.example/todaytopscore.php?gamecode="+Utilities.gameCode;
	private static String yestUrl="http://leaderboard.example/yesterdaytopscore.php?gamecode="+Utilities.gameCode;
	private static String url_Submission="";
		
	public LBAlgorithm(Context context){
		this._context = context;
	}
	
	// The contest is over when yesterday's winner entry reads " ContestOver".
	public boolean isContestEnabled()
	{
		// With the default empty strings the joined text is empty, so the contest counts as
		// enabled; the result is also written to Utilities.contestBool.
		String s = Utilities.yestWnrName+Utilities.yestWnrNum+Utilities.yestWnrScore;
        if(s.equals(" ContestOver"))
        	   Utilities.contestBool = false;
           else
        	   Utilities.contestBool = true;
		
		return Utilities.contestBool;
	}
	
    public void getTodayLeaderBoard()
    {
            jParser = new JSONParser();
            try {
                  String strResult = jParser.getStringFromUrl(url);
                  JSONArray jArray = new JSONArray(strResult);
                  System.out.println(strResult);
                  Utilities.todayPlayers = jArray.length();
                  
                  // Example: 8 rows with the contest on and yesterdayPlayers 3 keep 5; the same
                  // with yesterdayPlayers 0 keep 8; 14 rows keep 10, the size of the Utilities
                  // arrays. isContestEnabled runs only when more than 5 rows came back.
                  if(Utilities.todayPlayers>5 && isContestEnabled() && Utilities.yesterdayPlayers!=0)
	              {
	                    Utilities.todayPlayers =5;
                  }
                  else
                  {
                     if(Utilities.todayPlayers >10) 
                         Utilities.todayPlayers =10;	
                  }  
                  // Slots past the new count keep values from earlier fetches.
                  for (int i=0; i < Utilities.todayPlayers; i++) {
                        JSONObject json_data = jArray.getJSONObject(i);
                        Utilities.todayPlayerName[i] = json_data.getString("username");
                        Utilities.todayTopScores[i] = json_data.getString("score");
                        Utilities.todayPhoneNumbers[i] = json_data.getString("mobilenumber");
                  }
             }
            catch (Exception e) {
                   // Network and parse failures are only printed; todayPlayers may already be set
                   // while the arrays are only partly refreshed.
                   e.printStackTrace();
            }
       return;
     }
    
    public void getYesterdayLeaderBoard()
    {
           jParser = new JSONParser();
           try {
                 String strResult = jParser.getStringFromUrl(yestUrl);
                 JSONArray jArray = new JSONArray(strResult);
                 // Only the first entry is read; an empty array sets yesterdayPlayers to 0 and
                 // then throws at index 0, leaving the previous winner fields in place.
                 Utilities.yesterdayPlayers = jArray.length();
                 
                 for (int i=0; i < 1; i++) {
                	 	 JSONObject json_data = jArray.getJSONObject(i);
                	 	 Utilities.yestWnrRank = "1";
                	 	 Utilities.yestWnrName = json_data.getString("username");
                         Utilities.yestWnrScore = json_data.getString("score");
                         Utilities.yestWnrNum = json_data.getString("mobilenumber");
                         isContestEnabled();
                 }
                 
               

           }
           catch (Exception e) {
                 e.printStackTrace();
           }
        return;
     
    }

    public void submitBestScore()
    {
    	
       try{
    	    	 // Name and number are URL-encoded, game code and score are appended as they are,
    	    	 // and all values travel in the query string of a POST with no body.
    	    	 url_Submission = "http://leaderboard.example/submitscore.php?username="+URLEncoder.encode(Utilities.playerName, "UTF-8")+"&mobilenumber="+URLEncoder.encode(Utilities.playerNumber, "UTF-8")+"&gamecode="+Utilities.gameCode+"&score="+Utilities.todaysDistance;
    	    	 HttpClient httpClient = new DefaultHttpClient();
                 HttpPost httpPost = new HttpPost(url_Submission);
    	    	 httpClient.execute(httpPost);
    	    	 httpClient.getConnectionManager().shutdown();
     
    	    	 // Reached whenever execute returns, since the response status is not checked.
    	    	 Utilities.submitBool = true;

       }catch (UnsupportedEncodingException e) {
    	    	
            e.printStackTrace();
      } catch (ClientProtocolException e) {
    	    	
            e.printStackTrace();
    	 }catch (IOException e) {
    	    	
             e.printStackTrace();
      }
        return;
    }
    
	/**
	 * Runs off the UI thread; the arguments are ignored.
	 */
	@Override
	protected Object doInBackground(Object... arg0) {
		
		submitBestScore();
		return null;
	}

	// The submit screen that started the submission closes once the score is sent.
	@Override
	protected void onPostExecute(Object result) {
		((Activity) _context).finish();
	}
}
