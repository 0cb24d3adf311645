/*
 * Loads bitmaps from URLs using a memory cache and a disk copy. loadBitmap returns a cached bitmap
 * at once if its soft reference still holds one. Otherwise it returns null and starts a thread
 * that downloads the image and saves it as JPEG under a folder chosen by type. That thread then
 * decodes the image back from the file, caches it, and hands it to the caller's ImageCb through a
 * Handler. The create methods build the folder and file that the download writes into.
 */
package com.elvolor.beaty.asyncImage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AsyncImage {
	/**
	 * Root of external storage with a trailing slash; path and path2 are appended to it, so each
	 * must end with a slash as well.
	 */
	private String SDPATH = Environment.getExternalStorageDirectory() + "/";
	private String path = "beauty/";
	private String path2 = "beautys/";
	/**
	 * Keyed by image URL. Soft references let the runtime reclaim bitmaps under memory pressure,
	 * and the next call then downloads again; the map is synchronized because download threads
	 * write it while callers read.
	 */
	private Map<String, SoftReference<Bitmap>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	public Bitmap loadBitmap(final String imageUrl, final String imageId,
			final ImageCb imageCb, final String type) {
		if (imageCache.containsKey(imageUrl)) {
			SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
			Bitmap bitmap = softReference.get();
			if (bitmap != null) {
				return bitmap;
			}

		}
		// A no-argument Handler binds to the calling thread's Looper, so loadBitmap must be called
		// from a thread that has one, and imagecb then runs on that thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				imageCb.imagecb((Bitmap) message.obj, imageUrl);
			}
		};
		new Thread() {
			@Override
			public void run() {
				System.out.println(type);
				Bitmap bitmap = null;
				// "mid" saves into path; any other type, including null, saves into path2 under
				// the same id-based file name.
				if ("mid".equals(type)) {

					try {
						URL imageURL = new URL(imageUrl);// 网络图片路径
						creatSDDir();// 因为要在内存存在图片，所以需要在本地创建用于存储图片的文件夹
						final File jpgFile = creatSDFile(imageId + ".jpg");// 创建相应的图片文件
						InputStream in = imageURL.openStream();
						bitmap = BitmapFactory.decodeStream(in);// 获得网络图片资源
						in.close();
						FileOutputStream out = new FileOutputStream(jpgFile);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 将图片写入文件中
						out.close();

					} catch (Exception e) {
						e.printStackTrace();
					}
					/*
					 * 获取该图片的路径，并加载该图片返回，此步是为了让从网络上获取的图片以相同的方式返回
					 * 不管本地还是网络图片，要不然file不认网络路径url
					 */
					bitmap = BitmapFactory.decodeFile(SDPATH + path
							+ imageId + ".jpg");
				} else {

					try {
						URL imageURL = new URL(imageUrl);// 网络图片路径
						creatSDDirMAX();// 因为要在内存存在图片，所以需要在本地创建用于存储图片的文件夹
						final File jpgFile = creatSDFileMAX(imageId + ".jpg");// 创建相应的图片文件

						InputStream in = imageURL.openStream();
						bitmap = BitmapFactory.decodeStream(in);// 获得网络图片资源
						in.close();
						FileOutputStream out = new FileOutputStream(jpgFile);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 将图片写入文件中
						out.close();

					} catch (Exception e) {
						e.printStackTrace();
					}
					/*
					 * 获取该图片的路径，并加载该图片返回，此步是为了让从网络上获取的图片以相同的方式返回
					 * 不管本地还是网络图片，要不然file不认网络路径url
					 */
					bitmap = BitmapFactory.decodeFile(SDPATH + path2
							+ imageId + ".jpg");
				}
				// Runs even when the download failed, in which case the decode above returns a
				// file saved earlier for this id, or null, and that value is cached and sent.
				imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
				/* 用消息机制传递返回值线程间传递参数 */
				Message message = handler.obtainMessage(0, bitmap);
				handler.sendMessage(message);
			}
		}.start();
		// Null means the image is not ready yet; it arrives later through imagecb.
		return null;

	}

	public File creatSDDir() {
		File dir = new File(SDPATH + path);
		dir.mkdir();
		return dir;
	}

	public File creatSDFile(String fileName) throws IOException {
		File file = fileInDir(path, fileName);
		file.createNewFile();
		return file;
	}

	/**
	 * Throws IOException when the canonical file path does not start with the canonical folder
	 * plus a separator, e.g. an id of "../x" resolves outside beauty/ and is rejected.
	 */
	private File fileInDir(String dir, String fileName) throws IOException {
		File base = new File(SDPATH + dir).getCanonicalFile();
		File file = new File(SDPATH + dir + fileName);
		if (!file.getCanonicalPath().startsWith(base.getPath() + File.separator)) {
			throw new IOException("Invalid file name: " + fileName);
		}
		return file;
	}

	public File creatSDDirMAX() {
		File dir = new File(SDPATH + path2);
		dir.mkdir();
		return dir;
	}

	public File creatSDFileMAX(String fileName) throws IOException {
		File file = fileInDir(path2, fileName);
		file.createNewFile();
		return file;
	}

	public interface ImageCb {
		public void imagecb(Bitmap bitmap, String imageUrl);
	}
}
