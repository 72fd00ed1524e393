/*
 * File and image helpers on external storage. Files live under the SD root, then the package name,
 * then an optional sub directory, created on demand by getSdDir; new names join the ss_ prefix
 * with a second-resolution timestamp from DtuDate. getImagePath stores paths with the SD root
 * stripped, and resizeImage adds the root back before decoding with getBitmap, which sizes the
 * decode via getBitmapOptions and rotates it via getMatrix. Failures come back as null or false
 * rather than thrown, except where IOException is declared.
 */
package dev.sysadex.common.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.MediaColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

/**
 * データの入出力に使用するUtilクラス。
 */
public class DtuIo {
	/** データ用ディレクトリ名 */
	public static final String DIR_NAME_DATA = "data";
	/** 画像用ディレクトリ名 */
	public static final String DIR_NAME_IMAGE = "image";
	/** リサイズ画像用ディレクトリ名 */
	public static final String DIR_NAME_IMAGE_RESIZE = "image/resize";
	/** ファイル名のPrefex */
	private static final String PRE_FILE_NAME = "ss_";

	public  static String getSdRoot(){
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * SDカード上のアプリ用ディレクトリを取得する。無ければ作成する。
	 * @return ディレクトリのパス
	 * @throws IOException ディレクトリを作成できない場合
	 */
	public static String getSdDir(Context cxt, String subDirName) throws IOException {
		// A null subDirName yields the package directory itself; mkdirs is tried only when the
		// directory is missing, and failure to create it raises IOException.
		String sdPath = getSdRoot() + "/" + cxt.getPackageName();
		if (subDirName != null) sdPath += "/" + subDirName;
		File sd = new File(sdPath);
		if (!sd.exists() && !sd.mkdirs()) throw new IOException("failed access to sdcard");
		return sdPath;
	}

	/** リサイズ画像を保存し、そのUriを返す。
	 * @param sourcePath リサイズするファイルパス
	 * @param reSize リサイズのサイズ（横縦共通）
	 * @param savedFile 保存先のファイル。nullの場合は新規で作成する。
	 * @return 保存した画像のUri。失敗した場合はnull
	 */
	public static Uri resizeImage(Context cxt, String sourcePath, int reSize, File savedFile){
		Uri reUri = null;
		File reFile = savedFile;
		FileOutputStream fos = null;
		try {
			// With no target file a new PNG name is built under image/resize; two calls in the
			// same second produce the same name and the later overwrites the earlier.
			if (savedFile == null){
				reUri = Uri.parse("file://" + DtuIo.getSdDir(cxt, DtuIo.DIR_NAME_IMAGE_RESIZE) + "/" + DtuIo.PRE_FILE_NAME
							+ DtuDate.getDate("yyyyMMddHHmmss", null) + ".png");
				reFile = new File(reUri.getPath());
			} else reUri = Uri.parse("file://" + savedFile.getPath());

			// sourcePath is relative to the SD root, as returned by getImagePath, and trimming is
			// on, so the output is a centred square.
			Bitmap bm = getBitmap(cxt, "file://" + getSdRoot() + sourcePath, reSize, true);
			fos = new FileOutputStream(reFile);
			bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		} catch (Exception e) {
			// Any failure, including a null bitmap from getBitmap, deletes the partly written
			// file, even a caller-supplied one, and returns null.
			if (reFile != null && reFile.isFile()) reFile.delete();
			if (fos != null){
				try {fos.close();} catch (IOException ex) {}
			}
			reUri = null;
		}
		return reUri;
	}

	/**
	 * 新規画像用のUri取得
	 * @return 作成したUri
	 * @throws IOException ディレクトリを作成できない場合
	 */
	public static Uri createImageUri(Context cxt) throws IOException{
		String path = "file://" + getSdDir(cxt, DIR_NAME_IMAGE) + "/" + PRE_FILE_NAME
							+ DtuDate.getDate("yyyyMMddHHmmss", null) + ".jpg";
		return Uri.parse(path);
	}

	/**
	 * DB用の画像ファイルパスを取得
	 */
	public static String getImagePath(Context cxt, Uri u){
		String path = null;
		Cursor cursor = null;
		try {
			cursor = cxt.getContentResolver().query(u, null, null, null, null);
			// An empty result closes the cursor and returns null; a null cursor from query throws
			// here and lands in the catch.
			if (!cursor.moveToFirst()) {cursor.close(); return null;}
			path = cursor.getString(cursor.getColumnIndex(MediaColumns.DATA));
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) cursor.close();
			return null;
		}
		if (path == null) return null;
		// Removes the SD root so the stored path is relative; resizeImage prepends the root again
		// before decoding.
		path = path.replace(getSdRoot(), "");
		return path;
	}

	/**
	 * ビットマップを取得・生成する。
	 * @param bitmapUri Url文字列
	 * @param reSize リサイズするサイズ。
	 */
	public static Bitmap getBitmap(Context cxt, String bitmapUri, int reSize){
		return getBitmap(cxt, bitmapUri, reSize, false);
	}

	/**
	 * ビットマップを取得・生成する。
	 * @param bitmapUri Url文字列
	 * @param reSize リサイズするサイズ。
	 * @param trimming　リサイズ後に、短い方に合わせてトリミングするか。
	 */
	public static Bitmap getBitmap(Context cxt, String bitmapUri, int reSize, boolean trimming){
		Bitmap reBitmap = null;
		try {
			Uri u = Uri.parse(bitmapUri);
			InputStream is = cxt.getContentResolver().openInputStream(u);
			// getBitmapOptions opens the URI a second time to read dimensions, so the content must
			// be readable twice.
			reBitmap = BitmapFactory.decodeStream(is, null, getBitmapOptions(cxt, u, reSize));
			is.close();
			int trimX = 0;
			int trimY = 0;
			int trimWidth = reBitmap.getWidth();
			int trimHeight = reBitmap.getHeight();
			if (trimming){
				// Trimming crops the longer side to a centred square: an 800x600 decode gives
				// trimX 100 and a 600x600 region. Equal sides take the else branch with trimY 0.
				if (trimWidth > trimHeight){
					trimX = (trimWidth - reBitmap.getHeight()) / 2;
					trimWidth = trimHeight;
				} else {
					trimY = (trimHeight - reBitmap.getWidth()) / 2;
					trimHeight = trimWidth;
				}
			}

			// getMatrix reads Exif from u.getPath(), so rotation comes only from file paths; when
			// it returns null the bitmap is copied unrotated.
			reBitmap = Bitmap.createBitmap(reBitmap, trimX, trimY, trimWidth, trimHeight, getMatrix(u), true);
		} catch (Exception e) {
			reBitmap = null;
		}
		return reBitmap;
	}

	/** BitmapのOptionsを取得する */
	private static BitmapFactory.Options getBitmapOptions(Context cxt, Uri u, int reSize) throws IOException{
		BitmapFactory.Options optn = new BitmapFactory.Options();
		// The first pass decodes bounds only, filling outWidth and outHeight without allocating
		// pixels.
		optn.inJustDecodeBounds = true;
		InputStream is = cxt.getContentResolver().openInputStream(u);
		BitmapFactory.decodeStream(is, null, optn);
		is.close();
		int width = optn.outWidth;
		int height = optn.outHeight;
		// The sample size comes from the longer side: 1000x3000 with reSize 500 gives 3000/500-1 =
		// 5. Square images, and those whose shorter side is within reSize, keep the default sample
		// size.
		if (width < height){
			if (width > reSize){
				optn.inSampleSize = (height / reSize) - 1;
			}
		} else if (width > height){
			if (height > reSize){
				optn.inSampleSize = (width / reSize) - 1;
			}
		}
		optn.inJustDecodeBounds = false;
		return optn;
	}

	/** Exifの向き情報から回転用のMatrixを取得する。取得できない場合はnull */
	private static Matrix getMatrix(Uri u){
		Matrix mat = new Matrix();
		try {
			int degrees = 0;
			ExifInterface exif = new ExifInterface(u.getPath());
			// A missing orientation tag makes parseInt throw and the method returns null; any
			// value other than the three rotations keeps 0 degrees.
			int orientation = Integer.parseInt(exif.getAttribute(ExifInterface.TAG_ORIENTATION));
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			}
			mat.postRotate(degrees);
		} catch (Exception e) {
			mat = null;
		}
		return mat;
	}

	/**
	 * ファイルのコピーを行う。
	 * @return true:成功
	 */
	public static boolean copy(String fromFileName, String toFileName){
		boolean success = false;
		FileInputStream fis = null;
		FileOutputStream fos = null;
		FileChannel cFrom = null;
		FileChannel cTo = null;
		try {
			fis = new FileInputStream(fromFileName);
			fos = new FileOutputStream(toFileName);
			cFrom = fis.getChannel();
			cTo = fos.getChannel();
			// The whole source is transferred in one call; success is set only if every step
			// before it finished.
			cFrom.transferTo(0, cFrom.size(), cTo);
			success = true;
		} catch (Exception e) {
		}
		// All four are closed whatever the outcome, each in its own try so one failed close does
		// not skip the rest.
		if (fis != null) try {fis.close();} catch (IOException ex) {}
		if (fos != null) try {fos.close();} catch (IOException ex) {}
		if (cFrom != null) try {cFrom.close();} catch (IOException ex) {}
		if (cTo != null) try {cTo.close();} catch (IOException ex) {}
		return success;
	}

	/**
	 * ファイル名として有効か
	 * @param value ファイル名（拡張子除く）
	 * @return true:有効
	 */
	public static boolean isFileName(String value){
		// Returns false when the name contains any of < > : * ? " / or |; a null value throws.
		return !(value.matches(".*[<>:*?\"/\\|].*"));
	}
}
