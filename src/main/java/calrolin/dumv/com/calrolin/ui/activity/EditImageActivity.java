/*
 * Loads the page image from DTAPP into imgAnh inside layAnh and lets the user pick the caption's
 * font from KieuChuDialog. On save, the whole layAnh view tree is drawn into one bitmap, so the
 * image and the caption land in the same picture.
 */
package calrolin.dumv.com.calrolin.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.dialog.KieuChuDialog;

/**
 * Puts a typed caption, in a chosen font, over the page image at DTAPP's linhanh and saves both
 * as a PNG file in the app's pictures folder.
 */
public class EditImageActivity extends AppCompatActivity {
	private View layAnh;
	private EditText edtChu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_image);
		layAnh = findViewById(R.id.layAnh);
		edtChu = (EditText) findViewById(R.id.edtChu);
		// Glide loads the image asynchronously, so a save made before the image arrives captures
		// the caption without it.
		Glide.with(this).load(DTAPP.getData().getLinhanh()).into((ImageView) findViewById(R.id.imgAnh));
	}

	public void chonKieuChu(View view) {
		final KieuChuDialog dialog = new KieuChuDialog(this);
		dialog.lsvKieuChu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped item is used as an asset path to a font file.
				edtChu.setTypeface(Typeface.createFromAsset(getAssets(), (String) parent.getItemAtPosition(position)));
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void luuAnh(View view) {
		// The bitmap takes layAnh's laid-out size; createBitmap rejects a zero width or height, so
		// this needs the layout to have been measured.
		Bitmap bitmap = Bitmap.createBitmap(layAnh.getWidth(), layAnh.getHeight(), Bitmap.Config.ARGB_8888);
		layAnh.draw(new Canvas(bitmap));
		// A millisecond timestamp in the name gives each save its own file.
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "anh" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// On success the toast shows the full path of the saved file.
			Toast.makeText(this, file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(this, "Không lưu được ảnh", Toast.LENGTH_SHORT).show();
		}
	}
}
