/*
 * Writes a Bitmap as a JPEG file in a folder on external storage and registers it with the media
 * store. saveBitmap chooses a timestamp name when none is given and passes the work to
 * writeAndInsertImage. That method creates the folder, writes the file at quality 75, asks
 * MediaScannerConnection to scan it and inserts a MediaStore row. The folder comes from static
 * state shared by every caller, so setFolderName has to run before saving.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageSaver 
{
    private static String folderName = "Undefined";
    /**
     * savePath is built from folderName once, when the class loads, and is rebuilt only by
     * setFolderName.
     */
    private static String savePath = Environment.getExternalStorageDirectory().toString() + '/' + folderName;

	public static Uri saveBitmap(ContentResolver cr, Bitmap bmp, String fileName, Context context) throws IOException
	{
		long lTime = System.currentTimeMillis();

		if (fileName == null)
		{
			// With no name given, the name is the current time to the second, using the 1–24 hour
			// field kk. Two saves within the same second get the same name, so the second save
			// writes nothing and returns null.
			fileName = new StringBuilder(DateFormat.format("yyyy-MM-dd_kk.mm.ss", lTime).toString()).append(".jpg").toString();
		}

		// fileName is passed both as the media title and as the file name.
		return writeAndInsertImage(cr, fileName, lTime, savePath, fileName, bmp, context);
	}

	private static Uri writeAndInsertImage(ContentResolver cr, String title, long time, String path, String fileName, Bitmap bmp, Context context) throws IOException
	{
		OutputStream out = null;
		File file = null;

		boolean alreadyExists = false;
		// fullPath is used for the scan request and as the _data column.
		String fullPath = new StringBuilder(path).append('/').append(fileName).toString();

		try
		{
			File dir = new File(path);

			if (!dir.exists())
			{
				// The result of mkdirs is not checked; if the folder still does not exist,
				// createNewFile throws IOException, which propagates to the caller.
				dir.mkdirs();
			}

			file = new File(path, fileName);
			alreadyExists = file.exists();

			// createNewFile returns false when the file already exists, so an existing file is
			// never overwritten; the method then returns null without scanning or inserting.
			if (file.createNewFile()) 
			{
				 out = new FileOutputStream(file);
				 
				if (bmp != null) 
				{
					bmp.compress(Bitmap.CompressFormat.JPEG, 75, out);
				}
				else
				{
					// Nothing to write: the empty file goes, so a later save under this name can run.
					file.delete();
					throw new IOException("No bitmap to save");
				}
			} 
			else 
			{
				out = null;
			}
		} 
		catch (FileNotFoundException e) 
		{
			// Only FileNotFoundException is logged before it is rethrown; any other IOException
			// propagates without being logged.
			Log.w("SaveFolderUtil", e);
			throw e;
		} 
		catch (IOException e) 
		{
			throw e;
		} 
		finally 
		{
			if(out != null) 
			{
				try 
				{
					// close runs on both the success path and the error path, and any failure from
					// close is swallowed.
					out.close();
				} 
				catch (Throwable t) 
				{
				}
			}
		}
		
		if (alreadyExists) 
		{
			return null;
		}
		else
		{
			// scanFile is asynchronous and no callback is given, so the MediaStore insert below
			// does not wait for the scan.
			MediaScannerConnection.scanFile(
					context,
					new String[] {fullPath},
					new String[] {"image/jpeg"},
					null);

			ContentValues values = new ContentValues(7);

			values.put("title", title);
			values.put("_display_name", fileName);
			values.put("datetaken", Long.valueOf(time));
			values.put("mime_type", "image/jpeg");
			values.put("_data", fullPath);

			// Returns the Uri of the new media row, or null if the file already existed.
			return cr.insert(imageUri, values);			
		}
	}

	private static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

	public static void setFolderName(String fName)
	{
		folderName = fName;

		// Both fields are rebuilt together, so later saves go to the new folder.
		savePath = new StringBuilder(Environment.getExternalStorageDirectory().toString()).append('/').append(folderName).toString();
	}
}
