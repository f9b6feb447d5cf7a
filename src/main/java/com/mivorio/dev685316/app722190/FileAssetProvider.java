/*
 * Exposes files from the app's asset folder through a content provider, mapping each URI path to
 * an asset path. openAssetFile and openTypedAssetFile hand back an AssetManager descriptor and
 * turn any IOException into FileNotFoundException. query reports name, JPEG type and, when known,
 * size. Insert, update and delete change nothing.
 */
package com.mivorio.dev685316.app722190;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Create temporary content provider linking to files provided by AssetManager
 */
public class FileAssetProvider extends ContentProvider 
{
	/**
	 * Set in onCreate; every open and query reads it, so those calls rely on onCreate having run
	 * first.
	 */
	private AssetManager assets;
	/**
	 * Fills the localized error string with the URI, giving the message for each
	 * FileNotFoundException thrown here.
	 */
	private static String openFailureMessage(Uri uri){return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// Every URI is reported as JPEG, matching the MIME type that query puts in its rows.
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		assets = getContext().getAssets();
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri,String mode) throws FileNotFoundException {
		// Drops the leading slash, so a URI path "/photos/a.jpg" becomes the asset path
		// "photos/a.jpg".
		String location = uri.getPath().substring(1);
		if (location == null)
		{
			throw new FileNotFoundException(openFailureMessage(uri));
		}
		try 
		{
			return assets.openFd(location);
		} 
		catch (IOException e) 
		{
			throw new FileNotFoundException(openFailureMessage(uri));
		}
	}
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) {
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
    	// Same path mapping and error handling as openAssetFile; the MIME filter and options are
    	// not consulted.
    	String location = uri.getPath().substring(1);
		if (location == null)
		{
			throw new FileNotFoundException(openFailureMessage(uri));
		}
		try 
		{
			return assets.openFd(location);
		} 
		catch (IOException e) 
		{
			throw new FileNotFoundException(openFailureMessage(uri));
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,String[] selectionArgs, String sortOrder) 
	{
    	String location = uri.getPath().substring(1);
    	// Zero means the size is unknown: it stays zero when opening the asset fails, and then the
    	// SIZE column is left out.
    	long length = 0;
    	if (location != null)
    	{
    		try 
    		{
    			AssetFileDescriptor assetFd = assets.openFd(location);
    			if (assetFd != null)
    			{
    				length = assetFd.getLength();
    				// Only the length is needed, so the descriptor is closed straight away.
    				assetFd.close();
    			}
    		} 
    		catch (IOException e) 
    		{
    		}
    	}
   		// Columns and row values must stay in step; a length of 2048 gives four columns with 2048
   		// as the second value.
   		String[] columns = length == 0 ? new String[] { OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA } :
   			new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
		MatrixCursor cursor = new MatrixCursor(columns);
		if (length == 0)
		{
	        // The last path segment serves as both the display name and the DATA value.
	        cursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
		}
		else
		{
	        cursor.addRow(new Object[] { uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment()});	
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,String[] selectionArgs) {
		return 0;
	}
}
