package com.weltanor.zombieshooter;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class JSONParser
{
	// Fetches the URL with an HTTP GET and returns the whole body.
	public String getStringFromUrl(String url) throws IOException
	{
		HttpClient httpClient = new DefaultHttpClient();
		return EntityUtils.toString(httpClient.execute(new HttpGet(url)).getEntity(), "UTF-8");
	}
}
