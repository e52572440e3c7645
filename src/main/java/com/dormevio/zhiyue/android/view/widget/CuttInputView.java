/*
 * Looks up the reply bar's child views once from the given root and keeps them in fields, so
 * InputController can reach each view without repeated lookups. Only rootView and inputEdit are
 * public; the other fields are package-private and serve the classes of this package.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The reply bar's views (layout cutt_input_view, root normal_input): the text input with its action,
 * voice toggle, image and option buttons; the voice panel (pressed to record) with its hints and the
 * recording and cancel indicators; the image panel with the album entry and the picked images.
 */
public class CuttInputView {
    public final View rootView;
    public final EditText inputEdit;
    final View inputBar;
    final View recordHint;
    final View releaseHint;
    final TextView recordingView;
    final View cancelView;
    final View voicePanel;
    final View voiceButton;
    final View albumEntry;
    final View albumButton;
    final TextView countBadge;
    final View imagePanel;
    final View imageButton;
    final View actionButton;
    final View optionButton;
    final View progressView;
    final ViewGroup imageContainer;
    final HorizontalScrollView imageScroll;

    /**
     * Every lookup is a findViewById under rootView, so the root must be inflated from the
     * matching layout. An id the layout lacks leaves that field null, and the casts to EditText,
     * TextView, ViewGroup and HorizontalScrollView throw if the layout holds another view type
     * under that id.
     */
    public CuttInputView(View rootView) {
        this.rootView = rootView;
        inputEdit = (EditText) rootView.findViewById(R.id.input_edit);
        inputBar = rootView.findViewById(R.id.input_bar);
        recordHint = rootView.findViewById(R.id.text_record_hint);
        releaseHint = rootView.findViewById(R.id.text_release_hint);
        recordingView = (TextView) rootView.findViewById(R.id.text_recording);
        cancelView = rootView.findViewById(R.id.text_record_cancel);
        voicePanel = rootView.findViewById(R.id.voice_panel);
        voiceButton = rootView.findViewById(R.id.btn_voice);
        albumEntry = rootView.findViewById(R.id.album_entry);
        albumButton = rootView.findViewById(R.id.btn_album);
        countBadge = (TextView) rootView.findViewById(R.id.text_image_count);
        imagePanel = rootView.findViewById(R.id.image_panel);
        imageButton = rootView.findViewById(R.id.btn_image);
        actionButton = rootView.findViewById(R.id.btn_action);
        optionButton = rootView.findViewById(R.id.btn_option);
        progressView = rootView.findViewById(R.id.input_progress);
        // InputController hands this container, imageScroll, albumEntry and imagePanel to its
        // ImagePickerPanel.
        imageContainer = (ViewGroup) rootView.findViewById(R.id.layout_images);
        imageScroll = (HorizontalScrollView) rootView.findViewById(R.id.scroll_images);
    }
}
