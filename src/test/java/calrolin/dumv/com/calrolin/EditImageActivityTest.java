/*
 * Drives a story reader into the image editor and checks three things: the page's picture carries
 * over, picking a font from the dialog changes the caption's typeface and closes the dialog, and
 * saving writes a PNG as wide as the shown image.
 */
package calrolin.dumv.com.calrolin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;

import calrolin.dumv.com.calrolin.host.AppHost;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.activity.EditImageActivity;
import calrolin.dumv.com.calrolin.ui.activity.ReadStoryActivity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * NATIVE graphics mode has Robolectric really draw and decode bitmaps, so the saved PNG can be
 * decoded and measured.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest extends AppTestBase {

    @Test
    public void aPageGetsACaptionInAChosenFontAndIsSavedAsPng() throws Exception {
        ReadStoryActivity2 reader = read(openStory("hoc"), 0);
        reader.nextpage(null);
        reader.cheanh(null);
        // After one nextpage call, the picture handed to the editor is entry 1 of getArrChuyen.
        assertEquals(DTAPP.getData().getArrChuyen().get(1), DTAPP.getData().getLinhanh());
        EditImageActivity editor = next(reader, EditImageActivity.class);
        ImageView image = editor.findViewById(R.id.imgAnh);
        // The image fills in later, and comparing widths against an empty view would fail.
        AppHost.waitFor(() -> image.getDrawable() != null);

        TextView caption = editor.findViewById(R.id.edtChu);
        Typeface before = caption.getTypeface();
        editor.chonKieuChu(null);
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.lsvKieuChu), 4);
        assertNotSame(before, caption.getTypeface());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        caption.setText("Vui quá!");
        editor.luuAnh(null);
        // The saved file's path is read from the latest toast.
        String path = ShadowToast.getTextOfLatestToast();
        assertTrue(path, path.endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(path));
        assertEquals(image.getWidth(), saved.getWidth());
    }
}
