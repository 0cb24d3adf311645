/*
 * Fetches a picture list over HTTP and turns it into AmbumsBreifPojo objects. amfindXml reads the
 * response's first line as a JSON object whose ItemCount gives how many entries sit under keys
 * "0", "1" and so on. Every failure past URL parsing is printed and swallowed, so callers get an
 * empty or partly filled list instead of an exception.
 */
package com.elvolor.beaty.resourse;

import com.elvolor.beaty.pojo.AmbumsBreifPojo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AmbumsBreifInfo {

	public List<AmbumsBreifPojo> amfindXml(String Url)
			throws MalformedURLException {
		String jsonString = null;
		JSONObject title = null;
		List<AmbumsBreifPojo> amlist = new ArrayList<AmbumsBreifPojo>();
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
			System.out.println(urlConn.getResponseCode());
			// Only the first line is read, so the whole JSON must arrive on one line.
			jsonString = buffer.readLine();
			in.close();
			urlConn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			title = new JSONObject(jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// With ItemCount 3 this reads keys "0", "1" and "2". If the download failed, title is
			// null and the NullPointerException falls into the catch below, leaving the list
			// empty.
			for (int i = 0; i < title.getInt("ItemCount"); i++) {
				AmbumsBreifPojo ambumsBreifPojo = new AmbumsBreifPojo();
				JSONObject jsonValue = title.getJSONObject("" + i);
				ambumsBreifPojo.setPicName(jsonValue.getString("PicName"));
				ambumsBreifPojo.setPicNote(jsonValue.getString("PicNote"));
				ambumsBreifPojo.setPicURLMid(jsonValue.getString("PicURLMid"));
				// The PicURLMax field is stored through setPicURLHid.
				ambumsBreifPojo.setPicURLHid(jsonValue.getString("PicURLMax"));
				ambumsBreifPojo.setPicId(jsonValue.getInt("PicId"));
				amlist.add(ambumsBreifPojo);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return amlist;
	}

}
