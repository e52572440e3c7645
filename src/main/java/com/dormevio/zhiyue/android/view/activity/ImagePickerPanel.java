/*
 * Lets the user attach up to limit images to a comment: the add button opens a dialog that starts
 * the camera or an image pick, and the host forwards the result to onActivityResult, which saves
 * the bitmap as a JPEG in the cache directory and adds it with a thumbnail. The images list and
 * the container's children are kept in step: addImage adds to both, and any removal from the
 * container drops that child's tagged image through the hierarchy listener. countChanged runs
 * after every change to hide the add button at the limit, tell the count listener and set changed.
 * The host activity must pass its results to onActivityResult, using the request codes given here.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.ImageFetcher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.SystemManagers;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.ListDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images for a comment: the add button offers the camera or the album (Android intents, results
 * through onActivityResult); each picked image is saved as a file and shown as a thumbnail in the
 * container, up to the limit. Tapping a thumbnail removes it.
 */
public class ImagePickerPanel {

    /** Told the limit and the new count whenever the picked images change. */
    public interface InputCountListener {
        void onCountChanged(int limit, int count);
    }

    /** Told when one of the panel's action views (the add button) is tapped. */
    public interface ActionViewListener {
        void onActionView(View view);
    }

    final Activity activity;
    final SystemManagers systemManagers;
    final ImageFetcher imageFetcher;
    final ViewGroup container;
    final View addButton;
    final HorizontalScrollView scrollView;
    final int thumbnailSize;
    final int limit;
    /**
     * Request codes handed to startActivityForResult; onActivityResult compares the returned code
     * only with cameraRequestCode.
     */
    final int albumRequestCode;
    final int cameraRequestCode;
    final InputCountListener countListener;
    final View panel;
    /**
     * Kept in the same order as the thumbnails in container; each thumbnail's tag is its entry
     * here, which is how a removed view finds its image.
     */
    final List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();

    public ImagePickerPanel(Activity activity, SystemManagers systemManagers, ImageFetcher imageFetcher, ViewGroup container,
                            View addButton, HorizontalScrollView scrollView, int thumbnailSize, int limit, boolean expanded,
                            int albumRequestCode, int cameraRequestCode, InputCountListener countListener,
                            final ActionViewListener actionViewListener, View panel) {
        this.activity = activity;
        this.systemManagers = systemManagers;
        this.imageFetcher = imageFetcher;
        this.container = container;
        this.addButton = addButton;
        this.scrollView = scrollView;
        this.thumbnailSize = thumbnailSize;
        this.limit = limit;
        this.albumRequestCode = albumRequestCode;
        this.cameraRequestCode = cameraRequestCode;
        this.countListener = countListener;
        this.panel = panel;
        // Only the panel's visibility is set here; no images are added or removed.
        setExpanded(expanded);
        // However a thumbnail leaves the container (a tap, a cleared input), its image goes with it.
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // The tag is the ImageDraftImpl set in addImage, and List.remove(Object) drops the
                // first equal entry; a child with another tag removes nothing but still updates
                // the count.
                images.remove(child.getTag());
                countChanged();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionViewListener != null) {
                    actionViewListener.onActionView(view);
                }
                // The dialog lists the image_pick_sources array, and which is the index of the
                // tapped row.
                ListDialogBuilder.createListDialog(ImagePickerPanel.this.activity, ImagePickerPanel.this.activity.getLayoutInflater(),
                        ImagePickerPanel.this.activity.getString(R.string.image_pick_title),
                        ImagePickerPanel.this.activity.getResources().getStringArray(R.array.image_pick_sources),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Row 0 is taken as the camera and every other row as the album,
                                // so the array must list the camera first.
                                pick(which == 0);
                            }
                        }).show();
            }
        });
    }

    void pick(boolean camera) {
        Intent intent = camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            // With no app able to handle the intent, ActivityNotFoundException is thrown and its
            // message is shown as a toast instead.
            activity.startActivityForResult(intent, camera ? cameraRequestCode : albumRequestCode);
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtils.showToast(activity, e.getMessage());
        }
    }

    /** Takes the camera's picture or the album's image, when the pick went through. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, results without data and results after the limit is reached are all
        // dropped; with limit 3 and three images, a fourth result adds nothing.
        if (resultCode != Activity.RESULT_OK || data == null || images.size() >= limit) {
            return;
        }
        try {
            Bitmap bitmap;
            if (requestCode == cameraRequestCode) {
                // Without an output uri, ACTION_IMAGE_CAPTURE returns a small bitmap in the "data"
                // extra; missing extras throw and end in the catch below.
                bitmap = (Bitmap) data.getExtras().get("data");
            } else {
                // Any request code other than the camera's is read as an album pick.
                InputStream in = systemManagers.getContentResolver().openInputStream(data.getData());
                // decodeStream returns null for data it cannot decode; compress then throws, and
                // the catch shows the failure toast.
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
            // The current time in milliseconds plus the count keeps names apart; the third image
            // becomes comment_image_<millis>_2.jpg.
            File file = new File(activity.getCacheDir(), "comment_image_" + System.currentTimeMillis() + "_" + images.size() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            addImage(new ImageDraftImpl(file.getPath()));
        } catch (Exception e) {
            ToastUtils.showToastRes(activity, R.string.image_pick_failed);
        }
    }

    void addImage(ImageDraftImpl image) {
        // The image is added to the list before its thumbnail, so the count that countChanged
        // reports already includes it.
        images.add(image);
        ImageView thumbnail = new ImageView(activity);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setTag(image);
        imageFetcher.loadImage(image.getPath(), thumbnail, thumbnailSize);
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the view is enough: the hierarchy listener drops the tagged image and
                // updates the count.
                container.removeView(view);
            }
        });
        container.addView(thumbnail, new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
        countChanged();
        // Posted so the scroll runs after layout has measured the new thumbnail; an immediate
        // scroll would stop before it.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    void countChanged() {
        // Set on every change, including the images that setImageInfos restores; callers clear it
        // with setChanged(false).
        changed = true;
        // With limit 3, a third image hides the add button, and removing any one of them shows it
        // again.
        addButton.setVisibility(images.size() < limit ? View.VISIBLE : View.GONE);
        if (countListener != null) {
            countListener.onCountChanged(limit, images.size());
        }
    }

    /** The picked images (a copy). */
    public List<ImageDraftImpl> getImageInfos() {
        // Callers get a new list, so changing it leaves the panel's images and thumbnails
        // untouched.
        return new ArrayList<ImageDraftImpl>(images);
    }

    public void setImageInfos(List<ImageDraftImpl> imageInfos) {
        // removeAllViews calls onChildViewRemoved for each thumbnail, which empties images before
        // the new ones are added; a null list only clears.
        container.removeAllViews();
        for (ImageDraftImpl image : imageInfos == null ? new ArrayList<ImageDraftImpl>() : imageInfos) {
            addImage(image);
        }
    }

    /** Shows or hides the panel; the picked images stay. */
    public void setExpanded(boolean expanded) {
        panel.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /** Whether the picked images changed since the comment was last sent. */
    boolean changed;

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
