/*
 * Shows a grid of photo thumbnails from bundled assets and lets the user open a photo in a detail
 * screen, share it, or set it as wallpaper from a long-press context menu. onCreate sizes square
 * thumbnails from the display and attaches a ThumbnailAdapter. Its holders launch the detail
 * activity on click and build the context menu, whose choices return through
 * onContextItemSelected: the group id picks the action and the item id is the photo index.
 * Wallpaper needs WRITE_EXTERNAL_STORAGE, so the index waits in pendingItemId until the permission
 * result can call applyWallpaper. A direct wallpaper set raises awaitingWallpaperResult, which the
 * receiver registered in onCreate and unregistered in onDestroy turns into a success toast.
 */
package com.mivorio.dev685316.app722190;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery119332 extends MivorioActivity {
    // Theme for this activity
    int themeId = -1;

    /**
     * Static, so one checker is shared by every instance; isParentReachable queries it with the
     * "material" key.
     */
    private static MivorioActivity.ParentChecker appChecker = new MivorioActivity.ParentChecker();


    protected RecyclerView recycler;
    protected RecyclerView.LayoutManager layoutManager;

    // custom variable
    private int selectedIndex = -1;
    /**
     * Evaluated once when the activity object is constructed. When false, the wallpaper menu entry
     * is never added, and both onContextItemSelected and applyWallpaper skip the wallpaper action.
     */
    private boolean canSetWallpaper = !DeviceCapabilities.isWallpaperBlocked();
    private boolean canShare = true;
    /**
     * Raised just before a direct WallpaperManager.setStream call so the wallpaper-changed
     * broadcast that follows shows the success toast. It is lowered again on failure or once the
     * toast is shown.
     */
    private boolean awaitingWallpaperResult = false;
    /**
     * Created with the activity; onCreate registers it and onDestroy unregisters it, so the two
     * calls stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Both stay 0 until onCreate computes them from the display; ThumbnailHolder reads
     * thumbnailSize when each cell is created.
     */
    private int thumbnailSize = 0;
    private int spanCount = 0;
    /**
     * Chooses the layout manager in onCreate: 1 gives a grid with spacing decoration, and any
     * other value gives a vertical list.
     */
    private int layoutType = 1;

    ThumbnailAdapter adapter;

    int pendingRequestCode;
    /**
     * Photo index kept across the permission request, so onRequestPermissionsResult knows which
     * image to apply.
     */
    private int pendingItemId;

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery119332_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }


    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;  // change to true to have the activity handle its own status bar color
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;  // change to true for a detail activity
    }

    @Override
    public String[] getParentClassNamesArray() {return getResources().getStringArray(R.array.activity_000_classes);}

    @Override
    protected boolean isParentReachable() {return appChecker.isReachable(this, "material");}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Group ids match those added in onCreateContextMenu (1 wallpaper, 3 share), and the item
        // id is the adapter position of the pressed photo. An item id of -1 goes to the
        // superclass.
        boolean rv = true;
        int itemId = item.getItemId();
        if (itemId != -1) {
            switch (item.getGroupId()) {
                case 1:  // wallpaper
                    if (canSetWallpaper) {
                        // request code for the storage permission
                        pendingRequestCode = 2;
                        // save the id in case we have to ask for permission
                        pendingItemId = itemId;
                        // When permission is missing, the break below leaves the switch without
                        // applying anything; the wallpaper is applied later from
                        // onRequestPermissionsResult under request code 2.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Show the permission request explanation to the user
                                String rationale = getString(R.string.file_save_permission_request);
                                // The same listener serves both buttons, but only BUTTON_POSITIVE
                                // requests the permission, so Cancel just closes the dialog.
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery119332.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
                                                break;
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(rationale).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                            } else {
                                // The literal 2 is the same code stored in pendingRequestCode and
                                // handled in onRequestPermissionsResult; the three must agree.
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                            break;
                        }

                        applyWallpaper(pendingItemId);
                    }
                    break;
                case 2:
                    break;
                case 3:  // share
                    if (canShare) {
                        // getShareIntent returns null for an empty asset entry, and then nothing
                        // is started.
                        Intent i = getShareIntent(itemId);
                        if (i != null) {
                            startActivity(i);
                        }
                    }
                    break;
                default:
                    rv = super.onContextItemSelected(item);
            }
        }
        else {
            rv = super.onContextItemSelected(item);
        }
        return rv;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

        if (themeId == -1) {
            themeId = ThemeHelper.getThemeId(this);
        }

        setToolbarTitle(R.string.Gallery119332_activity_title);

        recycler = (RecyclerView) findViewById(R.id.recycler);
        if (recycler != null) {

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // The tile is a third of the shorter side, then the column count is rounded up so
            // whole tiles fill the width. Example 1920x1080: min(640, 360) = 360; 1920 / 360 = 5,
            // and 5 < 5.33 so spanCount becomes 6; thumbnailSize = 1920 / 6 = 320. For 1080x1920:
            // 360, three columns, tiles stay 360.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / thumbnailSize;
            if (spanCount < (double) display.getWidth() / thumbnailSize) {
                spanCount += 1;
            }
            // Recomputed so spanCount tiles span the width; integer division drops any leftover
            // pixels.
            thumbnailSize = display.getWidth() / spanCount;

            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            recycler.setHasFixedSize(true);

            // choose the layout manager from the layout type
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                case 2:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }

            recycler.setLayoutManager(layoutManager);

            // The adapter reads its file list once, when it is constructed here.
            adapter = new ThumbnailAdapter(this);

            if (layoutType == 1) {
                // Spacing decoration only suits the grid layout, so it is added just for
                // layoutType 1.
                recycler.addItemDecoration(new GridSpacingDecoration(this));
            }

            recycler.setAdapter(adapter);
        }

        // Runs whether or not the recycler was found.
        LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdHelper.showContentAd(this, contentAdLayout);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty results array is treated the same as a denial, and then nothing is
                // applied.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    applyWallpaper(pendingItemId);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private Uri saveImage(int imageId, boolean isWallpaper) {
        Uri contentUri = null;
        File file = null;

        String assetPath = getAssetPath(imageId);

        if (propertyExists(assetPath)) {
            Uri uri = Uri.parse(assetPath);

            if (uri != null) {
                String fileName = uri.getLastPathSegment();
                // The extension keeps its dot, e.g. "beach.png" gives ".png". For wallpaper the
                // base name becomes "wallpaper", so the copy is saved as "wallpaper.png" or a
                // numbered variant.
                String exten = fileName.substring(fileName.lastIndexOf("."));
                if (isWallpaper) {
                    // fixed file name for the wallpaper
                    if (fileName != null && !"".equals(fileName)) {
                        exten = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        exten = ".jpg";
                    }
                } else if (fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    exten = ".jpg";
                }

                // create a file for the image


                File path;
                // FROYO and later ask the platform for the Pictures directory; older versions
                // build the same path under external storage by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Mini Wallpaper");
                } else {
                    // older SDKs: build the Pictures path by hand
                    path = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Mini Wallpaper");
                }

                // mkdirs also creates missing parent folders; its result is not checked.
                if (!path.exists()) {
                    path.mkdirs();
                }
                String url = path.getAbsolutePath();
                if (url != null) {
                    url = uniqueFileUrl(url, fileName, exten);
                }
                if (url != null) {
                    contentUri = Uri.parse(url);
                    if (contentUri != null) {
                        file = new File(contentUri.getPath());
                    }
                }

                if (file != null) {
                    try {
                        // openFd needs an asset that can be opened as a file descriptor; if it
                        // cannot, the IOException lands in the catch below.
                        copyAsset(getResources().getAssets().openFd(assetPath), file);
                        // Asks the media scanner to index the new file so galleries and MediaStore
                        // can see it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return contentUri;
    }

    /**
     * Maps a photo index to its asset path, e.g. entry "a.jpg" becomes
     * "Gallery119332/gallery_722190_685316_119332/a.jpg". An empty entry yields "", which callers
     * test with propertyExists. The index must be within Gallery119332_photo_files, and it is the
     * same position the adapter uses in its own file array, so the two arrays need matching order.
     */
    private String getAssetPath(int imageId) {
        String[] properties = getResources().getStringArray(R.array.Gallery119332_photo_files);
        String assetPath = properties[imageId];

        if (propertyExists(assetPath)) {
            assetPath = ("Gallery119332/gallery_" + "722190_685316_119332") + "/" + assetPath;
        } else {
            assetPath = "";
        }
        return assetPath;
    }

    /**
     * True unless the value is empty. Contents are compared, so an empty array entry counts as empty.
     */
    private boolean propertyExists(String value) {
        return !"".equals(value);
    }

    private static String uniqueFileUrl(String path, String filenameForURL, String extensionForURL) {
        String filenameForFile = filenameForURL + extensionForURL;

        File f = new File(path, filenameForFile);
        int i = 0;
        while (f.exists()) {
            i++;
            filenameForFile = filenameForURL + i + extensionForURL;
            f = new File(path, filenameForFile);
        }

        return "file://" + path + File.separator + filenameForFile;
    }

    /**
     * Streams the asset into target through an 8 KB buffer. Both streams are closed in finally
     * whether or not the copy succeeded, and read, write or close errors are printed and rethrown
     * to the caller.
     */
    private static void copyAsset(AssetFileDescriptor assetFileDescriptor, File target)
            throws IOException {
        InputStream stream = null;
        OutputStream output = null;
        IOException exc = null;
        try {
            byte[] buffer = new byte[8192];
            int length;
            stream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(target));
            // read returns -1 only at end of stream; each pass writes just the bytes actually
            // read.
            while ((length = stream.read(buffer)) != -1) {
                output.write(buffer, 0 /* offset */, length);
            }
        } catch (IOException ioe) {
            exc = ioe;
            ioe.printStackTrace();
            throw exc;
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Sets the photo at imageId as wallpaper. Before GINGERBREAD, unless
     * WallpaperCompat.prefersSetAsChooser says otherwise, it streams the asset straight to
     * WallpaperManager. Otherwise it saves a copy, gets a MediaStore Uri for it and offers a "set
     * as" chooser. An empty asset entry does nothing on either path.
     */
    private void applyWallpaper(int imageId) {
        if (canSetWallpaper) {
            Uri imageUri = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.prefersSetAsChooser()) {
                String url = getAssetPath(imageId);
                if (propertyExists(url)) {
                    try (InputStream stream = getAssets().open(url)) {
                        // Raised before setStream because the wallpaper-changed broadcast the set
                        // triggers reads it in WallpaperReceiver.
                        awaitingWallpaperResult = true;
                        WallpaperManager.getInstance(this).setStream(stream);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        awaitingWallpaperResult = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // no image is set; do nothing
                    return;
                }
            } else if (canSetWallpaper) {
                // save a copy of the image and hand it to a "set as" chooser
                String path = getAssetPath(imageId);
                if (propertyExists(path)) {
                    // canSetWallpaper is true on this path, so the copy is named "wallpaper" plus
                    // the asset's extension.
                    Uri contentUri = saveImage(imageId, canSetWallpaper);

                    File file = new File(contentUri.getPath());
                    String filePath = file.getAbsolutePath();

                    ContentResolver contentResolver = getContentResolver();
                    // Looks up an existing MediaStore row by file path and reuses its id, e.g. id
                    // 42 gives EXTERNAL_CONTENT_URI + "/42". Only if no row matches and the file
                    // exists is a new row inserted; insert's returned Uri is used directly.
                    Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        imageUri = Uri.withAppendedPath(baseUri, "" + id);

                    } else if (file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, filePath);
                        imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    // Closed after both branches, because the cursor may be open even when
                    // moveToFirst found no row.
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (imageUri != null) {
                        // ATTACH_DATA with an image type is what "set as" handlers accept; the
                        // chooser lets the user pick one.
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(imageUri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        // Starts the chooser in a new task.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivityTitleForAnalytics();

                        try {
                            startActivity(chooser);
                        } catch (ActivityNotFoundException e) {
                            // When no activity handles the chooser, WallpaperCompat's external
                            // handler is tried first; failing that, the asset is streamed to
                            // WallpaperManager directly, as on the older-platform path.
                            if (WallpaperCompat.hasExternalHandler()) {
                                WallpaperCompat.openExternalHandler(this);
                            } else {
                                try {
                                    String url = getAssetPath(imageId);

                                    if (propertyExists(url)) {
                                        try (InputStream stream = getAssets().open(url)) {
                                            awaitingWallpaperResult = true;
                                            WallpaperManager.getInstance(this).setStream(stream);
                                            getActivityTitleForAnalytics();
                                        } catch (IOException e2) {
                                            awaitingWallpaperResult = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        // no image is set; do nothing
                                    }
                                } catch (NullPointerException e2) {
                                    // do nothing
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a share chooser for one photo. The image is exposed through the app's
     * FileAssetProvider authority followed by the asset path. Returns null when sharing is off or
     * the asset entry is empty.
     */
    @Nullable Intent getShareIntent(int imageId) {
        Intent intent = null;

        if (canShare) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            String assetPath = getAssetPath(imageId);
            if (propertyExists(assetPath)) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev685316.app722190.provider.FileAssetProvider/" + assetPath));
                intent = Intent.createChooser(intent, getString(R.string.share_using));
            } else {
                intent = null;
            }
        }

        return intent;
    }

    /**
     * Inner class, so it reads and clears the activity's awaitingWallpaperResult. Wallpaper
     * changes that arrive while the flag is down, such as ones made by other apps, show no toast.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (awaitingWallpaperResult) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                awaitingWallpaperResult = false;
            }
        }
    }


    /**
     * Supplies one cell per entry of Gallery119332_photo_index_files and loads each thumbnail
     * through the shared ThumbnailCache. Positions line up with the indexes that the click and
     * context-menu handlers pass on.
     */
    public final class ThumbnailAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private Context context;

        private ThumbnailCache thumbnailCache = null;


        int arrayId = R.array.Gallery119332_photo_index_files;
        /**
         * Field initializers run when the adapter is constructed, so the outer activity's
         * resources are read after onCreate has started.
         */
        Resources resources = getResources();
        String[] photoFiles;

        public ThumbnailAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);

            photoFiles = resources.getStringArray(arrayId);

            thumbnailCache = ThumbnailCache.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder viewHolder = (ThumbnailHolder) holder;

            if (viewHolder != null && viewHolder.thumbnail != null) {
                // Same folder prefix as getAssetPath, but the file name comes from the index array
                // rather than Gallery119332_photo_files.
                String url = ("Gallery119332/gallery_" + "722190_685316_119332") + "/" + photoFiles[position];
                // Note: the thumbnail field should always be set, so we don't bother with a try/catch block

                ThumbnailTask thumbnailTask = new ThumbnailTask(viewHolder.thumbnail, url);
                // The tag holds the URL while the thumbnail may still be pending; it is cleared
                // below only when the cache returns a drawable at once.
                viewHolder.thumbnail.setTag(url);

                // attempt to get a cached version of the thumbnail
                // if it doesn't already exist, the cache will create a task that will generate it
                BitmapDrawable drawable = thumbnailCache.getThumbnail(url, thumbnailTask);
                if (drawable != null) {
                    viewHolder.thumbnail.setImageDrawable(drawable);
                    viewHolder.thumbnail.setTag(null);  // null the tag, since we don't need to hold onto this drawable yet
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView attaches the item view itself.
            return new ThumbnailHolder(inflater.inflate(R.layout.index_grid_entry, parent, false));
        }

        public final class ThumbnailHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public ThumbnailHolder(View v) {
                super(v);
                v.setOnClickListener(this);

                // Cells get a context menu only if at least one of its two actions is enabled;
                // clicks are always wired.
                if (canSetWallpaper || canShare) {
                    v.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) v.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    // Uses the size computed in onCreate so every cell is square, e.g. 320x320 on
                    // a 1920-wide display.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View v) {
                // The position is passed unchanged as "index_position" to the detail screen.
                int position = getAdapterPosition();

                Class detailActivityClass = null;
                try {
                    // Looked up by name; if the class cannot be loaded, the click does nothing.
                    detailActivityClass = Class.forName("com.mivorio.dev685316.app722190.Gallery119332_Content");
                    Intent intent = new Intent(Gallery119332.this, detailActivityClass);
                    // CLEAR_TOP brings an existing instance of the detail screen forward, closing
                    // activities above it, instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", position);

                    ActivityLauncher.start(Gallery119332.this, intent);
                } catch (ClassNotFoundException cnfe) {
                    // nothing to do here
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each menu item's id, and groups 1 and 3 are the values
                // onContextItemSelected switches on.
                int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                // add options for set wallpaper and share, as we've enabled those features for the app
                if (canSetWallpaper) {
                    menu.add(1, position, 0, context.getString(R.string.photo_context_menu_wallpaper));
                }

                if (canShare) {
                    menu.add(3, position, 0, context.getString(R.string.photo_context_menu_share));
                }
            }
        }
    }

}
