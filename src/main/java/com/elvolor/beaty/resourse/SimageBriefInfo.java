/*
 * Fetches a gallery list in the same format as ImageBriefInfo, but appends the parsed
 * ImageBriefPojo entries to the list the caller passes. It returns that same list, so repeated
 * calls add to one list. The response's first line must hold a JSON object with ItemCount and
 * entries keyed "0" upward. Connection and JSON errors are printed rather than thrown.
 */
package com.elvolor.beaty.resourse;

import com.elvolor.beaty.pojo.ImageBriefPojo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SimageBriefInfo {

	public List<ImageBriefPojo> findXml(List<ImageBriefPojo> list,String Url)
			throws MalformedURLException {
		String jsonString = null;
		JSONObject title = null;
		URL url = new URL(Url);

		try {

			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			urlConn.setConnectTimeout(5000);
			urlConn.connect();

			if (urlConn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException();
			}
			InputStreamReader in = new InputStreamReader(
					urlConn.getInputStream());
			BufferedReader buffer = new BufferedReader(in);
			jsonString = buffer.readLine();
			in.close();
			urlConn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			title = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			for (int i = 0; i < title.getInt("ItemCount"); i++) {
				ImageBriefPojo imageBriefPojo = new ImageBriefPojo();
				JSONObject JsonValue = title.getJSONObject("" + i);
				imageBriefPojo.setImageId(JsonValue.getString("GalleryId"));
				imageBriefPojo.setImageName(JsonValue.getString("GalleryName"));
				imageBriefPojo.setImageSource(JsonValue
						.getString("GallerySource"));
				imageBriefPojo.setImageUrl(JsonValue.getString("GalleryPic"));
				// list must be non-null and modifiable; entries added before a JSON error remain
				// in it.
				list.add(imageBriefPojo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

}
