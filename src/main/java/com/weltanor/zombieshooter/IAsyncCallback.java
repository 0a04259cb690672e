/*
 * Callback shape with two hooks: workToDo for the job itself and onComplete for what follows it.
 */
package com.weltanor.zombieshooter;

public interface IAsyncCallback
{
	public void workToDo();
	public void onComplete();
	
}
