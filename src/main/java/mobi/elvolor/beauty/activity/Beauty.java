/*
 * Fullscreen activity showing two linked galleries: a lower strip of gallery covers fetched page
 * by page, and an upper coverflow of one gallery's pictures drawn with mirrored reflections.
 * Background runnables replace the shared lists aList and abList and post string results to
 * main-thread handlers. The handlers attach an adapter the first time a page counter reaches 1 and
 * otherwise only notify changes. The first cover page triggers loading of the pictures for the
 * cover at index 1. Clicking a cover reloads abList through rrup2, and clicking an upper picture
 * opens Beauty_browse. Images come from files on external storage or from AsyncImage.
 */
package mobi.elvolor.beauty.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.elvolor.beaty.asyncImage.AsyncImage;
import com.elvolor.beaty.entitys.ViewHolder;
import com.elvolor.beaty.pojo.AmbumsBreifPojo;
import com.elvolor.beaty.pojo.ImageBriefPojo;
import com.elvolor.beaty.resourse.AmbumsBreifInfo;
import com.elvolor.beaty.resourse.ImageBriefInfo;
import com.elvolor.beaty.resourse.SimageBriefInfo;
import com.elvolor.beaty.tools.GalleryFlow;

import java.net.MalformedURLException;
import java.util.List;

/**
 * 美女主程序入口
 */
public class Beauty extends Activity {
	/**
	 * Container in the main layout that receives the ad banner built in onCreate.
	 */
	private RelativeLayout rl;
	private Gallery gallery;
	private GalleryFlow galleryup;
	private ImageAdpater imageAdpater;
	private ImageAdpaterD2 adapter;
	/**
	 * Cover list, replaced by rr on a worker thread and read on the main thread by ImageAdpater
	 * and the click listeners; it is null until the first page arrives.
	 */
	public List<ImageBriefPojo> aList;
	/**
	 * Pictures of the currently chosen gallery, replaced by rrup or rrup2; ImageAdpaterD2 and the
	 * selection listener index into it.
	 */
	public List<AmbumsBreifPojo> abList;
	/**
	 * Receives "OK"/"err" from rr and "OK1"/"err1" from rrup; created on the main thread, so
	 * handleMessage runs there.
	 */
	private Handler handler;
	/**
	 * Receives only the results of rrup2.
	 */
	private Handler handlerup;
	/**
	 * Loading indicator, shown when a page fetch starts and hidden by handler after any message,
	 * error ones included.
	 */
	private LinearLayout llMore;
	/** * 异步图片加载 **/
	private AsyncImage asyncImage;
	/**
	 * Cover most recently bound by ImageAdpater.getView; a field rather than a local, so each call
	 * overwrites it.
	 */
	ImageBriefPojo ibp;
	/**
	 * Cover whose pictures rrup2 fetches; it must be assigned before rrup2's thread starts.
	 */
	ImageBriefPojo clickibp;
	/**
	 * Cover at index 1 whose pictures form the initial upper gallery.
	 */
	ImageBriefPojo clickibp2;
	AmbumsBreifPojo abp;
	AmbumsBreifPojo broAbp;
	Context mContext;
	private Thread t;
	private Thread tup;
	private Thread tup2;
	/**
	 * Decoded per ImageAdpaterD2.getView call from the "/beauty/" folder; the "/beautys/" result
	 * in the next field takes precedence when both exist.
	 */
	private Bitmap cachedImageMid;
	private Bitmap cachedImageMax;
	/**
	 * Count of cover pages already loaded. At 0, rr fetches first_url; afterwards it fetches
	 * "?pn=" + page, so the second fetch asks for pn=1.
	 */
	private int page = 0;
	/**
	 * Counts successful rrup runs; the upper adapter is attached only when this equals 1.
	 */
	private int page1 = 0;
	/**
	 * Same counter for rrup2, checked by handlerup.
	 */
	private int page2 = 0;
	private String first_url = "http://api.photos.example/gallery/list/?pn=30";
	/**
	 * Back-press counter: the first press shows a hint toast, the second finishes. It is only ever
	 * incremented.
	 */
	private int exit = 0;

	/** fields for the reflection **/
	final int reflectionGap = 2;
	
	private AdView adView;

	/* Your ad unit id. Replace with your actual ad unit id. */
	private String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		// 分辨率
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		llMore = (LinearLayout) findViewById(R.id.llMore);
		gallery = (Gallery) findViewById(R.id.gallery);
		// The banner is created in code and added to the adlayout container rather than declared
		// in XML.
		adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
		rl=(RelativeLayout)findViewById(R.id.adlayout);
		rl.addView(adView);
		AdRequest request = new AdRequest();
		// Marks the request as a test request.
		request.setTesting(true);
		adView.loadAd(request);
		imageAdpater = new ImageAdpater();
		galleryup = (GalleryFlow) findViewById(R.id.galleryup);
		adapter = new ImageAdpaterD2();
		mContext = this;
		// 点击某张图片，然后进入浏览页面，进行画廊相册浏览
		galleryup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				try{
				clickibp = aList.get(gallery.getSelectedItemPosition());
				Intent intent = new Intent();
				intent.putExtra("galleryId", clickibp.getImageId());
				intent.putExtra("position", arg2);
				intent.setClass(Beauty.this, Beauty_browse.class);
				startActivity(intent);
				}catch(NullPointerException npe){
					npe.printStackTrace();
				}
			}
		});
		// 介绍文字跟随选中的图片
		galleryup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Keeps the shared introduction text in step with the selected picture by reading
			// abList at the same index.
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				((TextView) findViewById(R.id.introduction)).setText(abList.get(arg2).getPicNote());
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// 点击大图中的某张图片，对于相册进行查看
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> aview, View arg1, int pos, long arg3) {
				// Dims the other covers to half opacity once the user has picked one.
				gallery.setUnselectedAlpha(0.5f);
				Toast.makeText(Beauty.this, "..美女相册努力加载中..", Toast.LENGTH_LONG).show();
				// clickibp is set before the thread starts so that rrup2 reads the clicked cover.
				// The freshly created object is discarded at once.
				clickibp = new ImageBriefPojo();
				clickibp = aList.get(pos);
				tup = new Thread(rrup2);
				tup.start();
			}
		});
		handler = new Handler() {
			public void handleMessage(Message msg) {
				String message = (String) msg.obj;
				if (message.equals("OK")) {
					// page is 1 only right after the first successful fetch. That case attaches
					// the adapter, selects index 1 and starts the initial album load; later pages
					// (page 2, 3, ...) just refresh the existing adapter.
					if (page == 1) {
						gallery.setAdapter(imageAdpater);
						gallery.setSelection(1);
						// 首次加载之后，设置初始的照片集
						showallup();
					}
					imageAdpater.notifyDataSetChanged();
				} else if (message.equals("OK1")) {
					// Attaches the upper adapter on the first album load only; an "err1" message
					// skips both branches.
					if (page1 == 1) {
						galleryup.setAdapter(adapter);
						System.out.println("adapter....success");
					}
					adapter.notifyDataSetChanged();
				}
				// Runs for every message, so the indicator also disappears after an "err" while rr
				// retries.
				llMore.setVisibility(View.GONE);
			}
		};
		// Reset before showall so the first rr run uses first_url.
		page = 0;
		showall();
		handlerup = new Handler() {
			public void handleMessage(Message msg) {
				String message = (String) msg.obj;
				// "err2" is ignored. On success the coverflow is moved back to the first picture
				// of the newly loaded gallery.
				if (message.equals("OK2")) {
					if (page2 == 1) {
						galleryup.setAdapter(adapter);
					}
					adapter.notifyDataSetChanged();
					galleryup.setSelection(0);
				}
			}
		};
		page2 = 0;
	}

	// 显示整个大图
	private void showall() {
		// The worker thread handle is kept in t, which getView and rr also overwrite when they
		// start further fetches.
		t = new Thread(rr);
		t.start();
		llMore.setVisibility(View.VISIBLE);
	}

	// 显示相册图
	private void showallup() {
		// Started only from handler after the first cover page, so aList is already set.
		tup = new Thread(rrup);
		tup.start();
	}

	// 大图中部显示
	Runnable rr = new Runnable() {
		public void run() {
			Message message = Message.obtain();
			try {
				// The first page builds a new list; later pages pass the existing list to
				// SimageBriefInfo.findXml together with the current page number.
				if (page == 0) {
					aList = new ImageBriefInfo().findXml(first_url);
				} else {
					aList = new SimageBriefInfo().findXml(aList,
							"http://api.photos.example/gallery/list/?pn="
									+ page);
				}

				// page advances only on success, so a failure refetches the same page.
				page++;
				message.obj = "OK";
			} catch (Exception e) {
				e.printStackTrace();
				message.obj = "err";
				// On failure an "err" message is still posted, and a new thread runs rr again for
				// the same page.
				t = new Thread(rr);
				t.start();
			}
			handler.sendMessage(message);
		}
	};

	// 相册初始化,显示相册中图片
	Runnable rrup = new Runnable() {
		public void run() {
			Message message = Message.obtain();
			try {
				clickibp2 = new ImageBriefPojo();
				// 初始化已点击的是第2张图片
				clickibp2 = aList.get(1);
				abList = new AmbumsBreifInfo().amfindXml("http://api.photos.example/gallery/one/?GalleryId="
								+ clickibp2.getImageId());
				page1++;
				message.obj = "OK1";
			} catch (Exception e) {
				e.printStackTrace();
				message.obj = "err1";// 初始化中图片加载出现问题
				// A failed album load restarts rrup on a new thread.
				tup = new Thread(rrup);
				tup.start();
			}
			// Posts to handler, not handlerup, which is why handler also checks "OK1".
			handler.sendMessage(message);
		}
	};

	// 对于每次点击中图时加载
	Runnable rrup2 = new Runnable() {
		public void run() {
			Message message2 = Message.obtain();
			try {
				// Only MalformedURLException is caught here; any other exception ends the thread
				// without posting a message.
				abList = new AmbumsBreifInfo().amfindXml(" http://api.photos.example/gallery/one/?GalleryId="+ clickibp.getImageId());
				page2++;
				message2.obj = "OK2";
			} catch (MalformedURLException e) {
				e.printStackTrace();
				message2.obj = "err2";// 对于点击的小图加载出现问题
			}
			// No retry on failure: handlerup just ignores "err2".
			handlerup.sendMessage(message2);
		}
	};

	
	// 应用退出之前要调用的方法
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses are consumed (true is returned) so the system default does not close the
		// activity on the first press. Repeats from a held key are not counted, and other keys go
		// to the superclass.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			exit++;
			switch (exit) {
			case 1:
				Toast.makeText(this, "再次点击退出", Toast.LENGTH_LONG).show();
				break;
			case 2:
				this.finish();
				break;
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}// END method onKeyDown
	
	// Adapter for the components in horizontal
	public class ImageAdpater extends BaseAdapter { // base adapter
		@Override
		public int getCount() {
			// Safe to call only after aList is set; handler attaches this adapter once page
			// reaches 1.
			return aList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Binding the fifth-from-last position starts the next page fetch. With 30 covers,
			// binding position 25 triggers it.
			if(position==gallery.getCount()-5){
				//欲加载新的图片集
				t = new Thread(rr);
				t.start();
				llMore.setVisibility(View.VISIBLE);
			}
			
			// convertView is ignored, so every call inflates a new row and creates a new loader.
			asyncImage = new AsyncImage();
			View view = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.allimageshow, null);
			final ViewHolder vh = new ViewHolder();
			vh.iv = (ImageView) view.findViewById(R.id.allimages);
			vh.tvName = (TextView) view.findViewById(R.id.imager);
			vh.pb = (ProgressBar) view.findViewById(R.id.pb);
			// 这里设置tag的目的是为了区分
			view.setTag(vh);
			try{
			// An index past the list end starts another rr fetch and returns the row unfilled.
			ibp = aList.get(position);
			}catch (IndexOutOfBoundsException pe){
				pe.printStackTrace();
				t = new Thread(rr);
				t.start();
				return view;
			}
			// The image view is tagged with its URL, and the progress bar with URL + "pb", so the
			// async callback can find the views by tag once the download finishes.
			vh.iv.setTag(ibp.getImageUrl());
			try {
				// Local copy at <external storage>/beauty/<imageId>.jpg. decodeFile yields null
				// when it is missing or undecodable, which selects the download path.
				Bitmap cachedImage = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/beauty/"+ ibp.getImageId()+".jpg");
				if (cachedImage == null) {
					vh.iv.setImageResource(R.drawable.upload);
					vh.iv.setVisibility(View.GONE);
					vh.pb.setVisibility(View.VISIBLE);
					vh.pb.setTag(ibp.getImageUrl()+"pb");
					asyncImage.loadBitmap(ibp.getImageUrl(), ibp.getImageId(),new AsyncImage.ImageCb() {
						@Override
						public void imagecb(Bitmap obj, String imageUrl) {
							// The lookup searches the gallery's current children. If no child
							// carries the URL tag, no bitmap is set.
							ImageView imageViewByTage = (ImageView) gallery.findViewWithTag(imageUrl);
                            if (imageViewByTage != null) {
                            	vh.iv.setVisibility(View.VISIBLE);
                                imageViewByTage.setImageBitmap(obj);
                            }    
                            ProgressBar pbb=(ProgressBar)gallery.findViewWithTag(imageUrl+"pb");
                            if(pbb!=null){
                            	pbb.setVisibility(View.GONE);
                            }
						}

					},"mid");} else {
					vh.iv.setImageBitmap(cachedImage);
				}
				// Skipped when an exception is thrown earlier in the try block, which is only
				// logged.
				vh.tvName.setText(ibp.getImageName());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}
	}

	/**
	 * Binds abList pictures into the upper coverflow, adding a darkened mirrored strip under each
	 * image.
	 */
	public class ImageAdpaterD2 extends BaseAdapter {
		@Override
		public int getCount() {
			return abList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			asyncImage = new AsyncImage();
			View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.imageshow, null);
			
			final ViewHolder vh = new ViewHolder();
			// vh.tv is the activity's single introduction view shared by all rows, not part of the
			// inflated row.
			vh.tv=(TextView)Beauty.this.findViewById(R.id.introduction);
			vh.pb = (ProgressBar) view.findViewById(R.id.pb);
			vh.iv = (ImageView) view.findViewById(R.id.images);
			view.setTag(vh);
			try{
			abp = abList.get(position);
			}catch(IndexOutOfBoundsException ioe){
				ioe.printStackTrace();
				return view;
			}
			// Same URL and URL + "pb" tagging scheme as in ImageAdpater, searched in galleryup by
			// the callback.
			vh.iv.setTag(abp.getPicURLMid());
			vh.pb.setTag(abp.getPicURLMid()+"pb");
			// Two possible local copies: "/beautys/" is checked first, then "/beauty/"; only when
			// both are missing does the picture download.
			cachedImageMid =BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/beauty/" + abp.getPicId()+".jpg");
			cachedImageMax=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/beautys/" + abp.getPicId()+".jpg");
			// Every row gets a fixed 280×470 px slot regardless of bitmap size.
			view.setLayoutParams(new Gallery.LayoutParams(280, 470));
			if (cachedImageMax == null) {
				if(cachedImageMid==null){
				vh.iv.setImageResource(R.drawable.upload);
				vh.iv.setVisibility(View.GONE);
				vh.pb.setVisibility(View.VISIBLE);
				//标志位mid代表加载中图
				cachedImageMid =asyncImage.loadBitmap(abp.getPicURLMid(), String.valueOf(abp.getPicId()),new AsyncImage.ImageCb() {
					@Override
					public void imagecb(Bitmap obj, String imageUrl) {
						// The reflection is built only when a row tagged with the URL is still in
						// galleryup.
						ImageView imageViewByTage = (ImageView) galleryup.findViewWithTag(imageUrl);
						if (imageViewByTage != null) {
							imageViewByTage.setVisibility(View.VISIBLE);
							Bitmap originalImage=obj;
							try{
		            	    //获取图片的宽和高
		            		int width = originalImage.getWidth();      
		            	 	int height = originalImage.getHeight();       
		            	 	//创建操作图片用的matrix对象
		            	 	Matrix matrix = new Matrix();       
		            	 	//垂直翻转图片
		            		matrix.preScale(1, -1);       
		            		//创建和目标相关的倒影位图对象
		            	 	Bitmap reflectionImage = Bitmap.createBitmap(originalImage,0, height/8, width, height/8,matrix, false);       
		            	 	Bitmap bitmapWithReflection = Bitmap.createBitmap(width,(height + height/8), Bitmap.Config.ARGB_8888);    
		            	 	
		            	 	/**自己画出一块画布，不是在xml文件中定义的**/
		            	 	Canvas canvas = new Canvas(bitmapWithReflection);       
		            	 	//在画布上绘制原始图片
		            	 	canvas.drawBitmap(originalImage, 0, 0, null);     
		            		Paint deafaultPaint = new Paint();       
		            	  	//第一个参数准备一个矩形区域的左边X坐标    
		            		canvas.drawRect(0, height, width, height + reflectionGap, deafaultPaint);    
		            		//在画布上绘制出和倒影区域图片一样的图片
		            		 canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null); 
		            		 //画出阴影
		            		 Paint paint = new Paint();    
		            		 //为上面的笔刷准备阴影的效果（注意斜线要标准的） 
		            		 LinearGradient shader = new LinearGradient(0, height, 0,
		            		 	bitmapWithReflection.getHeight()+reflectionGap, Color.parseColor("#88000000"), Color.parseColor("#000000"), Shader.TileMode.MIRROR);       
		            		 paint.setShader(shader);       
		            	 	// Set the Transfer mode to be porter duff src over
		            		 paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));       
		            		// 将这个笔刷应用到画布上
		            		canvas.drawRect(0, height, width,bitmapWithReflection.getHeight() + reflectionGap, paint);   
		            		imageViewByTage.setImageBitmap(bitmapWithReflection);
									
									ProgressBar pbb=(ProgressBar)galleryup.findViewWithTag(imageUrl+"pb");
									if(pbb!=null){
	                            	pbb.setVisibility(View.GONE);
	                            }
                            
                            }catch(NullPointerException npe){
                            	npe.printStackTrace();
                            }
						}
					}

				},"mid");} else {
					// Synchronous path for a picture found only in "/beauty/"; the reflection is
					// composed exactly as in the callback.
					Bitmap originalImage=cachedImageMid;
						//获取图片的宽和高
						int width = originalImage.getWidth();      
						int height = originalImage.getHeight();       
						//创建操作图片用的matrix对象
						Matrix matrix = new Matrix();       
						//垂直翻转图片
						matrix.preScale(1, -1);       
						//创建和目标相关的倒影位图对象
						Bitmap reflectionImage = Bitmap.createBitmap(originalImage,0, height/8, width, height/8,matrix, false);       
						Bitmap bitmapWithReflection = Bitmap.createBitmap(width,(height + height/8), Bitmap.Config.ARGB_8888);    
						
						/**自己画出一块画布，不是在xml文件中定义的**/
					 	Canvas canvas = new Canvas(bitmapWithReflection);       
					 	//在画布上绘制原始图片
					 	canvas.drawBitmap(originalImage, 0, 0, null);     
						Paint deafaultPaint = new Paint();       
					  	//第一个参数准备一个矩形区域的左边X坐标    
						canvas.drawRect(0, height, width, height + reflectionGap, deafaultPaint);    
						//在画布上绘制出和倒影区域图片一样的图片
						 canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null); 
						 //画出阴影
						 Paint paint = new Paint();    
						 //为上面的笔刷准备阴影的效果（注意斜线要标准的） 
						 LinearGradient shader = new LinearGradient(0, height, 0,
							 	bitmapWithReflection.getHeight()+reflectionGap, Color.parseColor("#88000000"), Color.parseColor("#000000"), Shader.TileMode.MIRROR);    
						 paint.setShader(shader);       
					 	// Set the Transfer mode to be porter duff src over
						 paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));     
						 canvas.drawRect(0, height, width,bitmapWithReflection.getHeight() + reflectionGap, paint);
					vh.iv.setImageBitmap(bitmapWithReflection);
					// Only the selected row writes the shared introduction text, so binding
					// neighbours does not overwrite it.
					if (position == galleryup.getSelectedItemPosition()) {
						vh.tv.setText(abp.getPicNote());
					}
				}
			} else {
	
				// Picture found in "/beautys/"; it is used without consulting the "/beauty/" copy.
				Bitmap originalImage=cachedImageMax;
					//获取图片的宽和高
					int width = originalImage.getWidth();      
					int height = originalImage.getHeight();       
					//创建操作图片用的matrix对象
					Matrix matrix = new Matrix();       
					//垂直翻转图片
					matrix.preScale(1, -1);       
					//创建和目标相关的倒影位图对象
					Bitmap reflectionImage = Bitmap.createBitmap(originalImage,0, height/8, width, height/8,matrix, false);       
					Bitmap bitmapWithReflection = Bitmap.createBitmap(width,(height + height/8), Bitmap.Config.ARGB_8888);    
					
					/**自己画出一块画布，不是在xml文件中定义的**/
				 	Canvas canvas = new Canvas(bitmapWithReflection);       
				 	//在画布上绘制原始图片
				 	canvas.drawBitmap(originalImage, 0, 0, null);     
					Paint deafaultPaint = new Paint();       
				  	//第一个参数准备一个矩形区域的左边X坐标    
					canvas.drawRect(0, height, width, height + reflectionGap, deafaultPaint);    
					//在画布上绘制出和倒影区域图片一样的图片
					 canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null); 
					 //画出阴影
					 Paint paint = new Paint();    
					 //为上面的笔刷准备阴影的效果（注意斜线要标准的） 
					 LinearGradient shader = new LinearGradient(0, height, 0,
						 	bitmapWithReflection.getHeight()+reflectionGap, Color.parseColor("#88000000"), Color.parseColor("#000000"), Shader.TileMode.MIRROR);    
					 paint.setShader(shader);       
				 	// Set the Transfer mode to be porter duff src over
					 paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));     
					 canvas.drawRect(0, height, width,bitmapWithReflection.getHeight() + reflectionGap, paint);
				vh.iv.setImageBitmap(bitmapWithReflection);	
				if (position == galleryup.getSelectedItemPosition()) {
					vh.tv.setText(abp.getPicNote());
				}
			}
			return view;
		}
	}
}
