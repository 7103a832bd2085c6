/*
 * Callback a screen implements to receive a request's reply text, which may be null.
 */
package com.galbenia.dsd.jazzpoint;

//Asynctask Interface
public interface AsyncResponse {
	void processFinish(String output);
}
