// Stand-in for PictureSelector 2.x (not served): hands picking to the system picker/camera and reads its result into LocalMedia files.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picking is handed to the system picker or camera here, unlike PictureSelector, which opens its
 * own album and camera activities.
 */
public final class PictureSelector {
    static Context context; // settings of the last forResult, read back by obtainMultipleResult
    static int max = 9, mimeType = 1;
    static boolean compress;
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /**
     * Opens the file in whatever app handles ACTION_VIEW, unlike the library, which shows its own
     * preview activity.
     */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        LocalMedia m = medias.get(position);
        String p = m.isCompressed() ? m.getCompressPath() : m.getPath();
        Uri u = p.contains("://") ? Uri.parse(p) : Uri.fromFile(new File(p));
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(u, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /**
     * Copies each returned URI, or the camera's thumbnail bitmap, into the cache directory, unlike
     * the library, which reads the selected list back from the result extras.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<LocalMedia>();
        if (data == null) return list;
        List<Uri> uris = new ArrayList<Uri>();
        ClipData clip = data.getClipData();
        if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        else if (data.getData() != null) uris.add(data.getData());
        Object thumb = data.getExtras() == null ? null : data.getExtras().get("data");
        try {
            for (Uri u : uris) if (list.size() < max) list.add(media(copy(u)));
            if (uris.isEmpty() && thumb instanceof Bitmap) list.add(media(save((Bitmap) thumb, 100)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    private static LocalMedia media(String path) throws IOException {
        LocalMedia m = new LocalMedia();
        m.setPath(path);
        m.setMimeType(mimeType == 0 ? 1 : mimeType);
        m.setPictureType(mimeType == 3 ? "audio/mpeg" : mimeType == 2 ? "video/mp4" : "image/jpeg");
        if (compress && m.getMimeType() == 1) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            o.inSampleSize = 1;
            BitmapFactory.decodeFile(path, o);
            for (int side = Math.max(o.outWidth, o.outHeight); side / o.inSampleSize > 1280; ) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            Bitmap b = BitmapFactory.decodeFile(path, o);
            if (b != null) m.setCompressPath(save(b, 60));
        }
        return m;
    }

    private static String copy(Uri u) throws IOException {
        if ("file".equals(u.getScheme())) return u.getPath();
        File f = File.createTempFile("pick", ".jpg", context.getCacheDir());
        InputStream in = context.getContentResolver().openInputStream(u);
        OutputStream out = new FileOutputStream(f);
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } finally {
            in.close();
            out.close();
        }
        return f.getPath();
    }

    private static String save(Bitmap b, int quality) throws IOException {
        File f = File.createTempFile("img", ".jpg", context.getCacheDir());
        OutputStream out = new FileOutputStream(f);
        try {
            b.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
        return f.getPath();
    }
}
