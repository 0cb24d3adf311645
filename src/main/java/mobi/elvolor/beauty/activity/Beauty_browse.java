/*
 * Shows the pictures of one gallery as a full-screen, swipeable strip. onCreate reads the gallery
 * id and starting position from the launching intent, then starts a worker thread that fetches the
 * picture list. The worker posts "OK" to a main-thread handler, which only then attaches the
 * adapter and jumps to the starting picture. That order means abList is filled before the adapter
 * or the selection listener reads it. Each picture comes from a local file cache when one is
 * present; otherwise it is downloaded asynchronously and matched back to its view by tag.
 */
package mobi.elvolor.beauty.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvolor.beaty.asyncImage.AsyncImage;
import com.elvolor.beaty.entitys.ViewHolder;
import com.elvolor.beaty.pojo.AmbumsBreifPojo;
import com.elvolor.beaty.pojo.ImageBriefPojo;
import com.elvolor.beaty.resourse.AmbumsBreifInfo;
import com.elvolor.beaty.tools.MaxGallery;

import java.net.MalformedURLException;
import java.util.List;

public class Beauty_browse extends Activity {

	private Handler handler;
	private MaxGallery albums;
	private AlbumsAdapter albumsAdapter;
	private Button button;
	private TextView textView;
	private AsyncImage asyncImage;
	public List<AmbumsBreifPojo> abList;
	private int page;
	private Thread t;
	private String galleryId;
	AmbumsBreifPojo abp;
	ImageBriefPojo ibp;
	 
	private int position1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.albumsshow);
		albums = (MaxGallery) this.findViewById(R.id.albums);
		button = (Button) findViewById(R.id.back);
		textView = (TextView) findViewById(R.id.biginc);
		albumsAdapter = new AlbumsAdapter();
		Intent intent = getIntent();
		galleryId = intent.getStringExtra("galleryId");
		// Index of the picture to open on; 3 is used when the intent carries no position.
		position1 = intent.getIntExtra("position",3);
		albums.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Starts odd, so the first tap shows the controls and the second tap hides them again.
			private int type = 1;

			// each tap toggles the back button and caption
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (type % 2 != 0) {
					button.setVisibility(Button.VISIBLE);
					textView.setVisibility(TextView.VISIBLE);

				} else {
					button.setVisibility(Button.GONE);
					textView.setVisibility(TextView.GONE);

				}
				type++;
			}

		});

		albums.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// the caption follows the picture shown
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				textView.setText(abList.get(position).getPicNote());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Created in onCreate with no looper argument, so messages are handled on the main thread,
		// where changing the gallery is allowed.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				String head = (String) msg.obj;

				// Any other text, such as "err" from a failed fetch, leaves the gallery without an
				// adapter.
				if (head.equals("OK")) {
					try {

						albums.setAdapter(albumsAdapter);
						albums.setSelection(position1);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		};
		page = 0;
		showall();

	}

	/**
	 * Runs off the main thread, loads the list for galleryId from the web address and reports the
	 * outcome through handler; only MalformedURLException is caught here.
	 */
	Runnable rr = new Runnable() {
		public void run() {
			Message message = Message.obtain();
			try {
				abList = new AmbumsBreifInfo()
						.amfindXml(" http://api.gallery.example/gallery/one/?GalleryId="
								+ galleryId);
				page++;
				message.obj = "OK";
			} catch (MalformedURLException e) {
				e.printStackTrace();
				message.obj = "err";
			}
			handler.sendMessage(message);
		}

	};

	private void showall() {
		t = new Thread(rr);
		t.start();
	}

	/**
	 * Feeds one picture view per entry of abList; getCount needs abList already set, which holds
	 * because the handler attaches the adapter only after a successful fetch.
	 */
	public class AlbumsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return abList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position rather than the list entry itself.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			asyncImage = new AsyncImage();
			// A fresh view is inflated on every call and convertView is ignored, so each view gets
			// its own holder and tags.
			View view = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.imageshow, null);
			ViewHolder vh = new ViewHolder();

			vh.ivImage = (ImageView) view.findViewById(R.id.images);
			// Looked up on the activity, not on the new view, so this is the same caption view as
			// textView.
			vh.tvBig = (TextView) findViewById(R.id.biginc);
			vh.pb = (ProgressBar) view.findViewById(R.id.pb);
			view.setTag(vh);
			try {
				abp = abList.get(position);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
				t = new Thread(rr);
				t.start();
				return view;
			}

			// Tagging the image with its URL lets the download callback find this view later
			// through findViewWithTag.
			vh.ivImage.setTag(abp.getPicURLHid());

			try {

				Bitmap cachedImage = BitmapFactory
						.decodeFile(Environment.getExternalStorageDirectory() + "/beautys/" + abp.getPicId() + ".jpg");

				// decodeFile yields null when the cached file is missing or unreadable; for
				// example, picId 42 looks for beautys/42.jpg on external storage.
				if (null == cachedImage) {
					vh.ivImage
							.setImageResource(R.drawable.upload);
					vh.ivImage.setVisibility(ImageView.GONE);
					vh.pb.setVisibility(ProgressBar.VISIBLE);
					// Tagged with the URL plus "pb", so a URL ending in a.jpg gives a tag ending
					// in a.jpgpb, letting the callback find the bar apart from the image.
					vh.pb.setTag(abp.getPicURLHid() + "pb");

					asyncImage.loadBitmap(abp.getPicURLHid(),
							String.valueOf(abp.getPicId()),

							new AsyncImage.ImageCb() {

								public void imagecb(Bitmap obj, String imageUrl) {
									ImageView imageViewByTage = (ImageView) albums
											.findViewWithTag(imageUrl);

									// The lookup is null when the gallery no longer holds a view
									// with this tag, and the bitmap is then not shown.
									if (null != imageViewByTage) {

										imageViewByTage
												.setVisibility(ImageView.VISIBLE);

										imageViewByTage.setImageBitmap(obj);
									}
									ProgressBar pbb = (ProgressBar) albums
											.findViewWithTag(imageUrl + "pb");
									if (null != pbb) {
										pbb.setVisibility(ProgressBar.GONE);
									}
								}
							}, "max");

				} else {
					vh.ivImage.setImageBitmap(cachedImage);
					// Only the selected picture sets the caption, so views built for its
					// neighbours do not overwrite it.
					if (position == albums.getSelectedItemPosition()) {
						vh.tvBig.setText(abp.getPicNote());
					}
				}
			} catch (Exception e) {

				e.printStackTrace();
			}

			return view;
		}

	}

}
