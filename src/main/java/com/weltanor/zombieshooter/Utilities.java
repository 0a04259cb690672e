/*
 * Holds the game's shared mutable state as static fields: leaderboard rows, yesterday's winner,
 * player details, distances, timing values and flags that the leaderboard, timer, notification and
 * submit classes read and write.
 */
package com.weltanor.zombieshooter;

public class Utilities 
{
         public static String gameCode = "ZShooter";
         public static boolean contestBool = false;
         public static int todayPlayers = 0;
         public static int yesterdayPlayers = 0;
         public static int bestDistance = 0;
         public static int todaysDistance = 0;
         /**
          * Three parallel arrays of ten: index i in each describes the same leaderboard row, and
          * LBAlgorithm caps the row count at ten to fit.
          */
         public static String[] todayPlayerName = {"","","","","","","","","",""};
         public static String[] todayPhoneNumbers = {"","","","","","","","","",""};
         public static String[] todayTopScores = {"","","","","","","","","",""};
         /**
          * Joined as name, number and score, these reading " ContestOver" turn the contest off in
          * LBAlgorithm.
          */
         public static String yestWnrRank = "";
         public static String yestWnrName = "";
         public static String yestWnrNum = "";
         public static String yestWnrScore = "";
         public static String playerName = "";
         public static String playerNumber = "";
  
         public static boolean submitBool = false;
	     public static boolean submitActivityBool = false;
         public static int targetDistance = 0;
         /**
          * Added to the rounded best distance in MyAlarmService.
          */
         public static int dayAddDistance = 100;
         public static int defaultTargetDistance = 1000; 
         public static long lastUpdatedTime = 0;
         /**
          * Both in milliseconds; TimerAlgorithm compares currentTime with regTime plus fixedTime.
          */
         public static long currentTime = 0;
         public static long regTime = 0;

         public static final long fixedTime = (24 * 60 * 60 * 1000); // One day in milliseconds.
	     
         public static boolean challenge = false;
         public static boolean reachedTarget = false; // Set when bestDistance >= targetDistance.
         public static int hours = 20;
         public static int minutes = 30;
         public static int ach_Num1 = 100;
         public static int ach_Num2 = 10;
         public static int ach_Num3 = 250;
         public static int ach_Num4 = 50;
         public static int ach_Num5 = 10000;
         public static int ach_Num6 = 500;
         public static int ach_Num7 = 25000;
         public static int ach_Num8 = 25;
         public static int ach_Num9 = 100;
         public static int ach_Num10 = 50000;
         
}
